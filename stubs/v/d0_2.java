// Stand-in for Jetpack Compose foundation's cursor blink effect (obfuscated name v.d0_2).
package v;

public final class d0_2 {
    public d0_2(Object cursorAlpha, Object continuation) {}
}
