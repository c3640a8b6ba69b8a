// Stand-in for Jetpack Compose ui semantics SemanticsModifierKt (obfuscated name o0.k_2; a = semantics(mergeDescendants) { block }).
package o0;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    /** The semantics block runs once on a receiver that records the actions' labels and handlers. */
    @SuppressWarnings("unchecked")
    public static stubs.compose.Mod a(Object modifier, boolean mergeDescendants, Object block) {
        Actions actions = new Actions();
        ((kotlin.jvm.functions.Function1<Object, Object>) block).invoke(actions);
        return stubs.compose.Mod.add(modifier, "semantics", actions);
    }

    /** The semantics receiver: custom accessibility actions by label, and the properties set (contentDescription ...). */
    public static final class Actions implements i_2 {
        public final List<String> labels = new ArrayList<>();
        public final List<Object> handlers = new ArrayList<>();
        public final java.util.Map<String, Object> properties = new java.util.LinkedHashMap<>();

        @Override
        public void set(String property, Object value) {
            properties.put(property, value);
        }

        public void action(String label, Object handler) {
            labels.add(label);
            handlers.add(handler);
        }

        @Override
        public String toString() {
            Object description = properties.get("contentDescription");
            return description != null && labels.isEmpty() ? description.toString() : String.join(" | ", labels);
        }
    }
}
