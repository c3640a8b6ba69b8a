/*
 * The native wallet and games app: four tabs (Wallet, Swap, Earn, Play) composed from
 * AppContentLambda. It initialises the RPC client and the wallet repository, builds the wallet
 * manager and the controller the screens read, makes the wallet on this phone the active one,
 * starts a refresh and the 20 s wallet poller, and sends Back through the composed back handler
 * (WalletNavActions branch 0) before the default.
 */
package network.zenx.app.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;

import app.arena.wallet.EthRpc;
import app.arena.wallet.WalletRepository;
import app.swap.AppContentLambda;
import app.swap.WalletController;
import app.swap.WalletPoller;
import app.swap.WalletRefreshFlow;
import app.wallet.ui.WalletManager;
import stubs.compose.Composition;

public class AppActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = LifecycleRegistry.Companion.createUnsafe(this);
    public WalletController ctl;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EthRpc.INSTANCE.init(this);
        WalletRepository.INSTANCE.init(this);
        WalletManager manager = new WalletManager(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // The wallet already on this phone (the vault's), else the one the cache remembers, is the active one.
        String stored = ((android.content.SharedPreferences) manager.getStorage().prefs).contains("blob") ? manager.getStorage().getAddress() : null;
        WalletRepository.INSTANCE.updateAddress(stored != null ? stored : WalletRepository.INSTANCE.getRestoredAddress());
        ctl = new WalletController(this, manager, LifecycleOwnerKt.getLifecycleScope(this));
        Composition.setContent(this, new AppContentLambda(this, 1));
        W1.D_2.t(LifecycleOwnerKt.getLifecycleScope(this), null, null, new WalletRefreshFlow(2, null), 3);
        W1.D_2.t(LifecycleOwnerKt.getLifecycleScope(this), null, null, new WalletPoller(), 3);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        Composition content = Composition.of(this);
        if (content != null) {
            content.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Composition content = Composition.of(this);
        if (content == null || !content.back()) {
            super.onBackPressed();
        }
    }
}
