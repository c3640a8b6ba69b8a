/*
 * Finds a player in a snapshot's players array by its "id".
 */
package app.support;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Player {
    private Player() {}

    /** The first entry whose "id" equals id, or null. */
    public static JSONObject findPlayer(String id, JSONArray players) {
        for (int i = 0; i < players.length(); i++) {
            JSONObject p = players.optJSONObject(i);
            if (p != null && id != null && id.equals(p.optString("id"))) return p;
        }
        return null;
    }
}
