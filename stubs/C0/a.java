// Stand-in for Jetpack Compose ui graphics Shape (obfuscated name C0.a).
package C0;

public interface a {}
