/*
 * Carries one of several small jobs for the ad code, selected by kind, casting target and payload
 * differently for each kind. The impression ping and the fullscreen image fetch do their network
 * work on whatever thread runs the task. After fetching, the image job posts a kind-3 task to the
 * main handler, which the default branch turns into setImageBitmap. Kind 1 hands a feed to its
 * callback. Kind 4 synthesizes the games' sounds into a folder and loads them into a SoundPool.
 */
package network.zenx.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.net.URLEncoder;

/**
 * kind 0: impression ping; 1: feed result → callback; 2: loads the fullscreen image;
 * 4: writes each game sound as a WAV file into the folder and loads it; otherwise sets the bitmap
 * on the image view.
 */
public final class CallbackTask implements Runnable {
  public final int kind;
  public final Object target;
  public final Object payload;
  public CallbackTask(int kind, Object target, Object payload) { this.kind = kind; this.target = target; this.payload = payload; }
  @Override public void run() {
    switch (kind) {
      case 0: {
        ZenxAds.Item item = (ZenxAds.Item) target;
        String slot = (String) payload;
        try {
          // The item id and slot name are URL-encoded as UTF-8; the response and any error are
          // ignored.
          ZenxAds.fetchText(ZenxAds.ENDPOINT + "/api/impression?id="
            + URLEncoder.encode(item.itemId, "UTF-8")
            + "&slot=" + URLEncoder.encode(slot, "UTF-8"));
        } catch (Exception e) { /* best-effort */ }
        break;
      }
      case 1: {
        ZenxAds.Callback cb = (ZenxAds.Callback) target;
        cb.onResult((ZenxAds.Feed) payload);
        break;
      }
      case 2: {
        ImageView iv = (ImageView) payload;
        ZenxFullscreen fullscreen = (ZenxFullscreen) target;
        try {
          byte[] bytes = ZenxAds.fetchBytes(4_000_000, fullscreen.item.imageUrl);
          // decodeByteArray returns null for bytes it cannot decode, and that null is posted on to
          // the image view unchanged.
          Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
          ZenxAds.MAIN.post(new CallbackTask(3, iv, bmp));
        } catch (Exception ignored) { /* image stays as it is */ }
        break;
      }
      case 4: {
        java.io.File dir = (java.io.File) target;
        android.media.SoundPool pool = (android.media.SoundPool) payload;
        for (int i = 0; i < SOUND_NAMES.length; i++) {
          try {
            java.io.File file = new java.io.File(dir, SOUND_NAMES[i] + ".wav");
            writeWav(file, (double[]) SOUND_RECIPES[i].invoke());
            app.arena.SoundEngine.soundIds.put(SOUND_NAMES[i], pool.load(file.getPath(), 1));
          } catch (java.io.IOException e) { /* that sound stays silent */ }
        }
        break;
      }
      default: {
        ImageView iv = (ImageView) target;
        Bitmap bmp = (Bitmap) payload;
        iv.setImageBitmap(bmp);
        break;
      }
    }
  }

  /** The sounds the games play by name, and the recipe that synthesizes each. */
  static final String[] SOUND_NAMES = {"lose", "shot", "go", "capture", "place", "hit", "boom", "coin", "tick", "step", "dice", "pickup", "win"};
  static final app.arena.SoundEffect[] SOUND_RECIPES = {
    app.arena.SoundEffect.FALLING_NOTES, app.arena.SoundEffect.LOW_SWEEP, app.arena.SoundEffect.RISING_PAIR,
    app.arena.SoundEffect.FALLING_TRIAD, app.arena.SoundEffect.THUD, app.arena.SoundEffect.BUZZ, app.arena.SoundEffect.RUMBLE,
    app.arena.SoundEffect.TWO_TONE, app.arena.SoundEffect.HIGH_TICK, app.arena.SoundEffect.LOW_TICK, app.arena.SoundEffect.CRACKLE,
    app.arena.SoundEffect.QUICK_RISE, app.arena.SoundEffect.FANFARE};

  /** 16-bit mono PCM WAV at 22,050 Hz; samples are clamped to [-1, 1]. */
  static void writeWav(java.io.File file, double[] samples) throws java.io.IOException {
    java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(44 + samples.length * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    buffer.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
      .putInt(22050).putInt(22050 * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
    for (double v : samples) buffer.putShort((short) Math.round(Math.max(-1, Math.min(1, v)) * 32767));
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      out.write(buffer.array());
    }
  }
}
