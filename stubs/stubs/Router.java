/*
 * Stand-in for the DEX router contracts (Uniswap-V2 style: ZENXSwap on chain 88911, PancakeSwap on
 * chain 56) on the chain-node stand-in: getAmountsOut and the three exact-input swaps over the
 * node's Pair pools (0.3% fee), with the deadline, minimum-output and allowance checks, wrapping and
 * unwrapping the native side through the chain's WrappedNative contract. setUp deploys both and
 * seeds the pools: on each chain a direct pair and a route through a hub token; on chain 56 also a
 * token without any pool (USDT.x).
 */
package stubs;

import java.math.BigInteger;

public final class Router implements ChainNode.Contract {

    final String weth;

    Router(String weth) {
        this.weth = ChainNode.key(weth);
    }

    /** Deploys the chain's router and wrapped-native contract and seeds its pools. */
    static void setUp(ChainNode node) {
        if (node.chainId == 88911L) {
            String zenx = "0xc7f0800731cf1591cb3328e450c7af3f40895c74", wzenx = "0x5e2b5a89c41177dbbbaf2b3b18cde1817ffc422e",
                    usdtx = "0x417de7009c16656474c6e0c47dabd978a1ccc5e6";
            node.deploy(wzenx, new WrappedNative());
            node.deploy("0x790982d4d5ad13e3f1ce0846ba36a1a80caebbc4", new Router(wzenx));
            // ZENX at 2.5 USDT.x; wZENX only trades against ZENX, so wZENX / native ZENX <-> USDT.x routes through ZENX.
            pool(node, "0x00000000000000000000000000000000000a0001", zenx, 40_000, usdtx, 100_000, wzenx);
            pool(node, "0x00000000000000000000000000000000000a0002", wzenx, 50_000, zenx, 50_000, wzenx);
        } else {
            String wbnb = "0x6f568609b740fed7f30ed48ae812e1899484e803", usdt = "0x55d398326f99059ff775485246999027b3197955",
                    usdc = "0x8ac76a51cc950d9822d68b83fe1ad97b32cd580d";
            node.deploy(wbnb, new WrappedNative());
            node.deploy("0x10ed43c718714eb63d5aa57b78b54704e256024e", new Router(wbnb));
            // BNB at 600 USDT, USDC at par; wZENX/USDT is the price pair. USDC and BNB reach wZENX through USDT.
            pool(node, "0x0000000000000000000000000000000000380001", wbnb, 1_000, usdt, 600_000, wbnb);
            pool(node, "0x0000000000000000000000000000000000380002", usdt, 500_000, usdc, 500_000, wbnb);
        }
    }

    /** A pool of a and b holding the given whole coins; wrapped-native liquidity is backed by native coin. */
    static void pool(ChainNode node, String address, String a, long amountA, String b, long amountB, String weth) {
        Pair.create(node, address, a, b);
        Erc20.credit(node, a, address, ChainNode.ether(amountA));
        Erc20.credit(node, b, address, ChainNode.ether(amountB));
        if (a.equals(weth)) node.fund(weth, ChainNode.ether(amountA));
    }

    @Override
    public byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws ChainNode.Revert {
        switch (ChainNode.selector(data)) {
            case "d06ca61f": { // getAmountsOut(uint256,address[])
                return ChainNode.encode(words(amountsOut(node, ChainNode.word(data, 0), path(data, 1))));
            }
            case "7ff36ab5": { // swapExactETHForTokens(uint256 amountOutMin, address[] path, address to, uint256 deadline)
                String[] path = path(data, 1);
                if (!path[0].equals(weth)) throw new ChainNode.Revert("INVALID_PATH");
                BigInteger[] amounts = checked(node, value, ChainNode.word(data, 0), path, ChainNode.word(data, 3));
                WrappedNative.pay(node, self, weth, value);
                Erc20.credit(node, weth, pairOf(node, path[0], path[1]), value);
                swap(node, amounts, path, ChainNode.address(data, 2));
                return ChainNode.encode(words(amounts));
            }
            case "18cbafe5": { // swapExactTokensForETH(uint256 amountIn, uint256 amountOutMin, address[] path, address to, uint256 deadline)
                String[] path = path(data, 2);
                if (!path[path.length - 1].equals(weth)) throw new ChainNode.Revert("INVALID_PATH");
                BigInteger[] amounts = checked(node, ChainNode.word(data, 0), ChainNode.word(data, 1), path, ChainNode.word(data, 4));
                pull(node, self, from, amounts, path);
                swap(node, amounts, path, self);
                BigInteger out = amounts[amounts.length - 1];
                WrappedNative.burn(node, weth, self, out);
                WrappedNative.pay(node, weth, ChainNode.address(data, 3), out);
                return ChainNode.encode(words(amounts));
            }
            case "38ed1739": { // swapExactTokensForTokens(uint256 amountIn, uint256 amountOutMin, address[] path, address to, uint256 deadline)
                String[] path = path(data, 2);
                BigInteger[] amounts = checked(node, ChainNode.word(data, 0), ChainNode.word(data, 1), path, ChainNode.word(data, 4));
                pull(node, self, from, amounts, path);
                swap(node, amounts, path, ChainNode.address(data, 3));
                return ChainNode.encode(words(amounts));
            }
            default:
                throw new ChainNode.Revert("unknown function");
        }
    }

