/*
 * Stand-in for the ZENX staking contract on chain 88911 (ChainNode): stake(amount) takes ZENX
 * through the staker's allowance, unstake(amount) gives it back, and rewards accrue per second at
 * ratePerSecond (reward per staked token per second, times 1e18) on the node's clock
 * (ChainNode.now()); claim() pays them out of the reward pool, the contract's ZENX beyond what is
 * staked. All state lives in the node's storage.
 */
package stubs;

import java.math.BigInteger;

public class Staking implements ChainNode.Contract {

    public static final String ADDRESS = "0x0397eb890fe806e4d9c946bc4f732b2558154f39";
    static final String ZENX = "0xc7f0800731cf1591cb3328e450c7af3f40895c74";
    static final BigInteger E18 = BigInteger.TEN.pow(18);

    /** Deploys the contract with a 12% APR and a reward pool of one million ZENX. */
    static void deploy(ChainNode node) {
        node.deploy(ADDRESS, new Staking());
        node.put(ADDRESS + ":rate", BigInteger.valueOf(3_805_175_038L));
        Erc20.credit(node, ZENX, ADDRESS, ChainNode.ether(1_000_000));
    }

    @Override
    public byte[] call(ChainNode node, String self, String from, BigInteger value, byte[] data) throws ChainNode.Revert {
        switch (ChainNode.selector(data)) {
            case "817b1cd2": // totalStaked()
                return ChainNode.encode(node.get(self + ":total"));
            case "66666aa9": // rewardPool()
                return ChainNode.encode(pool(node, self));
            case "8eff1a98": // ratePerSecond()
                return ChainNode.encode(node.get(self + ":rate"));
            case "98807d84": // staked(address)
                return ChainNode.encode(node.get(self + ":staked:" + ChainNode.address(data, 0)));
            case "008cc262": // earned(address)
                return ChainNode.encode(earned(node, self, ChainNode.address(data, 0)));
            case "a694fc3a": { // stake(uint256)
                BigInteger amount = ChainNode.word(data, 0);
                if (amount.signum() == 0) throw new ChainNode.Revert("cannot stake 0");
                settle(node, self, from);
                Erc20.spend(node, ZENX, from, self, amount);
                Erc20.move(node, ZENX, from, self, amount);
                add(node, self + ":staked:" + from, amount);
                add(node, self + ":total", amount);
                return new byte[0];
            }
            case "2e17de78": { // unstake(uint256)
                BigInteger amount = ChainNode.word(data, 0);
                if (amount.signum() == 0) throw new ChainNode.Revert("cannot unstake 0");
                if (node.get(self + ":staked:" + from).compareTo(amount) < 0) throw new ChainNode.Revert("amount exceeds your stake");
                settle(node, self, from);
                add(node, self + ":staked:" + from, amount.negate());
                add(node, self + ":total", amount.negate());
                Erc20.move(node, ZENX, self, from, amount);
                return new byte[0];
            }
            case "4e71d92d": { // claim()
                settle(node, self, from);
                BigInteger reward = node.get(self + ":reward:" + from);
                if (reward.signum() == 0) throw new ChainNode.Revert("no rewards to claim");
                if (pool(node, self).compareTo(reward) < 0) throw new ChainNode.Revert("reward pool is empty");
                node.put(self + ":reward:" + from, BigInteger.ZERO);
                Erc20.move(node, ZENX, self, from, reward);
                return new byte[0];
            }
            default:
                throw new ChainNode.Revert("unknown function");
        }
    }

    static void add(ChainNode node, String key, BigInteger amount) {
        node.put(key, node.get(key).add(amount));
    }

    static BigInteger pool(ChainNode node, String self) {
        return Erc20.balance(node, ZENX, self).subtract(node.get(self + ":total"));
    }

    /** Rewards settled so far plus those accrued on the stake since the last settlement. */
    static BigInteger earned(ChainNode node, String self, String user) {
        BigInteger since = BigInteger.valueOf(ChainNode.now()).subtract(node.get(self + ":updated:" + user));
        BigInteger accrued = node.get(self + ":staked:" + user).multiply(node.get(self + ":rate")).multiply(since).divide(E18);
        return node.get(self + ":reward:" + user).add(accrued);
    }

    static void settle(ChainNode node, String self, String user) {
        node.put(self + ":reward:" + user, earned(node, self, user));
        node.put(self + ":updated:" + user, BigInteger.valueOf(ChainNode.now()));
    }
}
