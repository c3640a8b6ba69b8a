// Stand-in for Jetpack Compose foundation's text field state (obfuscated name v.r0_2; b = hasFocus).
package v;

public interface r0_2 {
    boolean b();
}
