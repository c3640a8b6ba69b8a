/*
 * Bundles several three-argument callbacks in one class: the kind field picks which body invoke
 * runs, and subject and extra hold the two values that body captured, cast to the types that body
 * needs. Kind 0 draws a shape onto a Canvas through a shared Paint. Kinds 1 to 5 emit wallet
 * screen content into a composer: an overlay box, a token row, an address field with a Paste
 * action, a fee row and an explorer link. Kind 6 measures and sizes a child, kinds 7 to 9 build
 * modifiers from remembered state, and every other kind applies a typeface span to a Spannable.
 * Callers must pass a subject and extra of the types the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
package app.arena;

import runtime.State;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;

import screens.OpenExplorerAction;
import screens.WalletColors;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

public final class ScreenLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Selects the body invoke runs; 0 to 9 have their own cases and every other value, including
     * negatives, reaches the span-applying default.
     */
    public final int kind;
    /**
     * First captured value, typed by kind: a GameView3 for 0, an overlay state for 1, a Token for
     * 2, the address MutableState for 3, a nullable BigInteger fee for 4, a predicate Function1
     * for 6, a Spannable for the default.
     */
    public final Object subject;
    /**
     * Second captured value, also typed by kind: the Canvas for 0, the view model for 1, the
     * balance BigInteger for 2, the Context for 3, the Network for 4, the Transition for 6, a
     * typeface resolver Function4 for the default.
     */
    public final Object extra;

    public ScreenLambda(int kind, Object subject, Object extra) {
        // Arity 3 matches the three arguments invoke receives.
        super(3);
        this.kind = kind;
        this.subject = subject;
        this.extra = extra;
    }

    // Each kind is a separate lambda body sharing this class.
    @Override
    public final Object invoke(Object object, Object p2, Object p3) {
        // Every case returns: most return Unit, while 6 returns the layout result and 7 to 9
        // return the Modifier they build.
        switch (kind) {
            case 0: {
                // Arguments are center x, center y and a size s; every offset below is a multiple
                // of s, so doubling s doubles the shape's extent around (cx, cy).
                float cx = ((Number) object).floatValue();
                float cy = ((Number) p2).floatValue();
                float s = ((Number) p3).floatValue();
                GameView3 view = (GameView3) subject;
                view.sparkPaint.setColor(0xFFF2C9A0);
                // With cx=50, cy=50, s=100: half is 38, so the main rounded rectangle spans x 12
                // to 88, its top is 22, its bottom is 50+36=86, and its corner radius is 14.
                float half = 0.38F * s;
                float left = cx - half;
                float top = cy - 0.28F * s;
                float radius = s * 0.14F;
                // p is the same Paint object as view.sparkPaint, so every color set through p persists on
                // the view's paint after this call returns.
                Paint p = view.sparkPaint;
                ((Canvas) extra).drawRoundRect(left, top, cx + half, 0.36F * s + cy, radius, radius, p);
                p.setColor(0xFFD9A77E);
                // Four vertical strokes at x = left + i*0.19*s; for the example above these are x
                // 12, 31, 50 and 69, each running from top down to cy - 0.05*s, that is from 22 to
                // 45.
                for (int i = 0; i < 4; i++) {
                    float x = i * s * 0.19F + left;
                    ((Canvas) extra).drawLine(x, top, x, cy - 0.05F * s, p);
                }
                // Resets the fill color before the smaller rectangle, because the loop left p at
                // the stroke color.
                p.setColor(0xFFF2C9A0);
                // Smaller rectangle: for the example it spans x 0 to 28 and y 45 to 72 with corner
                // radius 10, overlapping the main shape's left edge.
                float inset = 0.22F * s;
                float smallRadius = s * 0.1F;
                ((Canvas) extra)
                        .drawRoundRect(cx - 0.5F * s, cy - 0.05F * s,
                        cx - inset, cy + inset, smallRadius, smallRadius, p);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                animation.AnimatedVisibilityScope scope = (animation.AnimatedVisibilityScope) object;
                // The third argument is read and discarded; this body has no changed-flag skip
                // path, so it emits its content on every call.
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                ((Number) p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                uicore.Modifier modifier = kit.WalletUi.overlay(androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F),
                        WalletColors.scrim, graphics.Shapes.rectangle));
                // Opens the outer group of a box layout; the end(false) and endGroups calls at the
                // bottom of this body must pair with the starts made here.
                composer.startReplaceableGroup(733328855);
                uilayout.MeasurePolicy policy = foundationlayout.BoxPolicies.rememberBoxMeasurePolicy(uicore.Alignment.topStart, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int keyHash = composer.compoundKeyHash;
                runtime.PersistentCompositionLocalMap locals = composer.currentCompositionLocalMap();
                uinode.ComposeUiNode.Companion.getClass();
                uinode.NodeConstructor factory = uinode.ComposeUiNodeCompanion.constructor;
                composable.ComposableLambda content = uilayout.Layouts.materializerOf(modifier);
                // Nodes can only be emitted through an Applier; otherwise invalidApplier is
                // called, and throw null guarantees control never continues past this point.
                if (!(composer.applier instanceof runtime.Applier)) {
                    runtime.RuntimeFunctions.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                // A fresh node is created only while inserting; on recomposition the node already
                // at this slot is reused.
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setMeasurePolicy, policy);
                runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setCompositionLocalMap, locals);
                uinode.NodeSetter setKeyHash = uinode.ComposeUiNodeCompanion.setCompositeKeyHash;
                // The key hash is written only for a new node or when the remembered value
                // differs, which avoids repeating the write on each recomposition.
                if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    generated.GroupCalls.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                generated.GroupCalls.invokeMaterializer(0, content, new runtime.SkippableUpdater(composer), composer, 2058660585);
                // At most one of three overlay kinds renders. Each branch opens its own
                // replaceable group with a distinct key, so switching between states replaces the
                // previous branch's slots instead of reusing them.
                app.swap.Message state = (app.swap.Message) subject;
                boolean isForm = state instanceof app.swap.Message.AddressEntry;
                app.swap.WalletController viewModel = (app.swap.WalletController) extra;
                if (isForm) {
                    composer.startReplaceableGroup(-677175873);
                    kit.WalletUi.formOverlay(viewModel, state.key, composer, 8);
                } else if (state instanceof app.swap.Message.AddressDetail) {
                    composer.startReplaceableGroup(-677173535);
                    kit.WalletUi.detailsOverlay(viewModel, state.key, composer, 8);
                } else if (state instanceof screens.OverlayResult) {
                    composer.startReplaceableGroup(-677171234);
                    kit.WalletUi.resultOverlay(viewModel, state.key, composer, 8);
                } else {
                    // Any other state, including null since instanceof is false for null, opens an
                    // empty group so the end(false) below always has a group to close.
                    composer.startReplaceableGroup(482573240);
                }
                composer.end(false);
                generated.GroupCalls.endGroups(composer, false, true, false, false);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                foundationlayout.ColumnScope column = (foundationlayout.ColumnScope) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                int changedFlags = ((Number) p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column, "$this$Card");
                // Skip check: with changedFlags 0x10 the mask 0x51 gives 16, and the body is
                // skipped if the composer is skipping; with 0x11 or 0x50 the mask gives 0x11 or
                // 0x50, not 16, so the card content is emitted again.
                if ((changedFlags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    uicore.VerticalAlignment centerVertically = uicore.Alignment.centerVertically;
                    composer.startReplaceableGroup(693286680);
                    uicore.ModifierCompanion emptyModifier = uicore.ModifierCompanion.INSTANCE;
                    // The row starts at the leading edge and centers its children vertically: the
                    // token icon, a fixed spacer, a weighted text column, then a forward icon.
                    uilayout.MeasurePolicy rowPolicy = foundationlayout.RowPolicies.rowMeasurePolicy(foundationlayout.Arrangement.start, centerVertically, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int keyHash = composer.compoundKeyHash;
                    runtime.PersistentCompositionLocalMap locals = composer.currentCompositionLocalMap();
                    uinode.ComposeUiNode.Companion.getClass();
                    uinode.NodeConstructor factory = uinode.ComposeUiNodeCompanion.constructor;
                    composable.ComposableLambda rowContent = uilayout.Layouts.materializerOf(emptyModifier);
                    // Computed once and reused for the nested column, since both nodes are emitted
                    // through the same composer's applier.
                    boolean validApplier = composer.applier instanceof runtime.Applier;
                    if (!validApplier) {
                        runtime.RuntimeFunctions.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The node constructor and these setters are shared by the row here and by the
                    // column created below.
                    uinode.NodeSetter setMeasurePolicy = uinode.ComposeUiNodeCompanion.setMeasurePolicy;
                    runtime.RuntimeFunctions.set(composer, setMeasurePolicy, rowPolicy);
                    uinode.NodeSetter setLocals = uinode.ComposeUiNodeCompanion.setCompositionLocalMap;
                    runtime.RuntimeFunctions.set(composer, setLocals, locals);
                    uinode.NodeSetter setKeyHash = uinode.ComposeUiNodeCompanion.setCompositeKeyHash;
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        generated.GroupCalls.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    generated.GroupCalls.invokeMaterializer(0, rowContent, new runtime.SkippableUpdater(composer), composer, 2058660585);
                    foundationlayout.RowScopeInstance rowScope = foundationlayout.RowScopeInstance.INSTANCE;
                    // subject must be the Token whose icon and symbol this row shows.
                    app.arena.wallet.Token token = (app.arena.wallet.Token) subject;
                    walletparts.Elements.tokenIcon(token, 0.0F, false, composer, 0, 6);
                    kotlinutil.LayoutUtils.spacer(composer, androidx.compose.foundation.layout.a.q(12));
                    // Weight 1 gives the text column all the width left after the icon, the spacer
                    // and the trailing icon.
                    uicore.Modifier weighted = foundationlayout.RowScopeInstance.weight(rowScope, 1.0F);
                    composer.startReplaceableGroup(-483455358);
                    uilayout.MeasurePolicy columnPolicy = foundationlayout.ColumnPolicies.columnMeasurePolicy(foundationlayout.Arrangement.top, uicore.Alignment.start, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int columnKeyHash = composer.compoundKeyHash;
                    runtime.PersistentCompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                    composable.ComposableLambda columnContent = uilayout.Layouts.materializerOf(weighted);
                    if (!validApplier) {
                        runtime.RuntimeFunctions.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    runtime.RuntimeFunctions.set(composer, setMeasurePolicy, columnPolicy);
                    runtime.RuntimeFunctions.set(composer, setLocals, columnLocals);
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        generated.GroupCalls.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    generated.GroupCalls.invokeMaterializer(0, columnContent, new runtime.SkippableUpdater(composer), composer, 2058660585);
                    font.FontWeightValue emphasized = font.FontWeightValue.emphasized;
                    walletparts.Elements.label(token.symbol, 16, 0L, emphasized, false, null, 0, false, composer, 3120, 244);
                    // The balance text is "Balance ", the formatted amount from extra, a space,
                    // then the token symbol; extra must be a BigInteger, and format receives null
                    // as its second argument.
                    walletparts.Elements.label(strings.Concat.builderOf("Balance ", app.arena.wallet.PrefsCookieJarKt.formatWei((BigInteger) extra, null), " ").append(token.symbol).toString(), 12,
                            WalletColors.secondaryText, null, false, null, 0, false, composer, 48, 248);
                    // Closes the inner column, so the forward icon below becomes the row's last
                    // child instead of a column entry.
                    generated.GroupCalls.endGroups(composer, false, true, false, false);
                    screens.IconViews.icon(app.swap.WalletIcons.forward, 0L, 0, composer, 0, 6);
                    // Closes the row; the two endGroups calls mirror the two layouts opened in
                    // this body.
                    generated.GroupCalls.endGroups(composer, false, true, false, false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                foundationlayout.ColumnScope column = (foundationlayout.ColumnScope) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                int changedFlags = ((Number) p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column, "$this$Card");
                if ((changedFlags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The "To" caption is emitted straight into the card above the row, not inside
                    // it.
                    walletparts.Elements.label("To", 12, WalletColors.secondaryText, null, false, null, 0, false, composer, 54, 248);
                    uicore.VerticalAlignment centerVertically = uicore.Alignment.centerVertically;
                    composer.startReplaceableGroup(693286680);
                    uicore.ModifierCompanion emptyModifier = uicore.ModifierCompanion.INSTANCE;
                    uilayout.MeasurePolicy rowPolicy = foundationlayout.RowPolicies.rowMeasurePolicy(foundationlayout.Arrangement.start, centerVertically, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int keyHash = composer.compoundKeyHash;
                    runtime.PersistentCompositionLocalMap locals = composer.currentCompositionLocalMap();
                    uinode.ComposeUiNode.Companion.getClass();
                    uinode.NodeConstructor factory = uinode.ComposeUiNodeCompanion.constructor;
                    composable.ComposableLambda rowContent = uilayout.Layouts.materializerOf(emptyModifier);
                    if (!(composer.applier instanceof runtime.Applier)) {
                        runtime.RuntimeFunctions.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setMeasurePolicy, rowPolicy);
                    runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setCompositionLocalMap, locals);
                    uinode.NodeSetter setKeyHash = uinode.ComposeUiNodeCompanion.setCompositeKeyHash;
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        generated.GroupCalls.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    generated.GroupCalls.invokeMaterializer(0, rowContent, new runtime.SkippableUpdater(composer), composer, 2058660585);
                    foundationlayout.RowScopeInstance rowScope = foundationlayout.RowScopeInstance.INSTANCE;
                    // subject is the MutableState holding the address text; the field reads it on
                    // every composition and writes back through the change handler.
                    runtime.MutableState address = (runtime.MutableState) subject;
                    String value = (String) address.getValue();
                    uicore.Modifier weighted = foundationlayout.RowScopeInstance.weight(rowScope, 1.0F);
                    // The value 8 is passed both to the field's modifier builder and to the Paste
                    // label's modifier builder.
                    float padding = 8;
                    uicore.Modifier fieldModifier = androidx.compose.foundation.layout.a.l(weighted, 0.0F, padding, 1);
                    long accent = WalletColors.accent;
                    graphics.SolidColor cursorBrush = new graphics.SolidColor(accent);
                    textstyle.TextStyle textStyle = new textstyle.TextStyle(WalletColors.primaryText, kit.WalletUi.sp(14), null, WalletColors.bodyFont, 0L, 16777180);
                    composer.startReplaceableGroup(-2096165418);
                    // The change handler is created only on first composition and reused
                    // afterwards, so it keeps the address state captured at that time.
                    Object remembered = composer.rememberedValue();
                    if (remembered == runtime.Composer.EMPTY) {
                        remembered = new TextChangeLambda(address, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) remembered;
                    composer.end(false);
                    // The cursor is drawn with the accent brush, and the decoration lambda also
                    // captures the address state under its own composable key.
                    textfield.TextFields.basicTextField(value, onValueChange, fieldModifier, false, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush,
                            composable.ComposableLambdas.composableLambda(composer, 1404003174, new DecorationLambda(address, 1)), composer, 100663344, 196608, 16088);
                    font.FontWeightValue emphasized = font.FontWeightValue.emphasized;
                    // extra must be a Context; the Paste label's click action receives it together
                    // with the address state.
                    Context context = (Context) extra;
                    walletparts.Elements.label("Paste", 13, accent, emphasized, false,
                            androidx.compose.foundation.layout.a.j(androidx.compose.foundation.a.e(emptyModifier,
                            new dispatch.TaskDispatcher(9, context, address)), padding), 0, false, composer, 3126, 208);
                    generated.GroupCalls.endGroups(composer, false, true, false, false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                foundationlayout.ColumnScope column = (foundationlayout.ColumnScope) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                int changedFlags = ((Number) p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column, "$this$Card");
                if ((changedFlags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The column holds a single info row.
                    uicore.Modifier padded = androidx.compose.foundation.layout.a.l(uicore.ModifierCompanion.INSTANCE, 14, 0.0F, 2);
                    composer.startReplaceableGroup(-483455358);
                    uilayout.MeasurePolicy columnPolicy = foundationlayout.ColumnPolicies.columnMeasurePolicy(foundationlayout.Arrangement.top, uicore.Alignment.start, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int keyHash = composer.compoundKeyHash;
                    runtime.PersistentCompositionLocalMap locals = composer.currentCompositionLocalMap();
                    uinode.ComposeUiNode.Companion.getClass();
                    uinode.NodeConstructor factory = uinode.ComposeUiNodeCompanion.constructor;
                    composable.ComposableLambda columnContent = uilayout.Layouts.materializerOf(padded);
                    if (!(composer.applier instanceof runtime.Applier)) {
                        runtime.RuntimeFunctions.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setMeasurePolicy, columnPolicy);
                    runtime.RuntimeFunctions.set(composer, uinode.ComposeUiNodeCompanion.setCompositionLocalMap, locals);
                    uinode.NodeSetter setKeyHash = uinode.ComposeUiNodeCompanion.setCompositeKeyHash;
                    if (composer.inserting || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        generated.GroupCalls.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    generated.GroupCalls.invokeMaterializer(0, columnContent, new runtime.SkippableUpdater(composer), composer, 2058660585);
                    // subject is the fee as a nullable BigInteger, and extra is the Network that
                    // supplies the fee symbol.
                    BigInteger fee = (BigInteger) subject;
                    String s;
                    // Fee is given in 1e-18 units; shown with two significant digits.
                    if (fee == null || (s = strings.Concat.join("\u2248 ",
                            String.format("%.2g",
                            Arrays.copyOf(new Object[]{Double.valueOf(new BigDecimal(fee).movePointLeft(18)
                            .doubleValue())}, 1)), " ", ((app.arena.wallet.Network) extra).getSymbol())) == null) {
                        s = "\u2014";
                    }
                    // Shows the fee text, or the fallback, as the value of a single labelled row.
                    walletparts.Elements.infoRow("Network fee", s, 0L, false, null, composer, 6, 28);
                    generated.GroupCalls.endGroups(composer, false, true, false, false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                foundationlayout.ColumnScope column = (foundationlayout.ColumnScope) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                int changedFlags = ((Number) p3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(column, "$this$Card");
                if ((changedFlags & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    app.swap.WalletController viewModel = (app.swap.WalletController) subject;
                    app.arena.wallet.Token token = (app.arena.wallet.Token) extra;
                    // The action captures the view model and the token taken from subject and
                    // extra; the trailing 0 is passed through unchanged.
                    kit.WalletUi.linkButton("View on explorer", 0L, true, new OpenExplorerAction(viewModel, token, 0), composer, 390, 2);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                uilayout.MeasureScope scope = (uilayout.MeasureScope) object;
                // The child is always measured with the incoming constraints, even when the
                // reported size is forced to zero.
                uilayout.Placeable placeable = ((uilayout.Measurable) p2).measure(((unit.Constraints) p3).value);
                long size;
                // While looking ahead, the size is zero unless the predicate accepts the target state.
                if (scope.isLookingAhead()) {
                    // subject is the predicate, and extra is the Transition whose current target
                    // state is passed to it.
                    Object value = ((animationcore.Transition) extra).targetState.getValue();
                    if (!(Boolean) ((kotlin.jvm.functions.Function1) subject).invoke(value)) {
                        size = 0L;
                    } else {
                        size = kotlinutil.LayoutUtils.packSize(placeable.width, placeable.height);
                    }
                } else {
                    size = kotlinutil.LayoutUtils.packSize(placeable.width, placeable.height);
                }
                // Width comes from the upper 32 bits and height from the lower 32: for width 120
                // and height 40 the packed long is (120 << 32) | 40, which splits back into 120
                // and 40, and a packed 0 gives a 0 by 0 layout.
                int width = (int) (size >> 32);
                int height = (int) (size & 0xffffffffL);
                // The child is placed whether or not the reported size was forced to zero.
                placement.PlaceLambda place = new placement.PlaceLambda(placeable, 5);
                return scope.layout(width, height, kotlinutil.NoAlignmentLines.EMPTY, place);
            }
            case 7: {
                uicore.Modifier modifier = (uicore.Modifier) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                ((Number) p3).intValue();
                composer.startReplaceableGroup(-353972293);
                indication.Indication given = (indication.Indication) subject;
                // A null subject falls back to Indications.none, so a missing indication still
                // yields an instance and a modifier; the instance is tied to the interaction
                // source in extra.
                indication.IndicationInstance instance = (given == null ? indication.Indications.none : given).rememberUpdatedInstance((interaction.MutableInteractionSource) extra, composer);
                composer.startReplaceableGroup(1157296644);
                // The modifier is rebuilt only when the instance differs from the last
                // composition; otherwise the remembered one is returned.
                boolean changed = composer.changed(instance);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == runtime.Composer.EMPTY) {
                    remembered = new indication.IndicationModifier(instance);
                    composer.updateRememberedValue(remembered);
                }
                composer.end(false);
                indication.IndicationModifier result = (indication.IndicationModifier) remembered;
                // Closes the outer group opened at the start of this body, matching its two starts
                // with two ends.
                composer.end(false);
                return result;
            }
            case 8: {
                uicore.Modifier modifier = (uicore.Modifier) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                ((Number) p3).intValue();
                composer.startReplaceableGroup(-102778667);
                composer.startReplaceableGroup(773894976);
                composer.startReplaceableGroup(-492369756);
                Object remembered = composer.rememberedValue();
                runtime.RuntimeMarker empty = runtime.Composer.EMPTY;
                // On first composition a coroutine scope tied to this composition is created and
                // remembered inside a canceller, so recompositions get the same scope back.
                if (remembered == empty) {
                    coroutinesimpl.ContextScope created = runtime.RuntimeFunctions.createCompositionCoroutineScope(composer);
                    runtime.CompositionScopedCoroutineScopeCanceller canceller = new runtime.CompositionScopedCoroutineScopeCanceller(created);
                    composer.updateRememberedValue(canceller);
                    remembered = canceller;
                }
                composer.end(false);
                kotlinx.coroutines.CoroutineScope coroutineScope = ((runtime.CompositionScopedCoroutineScopeCanceller) remembered).coroutineScope;
                Object pressState = org.bouncycastle.jcajce.provider.digest.a.c(composer, false, -492369756);
                if (pressState == empty) {
                    // The pressed state starts as null and detects changes by structural equality.
                    pressState = runtime.RuntimeFunctions.mutableStateOf(null, runtime.RuntimeMarker.structuralEquality);
                    composer.updateRememberedValue(pressState);
                }
                composer.end(false);
                runtime.MutableState pressed = (runtime.MutableState) pressState;
                // Wrapping the callback lets the gesture read the latest subject without
                // restarting pointer input when only the callback changes.
                runtime.MutableState updatedCallback = runtime.RuntimeFunctions.rememberUpdatedState((kotlin.jvm.functions.Function1) subject, composer);
                composer.startReplaceableGroup(-585649902);
                boolean changed = composer.changed(pressed);
                interaction.MutableInteractionSource source = (interaction.MutableInteractionSource) extra;
                // Uses | rather than || so both changed checks always run.
                boolean anyChanged = changed | composer.changed(source);
                Object effect = composer.rememberedValue();
                if (anyChanged || effect == empty) {
                    effect = new runtime.RuntimeLambda(29, pressed, source);
                    composer.updateRememberedValue(effect);
                }
                kotlin.jvm.functions.Function1 disposable = (kotlin.jvm.functions.Function1) effect;
                composer.end(false);
                // The disposable effect is keyed on the interaction source and runs the remembered
                // callback built above.
                runtime.RuntimeFunctions.disposableEffect(source, disposable, composer);
                uicore.ModifierCompanion emptyModifier = uicore.ModifierCompanion.INSTANCE;
                coroutinesimpl.ContextScope contextScope = (coroutinesimpl.ContextScope) coroutineScope;
                interaction.MutableInteractionSource key = (interaction.MutableInteractionSource) extra;
                // Pointer input is keyed on the same source, so a new source restarts the press
                // gesture, which receives the remembered scope, pressed state, source and latest
                // callback.
                uicore.Modifier result = pointer.PointerInputs.pointerInput(emptyModifier, key, new textfield.PressGesture(contextScope, pressed, key, updatedCallback, null));
                composer.end(false);
                return result;
            }
            case 9: {
                uicore.Modifier modifier = (uicore.Modifier) object;
                runtime.ComposerImpl composer = (runtime.ComposerImpl) p2;
                ((Number) p3).intValue();
                composer.startReplaceableGroup(759876635);
                composer.startReplaceableGroup(-1589795249);
                composer.startReplaceableGroup(-492369756);
                Object remembered = composer.rememberedValue();
                runtime.RuntimeMarker empty = runtime.Composer.EMPTY;
                if (remembered == empty) {
                    // The derived state computed from subject is created once and kept for the
                    // life of this call site.
                    remembered = runtime.RuntimeFunctions.derivedStateOf((kotlin.jvm.functions.Function0) subject);
                    composer.updateRememberedValue(remembered);
                }
                composer.end(false);
                State target = (State) remembered;
                composer.startReplaceableGroup(-492369756);
                Object animRemembered = composer.rememberedValue();
                if (animRemembered == empty) {
                    // The Animatable starts at the target's current offset and uses the magnifier
                    // threshold; it is then handed to MagnifierUpdate together with the target.
                    long initial = ((geometry.Offset) target.getValue()).packedValue;
                    geometry.Offset initialOffset = new geometry.Offset(initial);
                    long threshold = magnifier.MagnifierDefaults.threshold;
                    geometry.Offset thresholdOffset = new geometry.Offset(threshold);
                    conversion.TwoWayConverter converter = magnifier.MagnifierDefaults.offsetConverter;
                    animRemembered = new animationcore.Animatable(initialOffset, converter, thresholdOffset, 8);
                    composer.updateRememberedValue(animRemembered);
                }
                composer.end(false);
                animationcore.Animatable animatable = (animationcore.Animatable) animRemembered;
                Object effectKey = kotlin.Unit.INSTANCE;
                // Because the key is Unit, the effect launches once and is not restarted by
                // recomposition.
                runtime.RuntimeFunctions.launchedEffect(composer, new magnifier.MagnifierUpdate(target, animatable, null), effectKey);
                animationcore.AnimationState animState = animatable.internalState;
                composer.end(false);
                composer.startReplaceableGroup(1714568984);
                boolean changed = composer.changed(animState);
                Object provider = composer.rememberedValue();
                // The offset provider reads the animation state and is rebuilt only when that
                // state object changes.
                if (changed || provider == empty) {
                    provider = new statelambdas.StateLambda(animState, 3);
                    composer.updateRememberedValue(provider);
                }
                kotlin.jvm.functions.Function0 offsetProvider = (kotlin.jvm.functions.Function0) provider;
                composer.end(false);
                // extra turns the offset provider into the Modifier this body returns.
                uicore.Modifier result = (uicore.Modifier) ((kotlin.jvm.functions.Function1) extra).invoke(offsetProvider);
                composer.end(false);
                return result;
            }
            default: {
                // Applies a typeface span over the range start to end of the Spannable held in
                // subject.
                textstyle.SpanStyle style = (textstyle.SpanStyle) object;
                int start = ((Number) p2).intValue();
                int end = ((Number) p3).intValue();
                font.FontFamilyRef family = style.fontFamily;
                font.FontWeightValue weight = style.fontWeight;
                // Missing attributes fall back to defaults: a null weight becomes regular, a null
                // style value 0 and a null synthesis value 1, so the resolver in extra always gets
                // a non-null weight, style and synthesis, while the family may still be null.
                font.FontWeightValue resolvedWeight = weight == null ? font.FontWeightValue.regular : weight;
                font.FontStyleValue fontStyle = style.fontStyle;
                int styleValue = fontStyle != null ? fontStyle.value : 0;
                font.FontStyleValue resolvedStyle = new font.FontStyleValue(styleValue);
                font.FontSynthesisValue synthesis = style.fontSynthesis;
                int synthesisValue = synthesis != null ? synthesis.value : 1;
                font.FontSynthesisValue resolvedSynthesis = new font.FontSynthesisValue(synthesisValue);
                Typeface typeface = (Typeface) ((kotlin.jvm.functions.Function4) extra).invoke(family, resolvedWeight, resolvedStyle, resolvedSynthesis);
                spans.TypefaceSpanCompat span = new spans.TypefaceSpanCompat(typeface, 1);
                ((Spannable) subject).setSpan(span, start, end, 33);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the measure body directly: kind 6, the default predicate as subject and the given
     * Transition as extra.
     */
    public ScreenLambda(animationcore.Transition transition) {
        super(3);
        kind = 6;
        subject = animation.AnimationLambdas.defaultPredicate;
        extra = transition;
    }
}
