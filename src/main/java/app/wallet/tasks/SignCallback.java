/*
 * Steps of the signing flows, chosen by kind. Kind 2 (personal_sign) and kind 3 (typed data) run
 * once the user approves the signature sheet: they fetch the credentials, unlocking first when
 * needed, and hand them to SigningCallback. Kind 1 runs after a good PIN in the unlock prompt and
 * passes the now unlocked credentials to the waiting sink, or cancels when there are none.
 */
package app.wallet.tasks;

import org.web3j.crypto.Credentials;

import app.wallet.ui.RejectionNotifier;
import app.wallet.ui.ResultCallback;
import app.wallet.ui.SigningCallback;
import app.wallet.ui.WalletJsBridge;

public final class SignCallback implements Runnable {
    public final int kind;
    public final WalletJsBridge bridge;
    /** Kind 1: the cancel Runnable. Kind 2: the message bytes. Kind 3: the typed-data JSON. */
    public final Object payload;
    /** Kind 1: the ResultCallback for the credentials. Kinds 2 and 3: the request id. */
    public final Object target;

    public SignCallback(WalletJsBridge bridge, Object payload, Object target, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                Credentials credentials = bridge.wallet.getCredentials();
                if (credentials != null) {
                    ((ResultCallback) target).onResult(credentials);
                } else {
                    ((Runnable) payload).run();
                }
                break;
            }
            case 2: {
                String id = (String) target;
                bridge.withCredentials(new SigningCallback(bridge, (byte[]) payload, id), new RejectionNotifier(bridge, id, 1));
                break;
            }
            default: {
                String id = (String) target;
                bridge.withCredentials(new SigningCallback(bridge, id, (String) payload), new RejectionNotifier(bridge, id, 2));
                break;
            }
        }
    }
}
