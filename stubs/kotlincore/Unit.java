// Stand-in for kotlin-stdlib kotlin.Unit (alias kotlincore.Unit, ScreenLambda's name scheme): INSTANCE is the served object itself.
package kotlincore;

public final class Unit {
    private Unit() {}
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
