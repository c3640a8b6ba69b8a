/*
 * Runs when the user approves an account request. It clears requestPending, marks the vault
 * connected and emits accountsChanged with the current accounts. It then resolves the request by
 * its stored id, returning permissions when eip2255 is set and the
 * accounts otherwise.
 */
package app.wallet.ui;

public final class AccountsApprovedCallback implements ResultCallback {
    public final boolean eip2255;
    public final String requestId;
    public final WalletJsBridge bridge;

    public AccountsApprovedCallback(WalletJsBridge bridge, String requestId, boolean eip2255) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.eip2255 = eip2255;
    }

    @Override
    public final void onResult(Object result) {
        String address = (String) result;
        WalletJsBridge bridge = this.bridge;
        bridge.requestPending = false;
        bridge.wallet.setConnected(true);
        bridge.emitEvent(bridge.currentAccounts(), "accountsChanged");
        bridge.resolveRequest(this.eip2255 ? WalletJsBridge.defaultPermissions() : bridge
                .currentAccounts(), this.requestId);
    }
}
