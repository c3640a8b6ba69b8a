/*
 * Runs when the user approves an account request. It clears requestPending, marks the vault
 * connected and emits accountsChanged with the current accounts. It then resolves the request,
 * with the stored origin in the id position, returning permissions when allAccounts is set and the
 * accounts otherwise.
 */
package app.wallet.ui;

public final class AccountsApprovedCallback implements ResultCallback {
    public final boolean allAccounts;
    public final String origin;
    public final WalletJsBridge wallet;

    public AccountsApprovedCallback(WalletJsBridge wallet, String origin, boolean allAccounts) {
        this.wallet = wallet;
        this.origin = origin;
        this.allAccounts = allAccounts;
    }

    @Override
    public final void onResult(Object result) {
        String origin = (String) result;
        WalletJsBridge bridge = this.wallet;
        bridge.requestPending = false;
        bridge.wallet.setConnected(true);
        bridge.emitEvent(bridge.currentAccounts(), "accountsChanged");
        bridge.resolveRequest(this.allAccounts ? WalletJsBridge.defaultPermissions() : bridge
                .currentAccounts(), this.origin);
    }
}
