/*
 * Wraps ContentLambda.stakingText in a J.a once, at class load.
 */
package app.swap;

public abstract class Bullet {
    public static final J.a stakingLabel;

    static {
        ContentLambda content = ContentLambda.stakingText;
        stakingLabel = new J.a(67736025, content, false);
    }
}
