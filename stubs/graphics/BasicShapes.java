// Stand-in for Jetpack Compose ui graphics RectangleShape (alias graphics.BasicShapes).
package graphics;

public final class BasicShapes {
    public static final stubs.compose.Shape RECTANGLE = T.m_2.a_2;
}
