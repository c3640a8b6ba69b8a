// Stand-in for Jetpack Compose foundation BasicTextField (alias textfield.TextFields, ScreenLambda's name scheme): a
// field node with the value and change handler, around its decoration box (which may show a placeholder).
package textfield;

import stubs.compose.Node;
import stubs.compose.Ui;

public final class TextFields {
    private TextFields() {}

    @SuppressWarnings("unchecked")
    public static void basicTextField(String value, Object onValueChange, Object modifier, boolean enabled, boolean readOnly, Object textStyle,
            Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object visualTransformation,
            Object onTextLayout, Object interactionSource, Object cursorBrush, Object decorationBox, Object composer, int changed, int changed1, int defaults) {
        Ui.layout(composer, "TextField", modifier, () -> {
            Node field = Ui.composer(composer).currentNode();
            field.onValueChange = onValueChange;
            field.text = value == null || value.isEmpty() ? null : value;
            kotlin.jvm.functions.Function2<Object, Object, Object> innerTextField = (c, k) -> kotlin.Unit.INSTANCE;
            ((kotlin.jvm.functions.Function3<Object, Object, Object, Object>) decorationBox).invoke(innerTextField, composer, 0);
        });
    }
}
