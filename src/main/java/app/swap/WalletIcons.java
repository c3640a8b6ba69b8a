/*
 * Builds the vector icons once, at class load. Each public field is a makeIcon result named after
 * the field, with its shape drawn by an IconPathSpec into a fresh path builder.
 */
package app.swap;

import java.util.ArrayList;

public abstract class WalletIcons {
    public static final X.f_2 up = makeIcon("up", IconPathSpec.arrowUpward);
    public static final X.f_2 down = makeIcon("down", IconPathSpec.expandMore);
    public static final X.f_2 swap = makeIcon("swap", IconPathSpec.sort);
    public static final X.f_2 plus = makeIcon("plus", IconPathSpec.add);
    public static final X.f_2 earn = makeIcon("earn", IconPathSpec.trendingUp);
    public static final X.f_2 back = makeIcon("back", IconPathSpec.chevronLeft);
    public static final X.f_2 forward = makeIcon("forward", IconPathSpec.chevronLeft);
    public static final X.f_2 refresh = makeIcon("refresh", IconPathSpec.refresh);
    public static final X.f_2 copy = makeIcon("copy", IconPathSpec.contentCopy);
    public static final X.f_2 share = makeIcon("share", IconPathSpec.share);
    public static final X.f_2 wallet = makeIcon("wallet", IconPathSpec.wallet);
    public static final X.f_2 play = makeIcon("play", IconPathSpec.gamepad);
    public static final X.f_2 chev = makeIcon("chev", IconPathSpec.expandMore);

    static {
        makeIcon("lock", IconPathSpec.lock);
        makeIcon("link", IconPathSpec.openInNew);
    }

    /**
     * Creates a 24 by 24 image with a 24 by 24 viewport and lets pathSpec fill an X.g_2 with
     * nodes. It then adds one X.K_2 holding those nodes and the fill T.J_2(T.q_2.c) to the last
     * entry of builder.i, which is read after builder.b().
     */
    public static final X.f_2 makeIcon(String name, kotlin.jvm.functions.Function1 pathSpec) {
        float width;
        float height = width = 24;
        X.e_2 builder = new X.e_2(name, width, height, 24.0f, 24.0f, 0L, 0, false, 224);
        T.J_2 fill = new T.J_2(T.q_2.c);
        int defaultFillType = X.H_2.a;
        X.g_2 pathBuilder = new X.g_2();
        pathSpec.invoke(pathBuilder);
        ArrayList nodes = pathBuilder.a;
        builder.b();
        ArrayList groups = builder.i;
        ((X.d_2) groups.get(groups.size() - 1)).j
                .add(new X.K_2("", nodes, 0, null, 1.0f, fill, 1.0f, 2.0f, 1, 1, 4.0f, 0.0f, 1.0f, 0.0f));
        return builder.a();
    }
}
