/*
 * Turns an estimated transaction into label/value rows and shows the confirmation dialog.
 * EstimateTransactionTask posts this task to host.mainHandler once the nonce, gas, fee and balance
 * are known. The confirm action is a RequestCredentialsTask carrying the same nonce, gas price,
 * gas limit, amount and data, so what gets signed matches what was shown. The dialog also receives
 * a RejectionNotifier for the same requestId.
 */
package app.wallet.ui;

import java.math.BigInteger;
import java.util.ArrayList;

import strings.MessageBuilder;

/**
 * Builds the confirmation rows and shows the confirmation dialog.
 */
public final class TransactionConfirmTask implements Runnable {
    public final WalletJsBridge host;
    public final String requestId;
    public final long chainId;
    public final WalletEntry chain;
    public final String recipient;
    public final String data;
    public final BigInteger amount;
    public final BigInteger nonce;
    public final BigInteger gasPrice;
    public final BigInteger gasLimit;
    /**
     * Set by EstimateTransactionTask as gasLimit times gasPrice; total is this fee plus amount.
     */
    public final BigInteger networkFee;
    public final BigInteger total;
    public final BigInteger balance;

    public TransactionConfirmTask(WalletJsBridge host, String requestId, long chainId, WalletEntry chain, String recipient, String data, BigInteger amount, BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit, BigInteger networkFee, BigInteger total, BigInteger balance) {
        this.host = host;
        this.requestId = requestId;
        this.chainId = chainId;
        this.chain = chain;
        this.recipient = recipient;
        this.data = data;
        this.amount = amount;
        this.nonce = nonce;
        this.gasPrice = gasPrice;
        this.gasLimit = gasLimit;
        this.networkFee = networkFee;
        this.total = total;
        this.balance = balance;
    }

    @Override
    public final void run() {
        WalletJsBridge host = this.host;
        ArrayList<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Network", chain.name});
        // A null recipient marks contract creation, the same test SignAndSendTask uses to choose
        // the transaction kind.
        rows.add(new String[]{recipient == null ? "Action" : "To", recipient == null ? "Create a contract" : Chains.contractName(recipient)});
        // The Amount and Total rows appear only for a positive amount; for a zero-value call,
        // Total would just equal the fee.
        if (amount.signum() > 0) {
            rows.add(new String[]{"Amount", Chains.formatAmount(amount) + " " + chain.symbol});
        }

        rows.add(new String[]{"Network fee", Chains.formatAmount(networkFee) + " " + chain.symbol});
        if (amount.signum() > 0) {
            rows.add(new String[]{"Total", Chains.formatAmount(total) + " " + chain.symbol});
        }

        // Balance is compared against total, not amount: with balance 100, amount 90 and fee 15,
        // total is 105, which exceeds the balance, so the flag is set.
        final boolean insufficientBalance = balance.compareTo(total) < 0;
        // This row carries a third element, a color string chosen by insufficientBalance.
        rows.add(new String[]{"Your balance", Chains.formatAmount(balance) + " " + chain.symbol, insufficientBalance ? "#E5604D" : "#5BB98B"});
        // Null when funds suffice; for a zero amount the middle phrase is dropped and the warning
        // mentions only the fee.
        String warning = insufficientBalance
                ? MessageBuilder.appendAll(new StringBuilder("Not enough ").append(chain.symbol).append(" on ").append(chain.name).append(" to pay "),
                amount.signum() > 0 ? "this amount and " : "", "the network fee.") : null;

        final String summary = Chains.describeTransaction(recipient, this.data, amount, chain.symbol);
        RequestCredentialsTask requestCredentialsTask = new RequestCredentialsTask(host, recipient, nonce, gasPrice, gasLimit, amount, this.data, chainId, chain, requestId);
        RejectionNotifier rejectionNotifier = new RejectionNotifier(host, requestId, 3);
        host.screens.showSignApprove("Confirm transaction", summary, rows, null, warning, insufficientBalance, "Confirm", requestCredentialsTask, rejectionNotifier);
    }
}
