/*
 * The rewards card's content (variant 0): the card's column scope gets a row holding an avatar and
 * a name-and-subtitle column, plus a sign-in or start button when signed out. Every group and node
 * the composer opens is closed again in reverse order, so starts and ends must stay paired when
 * lines are added. (The class's other variant, Compose's scroll modifier, is library code and is
 * left to the served library.)
 */
package app.swap;

import java.util.Locale;

import app.arena.wallet.Profile;
import app.arena.wallet.WalletRepository;
import kotlin.Unit;
import app.ui.util.ViewUtils;
import compose.GroupHelpers;
import fonts.FontWeights;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lambdas.ComposableLambda;
import layouts.Arrangements;
import layouts.ColumnArea;
import layouts.ColumnMeasure;
import layouts.RowArea;
import layouts.RowMeasure;
import measure.LayoutContent;
import measure.LayoutPolicy;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeSetters;
import node.UiNode;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.LocalsMap;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import strings.PaintHelper;
import text.TextUtils;
import ui.Alignments;
import ui.ModifierRoot;
import ui.UiModifier;
import ui.VerticalAlignment;
import widgets.Components;

// Variant 0 draws the rewards card content.
public final class RewardsCardLambda extends Lambda implements Function3 {
   /**
    * Set only by the constructor: 0 for the card content.
    */
   public final int variant;
   /**
    * A Profile, possibly null. invoke casts it without a type check.
    */
   public final Object target;
   /**
    * Whether the user is signed in.
    */
   public final boolean enabled;
   /**
    * The WalletController the sign-in button acts on.
    */
   public final Object owner;

