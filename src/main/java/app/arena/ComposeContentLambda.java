/*
 * Three Compose pieces are packed into one three-argument lambda, and the constructor used fixes
 * kind and what the shared fields hold. Kind 0 is BoxWithConstraints content: it compares the
 * available width and height in dp and either places the activity's primary and secondary panels
 * side by side in two scrolling columns or stacks them in one scrolling column. Kind 1 is Card
 * content showing the wallet stake and rewards, plus a Claim button whose colour and action depend
 * on whether a claim can be made now. Kind 2 builds and returns a clickable Modifier with a
 * remembered interaction source. Kinds 0 and 1 return Unit.
 */
package app.arena;

import java.math.BigInteger;

import app.arena.wallet.PrefsCookieJarKt;
import app.arena.wallet.WalletRepository;
import app.swap.ClaimClickAction;
import app.swap.WalletColors;
import app.swap.WalletController;
import app.ui.util.ViewUtils;
import compose.GroupHelpers;
import fonts.FontWeights;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import indication.Indication;
import indication.LocalIndications;
import interaction.InteractionSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lambdas.ComposableLambda;
import layout.BoxConstraintsScope;
import layouts.Arrangements;
import layouts.ColumnArea;
import layouts.ColumnMeasure;
import layouts.RowArea;
import layouts.RowMeasure;
import layouts.VerticalArrangement;
import measure.LayoutContent;
import measure.LayoutPolicy;
import network.zenx.app.game.GameActivity;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeSetters;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.LocalsMap;
import runtime.MutableState;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import semantics.Role;
import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierRoot;
import ui.UiModifier;
import ui.VerticalAlignment;
import unit.Constraints;
import unit.Density;
import widgets.Components;

public final class ComposeContentLambda extends Lambda implements Function3 {
    /**
     * Set only by the constructors: 0 for the game layout, 1 for the wallet card and 2 for the
     * clickable modifier. invoke casts the three object fields according to it.
     */
    public final int kind;

    /**
     * In kinds 0 and 1 this decides whether the panels and wallet figures are live; in kind 2 it
     * is the clickable's enabled flag.
     */
    public final boolean enabled;

    /**
     * Holds a MutableState in kinds 0 and 1 and a Role in kind 2.
     */
    public final Object primary;

    /**
     * Holds the GameActivity in kind 0, the WalletController in kind 1 and the click label String
     * in kind 2.
     */
    public final Object host;

    /**
     * Holds a MutableState in kinds 0 and 1 and the onClick Function0 in kind 2.
     */
    public final Object secondary;

    public ComposeContentLambda(MutableState state, MutableState state2, WalletController controller, boolean enabled) {
        // Arity 3 matches invoke(scope or modifier, composer, changed flags).
        super(3);
        this.kind = 1;
        this.enabled = enabled;
        // state becomes the claim-progress state read in kind 1, while state2 is only handed on to
        // ClaimClickAction.
        this.primary = state;
        this.host = controller;
        this.secondary = state2;
    }

    public ComposeContentLambda(GameActivity gameActivity, boolean enabled, MutableState state, MutableState state2) {
        super(3);
        this.kind = 0;
        this.host = gameActivity;
        this.enabled = enabled;
        // Both states are passed untouched to secondaryPanel; primaryPanel never receives them.
        this.primary = state;
        this.secondary = state2;
    }

