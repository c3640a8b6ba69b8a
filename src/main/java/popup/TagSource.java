/*
 * A zero-argument function whose kind selects the result: kind 0 always returns the same fixed tag
 * string, and any other kind returns a new random UUID on every call.
 */
package popup;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.UUID;

public final class TagSource extends Lambda implements Function0 {
    public static final TagSource defaultTag = new TagSource(0, 0);
    public static final TagSource randomIdSource = new TagSource(0, 1);
    public final int kind;

    public TagSource(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "DEFAULT_TEST_TAG";
            default:
                return UUID.randomUUID();
        }
    }
}
