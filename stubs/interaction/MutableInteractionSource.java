// Stand-in for Jetpack Compose foundation MutableInteractionSource (alias interaction.MutableInteractionSource, ScreenLambda's name scheme).
package interaction;

public interface MutableInteractionSource {}
