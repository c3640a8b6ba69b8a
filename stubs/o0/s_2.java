// Stand-in for Jetpack Compose ui SemanticsPropertyKey (obfuscated name o0.s_2; a = setValue(receiver, value)).
package o0;

public final class s_2 {
    public final String name;

    public s_2(String name) {
        this.name = name;
    }

    public void a(i_2 receiver, Object value) {
        receiver.set(name, value);
    }
}
