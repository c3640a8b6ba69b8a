// Stand-in for Jetpack Compose ui text FontWeight (obfuscated name v0.k_2; c = Normal, d = Medium, e = SemiBold, f = Bold).
package v0;

public final class k_2 {
    public static final k_2 c = new k_2(400);
    public static final k_2 d = new k_2(500);
    public static final k_2 e = new k_2(600);
    public static final k_2 f = new k_2(700);
    public final int weight;

    public k_2(int weight) {
        this.weight = weight;
    }
}
