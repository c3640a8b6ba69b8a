/*
 * The third overlay state ScreenLambda kind 1 tells apart (rendered by app.swap.WalletScreenParts.TokenResult); no message the
 * wallet pushes is one yet.
 */
package screens;

public interface OverlayResult {}
