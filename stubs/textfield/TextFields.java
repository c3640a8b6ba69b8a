// Stand-in for Jetpack Compose foundation BasicTextField (alias textfield.TextFields, ScreenLambda's name scheme).
package textfield;

public final class TextFields {
    private TextFields() {}
    public static void basicTextField(String value, Object onValueChange, Object modifier, boolean enabled, boolean readOnly, Object textStyle,
            Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object visualTransformation,
            Object onTextLayout, Object interactionSource, Object cursorBrush, Object decorationBox, Object composer, int changed, int changed1, int defaults) {
        stubs.compose.Ui.textField(composer, value, onValueChange, "0x\u2026", modifier);
    }
}
