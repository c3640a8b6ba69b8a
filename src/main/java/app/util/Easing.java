/*
 * Turns a failure into the text the app shows: the exception's own message, or a general line when
 * it has none.
 */
package app.util;

public final class Easing {
    private Easing() {}

    public static String errorMessage(Throwable e) {
        String message = e.getMessage();
        return message == null || message.isEmpty() ? "Something went wrong. Try again." : message;
    }
}
