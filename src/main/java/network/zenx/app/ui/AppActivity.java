/*
 * The native wallet and games app: four tabs (Wallet, Swap, Earn, Play) composed from
 * AppContentLambda. It initialises the RPC client and the wallet repository, builds the wallet
 * manager and the controller the screens read, makes the wallet on this phone the active one,
 * starts a refresh and the 20 s wallet poller, and sends Back through the composed back handler
 * (WalletNavActions branch 0) before the default.
 */
package network.zenx.app.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.arena.wallet.EthRpc;
import app.arena.wallet.WalletRepository;
import app.swap.AppContentLambda;
import app.swap.WalletController;
import app.swap.WalletPoller;
import app.swap.WalletRefreshFlow;
import app.wallet.ui.WalletManager;
import stubs.compose.Composition;

public class AppActivity extends ComponentActivity {
    public WalletController ctl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EthRpc.INSTANCE.init(this);
        WalletRepository.INSTANCE.init(this);
        WalletManager manager = new WalletManager(this);
        // The wallet already on this phone (the vault's), else the one the cache remembers, is the active one.
        String stored = ((android.content.SharedPreferences) manager.getStorage().prefs).contains("blob") ? manager.getStorage().getAddress() : null;
        WalletRepository.INSTANCE.updateAddress(stored != null ? stored : WalletRepository.INSTANCE.getRestoredAddress());
        ctl = new WalletController(this, manager, LifecycleOwnerKt.getLifecycleScope(this));
        Composition.setContent(this, new AppContentLambda(this, 1));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletRefreshFlow(2, null));
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WalletPoller());
    }

}
