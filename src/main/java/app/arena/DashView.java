/*
 * Runs one round of a falling-notes game and draws it, all from onDraw. When the activity's state
 * is "playing", paused is false and the melody is not over, each frame's elapsed time after the
 * countdown feeds a loop of fixed steps. Each step moves the player toward targetX, releases due
 * notes as voices, advances the voices and scores catches and hazards. Changes in score and lives,
 * compared with values taken before the loop, fire sounds, particles and popups once per frame.
 * When the melody is over, state turns "verifying" and a ClaimRoundResult coroutine starts;
 * onTouchEvent feeds targetX, and every frame schedules the next.
 */
package app.arena;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import app.math.Interpolate;
import app.support.Easing;
import app.ui.util.ViewUtils;
import app.util.GameUtils;
import curve.Curve;
import kotlin.collections.ArrayDeque;
import network.zenx.app.game.DashActivity;
import kotlin.text.StringsKt;

// Self-scheduling custom View. Each frame consumes elapsed real time in fixed
// 1/60 s slices so the timeline is frame-rate independent.
public final class DashView extends View {

  /**
   * fillPaint is shared by every shape, so each gradient use must be followed by setShader(null),
   * or later shapes would inherit it.
   */
  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Each star is {x fraction, y fraction, size}, and size also sets its alpha and its drift speed.
   */
  public final ArrayList<float[]> stars = new ArrayList<>(90);
  /** How far the stars have fallen, in seconds at speed 1, and the frame time it was advanced at. */
  public double starClock;
  public long starTime;
  public final ArrayDeque<float[]> trail = new ArrayDeque<>();
  /**
   * The player's drawn x as a fraction of width; each frame it eases halfway toward m.playerX and
   * starts centred.
   */
  public float smoothedX = 0.5f;
  /**
   * Countdown step that last played a sound; -1 makes the first step sound.
   */
  public long lastCountdownSecond = -1;
  public final DashActivity activity; /* host activity holding the round state */

