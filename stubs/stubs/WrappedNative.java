/*
 * Stand-in for the wrapped-native token contracts (WETH-style) on the chain-node stand-in: an
 * ERC-20 whose deposit() mints the native value sent and withdraw(amount) burns tokens and pays
 * the native coin back out of the contract's own native balance.
 */
package stubs;

import java.math.BigInteger;

public final class WrappedNative extends Erc20 {

    @Override
    public byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws ChainNode.Revert {
        switch (ChainNode.selector(data)) {
            case "d0e30db0": // deposit(): the value already sits with the contract
                credit(node, self, from, value);
                return new byte[0];
            case "2e1a7d4d": // withdraw(uint256)
                BigInteger amount = ChainNode.word(data, 0);
                burn(node, self, from, amount);
                pay(node, self, from, amount);
                return new byte[0];
            default:
                return super.call(node, self, from, value, data);
        }
    }

    /** Destroys amount of token held by holder; reverts when it holds less. */
    static void burn(ChainNode node, String token, String holder, BigInteger amount) throws ChainNode.Revert {
        BigInteger have = balance(node, token, holder);
        if (have.compareTo(amount) < 0) throw new ChainNode.Revert("burn amount exceeds balance");
        node.put(balanceKey(token, holder), have.subtract(amount));
        node.put(token + ":supply", node.get(token + ":supply").subtract(amount));
    }

    /** Moves native coin between accounts of the ledger; reverts when from holds less. */
    static void pay(ChainNode node, String from, String to, BigInteger wei) throws ChainNode.Revert {
        BigInteger have = node.balance(from);
        if (have.compareTo(wei) < 0) throw new ChainNode.Revert("native transfer exceeds balance");
        node.balances.put(ChainNode.key(from), have.subtract(wei));
        node.fund(to, wei);
    }
}
