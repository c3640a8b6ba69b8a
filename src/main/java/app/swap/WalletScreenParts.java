/*
 * Pieces of the wallet screens kept in one class: the two Compose modifiers the wallet shell uses
 * (a border and the window-insets padding of the tab column), painterResource, the wallet's
 * settings row, the clipboard copy, the soldier look editor (preview, rows and actions) and the
 * Send, token details and result overlays.
 */
package app.swap;

import java.math.BigInteger;

import stubs.compose.Mod;
import stubs.compose.StateImpl;
import stubs.compose.Ui;

/**
 * Builds parts of the wallet's Compose screens through the project's compose helpers: modifier
 * wrappers, a settings row, a clipboard copy, the soldier look editor and three token overlays.
 * The look editor's pieces share one state that holds an app.arena.Look. LookPreview hands the
 * current look to a SoldierPreview view, which redraws it. LookEditor's rows and LookActions post
 * changes through LookCycler, GameStateAction and the caller's SoldierAction. SendScreen,
 * TokenDetails and TokenResult each look up their token by key and lay out a column under
 * WalletScreens.TopBar. When the composer hands back a scope, each stores an ActionContent built
 * from the same controller, key and changed value, with its own kind: 0, 2 or 3.
 */
public final class WalletScreenParts {
    private WalletScreenParts() {}

    /** border(width, color, shape) */
    public static Mod border(Object modifier, float width, long color, Object shape) {
        // Passes every argument straight to helpers.Extensions.border, so the shape object is not
        // checked here.
        return helpers.Extensions.border(modifier, width, color, shape);
    }

    /** painterResource(id) */
    public static W.b_2 painterResource(int id, Object composer) {
        // The composer is not used; the painter carries only the resource id.
        return new W.b_2(id);
    }

    /** resolveDefaults(style, direction): the stand-in's styles carry no defaults to resolve. */
    public static q0.w_2 resolveDefaults(q0.w_2 style, C0.m_2 direction) {
        return style;
    }

    /** A settings row: a clickable full-width line with its label, in a colour (0: the default), red when it is a danger action. */
    public static void SettingsRow(String label, long color, boolean danger, Object onClick, Object composer, int changed, int defaults) {
        // The row's modifier asks for the full width (fraction 1.0), and the button is always
        // enabled. When danger is true the danger colour replaces color, so the given colour
        // matters only for non-danger rows.
        stubs.compose.Ui.button(composer, onClick, androidx.compose.foundation.layout.a.d(N.i_2.b, 1.0F), true,
                () -> widgets.Components.Label(label, 15, danger ? app.swap.WalletColors.danger : color, null, false, null, 1, false,
                        composer, 0, 0));
    }

    /** A composable named only by its restart lambda app.swap.CopyButtonContent, which nothing in the app runs. */
    public static void CopyButton(app.swap.WalletController c, kotlin.jvm.functions.Function0 action, Object composer, int changed) {}

    /** safeDrawingPadding() */
    public static Mod safeDrawingPadding(Object modifier) {
        // Appends a named "safeDrawingPadding" entry with no argument through Mod.add; no insets
        // are computed here.
        return Mod.add(modifier, "safeDrawingPadding", null);
    }

    /** Puts a text on the clipboard. */
    public static void copyToClipboard(android.content.Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clip is plain text labelled "address", and setting it replaces whatever primary clip
        // the clipboard held.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("address", text));
    }

