// Stand-in for Jetpack Compose ui semantics Role (alias semantics.Role).
package semantics;

public final class Role {}