  public DashView(Context ctx, DashActivity activity) {
    super(ctx);
    this.activity = activity;
    // The size comes out in [0.4, 2.0).
    for (int i = 0; i < 90; i++)
      stars.add(new float[]{(float) Math.random(), (float) Math.random(), 0.4f + (float) Math.random() * 1.6f});
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public final void onDraw(Canvas c) {
    long now = System.currentTimeMillis();
    ViewUtils.updateSafeInsets(this);
    activity.viewWidth = getWidth();
    activity.viewHeight = getHeight();
    Melody m = activity.melody;
    FeedbackEffects fx = activity.effects;

    // ---- Sim tick ----
    if (m != null) {
      // paused must hold a non-null Boolean, because the cast and the negation unbox it.
      if ("playing".equals(activity.getState()) && !(Boolean) activity.paused.getValue()
          && !m.over) {
        // During the 3-2-1 prelude just keep the clock reset (no accumulation).
        if (now < activity.countdownEnd) {
          // Holding lastFrameTime at 0 keeps the prelude's time out of the accumulator.
          activity.lastFrameTime = 0;
        } else {
          // The first frame after a reset seeds the clock, so it adds a delta of 0 instead of the
          // whole time since the epoch.
          if (activity.lastFrameTime == 0) activity.lastFrameTime = now;
          activity.accumulator += (now - activity.lastFrameTime);
          activity.lastFrameTime = now;
          // Taken before the loop so that feedback below fires once per frame, even when several
          // steps changed score or lives.
          int prevScore = m.score, prevLives = m.lives;
          // Example: a 40 ms frame runs two steps (40 → 23.3 → 6.7) and carries 6.7 ms into the
          // next frame. The loop stops at once when a step sets over.
          while (activity.accumulator >= 16.666666666666668 && !m.over) {
            activity.accumulator -= 16.666666666666668;
            // targetX can fall outside [0,1] when a drag leaves the view, so it is clamped before
            // mapping.
            double mapped = Curve.quantize(GameUtils.clamp(activity.targetX, 0.0, 1.0));
            activity.inputLog.add(mapped);
            if (!m.over) {
              m.beat++;
              double goal = GameUtils.clamp(Curve.quantize(mapped), 0.0, 1.0);
              // Limit how far the player moves per step.
              double maxStep = 0.036;
              // Example: playerX 0.5 with goal 0.9 exceeds 0.036, so goal becomes Curve.quantize(0.536).
              if (goal - m.playerX > maxStep) goal = Curve.quantize(m.playerX + maxStep);
              else if (goal - m.playerX < -maxStep) goal = Curve.quantize(m.playerX - maxStep);
              m.playerX = goal;
              // Fall speed grows with beat, from 0.0066 at beat 0 to about 0.0158 at beat 2700;
              // loop voices fall 1.14× faster.
              double speed = 0.0066 + m.beat * 3.4e-06;
              // Notes are released in list order, stopping at the first one not yet due, so the
              // list must be sorted by beat; m.step persists between frames.
              while (m.step < m.notes.size() && m.notes.get(m.step).beat <= m.beat) {
                Note nn = m.notes.get(m.step++);
                m.falling.add(new Voice(nn.pitch, nn.loop));
              }
              for (Voice v : m.falling) {
                if (v.done) continue;
                v.y = Curve.quantize(v.y + speed * (v.loop ? 1.14 : 1.0));
                // Catch window: the voice is inside the 0.77–0.87 band that is drawn below, and
                // its pitch is within 0.06 of the player.
                if (v.y >= 0.7699999999999999 && v.y <= 0.87) {
                  if (Math.abs(v.pitch - m.playerX) <= 0.06) {
                    v.done = true;
                    if (v.loop) { // hazard: costs a life and 15 points
                      m.lives = m.lives - 1;
                      m.score = Math.max(0, m.score - 15);
                      // Score floors at 0, and the last life lost ends the round through over.
                      if (m.lives <= 0) m.over = true;
                    } else m.score += 10;
                  }
                } else if (v.y > 1.05) v.done = true;
              }
              // A new list is built instead of removing entries while iterating over m.falling.
              java.util.ArrayList<Voice> keep = new java.util.ArrayList<Voice>();
              for (Voice v : m.falling) if (!v.done) keep.add(v);
              m.falling = keep;
              // 2700 steps at 60 per second is a 45-second run.
              if (m.beat >= 2700) m.over = true; // run complete -> auto verify
            }
          }
          // Feedback for a life lost or score gained this frame.
          float px = (float) m.playerX * activity.viewWidth, py = activity.viewHeight * 0.82f;
          // A lost life takes precedence: if the same frame also scored, only the hit feedback
          // shows.
          if (m.lives < prevLives) {
            activity.streak = 0;
            activity.lastHitTime = now;
            fx.onHit(ExplosionSize.MEDIUM, now, new ActivityCallback(activity, 1));
            activity.effects.startFlash(now, 120L, 0xFFFF3355);
            SoundEngine.playSfx(0f, 6, "hit");
            activity.particles.emitBurst(px, py, 0xFFFF6B81, 26, activity.viewWidth * 0.5f);
            activity.effects.addPopup(px, py - activity.viewHeight * 0.05f, "-15", 0xFFFF6B81, now, 1f);
          } else if (m.score > prevScore) {
            activity.streak++;
            activity.lastScoreTime = now;
            if (GameUtils.hapticsEnabled) activity.vibrate(10L);
            SoundEngine.playSfx(0.8f, 4, "coin");
            fx.addShake(0.04f);
            activity.particles.emitBurst(px, py - activity.viewHeight * 0.02f, 0xFFFFC24B, 12, activity.viewWidth * 0.3f);
            // The multiplier text starts at a streak of 3, and from 5 the popup grows to 1.3×.
            activity.effects.addPopup(px, py - activity.viewHeight * 0.05f,
                activity.streak >= 3 ? Interpolate.formatDelta(activity.streak, "+10  x") : "+10",
                0xFFF5C451, now, activity.streak >= 5 ? 1.3f : 1f);
          }
          // Last-seconds countdown.
          int left = (2700 - m.beat) / 60;
          if (left >= 1 && left < 11 && left != activity.lastTickSecond) {
            activity.lastTickSecond = left;
            SoundEngine.playWithPitch("tick", 0.6f, false);
          }
          // over comes either from losing all lives (lose) or from reaching beat 2700 with lives
          // left (win).
          if (m.over) SoundEngine.playWithPitch(m.lives > 0 ? "win" : "lose", 1f, false);
          // This runs in one frame only, because the condition at the top requires !m.over.
          if (m.over) {
            activity.state.setValue("verifying");
            if (activity.melody != null) BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new ClaimRoundResult(activity, activity.melody, null));
          }
        }
      } else activity.lastFrameTime = 0;
    }

    // ---- Draw ----
    float shw = getWidth(), shh = getHeight();
    // Re-read: the round may have been handed off above.
    m = activity.melody;

    // Star drift speeds up as the round progresses.
    float speed = 1f + (m != null ? m.beat : 0) / 1800f;

    c.save();
    fx.applyShake(c, now, shw * 0.03f); // additive jolt on hit/coin
    // background gradient + twinkling stars (drift speeds up with melody progress)
    fillPaint.setColor(Color.WHITE);
    fillPaint.setShader(new LinearGradient(0, 0, 0, shh, new int[]{0xFF0A0D2A, 0xFF070914, 0xFF120A26},
        new float[]{0f, 0.6f, 1f}, Shader.TileMode.CLAMP));
    // The rectangle extends 40 px past each edge so the shake offset never exposes an unpainted
    // border.
    c.drawRect(-40, -40, shw + 40, shh + 40, fillPaint);
    fillPaint.setShader(null);
    {
      // Each frame's time is added at the current speed, so a change of speed bends the drift
      // instead of rescaling the whole clock.
      if (starTime != 0) starClock += (now - starTime) / 1000.0 * speed;
      starTime = now;
      for (float[] s : stars) {
        // Stars wrap vertically through % 1; larger stars fall faster.
        float sy = (float) ((s[1] + starClock * 0.05f * s[2]) % 1.0) * shh;
        fillPaint.setColor(Color.argb((int) (60 + 50 * s[2]), 200, 210, 255));
        // Stars larger than 1.6 turn into streaks once speed exceeds 1.4, which is past beat 720.
        if (s[2] > 1.6f && speed > 1.4f) {
          fillPaint.setStrokeWidth(s[2]);
          float sx = s[0] * shw;
          c.drawLine(sx, sy, sx, sy - 10 * speed, fillPaint);
        } else c.drawCircle(s[0] * shw, sy, s[2], fillPaint);
      }
    }
    // pitch lanes
    fillPaint.setColor(0x1296A5FF);
    fillPaint.setStrokeWidth(2);
    for (int i = 1; i < 3; i++) {
      // The lanes fall at 0.36 and 0.70 of the width.
      float lx = (i * 0.34f + 0.16f - 0.14f) * shw;
      c.drawLine(lx, 0, lx, shh, fillPaint);
    }
    // hit band
    fillPaint.setColor(0x084DE1FF);
    // Same bounds as the catch window in the simulation.
    c.drawRect(0, (float) (shh * 0.7699999999999999), shw, (float) (shh * 0.87), fillPaint);

    // voices, drawn behind the player
    if (m != null) for (Voice snap : m.falling) {
      // pitch is the voice's x fraction and y its y fraction.
      float cx = (float) (snap.pitch * shw), cy = (float) (snap.y * shh);
      float cr = shw * 0.046f;
      if (snap.loop) {
        // hazard voice: glow + spinning two-tone square
        fillPaint.setColor(0x33FF4D6A);
        c.drawCircle(cx, cy, cr * 1.7f, fillPaint);
        c.save();
        // now / 6 is integer division, so the square turns one degree every 6 ms on top of a
        // pitch-based offset.
        c.rotate((float) snap.pitch * 360f + now / 6 % 360, cx, cy);
        fillPaint.setColor(0xFFE23A5A);
        c.drawRoundRect(cx - cr, cy - cr, cx + cr, cy + cr, cr * 0.3f, cr * 0.3f, fillPaint);
        fillPaint.setColor(0xFFFF6B81);
        c.drawRoundRect(cx - cr * 0.8f, cy - cr * 0.8f, cx + cr * 0.8f, cy + cr * 0.2f, cr * 0.25f, cr * 0.25f, fillPaint);
        c.restore();
      } else {
        // |cos| of time makes the width oscillate, so the coin appears to spin; the phase depends
        // on pitch.
        float anim = GameUtils.atLeast((float) Math.abs(Math.cos(snap.pitch * 9 + now / 220.0)), 0.18f);
        float rx = cr * anim;
        // glow + soft body
        fillPaint.setColor(0x40FFC24B);
        c.drawCircle(cx, cy, cr * 1.5f, fillPaint);
        fillPaint.setColor(0xFFB07A0E);
        c.drawOval(cx - rx, cy - cr, cx + rx, cy + cr, fillPaint);
        fillPaint.setColor(0xFFFFC24B);
        c.drawOval(cx - rx * 0.86f, cy - cr * 0.86f, cx + rx * 0.86f, cy + cr * 0.86f, fillPaint);
        // letter mark, only while the coin faces the viewer
        if (anim > 0.5f) {
          textPaint.setTextSize(cr);
          textPaint.setColor(0xFF8A5A00);
          c.save();
          c.scale(anim, 1f, cx, cy);
          c.drawText("Z", cx, cy + cr * 0.35f, textPaint);
          c.restore();
        }
        // glossy highlight
        fillPaint.setColor(0x99FFF4C8);
        c.drawOval(cx - rx * 0.5f, cy - cr * 0.6f, cx - rx * 0.1f, cy - cr * 0.2f, fillPaint);
      }
    }

    // ---- player ----
    if (m != null) {
      float goal = (float) m.playerX;
      float lean = goal - smoothedX;
      // Example: smoothedX 0.5 and goal 0.7 give lean 0.2, so smoothedX becomes 0.6.
      smoothedX += lean * 0.5f;
      float ax = smoothedX * shw, ay = (float) (0.82 * shh), ar = (float) (shw * 0.06);
      // Entries are {x pixels, time}, and only x is read; the 14 newest are kept.
      trail.addLast(new float[]{ax, now});
      while (trail.size() > 14) trail.removeFirst();
      int ti = 0;
      for (Object o : trail) {
        float[] tp = (float[]) o;
        // Older entries have a lower ti, so they are fainter (alpha 10 up to 101) and hang lower.
        fillPaint.setColor(Color.argb(10 + ti * 7, 77, 225, 255));
        float tw = ar * 0.7f, drop = (trail.size() - ti) * 4f;
        c.drawRoundRect(tp[0] - tw, ay + 6 + drop, tp[0] + tw, ay + 14 + drop, 8, 8, fillPaint);
        ti++;
      }
      // blink red shortly after a hit
      boolean justGained = (now - activity.lastHitTime) < 400 && (now / 70) % 2 == 0;
      c.save();
      // Example: lean 0.01 tilts 9°; larger leans are capped at ±18°.
      c.rotate(GameUtils.clampFloat(lean * 900, -18f, 18f), ax, ay); // lean with the motion
      fillPaint.setColor(0x334DE1FF);
      c.drawRoundRect(ax - ar * 1.35f, ay - 24, ax + ar * 1.35f, ay + 24, 24, 24, fillPaint);
      // body
      Path hat = new Path();
      hat.moveTo(ax, ay - 26); hat.lineTo(ax + ar, ay + 12); hat.lineTo(ax + ar * 0.45f, ay + 6);
      hat.lineTo(ax - ar * 0.45f, ay + 6); hat.lineTo(ax - ar, ay + 12); hat.close();
      fillPaint.setColor(Color.WHITE);
      // During a blink the shader is cleared so that the solid red set next is used.
      fillPaint.setShader(justGained ? null
          : new LinearGradient(ax - ar, 0, ax + ar, 0,
              0xFF4DE1FF, 0xFF8B6BFF, Shader.TileMode.CLAMP));
      if (justGained) fillPaint.setColor(0xFFFF6B81);
      c.drawPath(hat, fillPaint);
      fillPaint.setShader(null);
      fillPaint.setColor(0xCCFFFFFF);
      c.drawCircle(ax, ay - 6, 5, fillPaint);
      // flickering flame below
      float blink = (float) (Math.sin(now / 40.0) * 3);
      fillPaint.setColor(0xFFFFC24B);
      c.drawOval(ax - 6, ay + 6, ax + 6, ay + 12 + (6 + blink), fillPaint);
      c.restore();

      activity.particles.drawAll(c, fillPaint, now);
      fx.drawPopups(c, now, shw * 0.055f);
    }

    c.restore(); // end screen-shake transform (HUD/flash stay steady)

    // full-screen flash, drawn above gameplay
    activity.effects.drawFlash(c, fillPaint, now, getWidth(), getHeight());

    // HUD
    if (m != null) {
      float topY = ScratchRects.scratchRect.top + shh * 0.06f; // status-bar-safe
      long popAge = now - activity.lastScoreTime;
      textPaint.setTextAlign(Paint.Align.LEFT);
      // Score text pops from 1.25× to 1× over 220 ms after a catch; at 110 ms it is 1.125×.
      float popScale = popAge < 220 ? (1f + 0.25f * (1f - popAge / 220f)) : 1f;
      textPaint.setTextSize(shh * 0.032f * popScale);
      textPaint.setColor(0xFFEEF1FF);
      c.drawText(String.valueOf(m.score), shw * 0.06f, topY, textPaint);
      textPaint.setTextSize(shh * 0.016f);
      textPaint.setColor(0xFF8B92B6);
      c.drawText("SCORE", shw * 0.06f, topY + shh * 0.025f, textPaint);
      textPaint.setTextAlign(Paint.Align.CENTER);
      // The max keeps the value from going negative once beat passes 2700.
      int left = Math.max(0, 2700 - m.beat) / 60;
      textPaint.setTextSize(shh * 0.032f);
      textPaint.setColor(left <= 10 ? 0xFFFF6B81 : 0xFFEEF1FF);
      c.drawText(left + "s", shw / 2, topY, textPaint);
      // progress bar
      fillPaint.setColor(0x33FFFFFF);
      c.drawRoundRect(shw * 0.3f, topY + shh * 0.015f, shw * 0.7f, topY + shh * 0.021f, 6, 6, fillPaint);
      fillPaint.setColor(0xFFA993FF);
      // The fill is 0.4 of the width scaled by beat/2700.
      c.drawRoundRect(shw * 0.3f, topY + shh * 0.015f, shw * 0.3f + shw * 0.4f * m.beat / 2700, topY + shh * 0.021f, 6, 6, fillPaint);
      // right-side HUD: lives
      textPaint.setTextAlign(Paint.Align.RIGHT);
      textPaint.setTextSize(shh * 0.03f);
      textPaint.setColor(0xFFFF6B81);
      textPaint.setColor(0x44FF6B81);
      // Three dim hearts are drawn, then one bright heart per remaining life, right-aligned at the
      // same point so they cover the rightmost dim ones.
      c.drawText(StringsKt.repeat("\u2665", 3), shw * 0.94f, topY, textPaint);
      textPaint.setColor(0xFFFF6B81);
      c.drawText(StringsKt.repeat("\u2665", Math.max(0, m.lives)), shw * 0.94f, topY, textPaint);
      textPaint.setTextAlign(Paint.Align.CENTER);
      if (activity.streak >= 3) {
        textPaint.setTextSize(shh * 0.022f);
        textPaint.setColor(0xFFF5C451);
        c.drawText(Interpolate.formatDelta(activity.streak, "Streak x"), shw / 2, topY + shh * 0.055f, textPaint);
      }

      // 3-2-1 "GO!" prelude
      if (now < activity.countdownEnd) {
        long remMs = activity.countdownEnd - now;
        long step = 800;
        // Ceiling division: 1700 ms left gives 3, and 800 ms gives 1.
        long steps = (remMs + (step - 1)) / step;
        if (steps != lastCountdownSecond) {
          lastCountdownSecond = steps;
          SoundEngine.playWithPitch(lastCountdownSecond <= 0 ? "go" : "tick", 0.8f, false);
        }
        // Time left in the current 800 ms step; step - inPulse is the time elapsed in it, which
        // drives the digit's growth.
        long inPulse = remMs % step;
        textPaint.setTextSize(shw * 0.3f * Easing.progress(step - inPulse, 320));
        textPaint.setColor(0xFFFFFFFF);
        c.drawText(String.valueOf(steps), shw / 2, shh * 0.48f, textPaint);
        textPaint.setTextSize(shw * 0.045f);
        textPaint.setColor(0xFFA993FF);
        c.drawText("Drag anywhere to steer", shw / 2, shh * 0.58f, textPaint);
      } else if (now - activity.countdownEnd < 600 && activity.countdownEnd > 0) {
        if (lastCountdownSecond != 0) {
          // Setting 0 makes "go" play only once.
          lastCountdownSecond = 0;
          SoundEngine.playWithPitch("go", 1f, false);
        }
        long sinceGo = now - activity.countdownEnd;
        textPaint.setTextSize(shw * 0.26f * Easing.progress(sinceGo, 300));
        // Fades from 255 to 0 over 600 ms; at 300 ms alpha is 127.
        int alpha = (int) (255 * (1f - sinceGo / 600f));
        textPaint.setColor(Color.argb(GameUtils.clampInt(alpha, 0, 255), 0xF5, 0xC4, 0x51));
        c.drawText("GO!", shw / 2, shh * 0.48f, textPaint);
      }
    }

    // Requesting the next frame on every draw keeps the simulation and animation running
    // continuously.
    postInvalidateOnAnimation();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent e) {
    // A touch-down while paused resumes play; paused must hold a non-null Boolean here too.
    if (e.getActionMasked() == MotionEvent.ACTION_DOWN && (Boolean) activity.paused.getValue())
      activity.setPaused(false);
    // Stored as a fraction of width, and later clamped in the simulation step.
    activity.targetX = e.getX() / getWidth();
    return true;
  }
}