   /**
    * Copies the three fields into locals and then runs the card branch, which returns Unit.
    */
   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Object owner = this.owner;
      boolean enabled = this.enabled;
      Object target = this.target;
      switch (this.variant) {
         case 0:
            {
               ColumnArea cardScope = (ColumnArea) first;
               Composer composer = (Composer) second;
               int changed = ((Number) third).intValue();
               // The scope argument must be non-null; a null throws before anything is composed.
               Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
               // Skips the whole body only when the composer is skipping and the masked flags
               // equal 16. For example, changed 16 gives 16 & 0x51 = 16 and may skip, while
               // changed 17 gives 17 and always recomposes.
               if ((changed & 0x51) == 16 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
               } else {
                  VerticalAlignment centerVertically = Alignments.centerVertically;
                  composer.startReplaceableGroup(693286680);
                  ModifierRoot modifierRoot = ModifierRoot.INSTANCE;
                  LayoutPolicy rowPolicy = RowMeasure.policy(Arrangements.start, centerVertically, composer);
                  composer.startReplaceableGroup(-1323940314);
                  int rowKey = composer.compoundKeyHash;
                  LocalsMap rowLocals = composer.currentCompositionLocalMap();
                  UiNode.Companion.getClass();
                  NodeConstructor constructor = NodeSetters.constructor;
                  ComposableLambda rowContent = LayoutContent.materializerOf(modifierRoot);
                  // The applier is checked once here and the result is reused for the inner
                  // column. If it is not a NodeApplier, invalidApplier runs before any node is
                  // created.
                  boolean validApplier = composer.applier instanceof NodeApplier;
                  String name = null;
                  if (!validApplier) {
                     ComposeRuntime.invalidApplier();
                     throw null;
                  }
                  composer.startReusableNode();
                  // A new node is created only while inserting; on recomposition the node already
                  // in this slot is reused and only its setters run.
                  if (composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.useNode();
                  }
                  NodeSetter setPolicy = NodeSetters.setPolicy;
                  ComposeRuntime.set(composer, setPolicy, rowPolicy);
                  NodeSetter setLocals = NodeSetters.setLocals;
                  ComposeRuntime.set(composer, setLocals, rowLocals);
                  NodeSetter setKeyHash = NodeSetters.setKeyHash;
                  // The key hash is written on insert, or when the remembered value differs from
                  // the current compound key, so an unchanged key costs no update.
                  if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                     GroupHelpers.updateKeyHash(rowKey, composer, rowKey, setKeyHash);
                  }
                  GroupHelpers.applyModifier(0, rowContent, new NodeUpdater(composer), composer, 2058660585);
                  RowArea rowArea = RowArea.INSTANCE;
                  WalletRepository session = WalletRepository.INSTANCE;
                  String address = WalletRepository.INSTANCE.getAddress();
                  float avatarSize = 44;
                  Profile profile = (Profile) target;
                  String profileName;
                  String initial;
                  // The avatar letter is the first character of a non-empty profile name,
                  // upper-cased with Locale.ROOT so the result does not depend on the device
                  // locale; "mira" gives "M". Being signed out, having a null profile or having an
                  // empty name all pass null instead.
                  if (enabled && profile != null && (profileName = profile.name) != null && profileName.length() > 0) {
                     initial = TextUtils.take(1, profileName).toUpperCase(Locale.ROOT);
                     Intrinsics.checkNotNullExpressionValue(initial, "toUpperCase(...)");
                  } else {
                     initial = null;
                  }
                  Components.Avatar(address, avatarSize, initial, composer, 48, 0);
                  ViewUtils.spacer(composer, androidx.compose.foundation.layout.a.q(12));
                  // Weight 1 makes the name column take the width left after the avatar and
                  // spacer, so the optional button comes after it at the row's end.
                  UiModifier weighted = RowArea.weight(rowArea, 1.0F);
                  composer.startReplaceableGroup(-483455358);
                  LayoutPolicy columnPolicy = ColumnMeasure.policy(Arrangements.top, Alignments.start, composer);
                  composer.startReplaceableGroup(-1323940314);
                  int columnKey = composer.compoundKeyHash;
                  LocalsMap columnLocals = composer.currentCompositionLocalMap();
                  ComposableLambda columnContent = LayoutContent.materializerOf(weighted);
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
                  ComposeRuntime.set(composer, setPolicy, columnPolicy);
                  ComposeRuntime.set(composer, setLocals, columnLocals);
                  if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                     GroupHelpers.updateKeyHash(columnKey, composer, columnKey, setKeyHash);
                  }
                  GroupHelpers.applyModifier(0, columnContent, new NodeUpdater(composer), composer, 2058660585);
                  // Starts empty, so a signed-in user with no usable name and no address gets an
                  // empty label.
                  String fallback = "";
                  // Profile name when signed in, else the shortened wallet address or "Guest".
                  resolveName: {
                     String shortAddress;
                     if (enabled) {
                        if (profile != null) {
                           String nameValue = profile.name;
                           if (nameValue != null) {
                              // An empty name leaves name null, so control falls through to the
                              // address form rather than showing a blank label.
                              if (nameValue.length() != 0) {
                                 name = nameValue;
                              }
                              if (name != null) {
                                 break resolveName;
                              }
                           }
                        }
                        shortAddress = WalletRepository.INSTANCE.getAddress();
                        // An address shorter than 12 characters is shown whole. A longer one keeps
                        // its first 6 and last 4 characters around an ellipsis, so a 42-character
                        // address becomes 11 characters.
                        if (shortAddress == null || shortAddress.length() < 12) {
                           if (shortAddress != null) {
                              fallback = shortAddress;
                           }
                        } else {
                           fallback = PaintHelper.concat(TextUtils.take(6, shortAddress), "\u2026", TextUtils.takeLast(4, shortAddress));
                        }
                        name = fallback;
                     } else if (WalletRepository.INSTANCE.getAddress() == null) {
                        name = "Guest";
                     } else {
                        shortAddress = WalletRepository.INSTANCE.getAddress();
                        if (shortAddress == null || shortAddress.length() < 12) {
                           if (shortAddress != null) {
                              fallback = shortAddress;
                           }
                        } else {
                           fallback = PaintHelper.concat(TextUtils.take(6, shortAddress), "\u2026", TextUtils.takeLast(4, shortAddress));
                        }
                        name = fallback;
                     }
                  }
                  Components.Label(name, 15, 0L, FontWeights.strong, false, null, 0, false, composer, 3120, 244);
                  // Signed in with a profile, the subtitle reads, for example, "Level 3 · 250 XP ·
                  // 7 wins". Otherwise it prompts the user to sign in when an address exists, or
                  // to create a wallet when none does. Being signed in with a null profile also
                  // falls into these prompts.
                  Components.Label(enabled && profile != null
                        ? PaintHelper.appendTail(new StringBuilder("Level ").append(profile.level).append(" \u00b7 ").append(profile.xp)
                        .append(" XP \u00b7 "), profile.wins, " wins")
                        : WalletRepository.INSTANCE.getAddress() != null ? "Sign in so winnings reach this wallet"
                        : "Create a wallet to earn NOVA", 12, WalletColors.muted, null, false, null, 1, false, composer, 1573296,
                        184);
                  // Ends the groups opened for the name column. It must run before the button
                  // group starts, so that the starts and ends stay nested.
                  GroupHelpers.endGroups(composer, false, true, false, false);
                  composer.startReplaceableGroup(-1794824041);
                  // The button appears only when signed out. It reads "Sign in" if a wallet
                  // address exists and "Start" otherwise, and acts through navigation variant 2
                  // bound to the controller.
                  if (!enabled) {
                     Components.ActionButton(WalletRepository.INSTANCE.getAddress() != null ? "Sign in" : "Start", new WalletNavActions((WalletController) owner, 2), null, 0L, true, composer,
                           24576, 12);
                  }
                  // Closes the button group and then the row opened at the top of this branch, in
                  // the reverse of the order they were opened.
                  GroupHelpers.endGroups(composer, false, false, true, false);
                  composer.endGroup(false);
               }
               return Unit.INSTANCE;
            }
         default:
            throw new IllegalStateException("variant " + this.variant);
      }
   }

   /**
    * Card-content constructor: it sets variant 0 and stores the profile in target and the
    * controller in owner.
    */
   public RewardsCardLambda(boolean enabled, Profile profile, WalletController controller) {
      super(3);
      this.variant = 0;
      this.enabled = enabled;
      this.target = profile;
      this.owner = controller;
   }
}