    /** The soldier preview of the look editor (WalletContent index 0): the soldier as the match draws it. */
    @SuppressWarnings("unchecked")
    public static void LookPreview(Object soldierState, Object detailsState, Object modifier, Object composer) {
        // The unchecked cast needs soldierState to hold a Look at runtime. The look is read once
        // here, and the update lambda below captures that snapshot.
        B.h0_2<app.arena.Look> state = (B.h0_2<app.arena.Look>) soldierState;
        app.arena.Look look = state.getValue();
        // The box gets its semantics from SoldierPreviewSemantics. Inside it, an Android view is
        // created from the context by SoldierPreview's constructor and is handed the captured look
        // in the update callback.
        stubs.compose.Ui.layout(composer, "Box", o0.k_2.a(modifier, false, app.arena.SoldierPreviewSemantics.INSTANCE), () ->
                stubs.compose.Ui.androidView(composer, (kotlin.jvm.functions.Function1<android.content.Context, android.view.View>) SoldierPreview::new,
                        null, (kotlin.jvm.functions.Function1<SoldierPreview, Object>) v -> {
                            // invalidate() is needed because assigning the field alone does not
                            // redraw; it schedules onDraw so the view paints the new look.
                            v.look = look;
                            v.invalidate();
                            return kotlin.Unit.INSTANCE;
                        }));
    }

    /** Draws one soldier with CharacterDrawer, standing and facing right, in the team's default colour. */
    public static final class SoldierPreview extends android.view.View {
        /**
         * Starts as a default Look, so onDraw has something to paint before the first update
         * assigns the real one.
         */
        public app.arena.Look look = new app.arena.Look();

        public SoldierPreview(android.content.Context context) {
            super(context);
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            // The soldier is laid out in a 60×70 unit box, and the smaller ratio keeps all of it
            // visible. Example: a 120×210 view gives min(2.0, 3.0) = 2.0, so the box fills 120×140
            // pixels.
            float scale = Math.min(getWidth() / 60f, getHeight() / 70f);
            // Before layout the view measures 0×0, so the scale is 0 and drawing is skipped.
            if (scale <= 0) return;
            // save and restore keep the scaling from carrying over to anything drawn on this
            // canvas afterwards.
            canvas.save();
            canvas.scale(scale, scale);
            // (30, 38) is a point in the unscaled 60×70 box, so the soldier grows and shrinks with
            // the view.
            app.arena.CharacterDrawer.instance.drawCharacter(canvas, look, 30f, 38f, 0f, 0xFF2FD8F0, true, 0f, false, "rifle", false, 0f);
            canvas.restore();
        }
    }

    /** The look editor: a row per look field, stepping through its options or picking one of its colours. */
    @SuppressWarnings("unchecked")
    public static void LookEditor(Object soldierState, Object modifier, Object composer) {
        B.h0_2<app.arena.Look> state = (B.h0_2<app.arena.Look>) soldierState;
        // Every row reads its current selection from this same look snapshot and writes its
        // changes through the state.
        app.arena.Look look = state.getValue();
        stubs.compose.Ui.layout(composer, "Column", modifier, () -> {
            // The char key selects the look field in two places: Look.fieldFor reads it and
            // LookCycler changes it. colours rows take an int array of colours and options rows
            // take a list of names.
            colours(composer, state, look, 's', "Skin", app.arena.LookPrefs.HAIR_COLOURS);
            options(composer, state, look, 'h', "Hair", app.arena.LookPrefs.HAIRSTYLES);
            colours(composer, state, look, 'c', "Hair colour", app.arena.LookPrefs.SKIN_COLOURS);
            options(composer, state, look, 'w', "Hat", app.arena.LookPrefs.HATS);
            options(composer, state, look, 'f', "Face", app.arena.LookPrefs.FACE_GEAR);
            colours(composer, state, look, 'o', "Outfit", app.arena.LookPrefs.UNIFORM_COLOURS);
            options(composer, state, look, 'p', "Pattern", app.arena.LookPrefs.UNIFORMS);
            colours(composer, state, look, 'j', "Pack", app.arena.LookPrefs.ACCENT_COLOURS);
        });
    }

