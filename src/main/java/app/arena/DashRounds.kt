/*
 * The two server steps of a NOVA Dash round, on the game server (game.example/arena/api/dash):
 * StartRound asks for a round (its id and the seed of its notes) and starts it; ClaimRoundResult
 * sends the round id, the input log and the score for the server to replay, and shows its verdict.
 */
package app.arena

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.zenx.app.game.DashActivity
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation

private const val DASH_API = "https://game.example/arena/api/dash"

/** POSTs a JSON body and reads the JSON reply, whatever its status. */
private suspend fun postJson(url: String, body: JSONObject): JSONObject = withContext(Dispatchers.IO) {
    val conn = URL(url).openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.setRequestProperty("Content-Type", "application/json")
    conn.outputStream.use { it.write(body.toString().toByteArray()) }
    val reply = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
    JSONObject(reply.bufferedReader().use { it.readText() })
}

/** Gets a round from the server and starts it: new notes from its seed, cleared log and timers, the 3-2-1 countdown. */
class StartRound(val activity: DashActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val round = try { postJson("$DASH_API/round", JSONObject()) } catch (e: Exception) { null }
        val id = round?.optString("id").orEmpty()
        if (round == null || id.isEmpty()) {
            activity.result.value = round?.optString("error")?.ifEmpty { null } ?: "Could not start a round. Check your connection."
            return
        }
        activity.currentRound = id
        activity.melody = Melody(round.getString("seed"))
        activity.inputLog.clear()
        activity.streak = 0
        activity.lastTickSecond = 0
        activity.accumulator = 0.0
        activity.lastFrameTime = 0
        activity.lastHitTime = 0
        activity.lastScoreTime = 0
        activity.targetX = 0.5f
        activity.result.value = null
        // Three 800 ms steps (3, 2, 1) as DashView counts them, then "GO!".
        activity.countdownEnd = System.currentTimeMillis() + 2400
        activity.setPaused(false)
        activity.state.value = "playing"
    }
}

/** Sends the finished round for verification and shows the verdict: the points awarded, or the refusal. */
class ClaimRoundResult(val activity: DashActivity, val melody: Melody, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val claim = JSONObject().put("id", activity.currentRound).put("inputs", JSONArray(activity.inputLog))
            .put("score", melody.score).put("lives", melody.lives)
        val verdict = try { postJson("$DASH_API/claim", claim) } catch (e: Exception) { null }
        activity.result.value = when {
            verdict == null -> "Could not verify the run. Check your connection."
            verdict.optBoolean("ok") -> "Score ${melody.score} \u00b7 +${verdict.optInt("points")} points"
            else -> "Run refused: " + verdict.optString("error", "the score could not be verified")
        }
        activity.state.value = "result"
    }
}
