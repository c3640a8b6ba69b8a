// Stand-in for Jetpack Compose foundation Indication (alias indication.Indication).
package indication;

public interface Indication {}
