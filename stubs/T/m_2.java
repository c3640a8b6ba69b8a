// Stand-in for Jetpack Compose ui graphics RectangleShapeKt (obfuscated name T.m_2; a_2 = RectangleShape).
package T;

public final class m_2 {
    public static final stubs.compose.Shape a_2 = new stubs.compose.Shape("Rectangle");
}
