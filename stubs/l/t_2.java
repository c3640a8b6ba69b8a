// Stand-in for Jetpack Compose animation AnimatedContentScopeImpl (obfuscated name l.t_2): a = its target's size state.
package l;

public class t_2 implements s_2 {
    public Object a;
}
