/*
 * Events the Swap tab hands to its controller: NO_WALLET when an action needs an account and none
 * is set.
 */
package swap;

public enum SwapEvent {
    NO_WALLET
}
