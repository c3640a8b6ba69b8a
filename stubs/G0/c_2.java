// Stand-in for Jetpack Compose foundation's text cursor draw lambda (obfuscated name G0.c_2).
package G0;

public final class c_2 {
    public c_2(Object alpha, Object offsetMapping, Object value, Object fieldState, Object brush, int kind) {}
}
