/*
 * Builds J.a wrappers once, at class load, around ContentLambda.leadingIcon and trailingIcon,
 * which make the same icon call.
 */
package app.swap;

public abstract class PressContent {
    public static final J.a leadingContent;
    public static final J.a trailingContent;
    static {
        ContentLambda leading = ContentLambda.leadingIcon;
        leadingContent = new J.a(-754713549, leading, false);
        ContentLambda contentLambda = ContentLambda.trailingIcon;
        trailingContent = new J.a(582733175, contentLambda, false);
    }
}
