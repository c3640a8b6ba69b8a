// Stand-in for Jetpack Compose foundation interaction MutableInteractionSource (alias interaction.InteractionSource).
package interaction;

public class InteractionSource {}