    public ComposeContentLambda(boolean enabled, String label, Role role, Function0 onClick) {
        super(3);
        this.kind = 2;
        // The label goes into host and the role into primary, so in this kind the field names do
        // not describe their contents.
        this.enabled = enabled;
        this.host = label;
        this.primary = role;
        this.secondary = onClick;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Read once, so every branch uses the same value for the whole pass.
        boolean enabled = this.enabled;
        // Its weight calls give row children their share of the row's leftover width.
        RowArea rowScope = RowArea.INSTANCE;
        switch (this.kind) {
            case 0: {
                BoxConstraintsScope scope = (BoxConstraintsScope) receiver;
                ComposerImpl composer = (ComposerImpl) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(scope, "$this$BoxWithConstraints");
                // When the bits under mask 14 are clear, the scope's change state is not known
                // yet, so 4 (changed) or 2 (same) is added from composer.changed. The layout is
                // skipped only when the result masked with 91 is exactly 18 and the composer
                // allows skipping. Example: flags 16 with an unchanged scope give 18, so that pass
                // skips; a changed scope gives 20, which masks to 16, and the layout is rebuilt.
                if ((((intValue & 14) == 0 ? intValue | (composer.changed(scope) ? 4 : 2) : intValue) & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long constraints = scope.constraints;
                    boolean boundedWidth = Constraints.hasBoundedWidth(constraints);
                    // Density turns the pixel bounds into dp, so the orientation check does not
                    // depend on screen density.
                    Density density = scope.density;
                    // Wider than tall: both panels side by side, otherwise stacked in one scrolling column
                    int compare = Float.compare(boundedWidth ? density.toDp(Constraints.maxWidth(constraints)) : Float.POSITIVE_INFINITY,
                            Constraints.hasBoundedHeight(constraints) ? density.toDp(Constraints.maxHeight(constraints)) : Float.POSITIVE_INFINITY);
                    HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                    MutableState secondaryState = (MutableState) this.secondary;
                    MutableState primaryState = (MutableState) this.primary;
                    GameActivity activity = (GameActivity) this.host;
                    // Example: bounds of 2400 by 1080 px at density 2.75 are about 873 dp by 393
                    // dp, so compare is positive and the panels go side by side. Equal sides, or
                    // two unbounded sides (infinity equals infinity), compare as 0 and take the
                    // stacked branch.
                    if (compare > 0) {
                        // Each branch opens its own group key, so a change of orientation makes
                        // the composer replace the content instead of reusing the other branch's
                        // nodes.
                        composer.startReplaceableGroup(2142859058);
                        UiModifier fillWidth = androidx.compose.foundation.layout.a.b(1.0F);
                        // The same 24 is used for the row's outer spacing and for the spacer
                        // between the panels.
                        float gap = 24;
                        UiModifier rowModifier = androidx.compose.foundation.layout.a.k(fillWidth, gap, 12);
                        VerticalAlignment centerVertically = Alignments.centerVertically;
                        composer.startReplaceableGroup(693286680);
                        // Every layout node below follows the same order. It takes the measure
                        // policy, key hash and current locals, checks the applier, creates the
                        // node when inserting or reuses it otherwise, writes policy, locals and
                        // key hash through the setters, then invokes the modifier content. Each
                        // group opened this way must later be closed in reverse order, or the
                        // composer's group structure breaks.
                        LayoutPolicy rowPolicy = RowMeasure.policy(Arrangements.start, centerVertically, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int rowKeyHash = composer.compoundKeyHash;
                        LocalsMap rowLocals = composer.currentLocals();
                        NodeConstructor factory = NodeSetters.constructor;
                        ComposableLambda rowContent = LayoutContent.materializerOf(rowModifier);
                        // Checked once and reused for both column nodes below.
                        boolean validApplier = composer.applier instanceof NodeApplier;
                        if (!validApplier) {
                            ComposeRuntime.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.setPolicy;
                        ComposeRuntime.set(composer, setMeasurePolicy, rowPolicy);
                        NodeSetter setLocalMap = NodeSetters.setLocals;
                        ComposeRuntime.set(composer, setLocalMap, rowLocals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        // The key hash is written only for a new node or when the remembered value
                        // differs, so unchanged recompositions skip that setter.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            GroupHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        GroupHelpers.applyModifier(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
                        // Both columns take weight 1, so they split the row's width equally after
                        // the spacer. Each has its own remembered scroll state, so they scroll
                        // independently.
                        UiModifier leftModifier = ViewUtils.scrollable(RowArea.weight(rowScope, 1.0F), ViewUtils.rememberScroll(composer));
                        composer.startReplaceableGroup(-483455358);
                        VerticalArrangement top = Arrangements.top;
                        LayoutPolicy leftPolicy = ColumnMeasure.policy(top, centerHorizontally, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int leftKeyHash = composer.compoundKeyHash;
                        LocalsMap leftLocals = composer.currentLocals();
                        ComposableLambda leftContent = LayoutContent.materializerOf(leftModifier);
                        if (!validApplier) {
                            ComposeRuntime.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, setMeasurePolicy, leftPolicy);
                        ComposeRuntime.set(composer, setLocalMap, leftLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), leftKeyHash)) {
                            GroupHelpers.updateKeyHash(leftKeyHash, composer, leftKeyHash, setKeyHash);
                        }
                        GroupHelpers.applyModifier(0, leftContent, new NodeUpdater(composer), composer, 2058660585);
                        // The left column holds only the primary panel.
                        GameActivity.primaryPanel(activity, enabled, composer);
                        // These four ends close, innermost first, the content and node groups
                        // opened for the left column; the single end marked true is the node.
                        composer.end(false);
                        composer.end(true);
                        composer.end(false);
                        composer.end(false);
                        // Sits between the two weighted columns, which then share the width that
                        // remains.
                        ViewUtils.spacer(composer, androidx.compose.foundation.layout.a.q(gap));
                        UiModifier rightModifier = ViewUtils.scrollable(RowArea.weight(rowScope, 1.0F), ViewUtils.rememberScroll(composer));
                        composer.startReplaceableGroup(-483455358);
                        LayoutPolicy rightPolicy = ColumnMeasure.policy(top, centerHorizontally, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int rightKeyHash = composer.compoundKeyHash;
                        LocalsMap rightLocals = composer.currentLocals();
                        ComposableLambda rightContent = LayoutContent.materializerOf(rightModifier);
                        if (!validApplier) {
                            ComposeRuntime.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, setMeasurePolicy, rightPolicy);
                        ComposeRuntime.set(composer, setLocalMap, rightLocals);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rightKeyHash)) {
                            GroupHelpers.updateKeyHash(rightKeyHash, composer, rightKeyHash, setKeyHash);
                        }
                        GroupHelpers.applyModifier(0, rightContent, new NodeUpdater(composer), composer, 2058660585);
                        // The right column holds the secondary panel, the only one that receives
                        // the two states.
                        GameActivity.secondaryPanel(enabled, activity, primaryState, secondaryState, composer);
                        // Closes the right column's four groups; the row's own groups are closed
                        // after the if-else by the shared call that follows.
                        GroupHelpers.endGroups(composer, false, true, false, false);
                    } else {
                        composer.startReplaceableGroup(2142874195);
                        // In the stacked layout the whole column scrolls with one remembered
                        // scroll state, so both panels move together.
                        UiModifier columnModifier = androidx.compose.foundation.layout.a.j(ViewUtils.scrollable(androidx.compose.foundation.layout.a.b(1.0F),
                                ViewUtils.rememberScroll(composer)), 20);
                        composer.startReplaceableGroup(-483455358);
                        LayoutPolicy columnPolicy = ColumnMeasure.policy(Arrangements.top, centerHorizontally, composer);
                        composer.startReplaceableGroup(-1323940314);
                        int columnKeyHash = composer.compoundKeyHash;
                        LocalsMap columnLocals = composer.currentLocals();
                        NodeConstructor factory = NodeSetters.constructor;
                        ComposableLambda columnContent = LayoutContent.materializerOf(columnModifier);
                        if (!(composer.applier instanceof NodeApplier)) {
                            ComposeRuntime.invalidApplier();
                            throw null;
                        }
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeRuntime.set(composer, NodeSetters.setPolicy, columnPolicy);
                        ComposeRuntime.set(composer, NodeSetters.setLocals, columnLocals);
                        NodeSetter setKeyHash = NodeSetters.setKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            GroupHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                        }
                        GroupHelpers.applyModifier(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
                        // Primary is placed above secondary, the same order as left to right in
                        // the wide layout.
                        GameActivity.primaryPanel(activity, enabled, composer);
                        GameActivity.secondaryPanel(enabled, activity, primaryState, secondaryState, composer);
                    }
                    // Shared by both branches: in the wide layout it closes the row and in the
                    // stacked one the column. The end after it closes the branch group.
                    GroupHelpers.endGroups(composer, false, true, false, false);
                    composer.end(false);
                }
                return unit;
            }
            case 1: {
                ColumnArea cardScope = (ColumnArea) receiver;
                ComposerImpl composer = (ComposerImpl) composerArg;
                int intValue = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // Unlike kind 0, the scope is never compared here. The card content is skipped
                // when the flags masked with 81 equal 16 and the composer allows it; for example,
                // flags 16 skip and flags 17 do not.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VerticalAlignment centerVertically = Alignments.centerVertically;
                    // One row holds the stake column, the rewards column and the Claim button. The
                    // button has no weight, so it keeps its own width, and the two weight-1
                    // columns divide what is left equally.
                    composer.startReplaceableGroup(693286680);
                    ModifierRoot emptyModifier = ModifierRoot.INSTANCE;
                    LayoutPolicy rowPolicy = RowMeasure.policy(Arrangements.start, centerVertically, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int rowKeyHash = composer.compoundKeyHash;
                    LocalsMap rowLocals = composer.currentLocals();
                    NodeConstructor factory = NodeSetters.constructor;
                    ComposableLambda rowContent = LayoutContent.materializerOf(emptyModifier);
                    boolean validApplier = composer.applier instanceof NodeApplier;
                    if (!validApplier) {
                        ComposeRuntime.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setMeasurePolicy = NodeSetters.setPolicy;
                    ComposeRuntime.set(composer, setMeasurePolicy, rowPolicy);
                    NodeSetter setLocalMap = NodeSetters.setLocals;
                    ComposeRuntime.set(composer, setLocalMap, rowLocals);
                    NodeSetter setKeyHash = NodeSetters.setKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        GroupHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    GroupHelpers.applyModifier(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
                    UiModifier stakeModifier = RowArea.weight(rowScope, 1.0F);
                    composer.startReplaceableGroup(-483455358);
                    VerticalArrangement top = Arrangements.top;
                    HorizontalAlignment start = Alignments.start;
                    LayoutPolicy stakePolicy = ColumnMeasure.policy(top, start, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int stakeKeyHash = composer.compoundKeyHash;
                    LocalsMap stakeLocals = composer.currentLocals();
                    ComposableLambda stakeContent = LayoutContent.materializerOf(stakeModifier);
                    if (!validApplier) {
                        ComposeRuntime.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeRuntime.set(composer, setMeasurePolicy, stakePolicy);
                    ComposeRuntime.set(composer, setLocalMap, stakeLocals);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), stakeKeyHash)) {
                        GroupHelpers.updateKeyHash(stakeKeyHash, composer, stakeKeyHash, setKeyHash);
                    }
                    GroupHelpers.applyModifier(0, stakeContent, new NodeUpdater(composer), composer, 2058660585);
                    long muted = WalletColors.muted;
                    // Both captions use WalletColors.muted, so only the values stand out.
                    Components.Label("Your stake", 12, muted, null, false, null, 0, false, composer, 438, 248);
                    String stakedText;
                    // With enabled false the wallet is not read at all, and an em dash is shown
                    // instead of an amount.
                    if (enabled) {
                        stakedText = PrefsCookieJarKt.formatWei(WalletRepository.INSTANCE.getMine().getValue(), null) + " ZENX";
                    } else {
                        stakedText = "\u2014";
                    }
                    v0.k_2 strong = FontWeights.strong;
                    Components.Label(stakedText, 15, 0L, strong, false, null, 0, false, composer, 3120, 244);
                    // Closes the stake column before the rewards column opens at the same level in
                    // the row.
                    GroupHelpers.endGroups(composer, false, true, false, false);
                    UiModifier rewardsModifier = RowArea.weight(rowScope, 1.0F);
                    composer.startReplaceableGroup(-483455358);
                    LayoutPolicy rewardsPolicy = ColumnMeasure.policy(top, start, composer);
                    composer.startReplaceableGroup(-1323940314);
                    int rewardsKeyHash = composer.compoundKeyHash;
                    LocalsMap rewardsLocals = composer.currentLocals();
                    ComposableLambda rewardsContent = LayoutContent.materializerOf(rewardsModifier);
                    if (!validApplier) {
                        ComposeRuntime.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeRuntime.set(composer, setMeasurePolicy, rewardsPolicy);
                    ComposeRuntime.set(composer, setLocalMap, rewardsLocals);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rewardsKeyHash)) {
                        GroupHelpers.updateKeyHash(rewardsKeyHash, composer, rewardsKeyHash, setKeyHash);
                    }
                    GroupHelpers.applyModifier(0, rewardsContent, new NodeUpdater(composer), composer, 2058660585);
                    Components.Label("Rewards", 12, muted, null, false, null, 0, false, composer, 438, 248);
                    String rewardsText;
                    if (enabled) {
                        // Rewards pass 6 as the second formatWei argument where the stake passes
                        // null, and are drawn in WalletColors.reward.
                        rewardsText = PrefsCookieJarKt.formatWei(WalletRepository.INSTANCE.getEarned().getValue(), 6) + " ZENX";
                    } else {
                        rewardsText = "\u2014";
                    }
                    Components.Label(rewardsText, 15, WalletColors.reward, strong, false, null, 0, false, composer, 3504, 240);
                    GroupHelpers.endGroups(composer, false, true, false, false);
                    MutableState claimState = (MutableState) this.primary;
                    // Claiming needs positive rewards and no claim already in progress
                    boolean canClaim;
                    // A null rewards value counts as zero through the signum fallback, so null and
                    // 0 both disable claiming, and any non-null text in claimState disables it
                    // too. Example: rewards of 5 with claimState null give canClaim true.
                    if (enabled) {
                        BigInteger value = WalletRepository.INSTANCE.getEarned().getValue();
                        if ((value != null ? value.signum() : 0) > 0 && (String) claimState.getValue() == null) {
                            canClaim = true;
                        } else {
                            canClaim = false;
                        }
                    } else {
                        canClaim = false;
                    }
                    // The colour follows the same flag, so a greyed button always goes with an
                    // action built with canClaim false.
                    long claimColor = canClaim ? WalletColors.active : WalletColors.inactive;
                    WalletController controller = (WalletController) this.host;
                    MutableState otherState = (MutableState) this.secondary;
                    // The action captures canClaim and both states from this pass; a later
                    // recomposition builds a new action with fresh values.
                    Components.ActionButton("Claim", new ClaimClickAction(claimState, otherState, controller, canClaim), null, claimColor, true, composer, 24582, 4);
                    // Closes the row, the last group this content opened.
                    GroupHelpers.endGroups(composer, false, true, false, false);
                }
                return unit;
            }
            default: {
                // In this kind the result is a Modifier rather than Unit.
                UiModifier modifier = (UiModifier) receiver;
                ComposerImpl composer = (ComposerImpl) composerArg;
                ((Number) changedArg).intValue();
                composer.startReplaceableGroup(-756081143);
                ModifierRoot emptyModifier = ModifierRoot.INSTANCE;
                // The indication comes from the LocalIndications composition local, so press
                // feedback follows whatever the surrounding tree provides.
                Indication indication = (Indication) composer.consume(LocalIndications.local);
                composer.startReplaceableGroup(-492369756);
                // Composer.EMPTY marks a slot that was never filled. The InteractionSource is
                // created only on the first composition, and the same instance comes back on every
                // recomposition, keeping press state between passes.
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.EMPTY) {
                    remembered = new InteractionSource();
                    composer.updateRememberedValue(remembered);
                }
                // Closes the remember group before the outer one, in the reverse of the order they
                // were opened.
                composer.end(false);
                InteractionSource interactionSource = (InteractionSource) remembered;
                Role role = (Role) this.primary;
                Function0 onClick = (Function0) this.secondary;
                // The clickable is built from the stored label, role and onClick, and enabled
                // turns clicks on or off.
                UiModifier clickable = androidx.compose.foundation.a.d(emptyModifier, interactionSource, indication, enabled, (String) this.host, role, onClick);
                // Closes the group opened at the start of this kind before the modifier is handed
                // back.
                composer.end(false);
                return clickable;
            }
        }
    }
}
