// Stand-in for Jetpack Compose ui unit LayoutDirection (alias unit.LayoutDirection; the values of C0.m_2).
package unit;

public final class LayoutDirection {
    public static final C0.m_2 Rtl = C0.m_2.b;
}
