/*
 * Passes a context and an address to WalletScreenParts.copyToClipboard, then shows the "Address copied" toast through the
 * controller. Variants 0 and 1 do this without any check. Variant 2, set only by the second
 * constructor, first checks the address and, when it is null, launches
 * WalletAction.IDLE through launchInScope instead.
 */
package app.swap;

import android.content.Context;

public final class CopyAddressAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final Context context;
    public final String address;
    public final WalletController controller;
    public CopyAddressAction(Context context, String address, WalletController walletController, int variant) {
        super(0);
        this.variant = variant;
        this.context = context;
        this.address = address;
        this.controller = walletController;
    }
    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                Context context = this.context;
                String str = this.address;
                WalletScreenParts.copyToClipboard(context, str);
                this.controller.showToast("Address copied");
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                Context context2 = this.context;
                String str2 = this.address;
                WalletScreenParts.copyToClipboard(context2, str2);
                this.controller.showToast("Address copied");
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                // Only variant 2 checks for a null address, and its null path shows no toast.
                if (this.address != null) {
                    WalletScreenParts.copyToClipboard(this.context, this.address);
                    this.controller.showToast("Address copied");
                } else {
                    this.controller.launchInScope(WalletAction.IDLE);
                }
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }
    /**
     * Takes the address before the context, unlike the first constructor, and always fixes the
     * variant at 2.
     */
    public CopyAddressAction(String address, Context context, WalletController walletController) {
        super(0);
        this.variant = 2;
        this.address = address;
        this.context = context;
        this.controller = walletController;
    }
}
