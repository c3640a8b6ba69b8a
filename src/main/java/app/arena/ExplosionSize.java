/*
 * Three fixed strengths; constructor arguments fill scale, delayMillis and durationMillis in
 * order, so MEDIUM is 0.4, 50 and 30.
 */
package app.arena;

// Hit feedback strength: scale, delay and duration.
public enum ExplosionSize {
  SMALL(0.15f, 0, 12), MEDIUM(0.4f, 50, 30), LARGE(0.85f, 120, 90);
  public final long durationMillis;
  public final float scale;
  public final long delayMillis;

  ExplosionSize(float rscale, long rdelay, long rdur) {
    scale = rscale;
    delayMillis = rdelay;
    durationMillis = rdur;
  }
}
