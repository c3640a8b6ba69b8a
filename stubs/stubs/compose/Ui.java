// Stand-in for Jetpack Compose runtime, ui, foundation, material3 and animation entry points the
// app calls (effects, composable lambdas, layout nodes, text, icons, spacer, back handler,
// AnimatedContent, AndroidView). Each emits a Node into the tree; nothing is measured or drawn.
package stubs.compose;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class Ui {
    private Ui() {}

    public static ComposerCore composer(Object c) {
        return (ComposerCore) c;
    }

    /** mutableStateOf(value, policy) */
    public static <T> StateImpl<T> mutableStateOf(T value, Object policy) {
        return new StateImpl<>(value, policy);
    }

    public static StateImpl.IntState mutableIntStateOf(int value) {
        return new StateImpl.IntState(value);
    }

    public static StateImpl.FloatState mutableFloatStateOf(float value) {
        return new StateImpl.FloatState(value);
    }

    public static StateImpl.LongState mutableLongStateOf(long value) {
        return new StateImpl.LongState(value);
    }

    /** Updater.set: applies a node setter to the current node. */
    public static void set(Object composer, Object setter, Object value) {
        composer(composer).apply(value, setter);
    }

    public static RuntimeException invalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }

    /** The generated key-hash write: remember the hash and apply it. */
    public static void updateKeyHash(int hash, Object composer, Object value, Object setter) {
        ComposerCore c = composer(composer);
        c.updateRememberedValue(hash);
        c.apply(value, setter);
    }

    /** Runs a node's modifier materializer, then opens the node's content group. */
    @SuppressWarnings("unchecked")
    public static void materialize(Object materializer, Object updater, Object composer, int contentKey) {
        ((Function3<Object, Object, Object, Object>) materializer).invoke(updater, composer, 0);
        composer(composer).startReplaceableGroup(contentKey);
    }

    /** Closes four groups, each a node group when its flag says so. */
    public static void endGroups(Object composer, boolean a, boolean b, boolean c, boolean d) {
        ComposerCore k = composer(composer);
        k.endGroup(a);
        k.endGroup(b);
        k.endGroup(c);
        k.endGroup(d);
    }

    /** materializerOf(modifier): the lambda that puts the modifier on the node being emitted. */
    public static J.a materializerOf(Object modifier) {
        return new J.a(0, true, (Function3<Object, Object, Object, Object>) (updater, composer, changed) -> {
            composer(composer).currentNode().modifier = Mod.of(modifier);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** LaunchedEffect(key) { block }: launched on the main looper, cancelled when it leaves or its key changes. */
    public static void launchedEffect(Object composer, Object block, Object key) {
        ComposerCore c = composer(composer);
        Object slot = c.rememberedValue();
        if (slot instanceof Effect && java.util.Objects.equals(((Effect) slot).key, key)) return;
        if (slot instanceof Effect) ((Effect) slot).forget();
        Effect e = new Effect(key);
        c.updateRememberedValue(e);
        @SuppressWarnings("unchecked")
        Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?> b =
                (Function2<? super kotlinx.coroutines.CoroutineScope, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ?>) block;
        e.job = kotlinx.coroutines.BuildersKt.launch(c.composition.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, b);
    }

    static final class Effect implements ComposerCore.Forgettable {
        final Object key;
        kotlinx.coroutines.Job job;

        Effect(Object key) {
            this.key = key;
        }

        @Override
        public void forget() {
            if (job != null) job.cancel(null);
        }
    }

    /** BackHandler(enabled, onBack) */
    public static void backHandler(Object composer, boolean enabled, Object onBack) {
        composer(composer).composition.backHandlers.add(new Object[]{enabled, onBack});
    }

    /** A layout node (Box / Column / Row) around content. */
    public static void layout(Object composer, String kind, Object modifier, Runnable content) {
        ComposerCore c = composer(composer);
        c.startReusableNode();
        c.useNode();
        Node n = c.currentNode();
        n.kind = kind;
        n.modifier = Mod.of(modifier);
        n.text = null;
        n.onClick = null;
        n.onValueChange = null;
        content.run();
        c.endNode();
    }

    /** Text */
    public static Node text(Object composer, String text, Object modifier) {
        Node n = composer(composer).leaf("Text", modifier);
        n.text = text;
        return n;
    }

    /** Button-like: a clickable node whose label is its content. */
    public static void button(Object composer, Object onClick, Object modifier, boolean enabled, Runnable content) {
        layout(composer, "Button", modifier, () -> {
            Node n = composer(composer).currentNode();
            n.onClick = onClick;
            n.enabled = enabled;
            content.run();
        });
    }

    /** A text field: value, change handler and label. */
    public static Node textField(Object composer, String value, Object onValueChange, String label, Object modifier) {
        Node n = composer(composer).leaf("TextField", modifier);
        n.text = value == null || value.isEmpty() ? label : value;
        n.onValueChange = onValueChange;
        return n;
    }

    /** Icon / Image */
    public static void icon(Object composer, Object image, String description, Object modifier) {
        Node n = composer(composer).leaf("Icon", modifier);
        n.text = description != null ? description : (image == null ? null : image.toString());
    }

    /** Image(painterResource(id)): the node shows the resource's name. */
    public static void image(Object composer, int resId, String description, Object modifier) {
        ComposerCore c = composer(composer);
        Node n = c.leaf("Image", modifier);
        n.text = c.composition.activity.getResources().getResourceEntryName(resId) + (description == null ? "" : ": " + description);
    }

    /** Spacer */
    public static void spacer(Object composer, Object modifier) {
        composer(composer).leaf("Spacer", modifier);
    }

    /** AnimatedContent(target): the content of the current target, keyed by it. */
    @SuppressWarnings("unchecked")
    public static void animatedContent(Object composer, Object target, Object modifier, Object content) {
        ComposerCore c = composer(composer);
        layout(composer, "AnimatedContent", modifier, () -> {
            c.startMovableGroup(-1, target);
            ((Function4<Object, Object, Object, Object, Object>) content).invoke(AnimatedScope.INSTANCE, target, composer, 0);
            c.endGroup(false);
        });
    }

    /** AnimatedVisibility(visible): content only while visible. */
    @SuppressWarnings("unchecked")
    public static void animatedVisibility(Object composer, boolean visible, Object modifier, Object content) {
        ComposerCore c = composer(composer);
        c.startReplaceableGroup(visible ? 1 : 0);
        if (visible) {
            layout(composer, "AnimatedVisibility", modifier,
                    () -> ((Function3<Object, Object, Object, Object>) content).invoke(AnimatedScope.INSTANCE, composer, 0));
        }
        c.endGroup(false);
    }

    /** The receiver of AnimatedContent / AnimatedVisibility content. */
    public static final class AnimatedScope extends l.n_2 implements animation.AnimatedVisibilityScope {
        public static final AnimatedScope INSTANCE = new AnimatedScope();
    }

    /** AndroidView(factory, modifier, update): the View is made once per slot and added to the activity's View hierarchy. */
    @SuppressWarnings("unchecked")
    public static View androidView(Object composer, Object factory, Object modifier, Object update) {
        ComposerCore c = composer(composer);
        Node n = c.leaf("AndroidView", modifier);
        c.startReplaceableGroup(-2);
        Object slot = c.rememberedValue();
        if (!(slot instanceof Hosted)) {
            View v = ((Function1<Object, View>) factory).invoke(c.composition.activity);
            Hosted h = new Hosted(c.composition, v);
            c.composition.addView(v);
            c.updateRememberedValue(h);
            slot = h;
        }
        c.endGroup(false);
        View v = ((Hosted) slot).view;
        n.view = v;
        n.text = v.getClass().getSimpleName();
        if (update != null) ((Function1<Object, Object>) update).invoke(v);
        return v;
    }

    static final class Hosted implements ComposerCore.Forgettable {
        final Composition composition;
        final View view;

        Hosted(Composition composition, View view) {
            this.composition = composition;
            this.view = view;
        }

        @Override
        public void forget() {
            composition.removeView(view);
        }
    }

    @SuppressWarnings("unchecked")
    public static Object call0(Object f) {
        return ((Function0<Object>) f).invoke();
    }

    /** LazyColumn: every item is composed (nothing is measured, so nothing is off screen). */
    @SuppressWarnings("unchecked")
    public static void lazyColumn(Object composer, Object modifier, Object content) {
        layout(composer, "LazyColumn", modifier, () -> ((Function1<Object, Object>) content).invoke(new LazyList(composer)));
    }

    /** The receiver of LazyColumn content (LazyListScope): item(key) { content } composes the item in place, keyed. */
    public static final class LazyList {
        final Object composer;

        LazyList(Object composer) {
            this.composer = composer;
        }

        @SuppressWarnings("unchecked")
        public void item(Object key, Object content) {
            composer(composer).startMovableGroup(-3, key);
            ((Function3<Object, Object, Object, Object>) content).invoke(this, composer, 0);
            composer(composer).endGroup(false);
        }
    }
}
