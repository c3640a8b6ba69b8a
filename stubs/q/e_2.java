// Stand-in for Jetpack Compose foundation Arrangement.spacedBy(space) (obfuscated name q.e_2).
package q;

public final class e_2 extends layouts.SpacedBy {
    public e_2(float space) {
        super(space);
    }
}
