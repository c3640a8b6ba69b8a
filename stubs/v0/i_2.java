// Stand-in for Jetpack Compose ui text FontStyle (obfuscated name v0.i_2; a = value).
package v0;

public final class i_2 {
    public final int a;

    public i_2(int value) {
        this.a = value;
    }
}
