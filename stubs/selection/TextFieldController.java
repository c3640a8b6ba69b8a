// Stand-in for Jetpack Compose foundation TextFieldSelectionManager (alias selection.TextFieldController): the members the
// magnifier position reads (dragPosition = currentDragPosition, draggingHandle, currentValue().range, offsetMapping, state).
package selection;

public abstract class TextFieldController {
    public textfield.TextFieldState state;
    public runtime.MutableState<textfield.SelectionHandle> draggingHandle;
    public Mapping offsetMapping;

    public abstract geometry.Offset dragPosition();

    public abstract input.Selection currentValue();

    public interface Mapping {
        int map(int offset);
    }
}
