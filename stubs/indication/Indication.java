// Stand-in for Jetpack Compose foundation Indication (alias indication.Indication).
package indication;

public interface Indication {
    /** Compile-only (ScreenLambda kind 7). */
    default IndicationInstance rememberUpdatedInstance(interaction.MutableInteractionSource source, Object composer) {
        throw new UnsupportedOperationException();
    }
}
