/*
 * Tests the ad code against a stub ad server: feed loading and caching, the weighted item pick,
 * the banner's rotation, click and impression ping, and the rewarded fullscreen ad's countdown.
 * Before each test the stub is installed and the static feed cache is cleared, then MainActivity
 * is built, so no feed carries over between tests. Background loading is awaited by polling a
 * condition while advancing the main looper's clock alongside real sleeps. Countdowns are driven
 * by moving the looper clock forward.
 */
package network.zenx.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import network.zenx.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  MainActivity activity;

  @Before
  public void start() {
    stubs.AdServer.install();
    // cachedFeed is static, so it outlives the previous test unless it is cleared here.
    ZenxAds.cachedFeed = null;
    activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Up to 100 rounds of 50 ms real sleep plus 50 ms of looper time, about 5 seconds. The final
    // assert reports a timeout.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertTrue("condition not met in time", condition.getAsBoolean());
  }

  @Test
  public void feedIsParsedResolvedAndCachedForAMinute() throws Exception {
    AtomicReference<ZenxAds.Feed> got = new AtomicReference<>();
    ZenxAds.loadFeed(feed -> got.set((ZenxAds.Feed) feed));
    waitFor(() -> got.get() != null);
    ZenxAds.Feed feed = got.get();
    // The checked values come from the stub's feed: a 30-second refresh, a first banner item with
    // weight 2, and a house item second.
    assertEquals(30, feed.refreshSeconds);
    ZenxAds.Item tanks = feed.slots.get("app-banner").items.get(0);
    assertEquals("https://gamehub.example/arena/ads/img/banner-tanks.png", tanks.imageUrl);
    assertEquals("https://gamehub.example/arena/tanks", tanks.clickUrl);
    assertEquals(2, tanks.weight);
    assertTrue(feed.slots.get("app-banner").items.get(1).house);

    // The request counter is noted before announcements is called, so any new fetch would show up
    // as a difference.
    int requests = stubs.AdServer.feedRequests.get();
    AtomicReference<List<String[]>> news = new AtomicReference<>();
    ZenxAds.announcements(news::set);
    // Served from the cache, before the call returns.
    assertEquals(requests, stubs.AdServer.feedRequests.get());
    // Each announcement comes back as a four-string array, compared here with the stub's first
    // entry.
    assertArrayEquals(new String[] {"n1", "Weekend arena cup starts Saturday", "https://gamehub.example/hub/news", "info"},
        news.get().get(0));
  }

  @Test
  public void pickHonoursExcludeOnlyWithTwoItemsAndFallsBackOnZeroWeights() {
    ZenxAds.Slot slot = new ZenxAds.Slot();
    ZenxAds.Item a = new ZenxAds.Item();
    a.itemId = "a";
    slot.items.add(a);
    // With a single item, excluding it still returns that item, since nothing else could be shown.
    assertSame(a, ZenxAds.pickItem(slot, "a"));
    ZenxAds.Item b = new ZenxAds.Item();
    b.itemId = "b";
    slot.items.add(b);
    // With two items and "a" excluded, "b" wins all 20 draws, although neither item has a weight
    // set.
    for (int i = 0; i < 20; i++) assertSame(b, ZenxAds.pickItem(slot, "a"));
    // An empty slot gives null.
    assertNull(ZenxAds.pickItem(new ZenxAds.Slot(), null));
  }

  @Test
  public void bannerRotatesOpensItsLinkAndPingsOnlyPaidItems() throws Exception {
    ZenxBannerView banner = activity.bannerView;
    // The banner shows its first item once the feed has loaded in the background.
    waitFor(() -> banner.currentItem != null);
    ZenxAds.Item first = banner.currentItem;
    // Tapping the creative starts an ACTION_VIEW intent for the item's clickUrl.
    banner.getChildAt(0).performClick();
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals(first.clickUrl, open.getDataString());

    // After refreshSeconds the other item of the slot is shown.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    waitFor(() -> banner.currentItem != first);
    ZenxAds.Item second = banner.currentItem;
    assertNotEquals(first.itemId, second.itemId);

    // A second at least half visible counts; house items send no ping.
    ZenxAds.Item paid = first.house ? second : first;
    // If the paid item is not the one showing, one more rotation period brings it back, since the
    // slot holds two items.
    if (banner.currentItem != paid) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
      waitFor(() -> banner.currentItem == paid);
    }
    // The banner first marks the item as impressed, and only then does the ping reach the server,
    // keyed as itemId/slot.
    waitFor(() -> banner.impressed);
    waitFor(() -> stubs.AdServer.impressions.containsKey(paid.itemId + "/app-banner"));
    // The house item of this slot never reaches the server's impression map.
    assertFalse(stubs.AdServer.impressions.containsKey("b-ludo/app-banner"));
  }

  @Test
  public void rewardedAdGrantsOnlyAfterTheCountdown() throws Exception {
    AtomicReference<Boolean> reward = new AtomicReference<>();
    // Asks for a 2-second countdown. The assert below shows it is raised to 5.
    ZenxAds.showRewarded(activity, "app-interstitial", 2, reward::set);
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    ZenxFullscreen ad = (ZenxFullscreen) ShadowDialog.getLatestDialog();
    assertEquals("Skip (no reward)", ad.actionButton.getText().toString());
    // Rewarded countdowns last at least five seconds.
    assertEquals(5, ad.secondsLeft);
    // Back before the countdown ends answers false.
    ad.onBackPressed();
    assertEquals(Boolean.FALSE, reward.get());

    reward.set(null);
    ZenxAds.showRewarded(activity, "app-interstitial", 5, reward::set);
    // Waits for a new dialog that is showing, distinct from the dismissed one.
    waitFor(() -> ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
    ZenxFullscreen second = (ZenxFullscreen) ShadowDialog.getLatestDialog();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    // The countdown runs only while the window has focus, so focus is given to it by hand.
    second.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
    // Six seconds passes the five-second countdown. The button turns to Collect, and only clicking
    // it answers true.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals("Collect", second.actionButton.getText().toString());
    second.actionButton.performClick();
    assertEquals(Boolean.TRUE, reward.get());
  }
}
