// Stand-in for kotlin-stdlib kotlin.reflect.KProperty (obfuscated name T1.c_2): a delegated property's name.
package T1;

public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }
}
