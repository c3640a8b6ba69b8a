/*
 * Stand-in for a constant-product pool (pair) contract on the chain-node stand-in: its reserves are
 * its own balances of its two tokens, token0 being the lower address. Liquidity is added by
 * crediting tokens to the pair's address.
 */
package stubs;

import java.math.BigInteger;
import java.util.Map;

public final class Pair implements ChainNode.Contract {

    public final String token0;
    public final String token1;

    private Pair(String token0, String token1) {
        this.token0 = token0;
        this.token1 = token1;
    }

    /** Deploys a pair of tokenA and tokenB at address. */
    public static Pair create(ChainNode node, String address, String tokenA, String tokenB) {
        String a = ChainNode.key(tokenA), b = ChainNode.key(tokenB);
        Pair pair = a.compareTo(b) < 0 ? new Pair(a, b) : new Pair(b, a);
        node.deploy(address, pair);
        return pair;
    }

    /** The address of the pair of tokenA and tokenB on node, or null. */
    public static String find(ChainNode node, String tokenA, String tokenB) {
        String a = ChainNode.key(tokenA), b = ChainNode.key(tokenB);
        for (Map.Entry<String, ChainNode.Contract> e : node.contracts.entrySet()) {
            if (e.getValue() instanceof Pair) {
                Pair p = (Pair) e.getValue();
                if ((p.token0.equals(a) && p.token1.equals(b)) || (p.token0.equals(b) && p.token1.equals(a))) return e.getKey();
            }
        }
        return null;
    }

    @Override
    public byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws ChainNode.Revert {
        switch (ChainNode.selector(data)) {
            case "0902f1ac": // getReserves()
                return ChainNode.encode(Erc20.balance(node, token0, self), Erc20.balance(node, token1, self), ChainNode.now());
            case "0dfe1681": // token0()
                return ChainNode.encode(token0);
            case "d21220a7": // token1()
                return ChainNode.encode(token1);
            default:
                throw new ChainNode.Revert("unknown function");
        }
    }
}
