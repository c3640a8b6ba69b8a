// Stand-in for Jetpack Compose ui FontFamily (alias font.FontFamilyRef, ScreenLambda's name scheme).
package font;

public interface FontFamilyRef {}
