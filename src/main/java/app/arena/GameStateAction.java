/*
 * Zero-argument lambda that writes a value into one MutableState, chosen by the actionId fixed at
 * construction, so an instance always performs the same action. Id 0 flips the Boolean held in the
 * state. Id 1 stores a new Look made of eight random ints. Ids 2 to 11 store fixed strings, null
 * or booleans, and any other id stores false. It always returns Unit.
 */
package app.arena;

import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Random;

// State-setting actions, selected by id.
public final class GameStateAction extends Lambda implements Function0 {
    public final MutableState state;
    public final int actionId;

    public GameStateAction(MutableState state, int actionId) {
        super(0);
        this.actionId = actionId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.actionId) {
            case 0: { // toggle
                // The state must hold a non-null Boolean, because the negation unboxes it.
                Boolean b = (Boolean) state.getValue();
                state.setValue(!b);
                return unit;
            }
            case 1: { // random look
                Random rand = new Random();
                // Each nextInt(n) yields 0 to n-1, so the first field is 0–5 and the last is 0–4.
                state.setValue(new Look(rand.nextInt(6), rand.nextInt(8), rand.nextInt(8),
                        rand.nextInt(7), rand.nextInt(8), rand.nextInt(10),
                        rand.nextInt(4), rand.nextInt(5)));
                return unit;
            }
            case 2: state.setValue("from"); return unit;
            case 3: state.setValue("to"); return unit;
            case 4: state.setValue(null); return unit;
            case 5: state.setValue(true); return unit;
            case 6: state.setValue(false); return unit;
            case 7: state.setValue(true); return unit;
            case 8: state.setValue(false); return unit;
            case 9: state.setValue("send"); return unit;
            case 10: state.setValue("receive"); return unit;
            case 11: state.setValue(null); return unit;
            default: state.setValue(false); return unit;
        }
    }
}
