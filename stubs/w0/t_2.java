// Stand-in for Jetpack Compose ui TextFieldValue (obfuscated name w0.t_2): a_2 = text, b = packed selection.
package w0;

public final class t_2 {
    public Object a_2;
    public long b;
}
