// Stand-in for Jetpack Compose ui text FontFamily.Resolver (obfuscated name v0.d_2).
package v0;

public interface d_2 {}
