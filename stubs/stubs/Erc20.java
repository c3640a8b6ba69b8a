/*
 * Stand-in for the ERC-20 token contracts on the chain-node stand-in (ChainNode): balances,
 * allowances and supply kept in the node's storage. Tests and other contracts credit and move
 * tokens through the static members.
 */
package stubs;

import java.math.BigInteger;

public class Erc20 implements ChainNode.Contract {

    @Override
    public byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws ChainNode.Revert {
        switch (ChainNode.selector(data)) {
            case "70a08231": // balanceOf(address)
                return ChainNode.encode(balance(node, self, ChainNode.address(data, 0)));
            case "dd62ed3e": // allowance(address,address)
                return ChainNode.encode(node.get(allowanceKey(self, ChainNode.address(data, 0), ChainNode.address(data, 1))));
            case "a9059cbb": // transfer(address,uint256)
                move(node, self, from, ChainNode.address(data, 0), ChainNode.word(data, 1));
                return ChainNode.encode(true);
            case "095ea7b3": // approve(address,uint256)
                node.put(allowanceKey(self, from, ChainNode.address(data, 0)), ChainNode.word(data, 1));
                return ChainNode.encode(true);
            case "23b872dd": // transferFrom(address,address,uint256)
                spend(node, self, ChainNode.address(data, 0), from, ChainNode.word(data, 2));
                move(node, self, ChainNode.address(data, 0), ChainNode.address(data, 1), ChainNode.word(data, 2));
                return ChainNode.encode(true);
            case "313ce567": // decimals()
                return ChainNode.encode(18);
            case "18160ddd": // totalSupply()
                return ChainNode.encode(node.get(self + ":supply"));
            default:
                throw new ChainNode.Revert("unknown function");
        }
    }

    static String balanceKey(String token, String holder) {
        return token + ":balance:" + holder;
    }

    static String allowanceKey(String token, String owner, String spender) {
        return token + ":allowance:" + owner + ":" + spender;
    }

    /** Mints amount of token to holder. */
    public static void credit(ChainNode node, String token, String holder, BigInteger amount) {
        synchronized (node) {
            node.put(balanceKey(token, holder), balance(node, token, holder).add(amount));
            node.put(token + ":supply", node.get(token + ":supply").add(amount));
        }
    }

    public static BigInteger balance(ChainNode node, String token, String holder) {
        return node.get(balanceKey(token, holder));
    }

    /** Moves amount of token; reverts when from holds less. */
    public static void move(ChainNode node, String token, String from, String to, BigInteger amount) throws ChainNode.Revert {
        BigInteger have = balance(node, token, from);
        if (have.compareTo(amount) < 0) throw new ChainNode.Revert("transfer amount exceeds balance");
        node.put(balanceKey(token, from), have.subtract(amount));
        node.put(balanceKey(token, to), balance(node, token, to).add(amount));
    }

    /** Uses up amount of the allowance owner gave spender; reverts when it is short. */
    public static void spend(ChainNode node, String token, String owner, String spender, BigInteger amount) throws ChainNode.Revert {
        BigInteger allowed = node.get(allowanceKey(token, owner, spender));
        if (allowed.compareTo(amount) < 0) throw new ChainNode.Revert("insufficient allowance");
        node.put(allowanceKey(token, owner, spender), allowed.subtract(amount));
    }
}
