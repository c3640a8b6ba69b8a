/*
 * Renders a four-player Ludo table from server JSON snapshots and turns taps into roll and move
 * requests for sender. applyState is called with each new snapshot. It starts sounds and haptics
 * for the events in it, records when banners should appear, and queues per-square steps for every
 * token whose server position changed. draw then plays those queues back one square per stepMs and
 * lays out the board, dice, badges and overlays. While drawing, it rebuilds hitTargets, which
 * onTouch then reads, so a tap can only pick from the tokens that were highlighted in the last
 * frame drawn.
 */
package app.arena;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.swap.WalletHelpers;
import app.support.Easing;
import app.effects.Particles;
import app.util.GameUtils;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Classic Ludo. Server: {players:[{id,name,tokens[&lt;0 yard, 0..50 main track, 51..55 home run, 56 done],color}], turn, phase (roll|move), movable[], dice, deadline, winner}. */
public final class LudoView implements GameRenderer {
  /**
   * COLORS, SHADOW and NAMES are indexed by a player's "color" value (0..3), and that same index
   * picks the yard, start square, home run and finish spot.
   */
  public static final int[] COLORS = {0xFFEF4444, 0xFF22C55E, 0xFFFACC15, 0xFF3B82F6};
  public static final int[] SHADOW = {0xFF3A1820, 0xFF12301F, 0xFF3A3210, 0xFF152447};
  public static final String[] NAMES = {"Red", "Green", "Yellow", "Blue"};
  /**
   * Track index where each color's relative position 0 lies. tokenPosition adds a token's pos to
   * it modulo 52, so each color walks its own 51 squares. For example, Green (13) at pos 45 lands
   * on TRACK[6].
   */
  public static final int[] START = {0, 13, 26, 39};
  /**
   * Track indices that get a star in draw, except where they are also START squares, which are
   * painted in their color instead; in effect, stars show on 8, 21, 34 and 47.
   */
  public static final Set<Integer> SAFE = kotlin.collections.SetsKt.setOf(0, 8, 13, 21, 26, 34, 39, 47);

  /**
   * The 52 shared main-track squares, as (x, y) cell coordinates on the 15 by 15 grid, in walking
   * order; they are filled in by the static block.
   */
  public static final List<Pair<Integer, Integer>> TRACK;
  /**
   * Each color's five home-run cells, ordered from the track toward the center, used for positions
   * 51..55.
   */
  public static final List<Pair<Integer, Integer>>[] HOME;
  /**
   * Top-left cell of each color's 6 by 6 yard; draw spans cx..cx+6 from it.
   */
  public static final Pair<Float, Float>[] YARD = new Pair[]{
          new Pair<>(0f, 0f), new Pair<>(9f, 0f), new Pair<>(9f, 9f), new Pair<>(0f, 9f)};
  /**
   * Offsets inside a yard for the four token slots, indexed by token number. draw also uses them
   * to paint the four empty slot circles.
   */
  public static final Pair<Float, Float>[] SHADOWADJ = new Pair[]{
          new Pair<>(1.6f, 1.6f), new Pair<>(4.4f, 1.6f), new Pair<>(1.6f, 4.4f), new Pair<>(4.4f, 4.4f)};
  /**
   * Spot near the center where a color's tokens are drawn once their position is above 55.
   */
  public static final Pair<Float, Float>[] FINISH = new Pair[]{
          new Pair<>(6.6f, 7.5f), new Pair<>(7.5f, 6.6f), new Pair<>(8.4f, 7.5f), new Pair<>(7.5f, 8.4f)};

  public final Function1 sender, haptics;
  public final FeedbackEffects effects = new FeedbackEffects();
  public final Particles particles = new Particles(8);
  public JSONObject state;
  public String playerId;
  /**
   * Animation state per token, keyed "seat:token", for example "2:3". Entries are created lazily
   * by applyState or draw and live across snapshots so that walks in progress continue; only reset
   * clears them.
   */
  public final HashMap<String, TimerState> tokenStates = new HashMap<>();
  /**
   * Time one token takes to walk one square; applyState also multiplies it by squares moved to
   * time the capture and home banners.
   */
  public final long stepMs = 120;
  /**
   * Moment the dice animation ends; draw shows cycling faces while t is before it.
   */
  public long rollTime;
  public final RectF diceBounds = new RectF();
  /**
   * Per frame, the token number and screen x, y of each token the local player may move. draw
   * rebuilds it and onTouch reads it.
   */
  public final ArrayList<Triple<Integer, Float, Float>> hitTargets = new ArrayList<>();
  /**
   * Tap acceptance distance in pixels, recomputed from cell size and width on every draw.
   */
  public float hitRadius = 40;
  /**
   * Set when the local player has just won; draw fires the confetti bursts once and clears it.
   */
  public boolean winShown;
  /**
   * Last countdown second that played a tick, and when it played; draw uses tickTime to pop the
   * digit in.
   */
  public long tickSecond, tickTime;
  /**
   * winTime is 0 while there is no winner. homeAt and captureTime are future moments at which the
   * banners start.
   */
  public long winTime, homeAt, captureTime;
  public long threeSixesTime, rollTapTime;
  public boolean captureIsMine, homeIsMine;

  public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint textPaint;

  public LudoView(network.zenx.app.game.GameActivityFunctions sender, network.zenx.app.game.GameActivityFunctions haptics) {
    this.sender = sender;
    this.haptics = haptics;
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(0xFFFFFFFF);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
  }

