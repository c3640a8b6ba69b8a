/*
 * An N_2 implementation whose a() does nothing when called.
 */
package popup;

import B.N_2;

public final class NoOpDisposable implements N_2 {
    @Override
    public final void a() {
    }
}
