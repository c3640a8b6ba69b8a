/*
 * Draws the wallet's tabbed screen and its building blocks, reading a WalletController for the
 * open tab and the message list. Each composable opens a group on the passed composer and emits
 * nested layout nodes the same way: check the applier, create or update the node, set the measure
 * policy, locals and key hash, then run its content. It then closes every group it opened in
 * reverse order. TabContent puts the animated tab body and TabRow in a column and adds one
 * animated item per message, while TopBar, SectionTitle and Icon are standalone pieces.
 */
package app.swap;

import B.M0_2;

import java.util.List;
import java.util.ListIterator;

public abstract class WalletScreens {

   public static final int DEFAULT_INDEX;

   static {
      DEFAULT_INDEX = 0;
      // reads T.q_2.h so that class is initialized together with this one
      int colorInit = T.q_2.h;
   }

   /**
    * Shows the body of the current tab through a transition, with TabRow emitted after it in one
    * column. It then emits one animated item per controller message as later children of the same
    * root node.
    */
   public static final void TabContent(WalletController c, B.s_2 $composer, int $changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
      $composer.a0(914100371);
      L.s_2 messages = (L.s_2) c.overlays;
      boolean hasMessages = !messages.isEmpty();
      B.p0_2 currentTab = (B.p0_2) c.screen$delegate;
      // back handling is on while a message is shown or a tab other than Wallet is open
      s2.d_2.c(hasMessages || (Screen) currentTab.getValue() != Screen.Wallet, new WalletNavActions(c, 0), $composer, 0, 0);
      N.i_2 baseModifier = N.i_2.b;
      // The root node's modifier combines a 1.0F fraction with WalletColors.background and
      // T.m_2.a_2, and its children are aligned by N.a.a.
      N.l_2 rootModifier = androidx.compose.foundation.a.b(androidx.compose.foundation.layout.a.b(1.0F), WalletColors.background, T.m_2.a_2);
      $composer.Z(733328855);
      N.d_2 topStart = N.a.a;
      app.ui.layout.H_2 rootPolicy = q.o_2.c(topStart, false, $composer);
      $composer.Z(-1323940314);
      int rootHash = $composer.P;
      B.t0_2 rootLocals = $composer.p();
      i0.j_2.A.getClass();
      i0.n_2 nodeFactory = i0.i_2.b;
      J.a rootContent = app.ui.layout.W_2.i(rootModifier);
      // This flag is read once and reused for every nested node below. If the composer's a_2 is
      // not a B.d_2, B.u_2.F() runs and the throw that follows means no node is emitted.
      boolean validApplier = $composer.a_2 instanceof B.d_2;
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      // When O is set, the node is built from nodeFactory; otherwise o0() is called and the
      // factory is not used.
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      i0.h_2 setMeasurePolicy = i0.i_2.e;
      B.u_2.R($composer, setMeasurePolicy, rootPolicy);
      i0.h_2 setLocals = i0.i_2.d;
      B.u_2.R($composer, setLocals, rootLocals);
      i0.h_2 setCompositeKeyHash = i0.i_2.f;
      // The key hash is written only when O is set or the value from P() differs from rootHash, so
      // an unchanged hash skips the write. Every node below repeats this check.
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), rootHash)) {
         j.k_2.u(rootHash, $composer, rootHash, setCompositeKeyHash);
      }
      j.k_2.v(0, rootContent, new B.L0_2($composer), $composer, 2058660585);
      // This column holds the tab body box first and TabRow second, so TabRow is always emitted
      // after the animated body inside this node.
      N.l_2 columnModifier = WalletScreenParts.safeDrawingPadding(androidx.compose.foundation.layout.a.b(1.0F));
      $composer.Z(-483455358);
      app.ui.layout.H_2 columnPolicy = q.v_2.a(q.i_2.b, N.a.l, $composer);
      $composer.Z(-1323940314);
      int columnHash = $composer.P;
      B.t0_2 columnLocals = $composer.p();
      J.a columnContent = app.ui.layout.W_2.i(columnModifier);
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, setMeasurePolicy, columnPolicy);
      B.u_2.R($composer, setLocals, columnLocals);
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), columnHash)) {
         j.k_2.u(columnHash, $composer, columnHash, setCompositeKeyHash);
      }
      j.k_2.v(0, columnContent, new B.L0_2($composer), $composer, 2058660585);
      // This box wraps only the tab transition, which keeps TabRow outside the animated area.
      N.l_2 contentModifier = q.w_2.a(baseModifier);
      $composer.Z(733328855);
      app.ui.layout.H_2 contentPolicy = q.o_2.c(topStart, false, $composer);
      $composer.Z(-1323940314);
      int contentHash = $composer.P;
      B.t0_2 contentLocals = $composer.p();
      J.a contentBox = app.ui.layout.W_2.i(contentModifier);
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, setMeasurePolicy, contentPolicy);
      B.u_2.R($composer, setLocals, contentLocals);
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), contentHash)) {
         j.k_2.u(contentHash, $composer, contentHash, setCompositeKeyHash);
      }
      j.k_2.v(0, contentBox, new B.L0_2($composer), $composer, 2058660585);
      // The transition is keyed on the current Screen and labelled "tab". IconPathSpec.transitionSpec
      // chooses the animation and ComposeLambda kind 0 renders the tab it is handed, so a tab change
      // swaps only this body.
      s2.d_2.a(
         (Screen) currentTab.getValue(),
         null,
         IconPathSpec.transitionSpec,
         null,
         "tab",
         null,
         J.f_2.b($composer, 126734469, new ComposeLambda(c, 0)),
         $composer,
         1597824
      );
      // These calls close the body box, then the column and the start groups, in reverse of the
      // order they opened. Dropping or reordering one would leave the composer's groups
      // unbalanced.
      j.k_2.x($composer, false, true, false, false);
      TabRow(c, $composer, 8);
      $composer.t(false);
      $composer.t(true);
      $composer.t(false);
      $composer.t(false);
      // The messages are emitted after the column has closed but before the root node closes, so
      // they come after the column among the root's children.
      $composer.Z(-695740252);
      // A running index is kept so each message can key its own group; an empty list emits no
      // groups at all.
      ListIterator iterator = messages.listIterator();
      int index = 0;

      while (true) {
         F1.a items = (F1.a) iterator;
         if (!items.hasNext()) {
            break;
         }
         Object item = items.next();
         int nextIndex = index + 1;
         // index can only go negative after it passes Integer.MAX_VALUE. In that case WalletHelpers.throwIndexOverflow()
         // runs and the throw stops the loop.
         if (index < 0) {
            WalletHelpers.throwIndexOverflow();
            throw null;
         }

         Message message = (Message) item;
         // each message gets its own movable group keyed by index and message
         Integer key = index;
         M0_2 reader = $composer.F;
         int group = reader.g;
         // If the reader's current slot is before h, its stored key is offered to B.u_2.D together
         // with this index and message. When D gives null, a new B.W_2 pairs the two, so a change
         // in either one yields a different key.
         Object groupKey = B.u_2.D(group < reader.h ? reader.j(reader.b, group) : null, key, message);
         if (groupKey == null) {
            groupKey = new B.W_2(key, message);
         }
         $composer.V(542550548, 0, groupKey, null);
         $composer.Z(542551215);
         // On the first pass in a group, P() returns the B.m_2.a sentinel, so the visibility state
         // is created as FALSE and stored with l0. On later passes P() returns that stored object
         // instead.
         Object remembered = $composer.P();
         B.c0_2 empty = B.m_2.a;
         if (remembered == empty) {
            remembered = B.u_2.K(Boolean.FALSE, B.c0_2.e);
            $composer.l0(remembered);
         }

         B.h0_2 visible = (B.h0_2) remembered;
         $composer.t(false);
         kotlin.Unit unit = kotlin.Unit.INSTANCE;
         $composer.Z(542553501);
         // The effect block follows the same create-once pattern and holds the visibility state it
         // is meant to change.
         Object effectBlock = $composer.P();
         if (effectBlock == empty) {
            effectBlock = new EnableFlagCoroutine(visible, null);
            $composer.l0(effectBlock);
         }

         kotlin.jvm.functions.Function2 effect = (kotlin.jvm.functions.Function2) effectBlock;
         $composer.t(false);
         // The only key is the constant kotlin.Unit.INSTANCE, so it is the same on every pass.
         B.u_2.d($composer, effect, unit);
         // visible starts as FALSE, so each item first composes hidden. The enter transition,
         // built from specs using 260 and 200, plays only once the state turns true, which is left
         // to EnableFlagCoroutine.
         boolean isVisible = (Boolean) visible.getValue();
         m.h0_2 fadeSpec = m.d_2.m(260, 0, null, 6);
         K.n_2 alignment = l.z_2.a_2;
         B.e0_2 fadeState = new B.e0_2();
         androidx.compose.animation.a.b(
            isVisible,
            null,
            new l.E_2(new l.N_2(null, new l.L_2(fadeState, fadeSpec), null, null, false, null, 61))
               .a(l.z_2.a(m.d_2.m(200, 0, null, 6), 2)),
            l.z_2.b(null, 3),
            null,
            J.f_2.b($composer, 1629526428, new app.arena.ItemContent(1, message, c)),
            $composer,
            200064
         );
         $composer.t(false);
         // index advances only after the group has closed, so a list of three messages gets the
         // keys 0, 1 and 2.
         index = nextIndex;
      }

      // This closes the root node and its start groups once the last message has been emitted.
      j.k_2.x($composer, false, false, true, false);
      $composer.t(false);
      // When x() returns a scope, its d field gets a ComposeInvoker holding c and $changed.
      // TabRow uses the same class with 1 instead of 0, so that last argument tells the two
      // methods apart.
      B.z0_2 scope = $composer.x();
      if (scope != null) {
         scope.d = new ComposeInvoker(c, $changed, 0);
      }
   }

   public static final void TopBar(WalletController c, String title, String subtitle, kotlin.jvm.functions.Function2 action, B.s_2 $composer, int $changed) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, "c");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
      $composer.a0(1916521500);
      N.i_2 baseModifier = N.i_2.b;
      // The row modifier is built from a 1.0F fraction together with the values 58, 6 and 0.0F,
      // and its children are placed with N.a.k.
      N.l_2 rowModifier = androidx.compose.foundation.layout.a.l(androidx.compose.foundation.layout.a.f(androidx.compose.foundation.layout.a.d(baseModifier, 1.0F), 58), 6, 0.0F, 2);
      N.c_2 centerVertically = N.a.k;
      $composer.Z(693286680);
      app.ui.layout.H_2 rowPolicy = q.S_2.a(q.i_2.a_2, centerVertically, $composer);
      $composer.Z(-1323940314);
      int rowHash = $composer.P;
      B.t0_2 rowLocals = $composer.p();
      i0.j_2.A.getClass();
      i0.n_2 nodeFactory = i0.i_2.b;
      J.a rowContent = app.ui.layout.W_2.i(rowModifier);
      boolean validApplier = $composer.a_2 instanceof B.d_2;
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      i0.h_2 setMeasurePolicy = i0.i_2.e;
      B.u_2.R($composer, setMeasurePolicy, rowPolicy);
      i0.h_2 setLocals = i0.i_2.d;
      B.u_2.R($composer, setLocals, rowLocals);
      i0.h_2 setCompositeKeyHash = i0.i_2.f;
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), rowHash)) {
         j.k_2.u(rowHash, $composer, rowHash, setCompositeKeyHash);
      }
      j.k_2.v(0, rowContent, new B.L0_2($composer), $composer, 2058660585);
      q.T_2 rowScope = q.T_2.a_2;
      float buttonSize = 44;
      // This is the 44-unit back slot, and a click on it goes to WalletNavActions(c, 1).
      // TabContent's back handling uses selector 0 of the same class.
      N.l_2 backModifier = androidx.compose.foundation.a.e(androidx.compose.foundation.layout.a.o(baseModifier, buttonSize), new WalletNavActions(c, 1));
      N.d_2 center = N.a.e;
      $composer.Z(733328855);
      app.ui.layout.H_2 backPolicy = q.o_2.c(center, false, $composer);
      $composer.Z(-1323940314);
      int backHash = $composer.P;
      B.t0_2 backLocals = $composer.p();
      J.a backContent = app.ui.layout.W_2.i(backModifier);
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, setMeasurePolicy, backPolicy);
      B.u_2.R($composer, setLocals, backLocals);
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), backHash)) {
         j.k_2.u(backHash, $composer, backHash, setCompositeKeyHash);
      }
      j.k_2.v(0, backContent, new B.L0_2($composer), $composer, 2058660585);
      X.f_2 painter = WalletIcons.back;
      long tint = WalletColors.textPrimary;
      // The back icon is drawn at size 24, tinted WalletColors.textPrimary, with "Back" as its
      // description text.
      z.G_2.a(painter, "Back", androidx.compose.foundation.layout.a.o(baseModifier, 24), tint, $composer, 432);
      j.k_2.x($composer, false, true, false, false);
      // The title column sits between the back slot and the end slot, and its children are placed
      // with N.a.m.
      N.l_2 titleModifier = q.T_2.a(rowScope, 1.0F);
      N.b_2 centerHorizontally = N.a.m;
      $composer.Z(-483455358);
      app.ui.layout.H_2 titlePolicy = q.v_2.a(q.i_2.b, centerHorizontally, $composer);
      $composer.Z(-1323940314);
      int titleHash = $composer.P;
      B.t0_2 titleLocals = $composer.p();
      J.a titleContent = app.ui.layout.W_2.i(titleModifier);
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, setMeasurePolicy, titlePolicy);
      B.u_2.R($composer, setLocals, titleLocals);
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), titleHash)) {
         j.k_2.u(titleHash, $composer, titleHash, setCompositeKeyHash);
      }
      j.k_2.v(0, titleContent, new B.L0_2($composer), $composer, 2058660585);
      // $changed >> 3 & 0xe moves title's flag bits out of the second parameter slot (0x70) into
      // the first slot, which is the one the text call reads. For example, title bits 0x20 become
      // 0x4. The title is drawn at 16 with a limit of 1.
      widgets.Components.Label(title, 16, 0L, v0.k_2.e, false, null, 1, false, $composer, $changed >> 3 & 0xe | 0x180c30, 180);
      $composer.Z(-222795487);
      // The subtitle line is emitted only when subtitle is non-null, and it is drawn at 12 in
      // WalletColors.textSecondary. Its flags come from the third slot via >> 6, so for example
      // 0x100 becomes 0x4.
      if (subtitle != null) {
         widgets.Components.Label(subtitle, 12, WalletColors.textSecondary, null, false, null, 1, false, $composer, $changed >> 6 & 0xe | 0x180030, 184);
      }

      j.k_2.x($composer, false, false, true, false);
      $composer.t(false);
      // The end slot has the same 44 size as the back slot, which gives the title column equal
      // space on each side. Group -222790986 holds the action, when one is given.
      N.l_2 endModifier = androidx.compose.foundation.layout.a.o(baseModifier, buttonSize);
      $composer.Z(733328855);
      app.ui.layout.H_2 endPolicy = q.o_2.c(center, false, $composer);
      $composer.Z(-1323940314);
      int endHash = $composer.P;
      B.t0_2 endLocals = $composer.p();
      J.a endContent = app.ui.layout.W_2.i(endModifier);
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, setMeasurePolicy, endPolicy);
      B.u_2.R($composer, setLocals, endLocals);
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), endHash)) {
         j.k_2.u(endHash, $composer, endHash, setCompositeKeyHash);
      }
      j.k_2.v(0, endContent, new B.L0_2($composer), $composer, 2058660585);
      $composer.Z(-222790986);
      if (action != null) {
         action.invoke($composer, $changed >> 9 & 0xe);
      }
      $composer.t(false);
      $composer.t(false);
      $composer.t(true);
      j.k_2.x($composer, false, false, false, true);
      $composer.t(false);
      $composer.t(false);
      // The restart object stores c, title, subtitle, action and $changed, and it is attached only
      // when x() returns a scope.
      B.z0_2 scope = $composer.x();
      if (scope != null) {
         scope.d = new TopBarContent(c, title, subtitle, action, $changed, 1);
      }
   }

   /**
    * Draws a row with the title at 24 and, when one is given, an action composable, with a filler
    * from q.T_2.a(rowScope, 1.0F) placed between them. $changed holds three bits per parameter,
    * with title in 0xe and action in 0x70, while bit 2 of $default marks the action as omitted.
    */
   public static final void SectionTitle(String title, kotlin.jvm.functions.Function2 action, B.s_2 $composer, int $changed, int $default) {
      $composer.a0(1868337913);
      int dirty;
      // When the caller supplied no bits for title, they are set to 4 if g(title) returns true and
      // to 2 otherwise.
      if (($changed & 0xe) == 0) {
         dirty = ($composer.g(title) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      // An omitted action sets 0x30, so under the skip mask it reads the same as an unchanged
      // action. Otherwise, when the caller gave no bits, i(action) picks 32 or 16.
      int actionDefault = $default & 2;
      kotlin.jvm.functions.Function2 currentAction;
      if (actionDefault != 0) {
         dirty |= 0x30;
         currentAction = action;
      } else if (($changed & 0x70) == 0) {
         currentAction = action;
         dirty |= $composer.i(action) ? 32 : 16;
      } else {
         currentAction = action;
      }

      // The mask 0x5b keeps bit 0 plus the low two bits of each parameter slot, and 18 is 2 + 16,
      // meaning both parameters are flagged unchanged. Only in that case, and only if G() also
      // returns true, is U() called in place of the body.
      if ((dirty & 0x5b) == 18 && $composer.G()) {
         $composer.U();
      } else {
         // An omitted action becomes null here, so the action slot below emits nothing.
         currentAction = actionDefault != 0 ? null : currentAction;
         N.l_2 rowModifier = androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.a.d(N.i_2.b, 1.0F), 0.0F, 10, 12, 5);
         N.c_2 centerVertically = N.a.k;
         $composer.Z(693286680);
         app.ui.layout.H_2 rowPolicy = q.S_2.a(q.i_2.a_2, centerVertically, $composer);
         $composer.Z(-1323940314);
         int rowHash = $composer.P;
         B.t0_2 rowLocals = $composer.p();
         i0.j_2.A.getClass();
         i0.n_2 nodeFactory = i0.i_2.b;
         J.a rowContent = app.ui.layout.W_2.i(rowModifier);
         if (!($composer.a_2 instanceof B.d_2)) {
            B.u_2.F();
            throw null;
         }
         $composer.c0();
         if ($composer.O) {
            $composer.o(nodeFactory);
         } else {
            $composer.o0();
         }
         B.u_2.R($composer, i0.i_2.e, rowPolicy);
         B.u_2.R($composer, i0.i_2.d, rowLocals);
         i0.h_2 setCompositeKeyHash = i0.i_2.f;
         if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), rowHash)) {
            j.k_2.u(rowHash, $composer, rowHash, setCompositeKeyHash);
         }
         j.k_2.v(0, rowContent, new B.L0_2($composer), $composer, 2058660585);
         q.T_2 rowScope = q.T_2.a_2;
         // dirty & 0xe passes title's bits through unchanged, because title is the first parameter
         // in both calls.
         widgets.Components.Label(title, 24, 0L, v0.k_2.e, false, null, 0, false, $composer, dirty & 0xe | 0xc30, 244);
         WalletHelpers.Spacer($composer, q.T_2.a(rowScope, 1.0F));
         $composer.Z(-1772030881);
         // The action receives its own bits shifted down into the first slot by dirty >> 3 & 0xe,
         // so for example 0x20 becomes 0x4.
         if (currentAction != null) {
            currentAction.invoke($composer, dirty >> 3 & 0xe);
         }

         j.k_2.x($composer, false, false, true, false);
         $composer.t(false);
      }

      B.z0_2 scope = $composer.x();
      if (scope != null) {
         // The restart keeps currentAction as resolved above, together with the original $changed
         // and $default.
         scope.d = new ComposeDelegateInvoker(title, currentAction, $changed, $default);
      }
   }

   /**
    * Draws v at a square size with a tint. Bit 2 of $default means tint was omitted and becomes
    * WalletColors.textSecondary, and bit 4 means size was omitted and becomes 18. $changed uses
    * 0xe for v, 0x70 for tint and 0x380 for size.
    */
   public static final void Icon(X.f_2 v, long tint, int size, B.s_2 $composer, int $changed, int $default) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
      $composer.a0(338075454);
      int dirty;
      if (($changed & 0xe) == 0) {
         dirty = ($composer.g(v) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }

      if (($changed & 0x70) == 0) {
         int tintBits;
         // An omitted tint is never compared and always gets 16. A supplied tint gets 32 only when
         // f(tint) returns true.
         if (($default & 2) == 0 && $composer.f(tint)) {
            tintBits = 32;
         } else {
            tintBits = 16;
         }
         dirty |= tintBits;
      }

      int sizeDefault = $default & 4;
      if (sizeDefault != 0) {
         // An omitted size sets 0x180, and its 0x80 part reads as unchanged under the skip mask.
         dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         dirty |= $composer.e(size) ? 256 : 128;
      }

      // The mask 0x2db covers the three parameter slots plus bit 0, and 146 is 2 + 16 + 128. So
      // when v, tint and size are all flagged unchanged and G() returns true, U() is called
      // instead of drawing.
      if ((dirty & 0x2db) == 146 && $composer.G()) {
         $composer.U();
      } else {
         $composer.W();
         // When bit 0 of $changed is set and E() returns false, the defaults are not applied. The
         // tint bits are still cleared if tint was omitted.
         if (($changed & 1) != 0 && !$composer.E()) {
            $composer.U();
            if (($default & 2) != 0) {
               dirty &= ~0x70;
            }
         } else {
            // The defaults are applied here, and 0x70 is cleared because the tint value now comes
            // from this method rather than from the caller.
            if (($default & 2) != 0) {
               tint = WalletColors.textSecondary;
               dirty &= ~0x70;
            }
            if (sizeDefault != 0) {
               size = 18;
            }
         }

         $composer.u();
         // In the draw call's flags, v's bits stay in 0xe and 0x30 marks the null description.
         // dirty << 6 & 0x1c00 moves tint's slot up two slots, so tint bits 0x20 become 0x800.
         z.G_2.a(v, null, androidx.compose.foundation.layout.a.o(N.i_2.b, size), tint, $composer, dirty & 0xe | 0x30 | dirty << 6 & 0x1c00);
      }

      B.z0_2 scope = $composer.x();
      if (scope != null) {
         // The restart stores tint and size as they stand at this point, together with the
         // original $changed and $default.
         scope.d = new ComposableLongInvoker(v, tint, size, $changed, $default);
      }
   }

   /**
    * Draws the bottom row of four tabs. Each cell reads c.screen$delegate to pick its colours, and its
    * click goes to a TaskDispatcher built with 6, c and that tab.
    */
   public static final void TabRow(WalletController c, B.s_2 $composer, int $changed) {
      $composer.a0(-357336118);
      N.i_2 baseModifier = N.i_2.b;
      N.l_2 fullWidth = androidx.compose.foundation.layout.a.d(baseModifier, 1.0F);
      long container = WalletColors.surface;
      C0.a shape = T.m_2.a_2;
      // The row modifier combines WalletColors.surface and WalletColors.border, each with
      // T.m_2.a_2, together with the values 64 and 8.
      N.l_2 rowModifier = androidx.compose.foundation.layout.a.l(
         androidx.compose.foundation.layout.a.f(WalletScreenParts.border(androidx.compose.foundation.a.b(fullWidth, container, shape), 1, WalletColors.border, shape), 64),
         8,
         0.0F,
         2
      );
      $composer.Z(693286680);
      app.ui.layout.H_2 rowPolicy = q.S_2.a(q.i_2.a_2, N.a.j, $composer);
      $composer.Z(-1323940314);
      int rowHash = $composer.P;
      B.t0_2 rowLocals = $composer.p();
      i0.j_2.A.getClass();
      i0.n_2 nodeFactory = i0.i_2.b;
      J.a rowContent = app.ui.layout.W_2.i(rowModifier);
      boolean validApplier = $composer.a_2 instanceof B.d_2;
      if (!validApplier) {
         B.u_2.F();
         throw null;
      }
      $composer.c0();
      if ($composer.O) {
         $composer.o(nodeFactory);
      } else {
         $composer.o0();
      }
      B.u_2.R($composer, i0.i_2.e, rowPolicy);
      B.u_2.R($composer, i0.i_2.d, rowLocals);
      i0.h_2 setCompositeKeyHash = i0.i_2.f;
      if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), rowHash)) {
         j.k_2.u(rowHash, $composer, rowHash, setCompositeKeyHash);
      }
      j.k_2.v(0, rowContent, new B.L0_2($composer), $composer, 2058660585);
      q.T_2 rowScope = q.T_2.a_2;
      $composer.Z(1126064279);
      // tab and its icon
      kotlin.Pair[] tabs = new kotlin.Pair[4];
      Screen walletTab = Screen.Wallet;
      X.f_2 walletIcon = WalletIcons.wallet;
      tabs[0] = new kotlin.Pair(walletTab, walletIcon);
      Screen swapTab = Screen.Swap;
      X.f_2 swapIcon = WalletIcons.swap;
      tabs[1] = new kotlin.Pair(swapTab, swapIcon);
      Screen earnTab = Screen.Earn;
      X.f_2 earnIcon = WalletIcons.earn;
      tabs[2] = new kotlin.Pair(earnTab, earnIcon);
      Screen playTab = Screen.Play;
      X.f_2 playIcon = WalletIcons.play;
      tabs[3] = new kotlin.Pair(playTab, playIcon);

      // Cells are emitted in array order: Wallet, Swap, Earn, Play. Adding a tab means growing the
      // array and adding an entry with its icon.
      for (kotlin.Pair entry : (List<kotlin.Pair>) WalletHelpers.listOf(tabs)) {
         Screen tab = (Screen) entry.getFirst();
         X.f_2 icon = (X.f_2) entry.getSecond();
         // This compares Screen values by identity, so exactly one cell is selected whenever
         // currentTab holds one of these four values.
         boolean selected = (Screen) ((B.p0_2) c.screen$delegate).getValue() == tab;
         // Every cell uses the same q.T_2.a(rowScope, 1.0F) factor and has its own TaskDispatcher click
         // handler carrying its tab.
         N.l_2 itemModifier = androidx.compose.foundation.a.e(q.T_2.a(rowScope, 1.0F).k(androidx.compose.foundation.layout.a.b), new dispatch.TaskDispatcher(6, c, tab));
         N.b_2 centerHorizontally = N.a.m;
         q.c_2 centerArrangement = q.i_2.c;
         $composer.Z(-483455358);
         app.ui.layout.H_2 itemPolicy = q.v_2.a(centerArrangement, centerHorizontally, $composer);
         $composer.Z(-1323940314);
         int itemHash = $composer.P;
         B.t0_2 itemLocals = $composer.p();
         i0.j_2.A.getClass();
         i0.n_2 itemFactory = i0.i_2.b;
         J.a itemContent = app.ui.layout.W_2.i(itemModifier);
         if (!validApplier) {
            B.u_2.F();
            throw null;
         }
         $composer.c0();
         if ($composer.O) {
            $composer.o(itemFactory);
         } else {
            $composer.o0();
         }
         B.u_2.R($composer, i0.i_2.e, itemPolicy);
         B.u_2.R($composer, i0.i_2.d, itemLocals);
         i0.h_2 setItemHash = i0.i_2.f;
         if ($composer.O || !kotlin.jvm.internal.Intrinsics.areEqual($composer.P(), itemHash)) {
            j.k_2.u(itemHash, $composer, itemHash, setItemHash);
         }
         j.k_2.v(0, itemContent, new B.L0_2($composer), $composer, 2058660585);
         // The selected cell uses WalletColors.accent for the icon and WalletColors.textPrimary
         // for the label at 11. All other cells use WalletColors.inactive for both.
         long iconTint = selected ? WalletColors.accent : WalletColors.inactive;
         z.G_2.a(icon, null, androidx.compose.foundation.layout.a.o(baseModifier, 24), iconTint, $composer, 432);
         WalletHelpers.Spacer($composer, androidx.compose.foundation.layout.a.f(baseModifier, 4));
         widgets.Components.Label(tab.title, 11, selected ? WalletColors.textPrimary : WalletColors.inactive, v0.k_2.d, false, null, 0, false, $composer, 3120, 240);
         // This closes the cell's node before the next iteration opens another one.
         j.k_2.x($composer, false, true, false, false);
      }

      j.k_2.x($composer, false, false, true, false);
      $composer.t(false);
      B.z0_2 scope = $composer.x();
      if (scope != null) {
         // Selector 1 marks this restart as belonging to TabRow rather than TabContent.
         scope.d = new ComposeInvoker(c, $changed, 1);
      }
   }
}
