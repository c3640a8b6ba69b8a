/*
 * Bundles seven three-argument bodies behind the single entry point invoke, choosing among them by the
 * kind fixed at construction and casting captured to whatever that body needs. Kinds 0 to 2 emit
 * UI through a composer: a materialized modifier, the lobby screen with room code, player list and
 * Leave button, and a card with image, title and subtitle. Kinds 3 and 5 measure one child and lay
 * it out at the child's own size. Kinds 4, 6 and the default reuse values handed back by
 * composer.P(), and kind 6 feeds its size holder into a new kind-5 instance, which reads the size
 * when it measures.
 */
package app.ui.layout;

import B.L0_2;
import B.c1_2;
import B.p0_2;
import B.t0_2;

import actions.ModifierAction;

import j0.h0_2;

import java.util.Iterator;
import java.util.List;

import network.zenx.app.game.GameActivity;

import app.arena.GameMenuAction;
import app.swap.GameCard;
import app.swap.WalletColors;
import kotlin.Unit;
import widgets.Components;

import v.f0_2;
import v.q0_2;

/**
 * Several three-argument lambda bodies in one class; {@code kind} selects the body that runs.
 */
public final class LobbyLambda extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Values 0 to 6 pick a case in invoke; any other value runs the default body, which expects an
     * N.l_2 first argument and an x.O_2 captured value.
     */
    public final int kind;
    /**
     * Cast in each body to the type that kind expects, so pairing a kind with the wrong captured
     * object fails with a ClassCastException inside invoke.
     */
    public final Object captured;

    public LobbyLambda(Object captured, int kind) {
        // Passes 3 to Lambda, matching the three parameters of invoke.
        super(3);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Cases 0 to 2 return unit, and cases 3 and 5 pass emptyMap to layout. When composer.P()
        // returns the empty marker, cases 4, 6 and the default build a fresh value and pass it to
        // l0.
        java.util.Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        Unit unit = Unit.INSTANCE;
        N.i_2 modifier = N.i_2.b;
        // Only case 6 uses it, as the synthesis value when the span style's e field is null.
        int fallbackValue = 1;
        B.c0_2 empty = B.m_2.a;
        Object target = captured;
        switch (kind) {
            case 0:
                {
                    // The composer comes from the L0_2 wrapper, but the hash and materialization
                    // use the second argument. The j.k_2.u update runs only when composer.O is set
                    // or P() no longer equals that hash.
                    B.s_2 composer = (B.s_2) ((L0_2) first).a;
                    B.s_2 outerComposer = (B.s_2) second;
                    int hash = outerComposer.P;
                    N.l_2 materialized = app.swap.WalletHelpers.materializeModifier(outerComposer, (N.l_2) target);
                    composer.Z(509942095);
                    B.u_2.R(composer, i0.i_2.c, materialized);
                    i0.h_2 setHash = i0.i_2.f;
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), hash)) {
                        j.k_2.u(hash, composer, hash, setHash);
                    }
                    composer.t(false);
                    return unit;
                }
            case 1:
                {
                    B.s_2 composer = (B.s_2) second;
                    int changed = ((Number) third).intValue();
                    // When the masked bits of changed equal 16 and composer.G() is true, only
                    // composer.U() runs and nothing is emitted. Any other combination draws the
                    // whole lobby.
                    if ((changed & 0x51) == 16 && composer.G()) {
                        composer.U();
                    } else {
                        GameActivity activity = (GameActivity) target;
                        // isPauseAllowed picks the heading, and further down it also decides
                        // whether the room code block is shown at all.
                        Components.Label(activity.isPauseAllowed() ? "Starting…" : "Waiting for players", 22, 0L, v0.k_2.e,
                                false, null, 0, false, composer, 3120, 244);
                        app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, 8));
                        composer.Z(1475663424);
                        if (!activity.isPauseAllowed()) {
                            p0_2 roomCode = activity.lobbyCode;
                            // The code block appears only when pausing is not allowed and the join
                            // code is non-null. Intrinsics.checkNotNull receives the code before it is drawn.
                            if (roomCode.getValue() != null) {
                                long mutedColor = WalletColors.muted;
                                Components.Label("Room code", 12, mutedColor, null, false, null, 0, false, composer, 54, 248);
                                String code = (String) roomCode.getValue();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(code);
                                Components.Label(code, 34, WalletColors.accent, v0.k_2.f, true, null, 0, false, composer,
                                        27696, 224);
                                Components.Label("Share it with friends, or wait for someone to join.", 13, mutedColor, null,
                                        false, null, 0, true, composer, 12582966, 120);
                            }
                        }
                        composer.t(false);
                        app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, 16));
                        composer.Z(1475673656);
                        p0_2 players = activity.lobbyPlayers;
                        // One bullet line is drawn per string in lobbyPlayers's list, so an empty
                        // list adds no lines between the Z and t(false) calls.
                        Iterator iterator = ((List) players.getValue()).iterator();
                        while (iterator.hasNext()) {
                            Components.Label(strings.StringConcat.concat("• ", (String) iterator.next()), 15, 0L, null, false, null, 0, false,
                                    composer, 48, 252);
                        }
                        composer.t(false);
                        // The count line uses the list size and playersNeeded.g(). For example, three
                        // names with g() returning 4 give "3 of 4 needed".
                        Components.Label(((List) players.getValue()).size() + " of " + activity.playersNeeded.g() + " needed", 12,
                                WalletColors.hint, null, false,
                                androidx.compose.foundation.layout.a.n(modifier, 0.0F, 6, 0.0F, 13), 0, false,
                                composer, 196656, 216);
                        app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, 20));
                        // GameMenuAction kind 0 (exit to the menu) handles the Leave press.
                        Components.ActionButton("Leave", new GameMenuAction(activity, 0), null, 0L, true, composer, 6, 28);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    B.s_2 composer = (B.s_2) second;
                    int changed = ((Number) third).intValue();
                    // Same masked-bit check as case 1; when it holds, composer.U() runs instead of
                    // drawing the card.
                    if ((changed & 0x51) == 16 && composer.G()) {
                        composer.U();
                    } else {
                        // Builds two nested columns with the same arrangement and alignment: an
                        // outer one over fillModifier that holds the image, and an inner padded
                        // one that holds the title and subtitle.
                        N.l_2 fillModifier = androidx.compose.foundation.layout.a.b(1.0F);
                        composer.Z(-483455358);
                        q.b_2 arrangement = q.i_2.b;
                        N.b_2 alignment = N.a.l;
                        MeasurePolicy columnPolicy = q.v_2.a(arrangement, alignment, composer);
                        composer.Z(-1323940314);
                        int hash = composer.P;
                        t0_2 locals = composer.p();
                        i0.n_2 nodeFactory = i0.i_2.b;
                        J.a content = Materializer.materialize(fillModifier);
                        // hasApplier is computed once and checked before each column. If
                        // composer.a_2 is not a B.d_2, B.u_2.F() runs and the method ends by
                        // throwing.
                        boolean hasApplier = composer.a_2 instanceof B.d_2;
                        if (!hasApplier) {
                            B.u_2.F();
                            throw null;
                        }
                        composer.c0();
                        // composer.O chooses between o(nodeFactory) and o0(), and the same flag
                        // also forces the j.k_2.u hash update a few lines below.
                        if (composer.O) {
                            composer.o(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        i0.h_2 setPolicy = i0.i_2.e;
                        B.u_2.R(composer, setPolicy, columnPolicy);
                        i0.h_2 setLocals = i0.i_2.d;
                        B.u_2.R(composer, setLocals, locals);
                        i0.h_2 setHash = i0.i_2.f;
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), hash)) {
                            j.k_2.u(hash, composer, hash, setHash);
                        }
                        j.k_2.v(0, content, new L0_2(composer), composer, 2058660585);
                        // The captured GameCard supplies art for the painter. Its title is
                        // passed to widgets.WalletComposables.Image with the painter and is drawn again as the first text
                        // line.
                        GameCard card = (GameCard) target;
                        W.b_2 painter = app.swap.WalletScreenParts.painterResource(card.art, composer);
                        N.l_2 imageModifier = androidx.compose.foundation.layout.a.d(q.w_2.a(modifier), 1.0F);
                        ScaleMode scale = ScaleModes.preset;
                        N.d_2 imageAlignment = N.a.b;
                        widgets.WalletComposables.Image(painter, card.title, imageModifier, imageAlignment, scale, 0.0F, null, composer, 27656,
                                96);
                        N.l_2 textPadding = androidx.compose.foundation.layout.a.k(modifier, 12, 8);
                        composer.Z(-483455358);
                        MeasurePolicy textPolicy = q.v_2.a(arrangement, alignment, composer);
                        composer.Z(-1323940314);
                        int textHash = composer.P;
                        t0_2 textLocals = composer.p();
                        J.a textContent = Materializer.materialize(textPadding);
                        if (!hasApplier) {
                            B.u_2.F();
                            throw null;
                        }
                        composer.c0();
                        if (composer.O) {
                            composer.o(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        B.u_2.R(composer, setPolicy, textPolicy);
                        B.u_2.R(composer, setLocals, textLocals);
                        if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.P(), textHash)) {
                            j.k_2.u(textHash, composer, textHash, setHash);
                        }
                        j.k_2.v(0, textContent, new L0_2(composer), composer, 2058660585);
                        v0.k_2 titleWeight = v0.k_2.e;
                        widgets.WalletComposables.Label(card.title, 14, 0L, titleWeight, false, null, 0, false, composer, 3120, 244);
                        long mutedColor = WalletColors.muted;
                        widgets.WalletComposables.Label(card.sub, 11, mutedColor, null, false, null, 0, false, composer, 432, 248);
                        // Called twice, once for each of the two column setups opened above.
                        j.k_2.x(composer, false, true, false, false);
                        j.k_2.x(composer, false, true, false, false);
                    }
                    return unit;
                }
            case 3:
                {
                    Scene scope = (Scene) first;
                    // Measures the child with the raw constraints stored in the C0.b_2 argument
                    // and reports exactly the child's width and height. The child is placed
                    // through B.g_2 with the captured l.v_2.
                    Placeable placeable = ((Measurable) second).measure(((C0.b_2) third).a_2);
                    int width = placeable.width;
                    int height = placeable.height;
                    l.v_2 placementTarget = (l.v_2) target;
                    return scope.layout(width, height, emptyMap, new B.g_2(15, placeable, placementTarget));
                }
            case 4:
                {
                    B.s_2 composer = (B.s_2) second;
                    composer.Z(-1415685722);
                    composer.Z(1157296644);
                    q.X_2 state = (q.X_2) target;
                    // A new q.F_2 is built only when composer.g reports the captured state as
                    // changed or P() returns the empty marker; otherwise the stored instance is
                    // returned.
                    boolean changed = composer.g(state);
                    Object remembered = composer.P();
                    if (changed || remembered == empty) {
                        remembered = new q.F_2(state);
                        composer.l0(remembered);
                    }
                    composer.t(false);
                    q.F_2 result = (q.F_2) remembered;
                    composer.t(false);
                    return result;
                }
            case 5:
                {
                    Scene scope = (Scene) first;
                    Measurable measurable = (Measurable) second;
                    long constraints = ((C0.b_2) third).a_2;
                    // size packs two ints. The upper 32 bits go through widgets.WalletComposables.coerceIn with constraint
                    // values j and h, and the lower 32 bits with i and g. For example, size
                    // 0x0000006400000032 splits into 100 and 50.
                    long size = ((q0_2) target).f;
                    Placeable placeable = measurable.measure(C0.b_2.a(constraints,
                            widgets.WalletComposables.coerceIn((int) (size >> 32), C0.b_2.j(constraints), C0.b_2.h(constraints)), 0,
                            widgets.WalletComposables.coerceIn((int) (size & 0xffffffffL), C0.b_2.i(constraints), C0.b_2.g(constraints)), 0, 10));
                    // The reported size is the measured placeable's own width and height.
                    return scope.layout(placeable.width, placeable.height, emptyMap, new G0.l_2(placeable, 10));
                }
            case 6:
                {
                    B.s_2 composer = (B.s_2) second;
                    composer.Z(1582736677);
                    // Density, font resolver and layout direction, read through h0_2 keys, feed
                    // three stored values: a direction-adjusted style, a resolved typeface and a
                    // size holder.
                    C0.c_2 density = (C0.c_2) composer.m(h0_2.e);
                    v0.d_2 fontResolver = (v0.d_2) composer.m(h0_2.h);
                    C0.m_2 direction = (C0.m_2) composer.m(h0_2.k);
                    composer.Z(511388516);
                    q0.w_2 style = (q0.w_2) target;
                    // Uses | rather than ||, so both g calls always run.
                    boolean styleChanged = composer.g(style) | composer.g(direction);
                    Object rememberedStyle = composer.P();
                    if (styleChanged || rememberedStyle == empty) {
                        rememberedStyle = app.swap.WalletScreenParts.resolveDefaults(style, direction);
                        composer.l0(rememberedStyle);
                    }
                    composer.t(false);
                    q0.w_2 directionalStyle = (q0.w_2) rememberedStyle;
                    composer.Z(511388516);
                    boolean fontChanged = composer.g(fontResolver) | composer.g(directionalStyle);
                    Object rememberedFont = composer.P();
                    if (fontChanged || rememberedFont == empty) {
                        q0.r_2 spanStyle = directionalStyle.a;
                        v0.p_2 family = spanStyle.f;
                        v0.k_2 weight = spanStyle.c;
                        // Before the resolver is asked, a missing weight falls back to v0.k_2.c, a
                        // missing font style to 0 and a missing synthesis to fallbackValue.
                        v0.k_2 resolvedWeight = weight == null ? v0.k_2.c : weight;
                        v0.i_2 fontStyle = spanStyle.d;
                        int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
                        v0.j_2 synthesis = spanStyle.e;
                        int synthesisValue = synthesis != null ? synthesis.a : fallbackValue;
                        rememberedFont = ((v0.e_2) fontResolver).b(family, resolvedWeight, fontStyleValue,
                                synthesisValue);
                        composer.l0(rememberedFont);
                    }
                    composer.t(false);
                    c1_2 typeface = (c1_2) rememberedFont;
                    composer.Z(-492369756);
                    Object rememberedSizer = composer.P();
                    // The holder is created only when P() returns the empty marker. Its d starts
                    // as the raw style, but the check below compares against directionalStyle, so
                    // when the two differ f is recomputed on the same call.
                    if (rememberedSizer == empty) {
                        Object value = typeface.getValue();
                        q0_2 created = new q0_2();
                        rememberedSizer = created;
                        created.a = direction;
                        created.b = density;
                        created.c = fontResolver;
                        created.d = style;
                        created.e = value;
                        created.f = f0_2.b(style, density, fontResolver);
                        composer.l0(rememberedSizer);
                    }
                    composer.t(false);
                    q0_2 sizer = (q0_2) rememberedSizer;
                    Object value = typeface.getValue();
                    // recompute the cached size when any of its inputs changed
                    if (direction != sizer.a || !kotlin.jvm.internal.Intrinsics.areEqual(density, sizer.b) || !kotlin.jvm.internal.Intrinsics.areEqual(fontResolver, sizer.c)
                            || !kotlin.jvm.internal.Intrinsics.areEqual(directionalStyle, sizer.d) || !kotlin.jvm.internal.Intrinsics.areEqual(value, sizer.e)) {
                        sizer.a = direction;
                        sizer.b = density;
                        sizer.c = fontResolver;
                        sizer.d = directionalStyle;
                        sizer.e = value;
                        // f is the packed size that the kind-5 lambda reads when it measures.
                        sizer.f = f0_2.b(directionalStyle, density, fontResolver);
                    }
                    // The kind-5 lambda keeps a reference to sizer itself, so later updates to f
                    // are seen at measure time.
                    N.l_2 result = androidx.compose.ui.layout.a.a(modifier, new LobbyLambda(sizer, 5));
                    composer.t(false);
                    return result;
                }
            default:
                {
                    N.l_2 base = (N.l_2) first;
                    B.s_2 composer = (B.s_2) second;
                    composer.Z(1980580247);
                    C0.c_2 density = (C0.c_2) composer.m(h0_2.e);
                    composer.Z(-492369756);
                    Object rememberedState = composer.P();
                    // The size state starts at C0.l_2(0L) and is created only once. The callback
                    // is rebuilt whenever sizeState or density reports a change, while provider is
                    // created anew on every call.
                    if (rememberedState == empty) {
                        rememberedState = B.u_2.K(new C0.l_2(0L), B.c0_2.e);
                        composer.l0(rememberedState);
                    }
                    composer.t(false);
                    B.h0_2 sizeState = (B.h0_2) rememberedState;
                    x.O_2 controller = (x.O_2) target;
                    Q.b_2 provider = new Q.b_2(18, controller, sizeState);
                    composer.Z(-753410549);
                    boolean changed = composer.g(sizeState) | composer.g(density);
                    Object rememberedCallback = composer.P();
                    if (changed || rememberedCallback == empty) {
                        rememberedCallback = new x.T_2(density, sizeState, 1);
                        composer.l0(rememberedCallback);
                    }
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) rememberedCallback;
                    composer.t(false);
                    // Provider and callback share sizeState, and both go into ModifierAction kind
                    // 9, which is applied to base.
                    N.l_2 result = app.swap.WalletHelpers.composed(base, new ModifierAction(9, provider, callback));
                    composer.t(false);
                    return result;
                }
        }
    }
}
