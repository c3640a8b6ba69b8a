// Stand-in for Jetpack Compose ui's alignment / LazyLayout item reuse policy (obfuscated name K.n_2).
package K;

public final class n_2 {
    public n_2() {}

    public n_2(Object itemContentFactory) {}
}
