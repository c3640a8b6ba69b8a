// Stand-in for Jetpack Compose foundation LegacyTextFieldState (alias textfield.TextFieldState): the text shown
// (textHolder.text.string) and its layout (line positions of its paragraph).
package textfield;

public class TextFieldState {
    public TextHolder textHolder;
    public Layout layout;

    public Layout layoutResult() {
        return layout;
    }

    public static class TextHolder {
        public Text text;
    }

    public static class Text {
        public String string;
    }

    public interface Layout {
        long translate(long offset);

        Paragraph getParagraph();
    }

    public interface Paragraph {
        int lineOf(int offset);

        float lineLeft(int line);

        float lineRight(int line);

        float lineTop(int line);

        float lineBottom(int line);
    }
}
