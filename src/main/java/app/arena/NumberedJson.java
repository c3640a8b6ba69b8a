/*
 * Immutable pairing of a double with a JSONObject. The constructor rejects a null object.
 */
package app.arena;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class NumberedJson {
    public final double time;
    public final JSONObject state;

    public NumberedJson(double value, JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "s");
        this.time = value;
        this.state = json;
    }
}
