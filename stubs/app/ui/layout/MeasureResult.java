// Stand-in for Jetpack Compose ui layout MeasureResult (alias app.ui.layout.MeasureResult).
package app.ui.layout;

import java.util.Map;

public interface MeasureResult {
    int getWidth();

    int getHeight();

    Map getAlignmentLines();

    void placeAt();
}
