// Stand-in for Jetpack Compose ui text FontSynthesis (obfuscated name v0.j_2; a = value).
package v0;

public final class j_2 {
    public final int a;

    public j_2(int value) {
        this.a = value;
    }
}
