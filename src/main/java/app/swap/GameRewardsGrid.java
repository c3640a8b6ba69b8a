/*
 * Composes the play-and-earn section: a title, the rewards card fed with the current sign-in state
 * and profile, a grid of game tiles two to a row, and a footnote on converting points. renderGames
 * reads the session once per pass and passes those values to RewardsCardLambda, so the card shows
 * one consistent snapshot. The static games list is split into rows of two, and each tile is
 * weighted so the tiles share the row's width. Every group and node opened is closed in reverse
 * order, and a restart block carrying the same controller and flags is registered at the end.
 */
package app.swap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import app.arena.wallet.Profile;
import app.arena.wallet.WalletRepository;
import dispatch.TaskDispatcher;
import kotlin.Unit;
import app.ui.util.ViewUtils;
import compose.GroupHelpers;
import draw.DrawModifiers;
import graphics.BasicShapes;
import helpers.Extensions;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import layouts.Arrangements;
import layouts.ColumnArea;
import layouts.ColumnMeasure;
import layouts.HorizontalArrangement;
import layouts.RowArea;
import layouts.RowMeasure;
import layouts.SpacedBy;
import layouts.VerticalArrangement;
import measure.LayoutContent;
import measure.LayoutPolicy;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeSetters;
import node.UiNode;
import network.zenx.app.R;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.LocalsMap;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import runtime.RestartScope;
import shape.Shapes;
import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierRoot;
import ui.UiModifier;
import widgets.Components;

// "Play & earn" section: the rewards card and a two-column grid of games.
public abstract class GameRewardsGrid {
   /**
    * A fixed list of five games. Its order sets where each game lands in the grid, so with two per
    * row the fifth game sits alone in the last row.
    */
   public static final List games = ViewUtils.listOf(new GameCard[]{new GameCard("jetstrike", "Jetstrike",
         "Jetpack battle \u00b7 2\u20134", R.drawable.game_jetstrike),
         new GameCard("tanks", "Tanks", "1v1 duel \u00b7 5 maps", R.drawable.game_tanks),
         new GameCard("bomberman", "NovaBomber", "2\u20134 players", R.drawable.game_bomberman),
         new GameCard("ludo", "Ludo", "Race home", R.drawable.game_ludo), new GameCard("dash", "NOVA Dash", "60-second run", R.drawable.game_dash)});

