// Stand-in for Jetpack Compose foundation IndicationModifier (alias indication.IndicationModifier, ScreenLambda's name scheme), compile-only.
package indication;

public final class IndicationModifier implements uicore.Modifier {
    public IndicationModifier(IndicationInstance instance) {}
}
