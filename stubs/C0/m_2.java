// Stand-in for Jetpack Compose ui unit LayoutDirection (obfuscated name C0.m_2; a = Ltr, b = Rtl).
package C0;

public enum m_2 { a, b }