   /**
    * The controller must be non-null; it is bound into the card's button and into every tile's
    * click action.
    */
   public static final void renderGames(WalletController controller, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(controller, "c");
      composer.startRestartGroup(-343421646);
      // When the low flag bits do not yet say whether the controller changed, the composer is
      // asked, giving 4 if it changed and 2 if not. For example, changed 0 with an unchanged
      // controller becomes 2, and 2 & 0xb = 2, so the body is skipped while the composer is
      // skipping.
      if ((((changed & 0xe) == 0 ? (composer.changed(controller) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         Unit unit = Unit.INSTANCE;
         // The effect is keyed on the constant Unit, so its key never changes between
         // recompositions.
         ComposeRuntime.launchEffect(composer, new WalletRefreshFlow(2, null), unit);
         WalletRepository session = WalletRepository.INSTANCE;
         // The sign-in state and profile are read during composition, so the card gets this pass's
         // values.
         boolean signedIn = WalletRepository.INSTANCE.isLinked();
         Profile profile = WalletRepository.INSTANCE.getProfile().getValue();
         ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
         UiModifier outerModifier = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.b(1.0F), 16, 0.0F, 2);
         composer.startReplaceableGroup(-483455358);
         VerticalArrangement top = Arrangements.top;
         HorizontalAlignment start = Alignments.start;
         LayoutPolicy outerPolicy = ColumnMeasure.policy(top, start, composer);
         composer.startReplaceableGroup(-1323940314);
         int outerKey = composer.compoundKeyHash;
         LocalsMap outerLocals = composer.currentCompositionLocalMap();
         UiNode.Companion.getClass();
         NodeConstructor constructor = NodeSetters.constructor;
         ComposableLambda outerContent = LayoutContent.materializerOf(outerModifier);
         boolean validApplier = composer.applier instanceof NodeApplier;
         if (!validApplier) {
            ComposeRuntime.invalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         NodeSetter setPolicy = NodeSetters.setPolicy;
         ComposeRuntime.set(composer, setPolicy, outerPolicy);
         NodeSetter setLocals = NodeSetters.setLocals;
         ComposeRuntime.set(composer, setLocals, outerLocals);
         NodeSetter setKeyHash = NodeSetters.setKeyHash;
         if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerKey)) {
            GroupHelpers.updateKeyHash(outerKey, composer, outerKey, setKeyHash);
         }
         GroupHelpers.applyModifier(0, outerContent, new NodeUpdater(composer), composer, 2058660585);
         WalletScreens.SectionTitle("Play & earn", null, (B.s_2) composer, 6, 2);
         // The card lambda is rebuilt on each pass with the current values; the constructor used
         // puts it in card-content mode.
         Components.Card(null, 0.0F, null, ComposableLambdas.create(composer, 1362373144, new RewardsCardLambda(signedIn, profile, controller)), composer, 3072, 7);
         ViewUtils.spacer(composer, androidx.compose.foundation.layout.a.f(modifierRoot, 12));
         UiModifier gridModifier = ColumnArea.fillWidth(modifierRoot);
         float gap = 10;
         // The same gap of 10 spaces the grid rows and is reused below for the spacing between
         // tiles in a row and in the footnote's modifier.
         SpacedBy gridSpacing = new SpacedBy(gap);
         composer.startReplaceableGroup(-483455358);
         LayoutPolicy gridPolicy = ColumnMeasure.policy(gridSpacing, start, composer);
         composer.startReplaceableGroup(-1323940314);
         int gridKey = composer.compoundKeyHash;
         LocalsMap gridLocals = composer.currentCompositionLocalMap();
         ComposableLambda gridContent = LayoutContent.materializerOf(gridModifier);
         if (!validApplier) {
            ComposeRuntime.invalidApplier();
            throw null;
         }
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }
         ComposeRuntime.set(composer, setPolicy, gridPolicy);
         ComposeRuntime.set(composer, setLocals, gridLocals);
         if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), gridKey)) {
            GroupHelpers.updateKeyHash(gridKey, composer, gridKey, setKeyHash);
         }
         GroupHelpers.applyModifier(0, gridContent, new NodeUpdater(composer), composer, 2058660585);
         composer.startReplaceableGroup(-1008285577);
         List source = GameRewardsGrid.games;
         Intrinsics.checkNotNullParameter(source, "<this>");
         // Splits the games into rows of two.
         ArrayList rows;
         // Random-access lists are chunked by index. Five games give a capacity of 2 + 1 = 3 and
         // rows starting at indices 0, 2 and 4, the last holding one game.
         if (source instanceof RandomAccess) {
            int size = source.size();
            int fullRows = size / 2;
            int extraRow = size % 2 == 0 ? 0 : 1;
            rows = new ArrayList<>(fullRows + extraRow);
            // The index >= 0 test ends the loop if index += 2 overflows past Integer.MAX_VALUE and
            // wraps to a negative number.
            for (int index = 0; index >= 0 && index < size; index += 2) {
               // count is the number of games left, capped at 2, so every row holds two games
               // except possibly the last.
               int count = size - index;
               if (2 <= count) {
                  count = 2;
               }
               ArrayList row = new ArrayList<>(count);
               for (int offset = 0; offset < count; offset++) {
                  row.add(source.get(offset + index));
               }
               rows.add(row);
            }
         } else {
            rows = new ArrayList<>();
            Iterator iterator = source.iterator();
            Intrinsics.checkNotNullParameter(iterator, "iterator");
            Iterator chunks;
            // An empty iterator yields no rows, so an empty list draws an empty grid column.
            if (!iterator.hasNext()) {
               chunks = java.util.Collections.emptyIterator();
            } else {
               chunks = kotlin.sequences.SequencesKt.chunked(kotlin.sequences.SequencesKt.asSequence(iterator), 2).iterator();
            }
            while (chunks.hasNext()) {
               rows.add((List) chunks.next());
            }
         }
         // Each row becomes its own horizontal node, so the number of row nodes follows the row
         // count.
         Iterator rowIterator = rows.iterator();
         while (rowIterator.hasNext()) {
            Iterable row = (List) rowIterator.next();
            UiModifier rowModifier = ColumnArea.fillWidth(modifierRoot);
            HorizontalArrangement startArrangement = Arrangements.start;
            SpacedBy rowSpacing = new SpacedBy(gap);
            composer.startReplaceableGroup(693286680);
            LayoutPolicy rowPolicy = RowMeasure.policy(rowSpacing, Alignments.top, composer);
            composer.startReplaceableGroup(-1323940314);
            int rowKey = composer.compoundKeyHash;
            LocalsMap rowLocals = composer.currentCompositionLocalMap();
            UiNode.Companion.getClass();
            NodeConstructor rowConstructor = NodeSetters.constructor;
            ComposableLambda rowContent = LayoutContent.materializerOf(rowModifier);
            if (!validApplier) {
               ComposeRuntime.invalidApplier();
               throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
               composer.createNode(rowConstructor);
            } else {
               composer.useNode();
            }
            ComposeRuntime.set(composer, NodeSetters.setPolicy, rowPolicy);
            ComposeRuntime.set(composer, NodeSetters.setLocals, rowLocals);
            NodeSetter rowKeySetter = NodeSetters.setKeyHash;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
               GroupHelpers.updateKeyHash(rowKey, composer, rowKey, rowKeySetter);
            }
            GroupHelpers.applyModifier(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
            RowArea rowArea = RowArea.INSTANCE;
            composer.startReplaceableGroup(-754032532);
            for (GameCard game : (Iterable<GameCard>) row) {
               // Weight 1 gives every tile in a row an equal share of the width. A lone tile in
               // the last row is the only weighted child there, so it takes the full width.
               UiModifier cellModifier = RowArea.weight(rowArea, 1.0F).then(androidx.compose.foundation.layout.a.b);
               float corner = 18;
               // Clipping comes first, so the surface fill is cut to the rounded shape of radius
               // 18. The 1-unit outline border then uses the same shape.
               UiModifier tileModifier = Extensions.border(androidx.compose.foundation.a.b(DrawModifiers.clip(cellModifier, Shapes.rounded(corner)), WalletColors.surface, BasicShapes.RECTANGLE),
                     1, WalletColors.outline, Shapes.rounded(corner));
               composer.startReplaceableGroup(-483455358);
               LayoutPolicy tilePolicy = ColumnMeasure.policy(Arrangements.top, start, composer);
               composer.startReplaceableGroup(-1323940314);
               int tileKey = composer.compoundKeyHash;
               LocalsMap tileLocals = composer.currentCompositionLocalMap();
               UiNode.Companion.getClass();
               NodeConstructor tileConstructor = NodeSetters.constructor;
               ComposableLambda tileContent = LayoutContent.materializerOf(tileModifier);
               if (!validApplier) {
                  ComposeRuntime.invalidApplier();
                  throw null;
               }
               composer.startReusableNode();
               if (composer.inserting) {
                  composer.createNode(tileConstructor);
               } else {
                  composer.useNode();
               }
               ComposeRuntime.set(composer, NodeSetters.setPolicy, tilePolicy);
               ComposeRuntime.set(composer, NodeSetters.setLocals, tileLocals);
               NodeSetter tileKeySetter = NodeSetters.setKeyHash;
               if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), tileKey)) {
                  GroupHelpers.updateKeyHash(tileKey, composer, tileKey, tileKeySetter);
               }
               // Here the tile's content materializer is called directly and its content group is
               // started by hand; the matching endGroups comes after the Tile call.
               tileContent.invoke(new NodeUpdater(composer), composer, 0);
               composer.startReplaceableGroup(2058660585);
               // Each click action captures the controller and its own game, so every tile acts on
               // the game it shows.
               Components.Tile(new TaskDispatcher(7, controller, game), androidx.compose.foundation.layout.a.b(1.0F), false,
                     ComposableLambdas.create(composer, 1142912778, new TileContent(game, 2)), composer, 3120, 4);
               GroupHelpers.endGroups(composer, false, true, false, false);
            }
            // Closes the row's groups and node. These calls must pair with the starts at the top
            // of the loop body so every row stays balanced.
            GroupHelpers.endGroups(composer, false, false, true, false);
            composer.endGroup(false);
         }
         // Closes the grid column opened before the loop, so the footnote is placed below all the
         // rows.
         GroupHelpers.endGroups(composer, false, false, true, false);
         composer.endGroup(false);
         Components.Label("100 points = 1 NOVA, paid from the on-chain reward vault.", 11, WalletColors.hint, null, false,
               androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.d(modifierRoot, 1.0F), 0.0F, gap,
               1), 0, true, composer, 12779958, 88);
         GroupHelpers.endGroups(composer, false, true, false, false);
      }
      // The update block is registered only when a restart scope is returned; it stores a
      // ComposeInvoker carrying the same controller and flags.
      RestartScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         restartScope.updateBlock = new ComposeInvoker(controller, changed, 2);
      }
   }
}
