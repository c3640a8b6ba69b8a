// Stand-in for Jetpack Compose ui graphics vector PathNode (obfuscated name X.k_2; c = Close).
package X;

public class k_2 {
    public static final k_2 c = new k_2("Z");
    final String text;

    public k_2(String text) {
        this.text = text;
    }

    @Override
    public String toString() { return text; }
}
