/*
 * Changes one field of a Look that is held in a B.h0_2 state holder, choosing the field by its key
 * letter. Every branch builds a new Look with withField and writes it back through setValue.
 */
package app.arena;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// mode 0 steps the keyed field back and mode 1 steps it forward, both wrapping
// at count; any other mode sets the field to count directly.
public final class LookCycler extends Lambda implements Function0 {
    public final int mode;
    public final char key;
    public final int count;
    public final B.h0_2 state;

    public LookCycler(char key, int count, B.h0_2 state, int mode) {
        super(0);
        this.mode = mode;
        this.key = key;
        this.count = count;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                B.h0_2 mutableState = this.state;
                Look look = (Look) mutableState.getValue();
                Look current = (Look) mutableState.getValue();
                char c = this.key;
                int fieldValue = current.fieldFor(c);
                int count = this.count;
                // Adding count before subtracting keeps the result non-negative, because Java's %
                // takes the sign of the dividend. With count 8, field 0 gives (0 + 8 - 1) % 8 = 7.
                // This needs 0 <= field < count, and a count of 0 throws ArithmeticException.
                mutableState.setValue(look.withField(c, (fieldValue + count - 1) % count));
                return Unit.INSTANCE;
            case 1:
                B.h0_2 mutableState2 = this.state;
                Look look2 = (Look) mutableState2.getValue();
                Look current2 = (Look) mutableState2.getValue();
                char c2 = this.key;
                // Wraps upward: with count 8, field 7 gives (7 + 1) % 8 = 0.
                mutableState2.setValue(look2.withField(c2, (current2.fieldFor(c2) + 1) % this.count));
                return Unit.INSTANCE;
            default:
                B.h0_2 mutableState3 = this.state;
                // Writes count itself, not a value reduced modulo count.
                mutableState3.setValue(((Look) mutableState3.getValue()).withField(this.key, this.count));
                return Unit.INSTANCE;
        }
    }
}
