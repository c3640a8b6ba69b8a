/*
 * Several composable bodies share one class. invoke() casts the four untyped slots to whatever the
 * branch chosen by index needs, so a caller must put values of the right types in the right slots
 * for that index. Index 0 lays out a soldier panel as a row or a column depending on the available
 * width and height. Index 1 builds a wallet sheet showing an address and actions, 2 builds a token
 * list keyed by chain IDs, and 3 builds a token details card. Indexes 4 and 5 drive animated and
 * subcomposed content, and any other index returns a cursor-drawing modifier instead of Unit.
 * Every layout block runs the same fixed sequence of composer calls before its children are
 * emitted.
 */
package app.arena

import B.L0_2
import B.u0_2
import android.content.Context
import app.arena.wallet.Token
import app.swap.CopyAddressAction
import app.swap.TokenListContent
import app.swap.WalletColors
import app.swap.WalletController
import app.swap.WalletSettingsCard

/**
 * Several composable lambda bodies sharing one class; [index] picks the body that [k] runs.
 */
class WalletContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val index: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the wallet sheet body. It stores the controller in `second` and the context in
     * `third`, the reverse of its parameter order, and fixes index to 1, which matches the casts
     * made in branch 1.
     */
    constructor(address: String, context: Context, controller: WalletController, onAction: () -> Any?) :
        this(address, controller, context, onAction, 1)

    /**
     * Dispatches on index, and every slot cast is unchecked, so a slot holding the wrong type
     * throws ClassCastException at its cast. Branches 0 to 5 emit content and return `unit`; the
     * fallback branch covers 6 and every other value and returns a modifier instead.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These three locals are set up before the dispatch for every index. `empty` is the
        // sentinel that the remember steps compare by identity with composer.P(). `modifier`
        // starts as N.i_2.b and is used both as a base for size modifiers and as the fallback
        // branch's result.
        val empty: B.c0_2 = B.m_2.a
        var modifier: N.l_2 = N.i_2.b
        val unit = Unit
        // Only the fallback branch reads or changes this flag; every other branch leaves it true.
        var drawCursor = true
        when (index) {
            0 -> {
                val scope = receiver as q.u_2
                val composer = composerArg as B.s_2
                val changed = (changedArg as Number).toInt()
                // Worked example: if changed is 0 and g(scope) is false, 2 is ORed in, and 2 and
                // 0x5b is 2, not 18, so the body runs. If changed is 18, its 0xe bits are already
                // set, 18 and 0x5b is 18, and when G() is true only U() runs.
                if (((if ((0xe and changed) == 0) changed or (if (!composer.g(scope)) 2 else 4) else changed) and 0x5b) == 18 && composer.G()) {
                    composer.U()
                } else {
                    val constraints = scope.b
                    // If d(constraints) is false, the width side of the comparison below is
                    // positive infinity rather than a converted size; the height side uses c() in
                    // the same way.
                    val boundedWidth = C0.b_2.d(constraints)
                    val density = scope.a
                    // Row layout when wider than tall, column layout otherwise
                    val compare = java.lang.Float.compare(
                        if (boundedWidth) density.g0(C0.b_2.h(constraints)) else Float.POSITIVE_INFINITY,
                        if (C0.b_2.c(constraints)) density.g0(C0.b_2.g(constraints)) else Float.POSITIVE_INFINITY,
                    )
                    val start = N.a.l
                    val onAction = fourth as () -> Any?
                    val context = third as Context
                    // In branch 0, `first` must be a B.h0_2 and `second` a B.n0_2, and both are
                    // passed to the content calls below.
                    val soldierState = first as B.h0_2<*>
                    val detailsState = second as B.n0_2
                    // compare is positive only when the width side is strictly larger. For
                    // example, 900 by 400 gives the row, while 400 by 900 or equal sides give the
                    // column. Two unbounded sides give infinity against infinity, which
                    // Float.compare treats as 0, so that also gives the column.
                    if (compare > 0) {
                        composer.Z(-1731205034)
                        val rowModifier = androidx.compose.foundation.layout.a.b(1.0f)
                        val arrangement: q.f_2 = q.i_2.a_2
                        val rowSpacing = q.e_2(20f)
                        composer.Z(693286680)
                        // The row keeps its 20 spacing between the left column and the right pane
                        // and aligns its children by N.a.j.
                        val rowPolicy = q.S_2.a(rowSpacing, N.a.j, composer)
                        composer.Z(-1323940314)
                        val rowHash = composer.P
                        val rowLocals = composer.p()
                        val nodeConstructor = i0.i_2.b
                        val rowContent = app.ui.layout.W_2.i(rowModifier)
                        // The applier check is computed once and reused before each nested node,
                        // because the composer does not change within the branch.
                        val hasApplier = composer.a_2 is B.d_2
                        // If the composer's a_2 is not a B.d_2, B.u_2.F() runs and a
                        // NullPointerException is thrown, so no node is emitted.
                        if (!hasApplier) {
                            B.u_2.F()
                            throw NullPointerException()
                        }
                        composer.c0()
                        // O picks between o(nodeConstructor) and o0(); nodeConstructor is passed
                        // only on the O path.
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        val setMeasurePolicy = i0.i_2.e
                        B.u_2.R(composer, setMeasurePolicy, rowPolicy)
                        val setLocals = i0.i_2.d
                        B.u_2.R(composer, setLocals, rowLocals)
                        val setHash = i0.i_2.f
                        // u runs when O is true or when P() no longer equals the hash captured
                        // before p() was called. On any other pass the stored hash is left alone.
                        if (composer.O || composer.P() != rowHash) {
                            j.k_2.u(rowHash, composer, rowHash, setHash)
                        }
                        // The same call sequence, using the row's own policy, locals and content,
                        // repeats for every nested layout below.
                        j.k_2.v(0, rowContent, L0_2(composer), composer, 2058660585)
                        val rowScope = q.T_2.a_2
                        // The left pane takes 0.42 and the right pane 0.58 through q.T_2.a on the
                        // same rowScope, so the two weights add up to 1.0.
                        val leftModifier = q.T_2.a(rowScope, 0.42f)
                        // fillHeight is applied to both panes, so the left column and the right
                        // pane share one height rule.
                        val fillHeight = androidx.compose.foundation.layout.a.b
                        val leftColumnModifier = leftModifier.k(fillHeight)
                        val columnSpacing = q.e_2(10f)
                        composer.Z(-483455358)
                        val columnPolicy = q.v_2.a(columnSpacing, start, composer)
                        composer.Z(-1323940314)
                        val columnHash = composer.P
                        val columnLocals = composer.p()
                        val columnContent = app.ui.layout.W_2.i(leftColumnModifier)
                        if (!hasApplier) {
                            B.u_2.F()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        B.u_2.R(composer, setMeasurePolicy, columnPolicy)
                        B.u_2.R(composer, setLocals, columnLocals)
                        if (composer.O || composer.P() != columnHash) {
                            j.k_2.u(columnHash, composer, columnHash, setHash)
                        }
                        // Everything emitted from here up to the next x(...) call sits in the left
                        // column: the title, the details from LookPreview, and the actions from LookActions.
                        j.k_2.v(0, columnContent, L0_2(composer), composer, 2058660585)
                        widgets.WalletComposables.Label("Your soldier", 22, 0L, v0.k_2.e, false, null, 0, false, composer, 3126, 244)
                        app.swap.WalletScreenParts.LookPreview(soldierState, detailsState, q.w_2.a(androidx.compose.foundation.layout.a.d(modifier, 1.0f)), composer)
                        val actionsModifier = androidx.compose.foundation.layout.a.d(modifier, 1.0f)
                        // `fourth` is cast to `() -> Any?` and then to SoldierAction, so in branch 0 it
                        // must be both types.
                        app.swap.WalletScreenParts.LookActions(context, onAction as SoldierAction, soldierState, actionsModifier, composer)
                        // The left column's content ends here. LookEditor then gets the 0.58 weight with
                        // fillHeight, so it forms the row's second pane, and the following x(...)
                        // call ends the row.
                        j.k_2.x(composer, false, true, false, false)
                        app.swap.WalletScreenParts.LookEditor(soldierState, q.T_2.a(rowScope, 0.58f).k(fillHeight), composer)
                        j.k_2.x(composer, false, true, false, false)
                    } else {
                        composer.Z(-1731190481)
                        val columnModifier = androidx.compose.foundation.layout.a.b(1.0f)
                        val arrangement: q.f_2 = q.i_2.a_2
                        val columnSpacing = q.e_2(12f)
                        composer.Z(-483455358)
                        val columnPolicy = q.v_2.a(columnSpacing, start, composer)
                        composer.Z(-1323940314)
                        val columnHash = composer.P
                        val columnLocals = composer.p()
                        val nodeConstructor = i0.i_2.b
                        val columnContent = app.ui.layout.W_2.i(columnModifier)
                        if (composer.a_2 !is B.d_2) {
                            B.u_2.F()
                            throw NullPointerException()
                        }
                        composer.c0()
                        if (composer.O) {
                            composer.o(nodeConstructor)
                        } else {
                            composer.o0()
                        }
                        B.u_2.R(composer, i0.i_2.e, columnPolicy)
                        B.u_2.R(composer, i0.i_2.d, columnLocals)
                        val setHash = i0.i_2.f
                        if (composer.O || composer.P() != columnHash) {
                            j.k_2.u(columnHash, composer, columnHash, setHash)
                        }
                        j.k_2.v(0, columnContent, L0_2(composer), composer, 2058660585)
                        widgets.WalletComposables.Label("Your soldier", 22, 0L, v0.k_2.e, false, null, 0, false, composer, 3126, 244)
                        // In the column layout the details area gets a fixed 220 from a.f instead
                        // of a weight, because no row scope exists to share the width.
                        app.swap.WalletScreenParts.LookPreview(
                            soldierState,
                            detailsState,
                            androidx.compose.foundation.layout.a.f(androidx.compose.foundation.layout.a.d(modifier, 1.0f), 220f),
                            composer,
                        )
                        // The order differs from the row layout: here LookEditor comes before the actions
                        // from LookActions, so the actions end up last in the column.
                        app.swap.WalletScreenParts.LookEditor(soldierState, q.w_2.a(androidx.compose.foundation.layout.a.d(modifier, 1.0f)), composer)
                        val actionsModifier = androidx.compose.foundation.layout.a.d(modifier, 1.0f)
                        app.swap.WalletScreenParts.LookActions(context, onAction as SoldierAction, soldierState, actionsModifier, composer)
                        j.k_2.x(composer, false, true, false, false)
                    }
                    // t(false) is paired with whichever Z(...) opened the chosen branch, either
                    // -1731205034 or -1731190481, so it must run on both paths.
                    composer.t(false)
                }
                return unit
            }
            1 -> {
                val composer = composerArg as B.s_2
                val changed = (changedArg as Number).toInt()
                // For example, changed equal to 16 gives 16 and 0x51 = 16, and with G() true only
                // U() runs. Changed equal to 17 gives 17, so the body runs.
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.U()
                } else {
                    // Sheet padding: 18 goes to a.l and 28 to a.n, and the other sides of a.n stay
                    // 0.
                    val sheetModifier = androidx.compose.foundation.layout.a.n(
                        androidx.compose.foundation.layout.a.l(modifier, 18f, 0.0f, 2), 0.0f, 0.0f, 28f, 7,
                    )
                    composer.Z(-483455358)
                    // `top` and `start` are shared by the outer sheet column and the title column
                    // nested below.
                    val top = q.i_2.b
                    val start = N.a.l
                    val columnPolicy = q.v_2.a(top, start, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeConstructor = i0.i_2.b
                    val columnContent = app.ui.layout.W_2.i(sheetModifier)
                    // The applier check is computed once and then guards all four nodes in this
                    // branch: the sheet column, the header row, the title column and the address
                    // box.
                    val hasApplier = composer.a_2 is B.d_2
                    if (!hasApplier) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = i0.i_2.e
                    B.u_2.R(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = i0.i_2.d
                    B.u_2.R(composer, setLocals, columnLocals)
                    val setHash = i0.i_2.f
                    if (composer.O || composer.P() != columnHash) {
                        j.k_2.u(columnHash, composer, columnHash, setHash)
                    }
                    j.k_2.v(0, columnContent, L0_2(composer), composer, 2058660585)
                    val centerVertically = N.a.k
                    composer.Z(693286680)
                    // The header row centres its children vertically, so the address graphic and
                    // the title column line up on one axis.
                    val headerPolicy = q.S_2.a(q.i_2.a_2, centerVertically, composer)
                    composer.Z(-1323940314)
                    val headerHash = composer.P
                    val headerLocals = composer.p()
                    val headerContent = app.ui.layout.W_2.i(modifier)
                    if (!hasApplier) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    B.u_2.R(composer, setMeasurePolicy, headerPolicy)
                    B.u_2.R(composer, setLocals, headerLocals)
                    if (composer.O || composer.P() != headerHash) {
                        j.k_2.u(headerHash, composer, headerHash, setHash)
                    }
                    j.k_2.v(0, headerContent, L0_2(composer), composer, 2058660585)
                    // The same `first` string is used for the graphic at size 46, the text in the
                    // address box, CopyAddressAction and WalletSheetActions.
                    val address = first as String
                    widgets.WalletComposables.Avatar(address, 46, null, composer, 48, 4)
                    // The value 12 is reused as the header spacer width, the address box padding
                    // and the spacer height after the box.
                    val gap = 12f
                    app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.q(gap))
                    composer.Z(-483455358)
                    val titlePolicy = q.v_2.a(top, start, composer)
                    composer.Z(-1323940314)
                    val titleHash = composer.P
                    val titleLocals = composer.p()
                    val titleContent = app.ui.layout.W_2.i(modifier)
                    if (!hasApplier) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    B.u_2.R(composer, setMeasurePolicy, titlePolicy)
                    B.u_2.R(composer, setLocals, titleLocals)
                    if (composer.O || composer.P() != titleHash) {
                        j.k_2.u(titleHash, composer, titleHash, setHash)
                    }
                    j.k_2.v(0, titleContent, L0_2(composer), composer, 2058660585)
                    // The title column holds two texts: the wallet name at size 18, then a muted
                    // caption at size 12.
                    widgets.WalletComposables.Label("Acme Wallet", 18, 0L, v0.k_2.e, false, null, 0, false, composer, 3126, 244)
                    widgets.WalletComposables.Label(
                        "Built into this app \u00b7 keys stay on this phone", 12, WalletColors.mutedText, null, false, null,
                        0, false, composer, 54, 248,
                    )
                    // Two x(...) calls in a row end the title column and then the header row, so
                    // the spacer and address box that follow belong to the sheet column.
                    j.k_2.x(composer, false, true, false, false)
                    j.k_2.x(composer, false, true, false, false)
                    // 14 serves both as the spacer height above the box and as the corner radius
                    // of the box shape.
                    val radius = 14f
                    app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, radius))
                    // The same u.e_2.a(radius) shape is given to D2.e_2.i and to the 1-wide
                    // border, so the background and the outline follow the same corners.
                    val addressBox = app.swap.WalletScreenParts.border(
                        androidx.compose.foundation.a.b(
                            D2.e_2.i(androidx.compose.foundation.layout.a.d(modifier, 1.0f), u.e_2.a(radius)),
                            WalletColors.cardBackground,
                            T.m_2.a_2,
                        ),
                        1f,
                        WalletColors.border,
                        u.e_2.a(radius),
                    )
                    val context = third as Context
                    val controller = second as WalletController
                    // CopyAddressAction, built with context, address and controller, is attached
                    // through a.e to the bordered box before the 12 padding is added.
                    val addressBoxModifier = androidx.compose.foundation.layout.a.j(
                        androidx.compose.foundation.a.e(addressBox, CopyAddressAction(context, address, controller, 0)),
                        gap,
                    )
                    val center = N.a.e
                    composer.Z(733328855)
                    // The box centres its single child, the address text, using N.a.e.
                    val boxPolicy = q.o_2.c(center, false, composer)
                    composer.Z(-1323940314)
                    val boxHash = composer.P
                    val boxLocals = composer.p()
                    val boxContent = app.ui.layout.W_2.i(addressBoxModifier)
                    if (!hasApplier) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    B.u_2.R(composer, setMeasurePolicy, boxPolicy)
                    B.u_2.R(composer, setLocals, boxLocals)
                    if (composer.O || composer.P() != boxHash) {
                        j.k_2.u(boxHash, composer, boxHash, setHash)
                    }
                    j.k_2.v(0, boxContent, L0_2(composer), composer, 2058660585)
                    widgets.WalletComposables.Label(address, 12, WalletColors.accent, null, true, null, 0, true, composer, 12607536, 104)
                    j.k_2.x(composer, false, true, false, false)
                    app.swap.WalletHelpers.Spacer(composer, androidx.compose.foundation.layout.a.f(modifier, gap))
                    val onAction = fourth as () -> Any?
                    // WalletSheetActions receives the same onAction, controller and address as the
                    // rest of the sheet, wrapped by J.f_2.b under its own key.
                    widgets.WalletComposables.Card(
                        null, 0, null, J.f_2.b(composer, -289430243, WalletSettingsCard(onAction, controller, address)),
                        composer, 3120, 5,
                    )
                    // This x(...) ends the outer sheet column opened at the start of the branch.
                    j.k_2.x(composer, false, true, false, false)
                }
                return unit
            }
            2 -> {
                val composer = composerArg as B.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.U()
                } else {
                    // The padding has the same form as in branch 1, but uses 16 and 24 in place of
                    // 18 and 28.
                    val sheetModifier = androidx.compose.foundation.layout.a.n(
                        androidx.compose.foundation.layout.a.l(modifier, 16f, 0.0f, 2), 0.0f, 0.0f, 24f, 7,
                    )
                    composer.Z(-483455358)
                    val columnPolicy = q.v_2.a(q.i_2.b, N.a.l, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeConstructor = i0.i_2.b
                    val columnContent = app.ui.layout.W_2.i(sheetModifier)
                    if (composer.a_2 !is B.d_2) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    B.u_2.R(composer, i0.i_2.e, columnPolicy)
                    B.u_2.R(composer, i0.i_2.d, columnLocals)
                    val setHash = i0.i_2.f
                    if (composer.O || composer.P() != columnHash) {
                        j.k_2.u(columnHash, composer, columnHash, setHash)
                    }
                    j.k_2.v(0, columnContent, L0_2(composer), composer, 2058660585)
                    val bold = v0.k_2.e
                    val titleModifier = androidx.compose.foundation.layout.a.n(modifier, 0.0f, 0.0f, 8f, 7)
                    // `first` holds the sheet title in this branch, not an address; it gets 8 from
                    // a.n before the list.
                    widgets.WalletComposables.Label(first as String, 18, 0L, bold, false, titleModifier, 0, false, composer, 199728, 212)
                    @Suppress("UNCHECKED_CAST")
                    val tokens = second as List<Token>
                    // distinct() keeps first-seen order, so tokens on chains 1, 56 and 1 give [1,
                    // 56]. An empty token list gives no chain IDs.
                    val chainIds = tokens.map { it.chainId }.distinct()
                    val selected = third as String
                    val onSelect = fourth as (Any?) -> Any?
                    // TokenListContent gets the chain IDs, the full token list, the `selected`
                    // string from `third` and the Function1 callback from `fourth`.
                    s2.d_2.g(
                        null, null, null, false, null, null, null, false,
                        TokenListContent(chainIds, tokens, selected, onSelect, 0), composer, 0, 255,
                    )
                    j.k_2.x(composer, false, true, false, false)
                }
                return unit
            }
            3 -> {
                val composer = composerArg as B.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16 && composer.G()) {
                    composer.U()
                } else {
                    // The card's column uses a.k with 14 and 4 and stacks the label-value rows
                    // with dividers between them.
                    val cardModifier = androidx.compose.foundation.layout.a.k(modifier, 14f, 4f)
                    composer.Z(-483455358)
                    val columnPolicy = q.v_2.a(q.i_2.b, N.a.l, composer)
                    composer.Z(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.p()
                    val nodeConstructor = i0.i_2.b
                    val columnContent = app.ui.layout.W_2.i(cardModifier)
                    if (composer.a_2 !is B.d_2) {
                        B.u_2.F()
                        throw NullPointerException()
                    }
                    composer.c0()
                    if (composer.O) {
                        composer.o(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    B.u_2.R(composer, i0.i_2.e, columnPolicy)
                    B.u_2.R(composer, i0.i_2.d, columnLocals)
                    val setHash = i0.i_2.f
                    if (composer.O || composer.P() != columnHash) {
                        j.k_2.u(columnHash, composer, columnHash, setHash)
                    }
                    j.k_2.v(0, columnContent, L0_2(composer), composer, 2058660585)
                    // A null price is allowed and shows an em dash instead of a number.
                    val price = first as Double?
                    val token = second as Token
                    // A token pegged to "usd" always shows $1.00 whatever the price. Any other
                    // price uses %.4g with the default locale, so 0.5 gives "$0.5000" and 1234.567
                    // gives "$1235".
                    val priceText = price?.let {
                        if (token.peggedTo == "usd") "\$1.00" else "\$" + "%.4g".format(it)
                    } ?: "\u2014"
                    widgets.WalletComposables.InfoRow("Price", priceText, 0L, false, null, composer, 6, 28)
                    val dividerColor = WalletColors.border
                    z.B_2.a(null, 0.0f, dividerColor, composer, 0)
                    widgets.WalletComposables.InfoRow("Network", token.network.displayName, 0L, false, null, composer, 6, 28)
                    z.B_2.a(null, 0.0f, dividerColor, composer, 0)
                    // Native coins show "Native coin". Otherwise a chainId of exactly 56 gives
                    // "BEP-20", and every other chain gives "ERC-20".
                    widgets.WalletComposables.InfoRow(
                        "Token standard", if (token.isNative) "Native coin" else if (token.chainId == 56L) "BEP-20" else "ERC-20",
                        0L, false, null, composer, 6, 28,
                    )
                    // The Z(2022667264) and t(false) pair wraps the contract row, so the group
                    // runs whether or not the row is shown.
                    composer.Z(2022667264)
                    if (!token.isNative) {
                        z.B_2.a(null, 0.0f, dividerColor, composer, 0)
                        val contract = token.contract
                        // For example, a 42-character contract shows as its first 6 characters, an
                        // ellipsis and its last 4, 11 characters in all. One shorter than 12 is
                        // shown whole, and null becomes an empty string before the icon is
                        // appended.
                        val shortContract = if (contract != null && contract.length >= 12) {
                            "${contract.take(6)}\u2026${contract.takeLast(4)}"
                        } else {
                            contract ?: ""
                        }
                        val contractText = shortContract + "  \u29c9"
                        val context = third as Context
                        // In branch 3, `third` is the Context and `fourth` the WalletController,
                        // unlike branch 1 where `fourth` holds the action callback.
                        val controller = fourth as WalletController
                        // Only the contract row has a click target: app.swap.CopyContractAction built from context,
                        // token and controller, with true as its fourth argument.
                        widgets.WalletComposables.InfoRow("Contract", contractText, 0L, true, app.swap.CopyContractAction(context, token, controller, 5), composer, 3078, 4)
                    }
                    composer.t(false)
                    z.B_2.a(null, 0.0f, dividerColor, composer, 0)
                    widgets.WalletComposables.InfoRow("Decimals", "18", 0L, false, null, composer, 54, 28)
                    j.k_2.x(composer, false, true, false, false)
                }
                return unit
            }
            4 -> {
                val contentScope = receiver as l.s_2
                val composer = composerArg as B.s_2
                val changed = (changedArg as Number).toInt()
                // This has the same shape as branch 0's check with the g() test written the other
                // way round: g true adds 4 and g false adds 2, so both branches give the same
                // result.
                if (((if ((0xe and changed) == 0) changed or (if (composer.g(contentScope)) 4 else 2) else changed) and 0x5b) == 18 && composer.G()) {
                    composer.U()
                } else {
                    val transition = third as L.s_2<*>
                    val animatedContent = first as l.n_2
                    // F0.f_2 is built from the transition in `third`, the target value in `second`
                    // and the content holder in `first`.
                    B.u_2.c(contentScope, F0.f_2(transition, second, animatedContent, 8), composer)
                    val targetScopes = animatedContent.d
                    // contentScope's a is recorded under the key `second` in animatedContent.d
                    // before the content lambda runs for that target.
                    targetScopes.put(second, (contentScope as l.t_2).a)
                    composer.Z(-492369756)
                    // The l.j_2 scope is created only when P() returns the sentinel; later passes
                    // reuse the stored object.
                    var remembered = composer.P()
                    if (remembered === empty) {
                        remembered = l.j_2()
                        composer.l0(remembered)
                    }
                    composer.t(false)
                    val itemScope = remembered as l.j_2
                    (fourth as (Any?, Any?, Any?, Any?) -> Any?).invoke(itemScope, second, composer, 0)
                }
                return unit
            }
            5 -> {
                // This branch has no `changed` check and no U() shortcut, so its remember steps
                // run on every call.
                val saveableHolder = receiver as K.c_2
                val composer = composerArg as B.s_2
                composer.Z(-492369756)
                // The item content factory is built once, from the saveable holder and an r.k_2
                // wrapping the B.h0_2 in `fourth`.
                var rememberedFactory = composer.P()
                if (rememberedFactory === empty) {
                    val itemProviderState = fourth as B.h0_2<*>
                    val itemProvider = r.k_2(itemProviderState, 1)
                    rememberedFactory = s.n_2(saveableHolder, itemProvider)
                    composer.l0(rememberedFactory)
                }
                composer.t(false)
                val itemContentFactory = rememberedFactory as s.n_2
                composer.Z(-492369756)
                var rememberedState = composer.P()
                // The subcompose state depends on the factory only through K.n_2, and after its
                // first pass it is always reused.
                if (rememberedState === empty) {
                    val reusePolicy = K.n_2(itemContentFactory)
                    rememberedState = app.ui.layout.Z_2(reusePolicy)
                    composer.l0(rememberedState)
                }
                composer.t(false)
                val subcomposeState = rememberedState as app.ui.layout.Z_2
                composer.Z(-1523807258)
                // When `first` is null, widgets.WalletComposables.LazyLayoutPrefetcher is skipped, but the Z(-1523807258) and t(false)
                // pair still runs, so the group sequence does not change.
                val prefetchState = first as u0_2?
                if (prefetchState != null) {
                    widgets.WalletComposables.LazyLayoutPrefetcher(prefetchState, itemContentFactory, subcomposeState, composer, 576)
                }
                composer.t(false)
                composer.Z(511388516)
                val factoryChanged = composer.g(itemContentFactory)
                val measurePolicy = third as (Any?, Any?) -> Any?
                // Kotlin's `or` on Booleans does not short-circuit, so both g() calls run on every
                // pass even when the first one returns true.
                val invalid = factoryChanged or composer.g(measurePolicy)
                var rememberedMeasure = composer.P()
                // The measure lambda G0.k_2 is rebuilt when either g() call returns true or when
                // the slot holds the sentinel; otherwise the stored one is reused.
                if (invalid || rememberedMeasure === empty) {
                    rememberedMeasure = G0.k_2(7, itemContentFactory, measurePolicy)
                    composer.l0(rememberedMeasure)
                }
                composer.t(false)
                val measure = rememberedMeasure as (Any?, Any?) -> Any?
                // `second` is the modifier for the subcomposed layout, and it is passed with the
                // remembered state and measure lambda.
                app.ui.layout.W_2.c(subcomposeState, second as N.l_2, measure, composer, 8)
                return unit
            }
            else -> {
                val base = receiver as N.l_2
                val composer = composerArg as B.s_2
                // Two Z calls open here and two t(false) calls follow, at 504 and 525, so every
                // return path passes both.
                composer.Z(1634330012)
                composer.Z(-492369756)
                var remembered = composer.P()
                if (remembered === empty) {
                    // cursorAlpha is created once with an initial value of 1.0 and is then shared
                    // by the blink effect and the draw modifier.
                    remembered = m.d_2.a(1.0f)
                    composer.l0(remembered)
                }
                composer.t(false)
                val cursorAlpha = remembered as m.c_2
                val brush = first as T.m_2
                // No cursor is drawn when the brush is a T.J_2 whose e equals T.q_2.g, even if the
                // field's b() is true.
                if (brush is T.J_2 && brush.e == T.q_2.g) {
                    drawCursor = false
                }
                val fieldState = second as v.r0_2
                // The cursor is added only when three things hold: fieldState.b() is true,
                // q0.v_2.b reports true for the selection, and drawCursor is still true.
                if (fieldState.b()) {
                    val textValue = third as w0.t_2
                    if (q0.v_2.b(textValue.b) && drawCursor) {
                        val selection = textValue.b
                        val range = q0.v_2(selection)
                        val blink = v.d0_2(cursorAlpha, null)
                        // B.u_2.e is keyed on the text, the selection range and the blink object,
                        // so it runs again when any of them changes.
                        B.u_2.e(textValue.a_2, range, blink, composer)
                        val offsetMapping = fourth as B1.c_2
                        // The draw modifier is built on `base` and gets the shared alpha, the
                        // offset mapping from `fourth`, the text value, the field state and the
                        // brush.
                        modifier = androidx.compose.ui.draw.a.c(
                            base,
                            G0.c_2(cursorAlpha, offsetMapping, textValue, fieldState, brush, 3),
                        )
                    }
                }
                composer.t(false)
                // When any cursor condition fails, this returns the initial N.i_2.b rather than
                // `base`.
                return modifier
            }
        }
    }
}
