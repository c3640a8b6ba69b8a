// Stand-in for Jetpack Compose foundation IndicationInstance (alias indication.IndicationInstance, ScreenLambda's name scheme), compile-only.
package indication;

public interface IndicationInstance {}
