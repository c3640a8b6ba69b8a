// Stand-in for Jetpack Compose ui graphics vector ImageVector.Builder GroupParams (obfuscated name X.d_2; j = children).
package X;

public final class d_2 {
    public final java.util.ArrayList<Object> j = new java.util.ArrayList<>();
}
