/*
 * Reads the arena leaderboard from the game server off the main thread and keeps its rows, sorted
 * by points (highest first, ties by fewer rounds), in the activity's leaderboard state; a failed
 * read leaves the rows shown before.
 */
package app.arena

import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.zenx.app.game.GameActivity
import org.json.JSONObject

suspend fun loadLeaderboard(url: String, activity: GameActivity) {
    try {
        val body = withContext(Dispatchers.IO) { URL(url).readText() }
        val rows = JSONObject(body).optJSONArray("rows")
        val list = ArrayList<JSONObject>()
        for (i in 0 until (rows?.length() ?: 0)) list.add(rows!!.getJSONObject(i))
        // "k" is the score and "d" the rounds played, the fields the scoreboard comparators read.
        @Suppress("UNCHECKED_CAST")
        list.sortWith(ChainedComparator(KeyComparator(0), 0) as Comparator<in JSONObject>)
        activity.leaderboard.value = list
    } catch (e: Exception) { }
}

/** The launchable form of loadLeaderboard. */
class LeaderboardLoader(val url: String, val activity: GameActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadLeaderboard(url, activity)
}
