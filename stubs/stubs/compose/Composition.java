// Stand-in for Jetpack Compose runtime Recomposer/Composition and ui ComposeView: composes an
// activity's content, recomposes from the root on the main looper after a state write, keeps the
// node tree, the back handlers and the AndroidView Views (added to the activity's real View
// hierarchy).
package stubs.compose;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.lang.ref.WeakReference;

public final class Composition {
    private static final List<WeakReference<Composition>> ACTIVE = new ArrayList<>();

    public final Activity activity;
    public final FrameLayout host;
    final Node rootNode = new Node();
    final ComposerCore composer;
    final Object content;
    final List<Object[]> backHandlers = new ArrayList<>();
    final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.MainScope();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean scheduled;
    private boolean composing;

    private Composition(Activity activity, Object content) {
        this.activity = activity;
        this.content = content;
        this.rootNode.kind = "Root";
        this.host = new FrameLayout(activity);
        this.composer = new B.Composer(this);
    }

    /** setContent: the activity's content view becomes the host and the content is composed. */
    public static Composition setContent(Activity activity, Object content) {
        Composition c = new Composition(activity, content);
        Composition old = of(activity);
        if (old != null) old.dispose();
        c.host.setTag(c);
        activity.setContentView(c.host, new ViewGroup.LayoutParams(-1, -1));
        synchronized (ACTIVE) {
            ACTIVE.add(new WeakReference<>(c));
        }
        c.compose();
        return c;
    }

    /** The composition hosted in the activity's content view, if any. */
    public static Composition of(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View host = content == null || content.getChildCount() == 0 ? null : content.getChildAt(0);
        return host != null && host.getTag() instanceof Composition ? (Composition) host.getTag() : null;
    }

    /** Ends the composition (the activity is destroyed): its effects are cancelled and it no longer recomposes. */
    public void dispose() {
        synchronized (ACTIVE) {
            ACTIVE.removeIf(r -> r.get() == null || r.get() == this);
        }
        ComposerCore.forget(composer.root);
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
        host.setTag(null);
    }

    /** Called on every state write: every live composition recomposes on the main looper. */
    static void invalidateAll() {
        List<Composition> all = new ArrayList<>();
        synchronized (ACTIVE) {
            ACTIVE.removeIf(r -> r.get() == null);
            for (WeakReference<Composition> r : ACTIVE) all.add(r.get());
        }
        for (Composition c : all) {
            if (c != null) c.schedule();
        }
    }

    void schedule() {
        synchronized (this) {
            if (scheduled) return;
            scheduled = true;
        }
        main.post(() -> {
            synchronized (this) {
                scheduled = false;
            }
            if (!activity.isDestroyed()) compose();
        });
    }

    @SuppressWarnings("unchecked")
    public void compose() {
        if (composing) {
            schedule();
            return;
        }
        composing = true;
        try {
            backHandlers.clear();
            composer.beginPass();
            ((kotlin.jvm.functions.Function2<Object, Object, Object>) content).invoke(composer, 0);
            composer.endPass();
            rootNode.children.clear();
            ComposerCore.collect(composer.root, rootNode.children);
        } finally {
            composing = false;
        }
    }

    /** Runs the innermost enabled back handler; false when none is enabled. */
    @SuppressWarnings("unchecked")
    public boolean back() {
        for (int i = backHandlers.size() - 1; i >= 0; i--) {
            Object[] h = backHandlers.get(i);
            if ((Boolean) h[0]) {
                ((kotlin.jvm.functions.Function0<Object>) h[1]).invoke();
                return true;
            }
        }
        return false;
    }

    public Node root() { return rootNode; }

    public String tree() {
        StringBuilder sb = new StringBuilder();
        rootNode.dump(sb, 0);
        return sb.toString();
    }

    // ---- reading and driving the tree (the start command and the tests) ----

    /** The node tree of an activity's content as text. */
    public static String tree(Activity activity) {
        Composition c = of(activity);
        return c == null ? "(no Compose content)\n" : c.tree();
    }

    /** Clicks the clickable node that holds the text (the node itself or its nearest clickable ancestor). */
    public static void click(Activity activity, String text) {
        Node root = of(activity).rootNode;
        for (Node target : root.findAll(text)) {
            Node clickable = root.clickableAncestorOf(target);
            if (clickable != null) {
                Ui.call0(clickable.click());
                return;
            }
        }
        throw new IllegalArgumentException("Nothing clickable shows \"" + text + "\"");
    }

    /** Types a value into the text field that shows the text (its value or its label). */
    @SuppressWarnings("unchecked")
    public static void type(Activity activity, String text, String value) {
        Node root = of(activity).rootNode;
        for (Node n : root.findAll(text)) {
            Node field = root.inputAncestorOf(n);
            if (field != null) {
                ((kotlin.jvm.functions.Function1<Object, Object>) field.onValueChange).invoke(value);
                return;
            }
        }
        throw new IllegalArgumentException("No text field shows \"" + text + "\"");
    }

    void addView(View view) {
        host.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    void removeView(View view) {
        host.removeView(view);
    }
}
