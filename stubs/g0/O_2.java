// Stand-in for Jetpack Compose ui layout Placeable.PlacementScope (obfuscated name g0.O_2).
package g0;

public interface O_2 {}