  /**
   * Processes one server snapshot. It first handles the one-shot events list for sound, haptics
   * and banner timing, then reconciles every token's animation queue with its new position, then
   * tracks the winner and the intro countdown. If players is missing, only state is replaced.
   */
  @Override public void applyState(JSONObject state, long now) throws JSONException {
    this.state = state;
    JSONArray players = state.optJSONArray("players");
    if (players == null) return;
    int mySeat = findMySeat(state);
    JSONArray events = state.optJSONArray("events");
    // Events are read only for feedback; the token positions themselves always come from the
    // players array below.
    if (events != null) for (int i = 0; i < events.length(); i++) {
      JSONObject ev = events.optJSONObject(i);
      if (ev == null) continue;
      String type = ev.optString("type");
      if (type == null) continue;
      switch (type) {
        case "roll": {
          ev.optInt("roll");
          // Roll feedback is aligned to the 560 ms dice spin in draw.
          rollTime = now + 560;
          SoundEngine.playSfx(0.0f, 6, "dice");
          if (ev.optInt("seat") == mySeat && GameUtils.hapticsEnabled) haptics.invoke(20L);
          // A forfeited roll shows its banner when the spin ends, not while the dice are still
          // turning.
          if (ev.optBoolean("forfeit")) threeSixesTime = rollTime;
          break;
        }
        case "move": {
          JSONArray captured = ev.optJSONArray("captured");
          if (captured != null && captured.length() > 0) {
            effects.onHit(ExplosionSize.MEDIUM, now, haptics);
            SoundEngine.playSfx(0.0f, 6, "capture");
            // The banner is delayed until the moving token has walked its squares. For example, a
            // move from 10 to 14 starts the banner 4 × 120 = 480 ms later; a move out of the yard
            // (from below 0) counts as at least one step. It shows only when the mover or one of
            // the captured tokens is the local player's.
            boolean involved = ev.optInt("seat") == mySeat;
            for (int k = 0; k < captured.length(); k++)
              if (captured.optJSONObject(k).optInt("seat") == mySeat) involved = true;
            if (involved) captureTime = now + Math.max(1, ev.optInt("to") - Math.max(0, ev.optInt("from"))) * stepMs;
            captureIsMine = ev.optInt("seat") == mySeat;
          }
          if (ev.optBoolean("home")) {
            // Same walk-time delay for the "Home!" banner.
            homeAt = now + (ev.optInt("to") - ev.optInt("from")) * stepMs;
            homeIsMine = ev.optInt("seat") == mySeat;
          }
          break;
        }
        case "turn": {
          if (ev.optInt("seat") == mySeat) {
            SoundEngine.playWithPitch("go", 0.6f, false);
            if (GameUtils.hapticsEnabled) haptics.invoke(25L);
          }
          break;
        }
      }
    }
    // The seat index i and token index ti form the key, so the tokens are matched by position in
    // the arrays, not by id.
    for (int i = 0; i < players.length(); i++) {
      JSONObject pl = players.getJSONObject(i);
      JSONArray toks = pl.optJSONArray("tokens");
      if (toks == null) continue;
      for (int ti = 0; ti < toks.length(); ti++) {
        String key = i + ":" + ti;
        int pos = toks.optInt(ti);
        TimerState ts = tokenStates.get(key);
        if (ts == null) { ts = new TimerState(pos); tokenStates.put(key, ts); }
        ArrayDeque<Integer> tr = ts.buffer;
        // Last queued step, or the settled position when nothing is queued.
        Integer tip = tr.isEmpty() ? null : tr.last();
        int cur = tip != null ? tip : ts.index;
        // The position is compared with where the token will be once its queue drains, so a
        // snapshot that repeats an in-flight move queues nothing twice. A drop below 0 is a
        // capture: the queue is emptied, the current drawn spot is stored as glideFrom for the
        // glide back to the yard, and the glide is timed from lastTime. A backward move that stays
        // on the board snaps at once.
        if (pos != cur) {
          if (pos < 0) { tr.clear(); ts.glideFrom = tokenPosition(pl.optInt("color"), ts.index, ti); ts.lastTime = now + 200; ts.index = -1; }
          else if (pos > cur) {
            if (cur < 0) tr.addLast(0);
            else for (int s = cur + 1; s <= pos; s++) tr.addLast(s);
          } else { tr.clear(); ts.index = pos; }
        }
      }
    }
    Object winner = state.opt("winner");
    if (winner != null && !winner.equals(JSONObject.NULL)) {
      // winTime is set only on the first snapshot that names a winner, so the sound and confetti
      // fire once; a snapshot without a winner sets it back to 0 for the next game.
      if (winTime == 0) {
        winTime = now;
        SoundEngine.playWithPitch(winner.toString().equals(playerId) ? "win" : "lose", 1.0f, false);
        winShown = winner.toString().equals(playerId);
      }
    } else winTime = 0;
    long introLeft = state.optLong("introLeft");
    // The tick plays once per whole second in the last three seconds, with the count rounded up:
    // 2400 ms gives 3, and 1999 ms gives 2.
    if (introLeft > 0 && introLeft < 3001) {
      long sec = (introLeft + 999) / 1000;
      if (sec != tickSecond) {
        tickSecond = sec;
        SoundEngine.playWithPitch("tick", 0.8f, false);
        tickTime = now;
      }
    }
    // Clearing tickSecond lets the next intro tick again from 3.
    if (introLeft <= 0 && tickSecond > 0) tickSecond = 0;
  }

