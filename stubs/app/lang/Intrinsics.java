// Stand-in for kotlin-stdlib kotlin.jvm.internal.Intrinsics (alias app.lang.Intrinsics, obfuscated member names as P1.i_2).
package app.lang;

public final class Intrinsics extends P1.i_2 {}