    private static void options(Object composer, B.h0_2<app.arena.Look> state, app.arena.Look look, char key, String label, java.util.List<?> names) {
        // The option count is handed to both arrow buttons, which are built with LookCycler modes
        // 0 (the ‹ button) and 1 (the › button).
        int count = names.size();
        stubs.compose.Ui.layout(composer, "Row", null, () -> {
            stubs.compose.Ui.button(composer, new app.arena.LookCycler(key, count, state, 0),
                    o0.k_2.a(null, false, new app.arena.SemanticsDescriber(label, 0)), true, () -> stubs.compose.Ui.icon(composer, null, "\u2039", null));
            // fieldFor(key) must be a valid index into names; a value at or past the count throws
            // IndexOutOfBoundsException here.
            stubs.compose.Ui.text(composer, label + ": " + names.get(look.fieldFor(key)), null);
            stubs.compose.Ui.button(composer, new app.arena.LookCycler(key, count, state, 1),
                    o0.k_2.a(null, false, new app.arena.SemanticsDescriber(label, 1)), true, () -> stubs.compose.Ui.icon(composer, null, "\u203a", null));
        });
    }

    private static void colours(Object composer, B.h0_2<app.arena.Look> state, app.arena.Look look, char key, String label, int[] colours) {
        stubs.compose.Ui.layout(composer, "Row", null, () -> {
            stubs.compose.Ui.text(composer, label, null);
            // Draws one swatch per colour. The swatch whose index equals the field's current value
            // is flagged as selected in its semantics description.
            for (int i = 0; i < colours.length; i++) {
                boolean selected = look.fieldFor(key) == i;
                // Unlike the option arrows, this LookCycler gets the swatch's own index in place
                // of a count, together with mode 2. The swatch's background entry carries the
                // colour int.
                stubs.compose.Ui.button(composer, new app.arena.LookCycler(key, i, state, 2),
                        o0.k_2.a(Mod.add(null, "background", colours[i]), false, new app.arena.TeamColourDescriber(colours[i], i, label, selected)), true, () -> {});
            }
        });
    }

    /** The editor's actions: a random look (GameStateAction 1) and Save (the SoldierAction). */
    @SuppressWarnings("unchecked")
    public static void LookActions(android.content.Context context, app.arena.SoldierAction action, Object soldierState, Object modifier, Object composer) {
        stubs.compose.Ui.layout(composer, "Row", modifier, () -> {
            // soldierState must also be a compose.MutableState at runtime, or this cast throws
            // ClassCastException when the row composes.
            stubs.compose.Ui.button(composer, new app.arena.GameStateAction((compose.MutableState) soldierState, 1), null, true,
                    () -> stubs.compose.Ui.text(composer, "Random", null));
            stubs.compose.Ui.button(composer, action, null, true, () -> stubs.compose.Ui.text(composer, "Save", null));
        });
    }

