// Stand-in for Jetpack Compose animation-core Animatable<Float> (obfuscated name m.c_2).
package m;

public final class c_2 {
    public float value;

    public c_2(float value) {
        this.value = value;
    }
}
