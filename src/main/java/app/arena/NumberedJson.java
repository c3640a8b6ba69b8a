/*
 * Immutable pairing of a double with a JSONObject. The constructor rejects a null object.
 */
package app.arena;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class NumberedJson {
    public final double time;
    public final JSONObject state;

    public NumberedJson(double time, JSONObject state) {
        Intrinsics.checkNotNullParameter(state, "s");
        this.time = time;
        this.state = state;
    }
}
