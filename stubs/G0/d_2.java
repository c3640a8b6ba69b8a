// Stand-in for a Jetpack Compose foundation type (obfuscated name G0.d_2), only cast to.
package G0;

public interface d_2 {}
