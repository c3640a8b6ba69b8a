// Stand-in for Jetpack Compose runtime SlotReader (obfuscated name B.M0_2): the generated key() code reads its group cursor; this composer matches movable groups itself, so the reader is always at its end.
package B;

public final class M0_2 {
    public int g;
    public int h;
    public Object b;

    public Object j(Object groups, int index) {
        return null;
    }
}
