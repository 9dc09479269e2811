/*
 * Tests the Vungle adapter, ExistsCheck, through the host's interface under Robolectric. Each test
 * starts from a fresh activity, with the core library holding its application and the adapter
 * started with app id app-1 and debug off. It gets an ad, attaches a listener that records every
 * report as a short string in heard, and asserts the recorded order. Failures are forced in three
 * ways: with an empty seat, an empty app id, or the SDK's failNextLoadOrPlay, which makes only the
 * next load or play fail, so the tests set it just before the call it targets. ExistsCheck keeps
 * its app id and debug flag in static fields, so a later init call changes what the rest of a test
 * sees.
 */
package com.tornetra.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.tornetra.common.base.BaseAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.TAdListener;
import com.tornetra.vungle.check.ExistsCheck;
import com.transsion.core.CoreUtil;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VungleAdapterTest {
    /**
     * Reports in arrival order. last() reads the newest one, and some tests compare the whole
     * list.
     */
    private final List<String> heard = new ArrayList<>();
    private final ExistsCheck summary = new ExistsCheck();
    private Activity activity;
    private ViewGroup content;

    /**
     * Load errors are recorded by code only. Show errors also keep the message, so tests can check
     * which seat and reason it names.
     */
    private final TAdListener listener = new TAdListener() {
        public void onStart(String source) { heard.add("start " + source); }
        public void onLoad() { heard.add("loaded"); }
        public void onError(TAdErrorCode error) { heard.add("load error " + error.getErrorCode()); }
        public void onShow() { heard.add("impression"); }
        public void onClicked() { heard.add("click"); }
        public void onClosed() { heard.add("close"); }
        public void onShowError(TAdErrorCode error) { heard.add("show error " + error.getErrorCode() + " " + error.getErrorMessage()); }
        public void onRewarded() { heard.add("reward"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container that banners are shown into. The tests count its children to see when the
        // banner view is added and removed.
        content = activity.findViewById(android.R.id.content);
        CoreUtil.init(activity.getApplication());
        // Every test starts with app id app-1 and debug off. Tests that blank the app id rely on
        // this to leave the next test unaffected.
        summary.init(activity, config("app-1", false));
    }

    private static AdSourceConfig config(String appId, boolean debug) {
        AdSourceConfig config = new AdSourceConfig();
        config.vungleAppID = appId;
        config.isDebug = debug;
        return config;
    }

    private static Network seat(String id) {
        return new Network("vungle", id);
    }

    /**
     * The type parameter keeps the ad's own type, so callers can use show or isLoaded without a
     * cast.
     */
    private <T extends BaseAd> T listened(T ad) {
        ad.setListener(listener);
        return ad;
    }

    /**
     * Any format other than "video" gives an interstitial.
     */
    private BaseAd fullscreen(String format, Network network) {
        return listened(format.equals("video") ? summary.getVideo(activity, network) : summary.getInterstitial(activity, network));
    }

    /**
     * An interstitial needs the activity to show. A video shows with no argument.
     */
    private void show(BaseAd ad) {
        if (ad instanceof BaseVideo) {
            ((BaseVideo) ad).show();
        } else {
            ((BaseInterstitial) ad).show(activity);
        }
    }

    private static boolean isLoaded(BaseAd ad) {
        return ad instanceof BaseVideo ? ((BaseVideo) ad).isLoaded() : ((BaseInterstitial) ad).isLoaded();
    }

    /**
     * Throws IndexOutOfBoundsException if nothing was heard. It is called only where a report is
     * expected.
     */
    private String last() {
        return heard.get(heard.size() - 1);
    }

    /**
     * A null activity or a null config is expected to leave the earlier app id and debug flag in
     * place. For example, app-2 with debug on survives both calls that follow. The four ad types
     * the adapter does not offer come back null.
     */
    @Test
    public void initKeepsTheConfigAndNullsLeaveIt() {
        summary.init(activity, config("app-2", true));
        summary.init(null, config("app-3", false));
        summary.init(activity, null);
        assertEquals("app-2", ExistsCheck.vungleAppID);
        assertTrue(ExistsCheck.isDebug);
        assertNull(summary.getNative(activity, seat("n"), 0));
        assertNull(summary.getNativeViewHolder());
        assertNull(summary.getSplash(activity, seat("n")));
        assertNull(summary.getQueryPrice());
    }

    /**
     * With app-1, starting the SDK is expected to succeed with Vungle already initialized inside
     * onSuccess. With an empty app id, the call is expected to return normally and report error
     * code 1 to the callback.
     */
    @Test
    public void initAdSourceStartsVungleAndReportsAStartFailureAsCode1() {
        InitCallback callback = new InitCallback() {
            public void onSuccess() { heard.add("started " + Vungle.isInitialized()); }
            public void onError(VungleException e) { heard.add("code " + e.getExceptionCode()); }
            public void onAutoCacheAdAvailable(String placementId) { }
        };
        ExistsCheck.initAdSource(callback);
        summary.init(activity, config("", false));
        ExistsCheck.initAdSource(callback);
        assertEquals(List.of("started true", "code 1"), heard);
    }

    /**
     * Expects the source "vungle" from the seat's network on start, an impression once the view is
     * shown, a click, and a close on destroy. The destroy also empties the container, and a second
     * show adds nothing.
     */
    @Test
    public void bannerLoadsShowsAndReportsImpressionClickAndClose() {
        BaseBanner banner = listened(summary.getBanner(activity, seat("b1"), 0));
        banner.loadAd();
        banner.show(content);
        // The only child is the banner view that show put in the container. performClick runs its
        // click listener.
        content.getChildAt(0).performClick();
        banner.destroyAd();
        assertEquals(List.of("start vungle", "loaded", "impression", "click", "close"), heard);
        assertEquals(0, content.getChildCount());
        banner.show(content);
        assertEquals(0, content.getChildCount());
    }

    /**
     * Expects load error 1033 for an empty seat, for a failed SDK load, and for an empty app id. A
     * failure at show time gives 1034.
     */
    @Test
    public void bannerFailuresReport1033OnLoadAnd1034OnShow() {
        listened(summary.getBanner(activity, seat(""), 0)).loadAd();
        assertEquals("load error 1033", last());
        Vungle.failNextLoadOrPlay();
        listened(summary.getBanner(activity, seat("b2"), 0)).loadAd();
        assertEquals("load error 1033", last());
        BaseBanner banner = listened(summary.getBanner(activity, seat("b3"), 0));
        banner.loadAd();
        // The failure is set after the load succeeds, so it hits the show path, not the load.
        Vungle.failNextLoadOrPlay();
        banner.show(content);
        // Only the start of the message is fixed. The rest carries the SDK's error text.
        assertTrue(last().startsWith("show error 1034 Vungle Ads failed to show ad for b3 "));
        summary.init(activity, config("", false));
        listened(summary.getBanner(activity, seat("b4"), 0)).loadAd();
        assertEquals("load error 1033", last());
    }

    /**
     * With no network the start reports a null source. The adapter is expected to report nothing
     * further, so only the host's timer ends the load.
     */
    @Test
    public void bannerWithoutNetworkEndsOnlyByTheTimer() {
        BaseBanner banner = listened(summary.getBanner(activity, null, 0));
        // The timeout must be set before loadAd, because the timer starts inside loadAd.
        banner.setLoadTimeout(5000);
        banner.loadAd();
        // At 4999 of the 5000 ms the timer is still pending, so only the start is heard. One more
        // millisecond fires it with LOAD_TIMEOUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(List.of("start null"), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("start null", "load error " + BaseAd.LOAD_TIMEOUT), heard);
    }

    /**
     * An interstitial is expected to report impression and close, with no reward and no click.
     */
    @Test
    public void interstitialLoadsAndPlaysWithAnActivity() {
        BaseInterstitial interstitial = listened(summary.getInterstitial(activity, seat("i1")));
        interstitial.loadAd();
        assertTrue(interstitial.isLoaded());
        interstitial.show(activity);
        assertEquals(List.of("start vungle", "loaded", "impression", "close"), heard);
    }

    /**
     * A video is expected to report the reward before the close.
     */
    @Test
    public void videoLoadsPlaysAndGrantsTheReward() {
        BaseVideo video = listened(summary.getVideo(activity, seat("v1")));
        video.loadAd();
        assertTrue(video.isLoaded());
        video.show();
        assertEquals(List.of("start vungle", "loaded", "impression", "reward", "close"), heard);
    }

    /**
     * The same steps run for both formats. Each step checks the newest report, so earlier reports
     * in heard do not matter.
     */
    @Test
    public void fullscreenFailuresReport1033OnLoadAnd1034OnShow() {
        for (String format : List.of("interstitial", "video")) {
            // Showing an ad that was never loaded gives 1034, with a message naming the seat. With
            // no network the message is the bare text.
            show(fullscreen(format, seat("never-loaded")));
            assertEquals("show error 1034 Vungle Ads failed to show ad for never-loaded with error: "
                    + "Vungle SDK not initialized || Vungle ad not playable", last());
            show(fullscreen(format, null));
            assertEquals("show error 1034 Vungle Ads failed to show ad", last());
            fullscreen(format, seat("")).loadAd();
            assertEquals("load error 1033", last());
            BaseAd failed = fullscreen(format, seat("f1"));
            failed.loadAd();
            Vungle.failNextLoadOrPlay();
            // A successful load followed by a failed reload must leave the ad not loaded, so the
            // earlier ready ad is not kept.
            failed.loadAd();
            assertEquals("load error 1033", last());
            assertFalse(isLoaded(failed));
            BaseAd ad = fullscreen(format, seat("f2"));
            ad.loadAd();
            // After destroyAd, a new load is expected to start but fail with 1033.
            ad.destroyAd();
            ad.loadAd();
            assertFalse(isLoaded(ad));
            // The last three reports are the first load's success, the second load's start and its
            // failure. destroyAd itself reports nothing.
            assertEquals(List.of("loaded", "start vungle", "load error 1033"), heard.subList(heard.size() - 3, heard.size()));
            summary.init(activity, config("", false));
            fullscreen(format, seat("f3")).loadAd();
            assertEquals("load error 1033", last());
            // Restores app-1, so the second format runs from the same config as the first.
            summary.init(activity, config("app-1", false));
        }
    }
}
