/*
 * Builds one of two composable callbacks chosen by variant. Variant 0 fills the card's column
 * scope with a row holding an avatar and a name-and-subtitle column, plus a sign-in or start
 * button when signed out. Variant 1 turns a ScrollHandle into a scroll modifier. Both variants
 * share the same three fields, whose types depend on the constructor used, and invoke casts them
 * back to match. In variant 0 every group and node the composer opens is closed again in reverse
 * order, so starts and ends must stay paired when lines are added. Variant 1 remembers its
 * callback, scroll target and handler across recompositions, so they are rebuilt only when their
 * inputs change.
 */
package app.swap;

import java.util.Locale;

import app.arena.wallet.Profile;
import app.arena.wallet.WalletRepository;
import kotlin.Unit;
import app.ui.util.ViewUtils;
import compose.GroupHelpers;
import fonts.FontWeights;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import gestures.DelegatingScrollTarget;
import gestures.DeltaCallback;
import gestures.Orientation;
import gestures.OrientationLambda;
import gestures.ScrollTarget;
import interaction.InteractionSource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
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
import platform.PlatformLocals;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerConstants;
import runtime.LocalsMap;
import runtime.MutableState;
import runtime.NodeApplier;
import runtime.NodeUpdater;
import runtime.StateMergePolicy;
import scroll.ScrollHandle;
import scroll.ScrollHandler;
import strings.StringConcat;
import ui.Alignments;
import ui.ModifierRoot;
import ui.UiModifier;
import ui.VerticalAlignment;
import unit.LayoutDirection;
import widgets.Components;

// Variant 0 draws the rewards card content, variant 1 builds the scroll modifier.
public final class RewardsCardLambda extends Lambda implements Function3 {
   /**
    * Set only by the constructor: 0 for the card content, 1 for the scroll modifier. invoke treats
    * any value other than 0 as the scroll case.
    */
   public final int variant;
   /**
    * A Profile, possibly null, for variant 0, or a ScrollHandle for variant 1. invoke casts it
    * without a type check, so this field must always match the variant.
    */
   public final Object target;
   /**
    * For variant 0, whether the user is signed in; for variant 1, one of the two conditions that
    * turn scrolling on.
    */
   public final boolean enabled;
   /**
    * The WalletController the sign-in button acts on for variant 0, or the InteractionSource
    * handed to the scroll modifier for variant 1.
    */
   public final Object owner;

   /**
    * Scroll-modifier constructor: it sets variant 1, so invoke expects a UiModifier, a Composer
    * and a Number of change flags as its three arguments.
    */
   public RewardsCardLambda(ScrollHandle handle, boolean enabled, InteractionSource source) {
      super(3);
      this.variant = 1;
      this.target = handle;
      this.enabled = enabled;
      this.owner = source;
   }

   /**
    * Copies the three fields into locals and then runs the branch for the variant. The card branch
    * returns Unit; the scroll branch returns the UiModifier it builds.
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
                     initial = StringsKt.take(profileName, 1).toUpperCase(Locale.ROOT);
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
                           fallback = StringConcat.concat(StringsKt.take(shortAddress, 6), "\u2026", StringsKt.takeLast(shortAddress, 4));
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
                           fallback = StringConcat.concat(StringsKt.take(shortAddress, 6), "\u2026", StringsKt.takeLast(shortAddress, 4));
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
                        ? StringConcat.appendTail(new StringBuilder("Level ").append(profile.level).append(" \u00b7 ").append(profile.xp)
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
            {
               UiModifier modifier = (UiModifier) first;
               Composer composer = (Composer) second;
               ((Number) third).intValue();
               composer.startReplaceableGroup(805428266);
               // The layout direction is read from the composition local, so the result follows
               // the current right-to-left setting.
               int rtl = composer.consume(PlatformLocals.layoutDirection) == LayoutDirection.Rtl ? 1 : 0;
               ScrollHandle handle = (ScrollHandle) target;
               // True when the orientation is vertical or the layout is left-to-right; for
               // example, a horizontal orientation in a right-to-left layout gives false.
               boolean reverseDirection = (Orientation) handle.orientation.getValue() == Orientation.Vertical || rtl == 0;
               composer.startReplaceableGroup(753734506);
               boolean handleChanged = composer.changed(handle);
               Object rememberedDelta = composer.rememberedValue();
               StateMergePolicy empty = ComposerConstants.EMPTY;
               // The delta callback is rebuilt when the handle changes or when nothing has been
               // remembered yet; otherwise the same instance is reused.
               if (handleChanged || rememberedDelta == empty) {
                  rememberedDelta = new OrientationLambda(handle, 7);
                  composer.updateRememberedValue(rememberedDelta);
               }
               Function1 onDelta = (Function1) rememberedDelta;
               composer.endGroup(false);
               composer.startReplaceableGroup(-180460798);
               // Wrapping the callback in updated state lets the scroll target below, which is
               // created only once, always call the latest callback without being rebuilt.
               MutableState deltaState = ComposeRuntime.rememberUpdatedState(onDelta, composer);
               composer.startReplaceableGroup(-492369756);
               Object rememberedTarget = composer.rememberedValue();
               // The scroll target is created only on first composition. It has no key, so it
               // lasts as long as this slot does.
               if (rememberedTarget == empty) {
                  DeltaCallback callback = new DeltaCallback(deltaState, 0);
                  DelegatingScrollTarget scrollTarget = new DelegatingScrollTarget(callback);
                  composer.updateRememberedValue(scrollTarget);
                  rememberedTarget = scrollTarget;
               }
               composer.endGroup(false);
               ScrollTarget scrollTarget = (ScrollTarget) rememberedTarget;
               composer.endGroup(false);
               composer.startReplaceableGroup(511388516);
               // The non-short-circuit OR makes both change checks run, so the composer records
               // both values; the handler is rebuilt when either the target or the handle changes.
               boolean anyChanged = composer.changed(scrollTarget) | composer.changed(handle);
               Object rememberedHandler = composer.rememberedValue();
               if (anyChanged || rememberedHandler == empty) {
                  rememberedHandler = new ScrollHandler(scrollTarget, handle);
                  composer.updateRememberedValue(rememberedHandler);
               }
               composer.endGroup(false);
               ScrollHandler handler = (ScrollHandler) rememberedHandler;
               // The boolean passed here is true only when enabled is set and the handle's maximum
               // offset is non-zero, so content that fits the view gives false even when enabled.
               UiModifier result = androidx.compose.foundation.gestures.a.b(ModifierRoot.INSTANCE, handler, (Orientation) handle.orientation.getValue(), null,
                     enabled && handle.maximum.floatValue() != 0.0F, reverseDirection, null, (InteractionSource) owner);
               composer.endGroup(false);
               return result;
            }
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
