// Stand-in for Jetpack Compose ui layout MeasureScope (obfuscated name app.ui.layout.J_2; J = layout(width, height, alignmentLines, placementBlock)).
package app.ui.layout;

public interface J_2 {
    I_2 J(int width, int height, java.util.Map alignmentLines, kotlin.jvm.functions.Function1 placementBlock);
}
