// Stand-in for Jetpack Compose runtime ScopeUpdateScope (obfuscated name B.z0_2; d = update block).
package B;

public final class z0_2 extends runtime.RestartScope {
    public Object d;
}
