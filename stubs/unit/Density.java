// Stand-in for Jetpack Compose ui unit Density (alias unit.Density): pixels per dp.
package unit;

public class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }

    public float toDp(int px) { return px / density; }
}
