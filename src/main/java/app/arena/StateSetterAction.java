/*
 * Writes the single argument it is invoked with into one shared MutableState, and kind chooses how
 * the value is cast and reshaped on the way in. Kinds 0 to 2 store a Boolean, and kind 0 also
 * plays the "coin" effect when the new value is true. Kind 3 stores an upper-cased code made of
 * letters and digits, kind 4 stores trimmed text and kind 5 stores text unchanged. Any other kind
 * stores a copy of a Configuration, and every call returns Unit.
 */
package app.arena;

import android.content.res.Configuration;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import helpers.StringHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import runtime.MutableState;
import kotlin.text.StringsKt;

public final class StateSetterAction extends Lambda implements Function1 {
    /**
     * Fixed per instance, and the cast in invoke follows it, so pairing a kind with the wrong
     * argument type fails with a ClassCastException.
     */
    public final int kind;

    public final MutableState state;

    public StateSetterAction(MutableState state, int kind) {
        // Arity 1 matches the single-argument invoke.
        super(1);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) arg;
                MutableState state = this.state;
                boolean booleanValue = bool.booleanValue();
                result = Unit.INSTANCE;
                state.setValue(bool);
                // Only a true value plays the sound; false is stored without one.
                if (booleanValue) {
                    SoundEngine.playSfx(0.0f, 6, "coin");
                }
                break;
            case 1:
                Boolean bool2 = (Boolean) arg;
                MutableState state2 = this.state;
                boolean booleanValue2 = bool2.booleanValue();
                result = Unit.INSTANCE;
                state2.setValue(bool2);
                break;
            case 2:
                Boolean bool3 = (Boolean) arg;
                MutableState state3 = this.state;
                boolean booleanValue3 = bool3.booleanValue();
                result = Unit.INSTANCE;
                state3.setValue(bool3);
                break;
            case 3:
                String str = (String) arg;
                MutableState state4 = this.state;
                Intrinsics.checkNotNullParameter(str, "it");
                result = Unit.INSTANCE;
                // Locale.ROOT keeps the upper-casing independent of the device language. Example:
                // " ab-12cd9x " is upper-cased and filtered to "AB12CD9X", and keeping six
                // characters leaves "AB12CD".
                String upper = str.toUpperCase(Locale.ROOT);
                StringBuilder sb = StringHelpers.checkedBuilder(upper, "toUpperCase(...)");
                int length = upper.length();
                // Keep only letters and digits of the upper-cased code
                for (int i5 = 0; i5 < length; i5++) {
                    char charAt = upper.charAt(i5);
                    if (Character.isLetterOrDigit(charAt)) {
                        sb.append(charAt);
                    }
                }
                String code = sb.toString();
                Intrinsics.checkNotNullExpressionValue(code, "toString(...)");
                // A filtered code shorter than six characters, including an empty one, is stored
                // as it is.
                state4.setValue(StringsKt.take(code, 6));
                break;
            case 4:
                String str2 = (String) arg;
                MutableState state5 = this.state;
                Intrinsics.checkNotNullParameter(str2, "it");
                result = Unit.INSTANCE;
                // Only the surrounding whitespace is removed; inner spaces stay.
                state5.setValue(StringsKt.trim((CharSequence) str2).toString());
                break;
            case 5:
                String str3 = (String) arg;
                MutableState state6 = this.state;
                Intrinsics.checkNotNullParameter(str3, "it");
                result = Unit.INSTANCE;
                state6.setValue(str3);
                break;
            default:
                Configuration configuration = (Configuration) arg;
                MutableState state7 = this.state;
                result = Unit.INSTANCE;
                // The copy constructor gives the state its own Configuration instance, so later
                // changes to the incoming object do not alter what is stored.
                state7.setValue(new Configuration(configuration));
                break;
        }
        return result;
    }
}