    /** The address array whose offset is argument word i. */
    static String[] path(byte[] data, int i) {
        int at = ChainNode.word(data, i).intValue() / 32;
        String[] path = new String[ChainNode.word(data, at).intValue()];
        for (int n = 0; n < path.length; n++) path[n] = ChainNode.address(data, at + 1 + n);
        return path;
    }

    static String pairOf(ChainNode node, String a, String b) throws ChainNode.Revert {
        String pair = Pair.find(node, a, b);
        if (pair == null) throw new ChainNode.Revert("no pair");
        return pair;
    }

    /** The amount after each hop of path, with the 0.3% pool fee. */
    static BigInteger[] amountsOut(ChainNode node, BigInteger amountIn, String[] path) throws ChainNode.Revert {
        if (path.length < 2) throw new ChainNode.Revert("INVALID_PATH");
        BigInteger[] amounts = new BigInteger[path.length];
        amounts[0] = amountIn;
        for (int i = 0; i + 1 < path.length; i++) {
            String pair = pairOf(node, path[i], path[i + 1]);
            BigInteger reserveIn = Erc20.balance(node, path[i], pair), reserveOut = Erc20.balance(node, path[i + 1], pair);
            if (reserveIn.signum() == 0 || reserveOut.signum() == 0) throw new ChainNode.Revert("INSUFFICIENT_LIQUIDITY");
            BigInteger in = amounts[i].multiply(BigInteger.valueOf(997));
            amounts[i + 1] = in.multiply(reserveOut).divide(reserveIn.multiply(BigInteger.valueOf(1000)).add(in));
        }
        return amounts;
    }

    /** The amounts of a swap that is still in time and gives at least the minimum. */
    static BigInteger[] checked(ChainNode node, BigInteger amountIn, BigInteger amountOutMin, String[] path, BigInteger deadline)
            throws ChainNode.Revert {
        if (deadline.compareTo(BigInteger.valueOf(ChainNode.now())) < 0) throw new ChainNode.Revert("EXPIRED");
        BigInteger[] amounts = amountsOut(node, amountIn, path);
        if (amounts[amounts.length - 1].compareTo(amountOutMin) < 0) throw new ChainNode.Revert("INSUFFICIENT_OUTPUT_AMOUNT");
        return amounts;
    }

    /** Moves the input from the sender into the first pool, within the allowance the sender gave the router. */
    static void pull(ChainNode node, String self, String from, BigInteger[] amounts, String[] path) throws ChainNode.Revert {
        Erc20.spend(node, path[0], from, self, amounts[0]);
        Erc20.move(node, path[0], from, pairOf(node, path[0], path[1]), amounts[0]);
    }

    /** Each pool pays its output on to the next pool, the last one to to. */
    static void swap(ChainNode node, BigInteger[] amounts, String[] path, String to) throws ChainNode.Revert {
        for (int i = 0; i + 1 < path.length; i++) {
            String next = i + 2 < path.length ? pairOf(node, path[i + 1], path[i + 2]) : to;
            Erc20.move(node, path[i + 1], pairOf(node, path[i], path[i + 1]), next, amounts[i + 1]);
        }
    }

    static Object[] words(BigInteger[] amounts) {
        Object[] words = new Object[amounts.length + 2];
        words[0] = 32;
        words[1] = amounts.length;
        System.arraycopy(amounts, 0, words, 2, amounts.length);
        return words;
    }
}
