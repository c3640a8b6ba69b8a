// Stand-in for Jetpack Compose foundation layout measure policies (Box, Column, Row) and their
// alignments and arrangements: values recorded by name, no measuring.
package stubs.compose;

public final class Layout implements app.ui.layout.H_2, measure.LayoutPolicy, app.ui.layout.MeasurePolicy, uilayout.MeasurePolicy {
    public final String kind;

    public Layout(String kind) {
        this.kind = kind;
    }

    public static Layout box(Object alignment) { return new Layout("Box"); }
    public static Layout column(Object arrangement, Object alignment) { return new Layout("Column"); }
    public static Layout row(Object arrangement, Object alignment) { return new Layout("Row"); }

    @Override
    public String toString() { return kind; }

    /** An alignment or arrangement, by name. */
    public static class Placement implements N.b_2, N.c_2, N.d_2, q.b_2, q.c_2, q.f_2, ui.HorizontalAlignment, ui.VerticalAlignment,
            layouts.HorizontalArrangement, layouts.VerticalArrangement {
        public final String name;

        public Placement(String name) {
            this.name = name;
        }

        @Override
        public String toString() { return name; }
    }
}