  /**
   * Paints one frame. The order is: board, tokens (both inside the shake transform), player
   * badges, dice and turn timer, status text, particles and banners, the flash, and then the intro
   * and winner overlays on top.
   */
  @Override public void draw(Canvas c, int w, int h, long now) {
    try {
      // While now is before effects.queueEnd, animation time t is held at effects.queueStart, so
      // walks, dice and banners freeze. Shake and flash still use now.
      long t = now < effects.queueEnd ? effects.queueStart : now;
      c.drawColor(0xFF05070F);
      if (state == null) {
        textPaint.setTextSize(w * 0.045f);
        textPaint.setColor(0xFF8B92B6);
        c.drawText("Joining the table…", w / 2f, h / 2f, textPaint);
        return;
      }
      JSONArray players = state.optJSONArray("players");
      if (players == null) return;

      // The board is square and is the smaller of 94% of the width inside the scratch insets and
      // 60% of the height. For example, w=1080 and h=2000 with zero insets give 1015.2 px and
      // cells of 67.68 px.
      float boardSize = Math.min((w - ScratchRects.scratchRect.left - ScratchRects.scratchRect.right) * 0.94f, h * 0.6f);
      float cell = boardSize / 15f;
      float bx = (w - boardSize) / 2f;
      float by = h * 0.14f + ScratchRects.scratchRect.top;

      int turn = state.optInt("turn");
      boolean myturn = isMyTurn(state);
      String phase = state.optString("phase");
      JSONObject turnPlayer = players.optJSONObject(turn);
      int turnColor = turnPlayer != null ? turnPlayer.optInt("color") : 0;

      c.save();
      effects.applyShake(c, now, cell * 0.4f);

      fillPaint.setColor(0x66000000);
      c.drawRoundRect(bx - 4, by + 4, bx + boardSize + 12, by + boardSize + 14, 26, 26, fillPaint);
      fillPaint.setColor(0xFF10142A);
      c.drawRoundRect(bx - 8, by - 8, bx + boardSize + 8, by + boardSize + 8, 24, 24, fillPaint);

      // Yards are indexed by color, so the turn glow is tested against the turn player's color,
      // not against the seat number.
      for (int col = 0; col < 4; col++) {
        Pair<Float, Float> cc = YARD[col];
        float cx = cc.getFirst(), cy = cc.getSecond();
        fillPaint.setColor(SHADOW[col]);
        c.drawRoundRect(boardX(bx, cell, cx) + 3, boardY(by, cell, cy) + 3,
                boardX(bx, cell, cx + 6) - 3, boardY(by, cell, cy + 6) - 3, cell * 0.7f, cell * 0.7f, fillPaint);
        if (col == turnColor && (state.opt("winner") == null || state.opt("winner").equals(JSONObject.NULL))) {
          // A 1200 ms cycle folded into 0→1→0, then eased with a cosine. At p=0.25, pa is 0.5, the
          // stroke is 0.16 cells wide and the alpha is 190.
          float p = (t % 1200) / 1200f;
          float pa = p < 0.5f ? 2 * p : 2 - 2 * p;
          pa = (float) (-(Math.cos(Math.PI * pa) - 1) / 2f);
          fillPaint.setStyle(Paint.Style.STROKE);
          fillPaint.setStrokeWidth(cell * (0.12f + pa * 0.08f));
          fillPaint.setColor(((int) (140 + pa * 100) << 24) | (COLORS[col] & 0xFFFFFF));
          c.drawRoundRect(boardX(bx, cell, cx) + 3, boardY(by, cell, cy) + 3,
                  boardX(bx, cell, cx + 6) - 3, boardY(by, cell, cy + 6) - 3, cell * 0.7f, cell * 0.7f, fillPaint);
          fillPaint.setStyle(Paint.Style.FILL);
        }
        fillPaint.setColor(0xFF0B0F22);
        c.drawRoundRect(boardX(bx, cell, cx + 0.8f), boardY(by, cell, cy + 0.8f),
                boardX(bx, cell, cx + 5.2f), boardY(by, cell, cy + 5.2f), cell * 0.6f, cell * 0.6f, fillPaint);
        for (Pair<Float, Float> a : SHADOWADJ) {
          fillPaint.setColor((COLORS[col] & 0xFFFFFF) | 0x38000000);
          c.drawCircle(boardX(bx, cell, cx + a.getFirst()), boardY(by, cell, cy + a.getSecond()), cell * 0.55f, fillPaint);
        }
      }

      // idx counts the TRACK positions, so START and SAFE are matched by absolute square index.
      int idx = 0;
      for (Pair<Integer, Integer> cc : TRACK) {
        int cx = cc.getFirst(), cy = cc.getSecond();
        int start = -1;
        for (int k = 0; k < START.length; k++) {
          if (idx == START[k]) { start = k; break; }
        }
        fillPaint.setColor(start >= 0 ? COLORS[start] : 0xFF1C2350);
        c.drawRoundRect(boardX(bx, cell, cx) + 1.5f, boardY(by, cell, cy) + 1.5f,
                boardX(bx, cell, cx + 1) - 1.5f, boardY(by, cell, cy + 1) - 1.5f, cell * 0.22f, cell * 0.22f, fillPaint);
        fillPaint.setColor(0x18FFFFFF);
        c.drawRoundRect(boardX(bx, cell, cx) + 1.5f, boardY(by, cell, cy) + 1.5f,
                boardX(bx, cell, cx + 1) - 1.5f, boardY(by, cell, cy + 0.35f), cell * 0.22f, cell * 0.22f, fillPaint);
        if (SAFE.contains(idx) && start < 0) {
          textPaint.setTextSize(cell * 0.62f);
          textPaint.setColor(0x99F5C451);
          c.drawText("★", boardX(bx, cell, cx + 0.5f), boardY(by, cell, cy + 0.73f), textPaint);
        }
        idx++;
      }
      // Home-run cells take their color at alpha 0xBB.
      for (int col = 0; col < 4; col++) for (Pair<Integer, Integer> cc : HOME[col]) {
        int cx = cc.getFirst(), cy = cc.getSecond();
        fillPaint.setColor((COLORS[col] & 0xFFFFFF) | 0xBB000000);
        c.drawRoundRect(boardX(bx, cell, cx) + 1.5f, boardY(by, cell, cy) + 1.5f,
                boardX(bx, cell, cx + 1) - 1.5f, boardY(by, cell, cy + 1) - 1.5f, cell * 0.22f, cell * 0.22f, fillPaint);
      }
      // Four triangles meet at the grid center (7.5, 7.5), each one on the side where that color's
      // home run ends.
      float cxf = boardX(bx, cell, 7.5f), cyf = boardY(by, cell, 7.5f);
      for (int col = 0; col < 4; col++) {
        Path p = new Path();
        p.moveTo(cxf, cyf);
        switch (col) {
          case 0: p.lineTo(boardX(bx, cell, 6), boardY(by, cell, 6)); p.lineTo(boardX(bx, cell, 6), boardY(by, cell, 9)); break;
          case 1: p.lineTo(boardX(bx, cell, 6), boardY(by, cell, 6)); p.lineTo(boardX(bx, cell, 9), boardY(by, cell, 6)); break;
          case 2: p.lineTo(boardX(bx, cell, 9), boardY(by, cell, 6)); p.lineTo(boardX(bx, cell, 9), boardY(by, cell, 9)); break;
          case 3: p.lineTo(boardX(bx, cell, 9), boardY(by, cell, 9)); p.lineTo(boardX(bx, cell, 6), boardY(by, cell, 9)); break;
        }
        p.close();
        fillPaint.setColor(COLORS[col]);
        c.drawPath(p, fillPaint);
      }

      JSONArray mov = state.optJSONArray("movable");
      hitTargets.clear();
      // The tap radius is at least 1.1 cells but grows with screen width, so small boards stay
      // tappable.
      hitRadius = Math.max(cell * 1.1f, w * 0.075f);
      ArrayList<TokenDraw> toDraw = new ArrayList<>();
      for (int i = 0; i < players.length(); i++) {
        JSONObject pl = players.getJSONObject(i);
        int col = pl.optInt("color");
        JSONArray toks = pl.optJSONArray("tokens");
        if (toks == null) continue;
        for (int ti = 0; ti < toks.length(); ti++) {
          String key = i + ":" + ti;
          TimerState ts = tokenStates.get(key);
          // A token first seen here starts settled at its server position with nothing queued.
          if (ts == null) { ts = new TimerState(toks.optInt(ti)); tokenStates.put(key, ts); }
          Pair<Float, Float> p = tokenPosition(col, ts.index, ti);
          float liftY = 0;
          ArrayDeque<Integer> tr = ts.buffer;
          // A queued token slides linearly from its settled square toward the head of the queue
          // over stepMs, with a sine hop of up to 0.45 cells. When it arrives, the head becomes
          // the settled index, the next step starts from this frame, and setEndTime feeds the
          // landing pulse.
          if (!tr.isEmpty()) {
            if (ts.startTime == 0) ts.startTime = t;
            float pa = GameUtils.clamp(
                    (t - ts.startTime) / (float) (stepMs * 1f), 0f, 1f);
            Pair<Float, Float> a = tokenPosition(col, tr.first(), ti);
            Pair<Float, Float> b = new Pair<>(p.getFirst() + (a.getFirst() - p.getFirst()) * pa, p.getSecond() + (a.getSecond() - p.getSecond()) * pa);
            p = b;
            liftY = 0.45f * (float) java.lang.Math.sin(pa * 3.141592653589793);
            if (pa >= 1) {
              ts.index = tr.removeFirst();
              ts.startTime = tr.isEmpty() ? 0 : t;
              ts.setEndTime(t);
              SoundEngine.playSfx(0.5f, 4, "step");
            }
          } else if (ts.glideFrom != null) {
            float pa = GameUtils.clamp((t - ts.getLastTime()) / 520f, 0f, 1f);
            if (pa >= 1) { ts.glideFrom = null; } else {
              double angle = pa * 3.141592653589793;
              pa = (float) (-(Math.cos(angle) - 1) / 2);
              Pair<Float, Float> last = ts.glideFrom;
              p = new Pair<>(last.getFirst() + (p.getFirst() - last.getFirst()) * pa, last.getSecond() + (p.getSecond() - last.getSecond()) * pa);
              liftY = 1.6f * (float) java.lang.Math.sin(angle);
            }
          }
          long justDone = t - ts.getEndTime();
          // For 160 ms after a landing, the scale swells along a sine: at 80 ms it is 1.18, and at
          // 160 ms it is back to 1.
          float pulse = justDone < 160 ? 1 + 0.18f * (float) java.lang.Math.sin(justDone / 160f * Math.PI) : 1f;
          boolean highlight = false;
          // Highlighting needs the local player's turn, the move phase, this seat, no pending
          // walk, and the token number listed in movable.
          if (myturn && phase.equals("move") && i == turn && tr.isEmpty() && mov != null) {
            for (int k = 0; k < mov.length(); k++) {
              if (mov.optInt(k) == ti) { highlight = true; break; }
            }
          }
          toDraw.add(new TokenDraw(p.getFirst(), p.getSecond(), col, liftY, pulse, highlight));
          // The hit point is the token's resting center, without the lift or the bob.
          if (highlight) hitTargets.add(new Triple<>(ti, boardX(bx, cell, p.getFirst()), boardY(by, cell, p.getSecond())));
        }
      }
      // Draw back to front so lower tokens overlap higher ones.
      List<TokenDraw> sorted = CollectionsKt.sortedWith(toDraw, (TokenDraw first, TokenDraw second) -> Float.compare(first.y, second.y));
      for (TokenDraw d : sorted) {
        float x = boardX(bx, cell, d.getX()), baseY = boardY(by, cell, d.y);
        // Highlighted tokens bob up by as much as 0.16 cells, as the absolute value of a sine.
        float bob = d.highlight ? cell * 0.16f * (float) Math.abs(Math.sin(t / 220.0)) : 0;
        float y = baseY - d.lift * cell - bob;
        if (d.highlight) { fillPaint.setColor(0x55FFFFFF); c.drawCircle(x, y, cell * 0.58f, fillPaint); }
        fillPaint.setColor(0x77000000);
        // The ground shadow stays at the base position, so lifted tokens look airborne.
        c.drawOval(x - cell * 0.3f, baseY + cell * 0.16f, x + cell * 0.3f, baseY + cell * 0.32f, fillPaint);
        c.save();
        // The token is widened by scale and flattened by its reciprocal about a point 0.3 cells
        // below its center, which keeps its area about the same.
        c.scale(d.scale, 1f / d.scale, x, y + cell * 0.3f);
        fillPaint.setColor(0xFF000000 | COLORS[d.col]);
        c.drawCircle(x, y, cell * 0.38f, fillPaint);
        fillPaint.setColor(0x55000000);
        c.drawCircle(x, y + cell * 0.06f, cell * 0.3f, fillPaint);
        fillPaint.setColor(0xFFFFFFFF);
        c.drawCircle(x, y, cell * 0.17f, fillPaint);
        fillPaint.setColor(COLORS[d.col]);
        c.drawCircle(x, y, cell * 0.1f, fillPaint);
        fillPaint.setColor(0x66FFFFFF);
        c.drawCircle(x - cell * 0.12f, y - cell * 0.14f, cell * 0.08f, fillPaint);
        c.restore();
      }
      c.restore();

      // The badges sit above the board, spaced evenly across the width by seat, and are filled in
      // the player's color only for the seat whose turn it is.
      float badge = by - h * 0.055f;
      for (int i = 0; i < players.length(); i++) {
        JSONObject pl = players.getJSONObject(i);
        int col = pl.optInt("color");
        float pcx = w * (i + 0.5f) / players.length();
        boolean active = i == turn;
        fillPaint.setColor(active ? COLORS[col] : 0xFF161B35);
        c.drawRoundRect(pcx - w * 0.12f, badge - h * 0.026f, pcx + w * 0.12f, badge + h * 0.024f, 99, 99, fillPaint);
        textPaint.setTextSize(h * 0.021f);
        textPaint.setColor(active ? 0xFF0B0E1C : 0xFFC7CCE8);
        JSONArray toks = pl.optJSONArray("tokens");
        int home = 0;
        if (toks != null) for (int k = 0; k < toks.length(); k++) {
          // Only tokens at exactly 56 count toward the ⌂ total.
          if (toks.optInt(k) == 56) home++;
        }
        String name = pl.optString("id").equals(playerId) ? "You" : (pl.optString("name").length() > 0 ? pl.optString("name") : NAMES[col]);
        String label = StringsKt.take(name, 8) + (home > 0 ? " · ⌂" + home : "");
        c.drawText(label, pcx, badge + h * 0.008f, textPaint);
        int sc = StarRenderer.colorFor(pl.optString("id"));
        if (sc != 0) StarRenderer.drawStar(c, pcx - textPaint.measureText(label) / 2 - h * 0.016f, badge, h * 0.011f, sc, System.currentTimeMillis());
      }

      float diceSize = Math.min(w * 0.22f, h * 0.11f);
      float diceX = w / 2f, diceY = by + boardSize + (h - ScratchRects.scratchRect.bottom - (by + boardSize)) * 0.45f;
      boolean canRoll = myturn && phase.equals("roll");
      boolean rolling = t < rollTime;
      long tapPa = t - rollTapTime;
      // After a tap, the dice is drawn at 0.9 scale and returns toward 1 within 200 ms.
      float tapScale = tapPa < 200 ? 0.9f + 0.1f * Easing.progress(tapPa, 200) : 1f;
      long rollLeft = t - rollTime;
      // For 400 ms after a spin ends, the scale follows Easing.progress; otherwise spin is 1.
      float spin = !rolling && rollLeft < 400 ? Easing.progress(rollLeft, 400) : 1f;
      float scale = spin * tapScale;
      // When a roll is awaited, the dice also breathes by ±4% on a sine of t/200, which repeats
      // about every 1.26 s.
      if (canRoll) scale *= 1 + (float) java.lang.Math.sin(t / 200.0) * 0.04f;

      diceBounds.set(diceX - diceSize / 2, diceY - diceSize / 2, diceX + diceSize / 2, diceY + diceSize / 2);
      // During the spin the face changes every 60 ms through 1..6; otherwise it shows the server's
      // dice value, and any value outside 1..6 draws no pips.
      int dice = rolling ? (int) (1 + (t / 60) % 6) : state.optInt("dice", 0);

      if (myturn) {
        // The ring sweeps 360 × deadline / turnMs degrees (turnMs defaults to 15000), clamped to a
        // full circle, and turns to the warning color below 30%.
        float frac = GameUtils.clamp((float) state.optLong("deadline") / state.optLong("turnMs", 15000), 0f, 1f);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(6);
        fillPaint.setColor(0x33A993FF);
        c.drawCircle(diceX, diceY, diceSize * 0.85f, fillPaint);

        fillPaint.setColor(frac < 0.3f ? 0xFFFF6B81 : 0xFFA993FF);
        c.drawArc(diceX - diceSize * 0.85f, diceY - diceSize * 0.85f,
                diceX + diceSize * 0.85f, diceY + diceSize * 0.85f, -90, 360 * frac, false, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
      }
      c.save();
      c.scale(scale, scale, diceX, diceY);
      // p runs from 1 to 0 over the roll, so the rotation of 540 × (1 − p³) goes from 0 to 540
      // degrees, quick at first and then slowing.
      if (rolling) {
        float p = 1 - (1 - (rollTime - t) / 560f);
        c.rotate(540 * (1 - p * p * p), diceX, diceY);
      }
      fillPaint.setColor(0x66000000);
      c.drawRoundRect(diceBounds.left + 4, diceBounds.top + 8, diceBounds.right + 4, diceBounds.bottom + 8, diceSize * 0.22f, diceSize * 0.22f, fillPaint);
      fillPaint.setColor(canRoll || rolling || myturn ? 0xFFFFFFFF : 0xFFC7CCE8);
      c.drawRoundRect(diceBounds, diceSize * 0.22f, diceSize * 0.22f, fillPaint);
      fillPaint.setColor(0x22000000);
      c.drawRoundRect(diceBounds.left, diceBounds.centerY(), diceBounds.right, diceBounds.bottom, diceSize * 0.22f, diceSize * 0.22f, fillPaint);
      if (dice >= 1 && dice <= 6) {
        // Pip slots number 0..8 on a 3 by 3 grid; column k%3 and row k/3 sit at 0.22, 0.5 and 0.78
        // of the dice size, so slot 4 is the center.
        int[][] pips = {{}, {4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};
        float pip = diceSize * 0.085f;
        fillPaint.setColor(rolling || dice != 6 ? 0xFF0B0E1C : 0xFFC28A00);
        for (int k : pips[dice]) {
          float sx = diceBounds.left + diceSize * (0.22f + 0.28f * (k % 3));
          float sy = diceBounds.top + diceSize * (0.22f + 0.28f * (k / 3));
          c.drawCircle(sx, sy, pip, fillPaint);
        }
      }
      c.restore();

      // Called on each frame of the 500 ms after a spin that lands on 6, which keeps a stream of
      // sparks coming.
      if (!rolling && dice == 6 && t - rollTime < 500 && t - rollTime > 0)
        particles.emitBurst(diceX, diceY, 0xFFF5C451, 2, diceSize * 2.5f);

      JSONObject tp = players.optJSONObject(turn);
      textPaint.setTextSize(h * 0.025f);
      textPaint.setColor(0xFFEEF1FF);
      // The status line goes by priority: rolling, then awaiting my roll, then awaiting my move,
      // then naming whoever is on turn.
      String msg;
      if (rolling) msg = "Rolling…";
      else if (canRoll) msg = "Your turn: tap the dice";
      else if (myturn && phase.equals("move")) msg = "Tap a glowing token to move " + state.optInt("dice");
      else if (tp != null) {
        String tpName = tp.optString("name");
        msg = (tpName.length() == 0 ? NAMES[tp.optInt("color")] : tpName) + " is playing…";
      }
      else msg = "";
      c.drawText(msg, diceX, diceY + diceSize * 0.85f + h * 0.045f, textPaint);

      particles.drawAll(c, fillPaint, t);

      // Each banner shows for about 900 ms from its start time; any start time later than t hides
      // it.
      long sinceCapture = t - captureTime;
      if (sinceCapture >= 0 && sinceCapture < 901) {
        textPaint.setTextSize(w * 0.09f * Easing.progress(sinceCapture, 300));
        textPaint.setColor(captureIsMine ? 0xFFF5C451 : 0xFFFF6B81);
        c.drawText(captureIsMine ? "Captured!" : "You were captured", diceX, by + boardSize / 2, textPaint);
      }
      long sinceHome = t - homeAt;
      if (sinceHome >= 0 && sinceHome < 901) {
        textPaint.setTextSize(w * 0.09f * Easing.progress(sinceHome, 300));
        textPaint.setColor(0xFF34D399);
        c.drawText(homeIsMine ? "Home!" : "Token home", diceX, by + boardSize / 2 + w * 0.1f, textPaint);
      }
      long sinceThreeSixes = t - threeSixesTime;
      if (sinceThreeSixes >= 0 && sinceThreeSixes < 1201) {
        textPaint.setTextSize(w * 0.06f * Easing.progress(sinceThreeSixes, 300));
        textPaint.setColor(0xFFFF6B81);
        c.drawText("Three 6s: turn lost", diceX, by + boardSize / 2, textPaint);
      }

      // Checked after particles.draw, so the confetti is queued in one frame and drawn from the
      // next.
      if (winShown) {
        winShown = false;
        for (int i = 0; i < 4; i++)
          particles.emitBurst(w * (0.2f + 0.2f * i), h * 0.35f, COLORS[i], 24, w * 0.5f);
      }
      effects.drawFlash(c, fillPaint, now, w, h);

      long introLeft = state.optLong("introLeft");
      if (introLeft > 0) {
        fillPaint.setColor(0x99070914);
        c.drawRect(0, 0, w, h, fillPaint);
        int me = findMySeat(state);
        // When the local player has no seat, the intro shows color 0.
        int myColor = me >= 0 ? players.getJSONObject(me).optInt("color") : 0;
        float pop = Easing.progress(t - tickTime, 320);
        textPaint.setTextSize(w * 0.3f * pop);
        textPaint.setColor(0xFFFFFFFF);
        c.drawText(String.valueOf((introLeft + 999) / 1000), w / 2f, h * 0.45f, textPaint);
        textPaint.setTextSize(w * 0.055f);
        textPaint.setColor(COLORS[myColor]);
        c.drawText("You are " + NAMES[myColor], w / 2f, h * 0.55f, textPaint);
      }
      Object winner = state.opt("winner");
      if (winner != null && !winner.equals(JSONObject.NULL)) {
        // The dimming reaches alpha 190 in 300 ms after winTime and the result panel grows over
        // 420 ms; a winTime of 0 makes wt large, so the overlay shows at full size.
        long wt = GameUtils.maxLong(
                t - winTime, 0L);
        fillPaint.setColor(Color.argb((int) (190 * GameUtils.clamp(wt / 300f, 0f, 1f)), 7, 9, 20));
        c.drawRect(0, 0, w, h, fillPaint);
        float winPop = Easing.progress(wt, 420);
        boolean won = winner.toString().equals(playerId);
        fillPaint.setColor(0xF0161B35);
        c.drawRoundRect(diceX - w * 0.78f * winPop / 2, h * 0.45f - h * 0.18f * winPop / 2, diceX + w * 0.78f * winPop / 2, h * 0.45f + h * 0.18f * winPop / 2, 28, 28, fillPaint);
        textPaint.setTextSize(w * 0.1f * winPop);
        textPaint.setColor(won ? 0xFFF5C451 : 0xFFFFFFFF);
        c.drawText(won ? "You win!" : "You lost", diceX, h * 0.45f, textPaint);
        textPaint.setTextSize(w * 0.035f * winPop);
        textPaint.setColor(0xFF8B92B6);
        c.drawText("Next game starts in a moment", diceX, h * 0.45f + h * 0.18f * winPop * 0.3f, textPaint);
      }
    } catch (JSONException ex) {
      // The checked JSONException is rethrown unchanged through sneakyThrow and leaves draw
      // unwrapped.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Only a first finger down counts, and only on the local player's turn. In the roll phase, a tap
   * near the dice hands {"roll": true} to sender. In the move phase, the highlighted token nearest
   * the tap is chosen, and its number is handed to sender as "move" if it is within hitRadius.
   */
  @Override public void onTouch(MotionEvent e, int offset) {
    try {
      if (e.getActionMasked() != MotionEvent.ACTION_DOWN || state == null || !isMyTurn(state)) return;
      float ex = e.getX(), ey = e.getY();
      // The dice target is enlarged by 35% of its width on every side; a 200 px dice accepts taps
      // up to 70 px outside it.
      float slop = diceBounds.width() * 0.35f;
      if (state.optString("phase").equals("roll") && ex > diceBounds.left - slop && ex < diceBounds.right + slop && ey > diceBounds.top - slop && ey < diceBounds.bottom + slop) {
        sender.invoke(new JSONObject().put("roll", true));
        rollTapTime = System.currentTimeMillis();
        if (GameUtils.hapticsEnabled) haptics.invoke(15L);
        return;
      }
      if (state.optString("phase").equals("move")) {
        Object best = null;
        float bestDist = Float.MAX_VALUE;
        Iterator<Triple<Integer, Float, Float>> it = hitTargets.iterator();
        while (it.hasNext()) {
          Object element = it.next();
          Triple<Integer, Float, Float> ht = (Triple<Integer, Float, Float>) element;
          float dist = (float) Math.hypot(ht.getSecond() - ex, ht.getThird() - ey);
          // A strict less-than keeps the earliest of equally distant targets.
          if (Float.compare(dist, bestDist) < 0) {
            bestDist = dist;
            best = element;
          }
        }
        Triple<Integer, Float, Float> target = (Triple<Integer, Float, Float>) best;
        if (target == null) return;
        // Taps farther than hitRadius from every movable token are ignored.
        if ((float) Math.hypot(target.getSecond() - ex, target.getThird() - ey) < hitRadius) {
          sender.invoke(new JSONObject().put("move", target.getFirst().intValue()));
          if (GameUtils.hapticsEnabled) haptics.invoke(15L);
        }
      }
    } catch (JSONException ex) {
      throw sneakyThrow(ex);
    }
  }

  /**
   * Stores the local player's id, which findMySeat matches against each player's "id".
   */
  @Override public void onMessage(String playerId) { this.playerId = playerId; }

  /**
   * Drops the snapshot and all token animations; the other timing fields keep their values.
   */
  @Override public void reset() {
    state = null;
    tokenStates.clear();
    winTime = 0;
  }

  /**
   * Returns the local player's index in players, or -1 when the id is absent or playerId is still
   * null.
   */
  public int findMySeat(JSONObject state) throws JSONException {
    JSONArray ps = state.optJSONArray("players");
    if (ps == null) return -1;
    for (int i = 0; i < ps.length(); i++) {
      if (ps.getJSONObject(i).optString("id").equals(playerId)) return i;
    }
    return -1;
  }

  /**
   * True only when the player is seated, it is their turn, the intro has run out, and no winner is
   * set.
   */
  public boolean isMyTurn(JSONObject s) throws JSONException {
    return findMySeat(s) >= 0 && s.optInt("turn") == findMySeat(s)
            && s.optLong("introLeft") <= 0 && (s.opt("winner") == null || s.opt("winner").equals(JSONObject.NULL));
  }

  /**
   * Maps a color-relative position to board cell coordinates at the cell center. Below 0, the
   * token goes to its yard slot, so ti must be 0..3. From 0 to 50 it is on the shared track; from
   * 51 to 55 it is in the home run; above 55 it is at the finish spot.
   */
  public Pair<Float, Float> tokenPosition(int col, int pos, int ti) {
    if (pos < 0) return new Pair<>(YARD[col].getFirst() + SHADOWADJ[ti].getFirst(), YARD[col].getSecond() + SHADOWADJ[ti].getSecond());
    if (pos <= 50) {
      // Red (start 0) at pos 50 is TRACK[50] = (0, 7), and pos 51 then steps into HOME[0] at (1,
      // 7), right beside it.
      Pair<Integer, Integer> c = TRACK.get((START[col] + pos) % 52);
      return new Pair<>(c.getFirst() + 0.5f, c.getSecond() + 0.5f);
    }
    if (pos <= 55) {
      Pair<Integer, Integer> c = HOME[col].get(pos - 51);
      return new Pair<>(c.getFirst() + 0.5f, c.getSecond() + 0.5f);
    }
    // Returns the shared FINISH entry itself rather than a new object.
    return FINISH[col];
  }

  /**
   * Converts grid units to screen pixels; fractional units address points inside a cell.
   */
  public static float boardX(float bx, float cell, float x) { return x * cell + bx; }
  public static float boardY(float by, float cell, float y) { return y * cell + by; }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // The track is traced clockwise on screen, starting at (1, 6). It runs right along row 6, up
    // column 6, across the top at (7, 0), down column 8, and so on around the arms, ending at (0,
    // 7) and (0, 6), for 52 squares in all.
    ArrayList<Pair<Integer, Integer>> t = new ArrayList<>(10);
    for (int i = 1; i < 6; i++) t.add(new Pair<>(i, 6));
    for (int i = 5; i >= 0; i--) t.add(new Pair<>(6, i));
    t.add(new Pair<>(7, 0));
    for (int i = 0; i < 6; i++) t.add(new Pair<>(8, i));
    for (int i = 9; i < 15; i++) t.add(new Pair<>(i, 6));
    t.add(new Pair<>(14, 7));
    for (int i = 14; i > 8; i--) t.add(new Pair<>(i, 8));
    for (int i = 9; i < 15; i++) t.add(new Pair<>(8, i));
    t.add(new Pair<>(7, 14));
    for (int i = 14; i > 8; i--) t.add(new Pair<>(6, i));
    for (int i = 5; i >= 0; i--) t.add(new Pair<>(i, 8));
    t.add(new Pair<>(0, 7));
    t.add(new Pair<>(0, 6));
    TRACK = t;

    // Each home run starts next to its color's last track square (relative position 50) and heads
    // toward the center at (7, 7).
    HOME = new List[]{
            WalletHelpers.listOf(new Pair[]{new Pair<>(1, 7), new Pair<>(2, 7), new Pair<>(3, 7), new Pair<>(4, 7), new Pair<>(5, 7)}),
            WalletHelpers.listOf(new Pair[]{new Pair<>(7, 1), new Pair<>(7, 2), new Pair<>(7, 3), new Pair<>(7, 4), new Pair<>(7, 5)}),
            WalletHelpers.listOf(new Pair[]{new Pair<>(13, 7), new Pair<>(12, 7), new Pair<>(11, 7), new Pair<>(10, 7), new Pair<>(9, 7)}),
            WalletHelpers.listOf(new Pair[]{new Pair<>(7, 13), new Pair<>(7, 12), new Pair<>(7, 11), new Pair<>(7, 10), new Pair<>(7, 9)})
    };
  }
}
