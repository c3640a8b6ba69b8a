/*
 * Holds the two fixed DexConfig instances and picks one by chain id. The chain 56 config uses
 * PancakeSwap with the USDT address and its own weth address as hubs. The other uses ZENXSwap, and
 * its hubs are the addresses of zenxToken, usdtxZenx and wrappedZenx.
 */
package app.arena.wallet;

import kotlin.jvm.internal.Intrinsics;
import app.ui.util.ViewUtils;

public abstract class DexConfigs {
    public static final DexConfig bscConfig;
    public static final DexConfig zenxConfig;

    static {
        String usdtAddress = Tokens.usdtBep20.address;
        // Each address taken from Tokens goes through Intrinsics.checkNotNull before use. All the tokens read
        // here have non-null addresses in Tokens.
        Intrinsics.checkNotNull(usdtAddress);
        bscConfig = new DexConfig("0x10ed43c718714eb63d5aa57b78b54704e256024e",
                "0x6f568609b740fed7f30ed48ae812e1899484e803",
                "PancakeSwap",
                ViewUtils.listOfItems(new String[]{usdtAddress, "0x6f568609b740fed7f30ed48ae812e1899484e803"}));
        String wethAddress = Tokens.wrappedZenx.address;
        Intrinsics.checkNotNull(wethAddress);
        Intrinsics.checkNotNull(Tokens.zenxToken.address);
        Intrinsics.checkNotNull(Tokens.usdtxZenx.address);
        Intrinsics.checkNotNull(Tokens.wrappedZenx.address);
        zenxConfig = new DexConfig("0x790982d4d5ad13e3f1ce0846ba36a1a80caebbc4",
                wethAddress,
                "ZENXSwap",
                ViewUtils.listOfItems(new String[]{Tokens.zenxToken.address, Tokens.usdtxZenx.address, Tokens.wrappedZenx.address}));
    }

    /**
     * Any chain id other than 56 gets zenxConfig, whether it is 88911 or an id that Tokens does
     * not know.
     */
    public static DexConfig forChain(long chainId) {
        return chainId == 56L ? bscConfig : zenxConfig;
    }
}