    /** The Send screen of a token (the AddressEntry overlay): recipient with Paste, amount with Max (PopupTask), the fee, Send. */
    @SuppressWarnings("unchecked")
    public static void SendScreen(app.swap.WalletController c, String key, Object composer, int changed) {
        B.s_2 started = ((B.s_2) composer).a0(-1206164522);
        // The token returned here is dereferenced right away, so key must name a token that Tokens
        // knows.
        app.arena.wallet.Token token = app.arena.wallet.Tokens.findByKey(key);
        app.arena.wallet.Network network = token.getChain();
        String symbol = token.getSymbol();
        // remember keeps these five states across recompositions of this screen. recipient and
        // amount start empty, status and gasPrice start null, and busy starts false.
        StateImpl<Object> recipient = (StateImpl<Object>) started.remember(() -> Ui.mutableStateOf("", null));
        StateImpl<String> amount = (StateImpl<String>) started.remember(() -> Ui.mutableStateOf("", null));
        StateImpl<kotlin.Pair<String, Boolean>> status = (StateImpl<kotlin.Pair<String, Boolean>>) started.remember(() -> Ui.mutableStateOf(null, null));
        StateImpl<Boolean> busy = (StateImpl<Boolean>) started.remember(() -> Ui.mutableStateOf(false, null));
        StateImpl<BigInteger> gasPrice = (StateImpl<BigInteger>) started.remember(() -> Ui.mutableStateOf(null, null));
        // The effect is keyed by key, and gasPrice stays null until GasPriceFetcher writes a
        // price.
        Ui.launchedEffect(composer, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, cont) ->
                new app.swap.GasPriceFetcher(token, gasPrice).fetch((kotlin.coroutines.Continuation<kotlin.Unit>) cont), key);
        // May be null when the repository holds no balance for this key; the value is passed on
        // unchanged to the token card and to Max.
        BigInteger balance = app.arena.wallet.WalletRepository.INSTANCE.getBalances().get(key);
        // The fee of a plain transfer; Max (PopupTask) keeps twice that back on the native coin.
        BigInteger fee = gasPrice.getValue() == null ? null : gasPrice.getValue().multiply(BigInteger.valueOf(21000));
        // With no gas price yet the fee counts as zero, so Max keeps nothing back until the price
        // arrives. Example: a price of 2 000 000 000 wei gives a fee of 42 000 000 000 000 wei,
        // and Max keeps back twice that.
        wallet.GasSettings gas = new wallet.GasSettings(fee == null ? BigInteger.ZERO : fee);
        // parseWei yields null for text it cannot parse. When wei is null or not above zero, ready
        // is false and Send stays disabled.
        BigInteger wei = app.arena.wallet.PrefsCookieJarKt.parseWei(amount.getValue());
        // Surrounding whitespace is dropped before the emptiness check; the coroutine later
        // receives the recipient state itself.
        String to = ((String) recipient.getValue()).trim();
        // ready requires that no send is running, that a recipient is present and that the amount
        // is positive. It does not compare the amount with the balance or the fee.
        boolean ready = !busy.getValue() && !to.isEmpty() && wei != null && wei.signum() > 0;
        // The controller's activity is cast to a Context for the recipient card (ScreenLambda kind
        // 3).
        android.content.Context context = (android.content.Context) c.activity;
        Ui.layout(composer, "Column", null, () -> {
            app.swap.WalletScreens.TopBar(c, "Send " + symbol, network.getName(), null, (B.s_2) composer, 0);
            // The token row, then the recipient with Paste (ScreenLambda kinds 2 and 3).
            widgets.WalletComposables.Card(null, 0, null, new app.arena.ScreenLambda(2, token, balance), composer, 0, 0);
            widgets.WalletComposables.Card(null, 0, null, new app.arena.ScreenLambda(3, recipient, context), composer, 0, 0);
            Ui.layout(composer, "Card", null, () -> {
                widgets.WalletComposables.Label("Amount", 12, 0L, null, false, null, 0, false, composer, 0, 0);
                components.Widgets.AmountField(amount.getValue(), (kotlin.jvm.functions.Function1<Object, Object>) v -> {
                    amount.setValue((String) v);
                    return kotlin.Unit.INSTANCE;
                }, null, 0, composer, 0, 0);
                Ui.button(composer, new popup.PopupTask(balance, token, null, gas, amount, 2), null, true, () -> Ui.text(composer, "Max", null));
            });
            // ScreenLambda kind 4 receives the fee, which is still null while the gas price is
            // loading, together with the network.
            widgets.WalletComposables.Card(null, 0, null, new app.arena.ScreenLambda(4, fee, network), composer, 0, 0);
            kotlin.Pair<String, Boolean> shown = status.getValue();
            if (shown != null) {
                // status holds a (text, success) pair: success is drawn in the default colour 0, a
                // failure in the danger colour.
                widgets.WalletComposables.Label(shown.getFirst(), 13, shown.getSecond() ? 0L : app.swap.WalletColors.danger, null, false, null, 0, false, composer, 0, 0);
            }
            widgets.Components.ActionButton("Send", (kotlin.jvm.functions.Function0<Object>) () -> {
                // Setting busy first makes ready false on the next composition, which disables the
                // button against a second tap. Clearing status hides the previous outcome.
                busy.setValue(true);
                status.setValue(null);
                // The send runs in the coroutine scope of c.owner. It receives the recipient,
                // status and busy states so it can report its outcome and release busy.
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) c.owner, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new app.swap.SendTokenCoroutine(token, c, wei, network, (androidx.compose.runtime.MutableState) recipient,
                                (androidx.compose.runtime.MutableState) status, (androidx.compose.runtime.MutableState) busy, null));
                return kotlin.Unit.INSTANCE;
            }, null, 0L, ready, composer, 0, 0);
        });
        B.z0_2 scope = started.x();
        if (scope != null) {
            scope.d = new app.swap.ActionContent(c, key, changed, 0);
        }
    }

    /** A token's details (the AddressDetail overlay): its balance and value, the details card, the explorer link (ScreenLambda kind 5), Send, Swap (sell) and Buy. */
    public static void TokenDetails(app.swap.WalletController c, String key, Object composer, int changed) {
        B.s_2 started = ((B.s_2) composer).a0(-1589170338);
        app.arena.wallet.Token token = app.arena.wallet.Tokens.findByKey(key);
        app.arena.wallet.WalletRepository repository = app.arena.wallet.WalletRepository.INSTANCE;
        // usd is null when the repository cannot value the token, and the second label then shows
        // an em dash.
        Double usd = repository.balanceUsd(token);
        Ui.layout(composer, "Column", null, () -> {
            app.swap.WalletScreens.TopBar(c, token.getSymbol(), token.name, null, (B.s_2) composer, 0);
            widgets.WalletComposables.Label(app.arena.wallet.PrefsCookieJarKt.formatWei(repository.getBalances().get(key), null) + " " + token.getSymbol(), 28, 0L,
                    v0.k_2.e, false, null, 1, false, composer, 0, 0);
            widgets.WalletComposables.Label(usd == null ? "\u2014" : app.arena.wallet.PrefsCookieJarKt.formatUsd(usd), 14, app.swap.WalletColors.muted, null, false,
                    null, 1, false, composer, 0, 0);
            // WalletContent with kind 3 builds the details card from the token's price, the token,
            // the activity and the controller.
            widgets.WalletComposables.Card(null, 0, null, new app.arena.WalletContent(repository.priceOf(token), token, c.activity, c, 3), composer, 0, 0);
            widgets.WalletComposables.Card(null, 0, null, new app.arena.ScreenLambda(5, c, token), composer, 0, 0);
            // The three buttons differ only in WalletAction's kind (1 for Send, 5 for Swap, 6 for
            // Buy), and all three are always enabled.
            widgets.Components.ActionButton("Send", new app.swap.WalletAction(c, key, 1), null, 0L, true, composer, 0, 0);
            widgets.Components.ActionButton("Swap", new app.swap.WalletAction(c, key, 5), null, 0L, true, composer, 0, 0);
            widgets.Components.ActionButton("Buy", new app.swap.WalletAction(c, key, 6), null, 0L, true, composer, 0, 0);
        });
        B.z0_2 scope = started.x();
        if (scope != null) {
            scope.d = new app.swap.ActionContent(c, key, changed, 2);
        }
    }

    /** The result overlay of a token (ScreenLambda kind 1's third state): the top bar and the explorer link (ScreenLambda kind 5). */
    public static void TokenResult(app.swap.WalletController c, String key, Object composer, int changed) {
        B.s_2 started = ((B.s_2) composer).a0(1346027451);
        app.arena.wallet.Token token = app.arena.wallet.Tokens.findByKey(key);
        // Shows only the top bar and the explorer link; no balance or price is read for this
        // overlay.
        Ui.layout(composer, "Column", null, () -> {
            app.swap.WalletScreens.TopBar(c, token.getSymbol(), token.name, null, (B.s_2) composer, 0);
            widgets.WalletComposables.Card(null, 0, null, new app.arena.ScreenLambda(5, c, token), composer, 0, 0);
        });
        B.z0_2 scope = started.x();
        if (scope != null) {
            scope.d = new app.swap.ActionContent(c, key, changed, 3);
        }
    }
}
