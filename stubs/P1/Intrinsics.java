// Stand-in for kotlin-stdlib kotlin.jvm.internal.Intrinsics (alias P1.Intrinsics, obfuscated member names as P1.i_2).
package P1;

public final class Intrinsics extends i_2 {}
