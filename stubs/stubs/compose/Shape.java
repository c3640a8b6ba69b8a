// Stand-in for Jetpack Compose ui graphics shapes (RectangleShape, RoundedCornerShape): recorded by name.
package stubs.compose;

public final class Shape implements C0.a {
    final String name;

    public Shape(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
