/*
 * Runs one ad through the host's steps under Robolectric and prints what happens. It builds an
 * activity, starts the host's core library and then the adapter, which is found by class name and
 * used only through IBaseAdSummary. It asks the adapter for a banner, interstitial or video, as
 * the format property picks. It then attaches a listener that prints every report, loads, shows
 * and destroys the ad, and prints a line as each call returns. Listener lines that appear between
 * those lines show which reports arrive during which call.
 */
package com.tornetra.vungle;

import android.app.Activity;

import com.tornetra.common.base.BaseAd;
import com.tornetra.common.base.BaseBanner;
import com.tornetra.common.base.BaseInterstitial;
import com.tornetra.common.base.BaseVideo;
import com.tornetra.common.bean.AdSourceConfig;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.tornetra.common.interfacz.IBaseAdSummary;
import com.tornetra.common.interfacz.TAdListener;
import com.transsion.core.CoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the host's part for one ad, under Robolectric. Input as system properties:
 * app (Vungle app id), seat (seat id), format (banner, interstitial or video), debug (true/false).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume, so its content view exists
        // by the time a banner is shown into it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends android.util.Log output to standard output, so log lines appear among the printed
        // steps.
        ShadowLog.stream = System.out;
        // The core library gets the application context before the adapter's init, in the same
        // order the test's setUp uses.
        CoreUtil.init(activity.getApplication());
        // Loading by name ties this code only to the interface. A wrong class name throws
        // ClassNotFoundException, which the method's throws clause passes out as a failed run.
        IBaseAdSummary summary = (IBaseAdSummary) Class.forName("com.tornetra.vungle.check.ExistsCheck")
                .getDeclaredConstructor().newInstance();
        AdSourceConfig config = new AdSourceConfig();
        // An unset app property leaves the app id null.
        config.vungleAppID = System.getProperty("app");
        // Boolean.getBoolean reads the system property named debug and is true only when it equals
        // "true", ignoring case. If the property is unset, it is false.
        config.isDebug = Boolean.getBoolean("debug");
        summary.init(activity, config);
        System.out.println("init(app=" + config.vungleAppID + ", debug=" + config.isDebug + ") returned");
        // An unset seat becomes the empty string, for which the tests expect load error 1033.
        Network network = new Network("vungle", System.getProperty("seat", ""));
        String format = System.getProperty("format", "banner");
        // An unknown format throws here, before any ad is made or loaded. The banner request
        // passes 0 as its act argument.
        BaseAd ad = switch (format) {
            case "banner" -> summary.getBanner(activity, network, 0);
            case "interstitial" -> summary.getInterstitial(activity, network);
            case "video" -> summary.getVideo(activity, network);
            default -> throw new IllegalArgumentException("format is banner, interstitial or video, not " + format);
        };
        // If the adapter returned null, ad.getClass() throws NullPointerException at this line.
        System.out.println(format + " for seat '" + network.getCodeSeatId() + "': " + ad.getClass().getName());
        // The listener is attached before loadAd, so the onStart report from the load is printed
        // too.
        ad.setListener(new TAdListener() {
            @Override
            public void onStart(String source) {
                System.out.println("listener: started, source " + source);
            }

            @Override
            public void onLoad() {
                System.out.println("listener: loaded");
            }

            @Override
            public void onError(TAdErrorCode error) {
                System.out.println("listener: load error " + error.getErrorCode() + ": " + error.getErrorMessage());
            }

            @Override
            public void onShow() {
                System.out.println("listener: impression");
            }

            @Override
            public void onClicked() {
                System.out.println("listener: click");
            }

            @Override
            public void onClosed() {
                System.out.println("listener: close");
            }

            @Override
            public void onShowError(TAdErrorCode error) {
                System.out.println("listener: show error " + error.getErrorCode() + ": " + error.getErrorMessage());
            }

            @Override
            public void onRewarded() {
                System.out.println("listener: reward");
            }
        });
        // Reports that the ad gives during the load print before the next line. A timer or a later
        // answer would print after it.
        ad.loadAd();
        System.out.println("loadAd() returned");
        // This branch fills the activity's content view with the banner. Anything that is neither
        // a banner nor an interstitial is cast to BaseVideo, which only the three switch cases can
        // reach.
        if (ad instanceof BaseBanner banner) {
            banner.show(activity.findViewById(android.R.id.content));
        } else if (ad instanceof BaseInterstitial interstitial) {
            System.out.println("isLoaded() returned " + interstitial.isLoaded());
            interstitial.show(activity);
        } else {
            System.out.println("isLoaded() returned " + ((BaseVideo) ad).isLoaded());
            ((BaseVideo) ad).show();
        }
        System.out.println("show returned");
        // After destroy, the tests expect a banner to report close and leave its container empty.
        ad.destroyAd();
        System.out.println("destroyAd() returned");
    }
}
