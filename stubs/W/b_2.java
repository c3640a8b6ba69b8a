// Stand-in for Jetpack Compose ui graphics painter Painter (obfuscated name W.b_2): the drawable resource it paints.
package W;

public class b_2 {
    public final int resource;

    public b_2(int resource) {
        this.resource = resource;
    }
}
