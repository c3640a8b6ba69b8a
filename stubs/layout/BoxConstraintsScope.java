// Stand-in for Jetpack Compose foundation layout BoxWithConstraintsScope (alias layout.BoxConstraintsScope): the content's constraints and density.
package layout;

public class BoxConstraintsScope {
    public final long constraints;
    public final unit.Density density;

    public BoxConstraintsScope(long constraints, unit.Density density) {
        this.constraints = constraints;
        this.density = density;
    }
}
