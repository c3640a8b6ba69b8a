// Stand-in for Jetpack Compose ui MenuItemOption (obfuscated name m.i_2; R8 unboxed the enum to its
// 1-based value, b gives the item's id and order: Copy 0, Paste 1, Cut 2, SelectAll 3).
package m;

public final class i_2 {
    public static int b(int option) {
        return option - 1;
    }
}
