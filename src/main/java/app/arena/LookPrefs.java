/*
 * Holds the option tables for a soldier look and saves and restores a Look as JSON. Each look
 * field is keyed by one letter from LIMITS. toJson writes one entry per letter, and fromJson reads
 * the same letters back through readClamped. load reads the JSON string from shared preferences
 * and returns null when nothing valid is stored; save writes it there.
 */
package app.arena;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class LookPrefs {
    public static final int[] HAIR_COLOURS = {-865888, -1526646, -3764641, -6264769, -8762838, -600125};
    public static final int[] SKIN_COLOURS = {-13951724, -10864094, -6657478, -2510246, -1449521, -4705750, -13672496, -2073944};
    public static final int[] UNIFORM_COLOURS = {0, -11838150, -7703213, -13814462, -14737628, -1446414, -8574165, -13668502, -3048926, -9814112};
    public static final int[] ACCENT_COLOURS = {-7498852, -11838150, -5226178, -13672496, -2510246};

    // Option labels for the look features.
    public static final List HAIRSTYLES = app.swap.WalletHelpers.listOf(new String[]{"Buzz cut", "Short", "Spiky", "Long", "Mohawk", "Ponytail", "Afro", "Curly"});
    public static final List HATS = app.swap.WalletHelpers.listOf(new String[]{"None", "Helmet", "Cap", "Beanie", "Bandana", "Beret", "Headset"});
    public static final List FACE_GEAR = app.swap.WalletHelpers.listOf(new String[]{"None", "Sunglasses", "Goggles", "Face mask", "Beard", "Moustache", "Eye patch", "War paint"});
    public static final List UNIFORMS = app.swap.WalletHelpers.listOf(new String[]{"Plain", "Camo", "Stripes", "Tactical vest"});
    // Exclusive upper bound of each look field, keyed by the field's letter.
    public static final Map LIMITS = kotlin.collections.MapsKt.mapOf(new Pair('s', 6), new Pair('h', 8), new Pair('c', 8), new Pair('w', 7), new Pair('f', 8), new Pair('o', 10), new Pair('p', 4), new Pair('j', 5));

    public static JSONObject toJson(Look look) {
        try {
            JSONObject json = new JSONObject();
            // One JSON key is written per LIMITS letter, in the map's key iteration order.
            Iterator it = LIMITS.keySet().iterator();
            while (it.hasNext()) {
                char key = ((Character) it.next()).charValue();
                json.put(String.valueOf(key), look.fieldFor(key));
            }
            return json;
        } catch (Throwable th) {
            // sneakyThrow never returns. Writing "throw" here only satisfies the compiler's flow
            // check, so checked JSON errors escape without being declared.
            throw sneakyThrow(th);
        }
    }

    public static Look load(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Look look;
        try {
            // Reads key "jet_look" from the "zx_game" preferences in mode 0. A missing key gives
            // null, and null is returned.
            String stored = ctx.getSharedPreferences("zx_game", 0).getString("jet_look", null);
            look = stored == null ? null : fromJson(new JSONObject(stored));
        } catch (Exception unused) {
            // Malformed JSON is swallowed, and the caller gets null instead of an exception.
            look = null;
        }
        return look;
    }

    /** Saves the look where load reads it, in toJson's format. */
    public static void save(Context ctx, Look look) {
        ctx.getSharedPreferences("zx_game", 0).edit().putString("jet_look", toJson(look).toString()).apply();
    }

    public static Look fromJson(JSONObject json) {
        // Every field defaults to 0 except 'w', which defaults to 1, when missing or out of range.
        return json == null ? null : new Look(readClamped(json, 's', 0), readClamped(json, 'h', 0), readClamped(json, 'c', 0), readClamped(json, 'w', 1), readClamped(json, 'f', 0), readClamped(json, 'o', 0), readClamped(json, 'p', 0), readClamped(json, 'j', 0));
    }

    // Out-of-range values fall back to the given default.
    public static final int readClamped(JSONObject json, char key, int i) {
        // optInt also returns the default when the key is absent or not numeric. The default then
        // passes the same range check.
        int optInt = json.optInt(String.valueOf(key), i);
        if (optInt >= 0) {
            Map map = LIMITS;
            // With 'p' limited to 4, a stored 3 is kept, while 4 or -1 falls back to the default.
            if (optInt < ((Number) kotlin.collections.MapsKt.getValue(map, key)).intValue()) {
                return optInt;
            }
        }
        return i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
