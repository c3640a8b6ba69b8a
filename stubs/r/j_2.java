// Stand-in for Jetpack Compose foundation lazy layout item content (obfuscated name r.j_2; a = Item(index, key, composer, changed)).
package r;

public interface j_2 {
    void a(int index, Object key, Object composer, int changed);
}
