/*
 * Provides sixteen shared one-argument function objects that all run the same invoke and differ
 * only by index. Index 0 checks an AnimatedContent receiver and returns an l.v_2 built from two
 * halves. Index 1 unboxes a Number to an int. Every other index takes an X.g_2 receiver, makes a
 * fixed sequence of calls on it with literal coordinates, and returns Unit. The class keeps no
 * state besides index, so one instance can be reused for any number of calls.
 */
package app.swap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IconPathSpec extends Lambda implements Function1 {
    /**
     * Every instance is built with arity 1 to match Function1, and the second argument is the
     * switch key. A new constant needs its own index and a matching case, or it silently runs the
     * default branch.
     */
    public static final IconPathSpec transitionSpec = new IconPathSpec(1, 0);
    public static final IconPathSpec indexMapper = new IconPathSpec(1, 1);
    public static final IconPathSpec chevronLeft = new IconPathSpec(1, 2);
    public static final IconPathSpec expandMore = new IconPathSpec(1, 3);
    public static final IconPathSpec contentCopy = new IconPathSpec(1, 4);
    public static final IconPathSpec arrowDownward = new IconPathSpec(1, 5);
    public static final IconPathSpec trendingUp = new IconPathSpec(1, 6);
    public static final IconPathSpec openInNew = new IconPathSpec(1, 7);
    public static final IconPathSpec lock = new IconPathSpec(1, 8);
    public static final IconPathSpec gamepad = new IconPathSpec(1, 9);
    public static final IconPathSpec add = new IconPathSpec(1, 10);
    public static final IconPathSpec refresh = new IconPathSpec(1, 11);
    public static final IconPathSpec share = new IconPathSpec(1, 12);
    public static final IconPathSpec sort = new IconPathSpec(1, 13);
    public static final IconPathSpec arrowUpward = new IconPathSpec(1, 14);
    public static final IconPathSpec wallet = new IconPathSpec(1, 15);
    /**
     * Set once in the constructor and read only by the switch in invoke. Any value outside 0 to 14
     * runs the default branch.
     */
    public final int index;

    public IconPathSpec(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        l.E_2 slideInVertically;
        l.F_2 slideOutVertically;
        // index 0 is the content transition, index 1 maps to an int, the rest draw icon outlines
        switch (index) {
            case 0:
                // A receiver of another type fails on the cast with ClassCastException. A null
                // receiver passes the cast but is rejected by the named check before any
                // transition is built.
                l.n_2 animatedContentScope = (l.n_2) obj;
                Intrinsics.checkNotNullParameter(animatedContentScope, "$this$AnimatedContent");
                // Both halves are built the same way: m.d_2.m is called with a leading 160 here
                // and 120 for the outgoing half, then 0, null and 6. Its result goes to l.z_2 with
                // 2. l.v_2 receives the incoming half first.
                slideInVertically = l.z_2.a(m.d_2.m(160, 0, null, 6), 2);
                slideOutVertically = l.z_2.b(m.d_2.m(120, 0, null, 6), 2);
                return new l.v_2(slideInVertically, slideOutVertically);
            case 1:
                // Returns the Number's int value, boxed as Integer. For example, a Long 7 gives 7
                // and a Double 3.9 gives 3 by truncation. A null argument throws
                // NullPointerException on intValue.
                return ((Number) obj).intValue();
            case 2:
                X.g_2 chevronLeftPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(chevronLeftPath, "$this$line");
                // Three points form a V whose tip points left: (15,5), (8,12), (15,19). The first
                // goes through c and the other two through b.
                chevronLeftPath.c(15.0F, 5.0F);
                chevronLeftPath.b(8.0F, 12.0F);
                chevronLeftPath.b(15.0F, 19.0F);
                return Unit.INSTANCE;
            case 3:
                X.g_2 expandMorePath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(expandMorePath, "$this$line");
                expandMorePath.c(6.0F, 9.0F);
                expandMorePath.b(12.0F, 15.0F);
                expandMorePath.b(18.0F, 9.0F);
                return Unit.INSTANCE;
            case 4:
                X.g_2 contentCopyPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(contentCopyPath, "$this$line");
                // Four points outline a 12 by 12 square from (8,8) to (20,20). X.k_2.c is then
                // added through the receiver's a field before a second run starts.
                contentCopyPath.c(8.0F, 8.0F);
                contentCopyPath.b(20.0F, 8.0F);
                contentCopyPath.b(20.0F, 20.0F);
                contentCopyPath.b(8.0F, 20.0F);
                contentCopyPath.a.add(X.k_2.c);
                // The second run goes (16,8), (16,4), (4,4), (4,16), (8,16). This is an offset
                // square whose open ends stop on the first square's top and left edges.
                contentCopyPath.c(16.0F, 8.0F);
                contentCopyPath.b(16.0F, 4.0F);
                contentCopyPath.b(4.0F, 4.0F);
                contentCopyPath.b(4.0F, 16.0F);
                contentCopyPath.b(8.0F, 16.0F);
                return Unit.INSTANCE;
            case 5:
                X.g_2 arrowDownwardPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(arrowDownwardPath, "$this$line");
                // Two runs meet at (12,19): a vertical one from (12,5) to (12,19), then a V from
                // (5,12) through (12,19) to (19,12).
                arrowDownwardPath.c(12.0F, 5.0F);
                arrowDownwardPath.b(12.0F, 19.0F);
                arrowDownwardPath.c(5.0F, 12.0F);
                arrowDownwardPath.b(12.0F, 19.0F);
                arrowDownwardPath.b(19.0F, 12.0F);
                return Unit.INSTANCE;
            case 6:
                X.g_2 trendingUpPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(trendingUpPath, "$this$line");
                // The first run zigzags through (4,17), (9,12), (13,16) and (20,8). The second
                // starts at (15,8) and turns at that same (20,8) before going down to (20,13).
                trendingUpPath.c(4.0F, 17.0F);
                trendingUpPath.b(9.0F, 12.0F);
                trendingUpPath.b(13.0F, 16.0F);
                trendingUpPath.b(20.0F, 8.0F);
                trendingUpPath.c(15.0F, 8.0F);
                trendingUpPath.b(20.0F, 8.0F);
                trendingUpPath.b(20.0F, 13.0F);
                return Unit.INSTANCE;
            case 7:
                X.g_2 openInNewPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(openInNewPath, "$this$line");
                openInNewPath.c(14.0F, 4.0F);
                openInNewPath.b(20.0F, 4.0F);
                openInNewPath.b(20.0F, 10.0F);
                openInNewPath.c(20.0F, 4.0F);
                openInNewPath.b(11.0F, 13.0F);
                openInNewPath.c(18.0F, 14.0F);
                openInNewPath.b(18.0F, 20.0F);
                openInNewPath.b(4.0F, 20.0F);
                openInNewPath.b(4.0F, 6.0F);
                openInNewPath.b(10.0F, 6.0F);
                return Unit.INSTANCE;
            case 8:
                X.g_2 lockPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(lockPath, "$this$line");
                lockPath.c(6.0F, 11.0F);
                lockPath.b(18.0F, 11.0F);
                lockPath.b(18.0F, 20.0F);
                lockPath.b(6.0F, 20.0F);
                lockPath.a.add(X.k_2.c);
                // The body covers (6,11) to (18,20), and X.k_2.c is added after it. The second run
                // rises from (8,11) to (8,8), makes one six-argument a call with 4, 4, false, true
                // ending at (16,8), then drops to (16,11).
                lockPath.c(8.0F, 11.0F);
                lockPath.b(8.0F, 8.0F);
                lockPath.a(4.0F, 4.0F, false, true, 16.0F, 8.0F);
                lockPath.b(16.0F, 11.0F);
                return Unit.INSTANCE;
            case 9:
                X.g_2 gamepadPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(gamepadPath, "$this$line");
                gamepadPath.c(6.0F, 9.0F);
                gamepadPath.b(18.0F, 9.0F);
                // The outline alternates b and six-argument a calls. The final a call ends at
                // (6,9), the point the run started from, and only then is X.k_2.c added.
                gamepadPath.a(3.0F, 3.0F, false, true, 21.0F, 12.0F);
                gamepadPath.b(21.0F, 14.0F);
                gamepadPath.a(4.0F, 4.0F, false, true, 14.0F, 16.6F);
                gamepadPath.b(13.0F, 15.0F);
                gamepadPath.b(11.0F, 15.0F);
                gamepadPath.b(10.0F, 16.6F);
                gamepadPath.a(4.0F, 4.0F, false, true, 3.0F, 14.0F);
                gamepadPath.b(3.0F, 12.0F);
                gamepadPath.a(3.0F, 3.0F, false, true, 6.0F, 9.0F);
                gamepadPath.a.add(X.k_2.c);
                // Two separate short runs cross at (8,13): vertical from (8,11) to (8,15) and
                // horizontal from (6,13) to (10,13).
                gamepadPath.c(8.0F, 11.0F);
                gamepadPath.b(8.0F, 15.0F);
                gamepadPath.c(6.0F, 13.0F);
                gamepadPath.b(10.0F, 13.0F);
                return Unit.INSTANCE;
            case 10:
                X.g_2 addPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(addPath, "$this$line");
                addPath.c(12.0F, 4.0F);
                addPath.b(12.0F, 20.0F);
                addPath.c(4.0F, 12.0F);
                addPath.b(20.0F, 12.0F);
                return Unit.INSTANCE;
            case 11:
                X.g_2 refreshPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(refreshPath, "$this$line");
                refreshPath.c(20.0F, 11.0F);
                refreshPath.a(8.0F, 8.0F, true, false, 17.7F, 16.7F);
                refreshPath.c(20.0F, 4.0F);
                refreshPath.b(20.0F, 11.0F);
                refreshPath.b(13.0F, 11.0F);
                return Unit.INSTANCE;
            case 12:
                X.g_2 sharePath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(sharePath, "$this$line");
                sharePath.c(8.2F, 10.8F);
                sharePath.b(15.8F, 6.4F);
                sharePath.c(8.2F, 13.2F);
                sharePath.b(15.8F, 17.6F);
                sharePath.c(20.5F, 5.0F);
                // Each of the three points gets two a calls with 2.5, 2.5, true, true. The first
                // goes 5 units left at the same y and the second returns to the start, for example
                // (20.5,5) to (15.5,5) and back.
                sharePath.a(2.5F, 2.5F, true, true, 15.5F, 5.0F);
                sharePath.a(2.5F, 2.5F, true, true, 20.5F, 5.0F);
                sharePath.c(8.5F, 12.0F);
                sharePath.a(2.5F, 2.5F, true, true, 3.5F, 12.0F);
                sharePath.a(2.5F, 2.5F, true, true, 8.5F, 12.0F);
                sharePath.c(20.5F, 19.0F);
                sharePath.a(2.5F, 2.5F, true, true, 15.5F, 19.0F);
                sharePath.a(2.5F, 2.5F, true, true, 20.5F, 19.0F);
                return Unit.INSTANCE;
            case 13:
                X.g_2 sortPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(sortPath, "$this$line");
                // Two mirrored runs. One goes down x 7 from 4 to 18, with a V whose tip is at
                // (7,18). The other goes up x 17 from 20 to 6, with a V whose tip is at (17,6).
                sortPath.c(7.0F, 4.0F);
                sortPath.b(7.0F, 18.0F);
                sortPath.c(3.0F, 14.0F);
                sortPath.b(7.0F, 18.0F);
                sortPath.b(11.0F, 14.0F);
                sortPath.c(17.0F, 20.0F);
                sortPath.b(17.0F, 6.0F);
                sortPath.c(13.0F, 10.0F);
                sortPath.b(17.0F, 6.0F);
                sortPath.b(21.0F, 10.0F);
                return Unit.INSTANCE;
            case 14:
                X.g_2 arrowUpwardPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(arrowUpwardPath, "$this$line");
                arrowUpwardPath.c(12.0F, 19.0F);
                arrowUpwardPath.b(12.0F, 5.0F);
                arrowUpwardPath.c(5.0F, 12.0F);
                arrowUpwardPath.b(12.0F, 5.0F);
                arrowUpwardPath.b(19.0F, 12.0F);
                return Unit.INSTANCE;
            // Reached for index 15 and for every other index without a case, since there is no
            // case 15.
            default:
                X.g_2 walletPath = (X.g_2) obj;
                Intrinsics.checkNotNullParameter(walletPath, "$this$line");
                walletPath.c(4.0F, 7.0F);
                walletPath.b(20.0F, 7.0F);
                walletPath.b(20.0F, 19.0F);
                walletPath.b(4.0F, 19.0F);
                walletPath.a.add(X.k_2.c);
                walletPath.c(15.0F, 13.0F);
                walletPath.b(20.0F, 13.0F);
                walletPath.c(6.0F, 7.0F);
                walletPath.b(16.0F, 4.0F);
                walletPath.b(17.0F, 7.0F);
                return Unit.INSTANCE;
        }
    }
}
