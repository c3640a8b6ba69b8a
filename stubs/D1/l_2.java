// Stand-in for kotlin-stdlib kotlin.Unit (obfuscated name D1.l_2): a = Unit.INSTANCE, the served object itself.
package D1;

public final class l_2 {
    private l_2() {}

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
