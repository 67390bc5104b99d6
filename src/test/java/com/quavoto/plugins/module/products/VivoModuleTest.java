/*
 * Runs VivoModule through each ad kind as the host would, against the vivo SDK classes under
 * Robolectric, and checks what the host sees. Before each test the SDK manager's app id is
 * cleared, and the module is then started with the application and a fresh Activity. The results
 * list and the Activity are new for each test, but the manager singleton and the module from
 * getInstance carry over between tests. The test sits in Module's package, which lets it call
 * protected members such as setVdView.
 */
package com.quavoto.plugins.module.products;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavoto.module.products.VivoModule;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.SProduct;
import com.quavoto.plugins.module.SType;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each job through VivoModule as the host calls it; unit "" fails its load.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoModuleTest {

    private final Module module = VivoModule.getInstance();
    private final List<Boolean> results = new ArrayList<>();
    /**
     * Collects every play result in arrival order, so a test can assert the exact sequence.
     */
    private final BooleanResultCB callback = new BooleanResultCB() {
        @Override
        public void OnResult(boolean ret) {
            results.add(ret);
        }
    };
    private Activity activity;

    @Before
    public void start() {
        // init(null, null) clears any app id left on the manager singleton by an earlier test
        // before the module starts.
        VivoAdManager.getInstance().init(null, null);
        module.doApplicationOnCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.doActivityOnCreate(activity);
    }

    /** Loads a good and a failing unit, plays the good one, then one that was never loaded. */
    private ControlItem loadAndPlay(SType type, String cacheError) {
        // The second unit has an empty id, which this class expects to fail its load, so one load
        // call covers both readiness outcomes.
        ControlItem[] units = {new ControlItem(type, "unit1"), new ControlItem(type, "")};
        assertTrue(module.loadAds(type, Arrays.asList(units)));
        assertTrue(module.isLoadReady(units[0]));
        assertFalse(module.isLoadReady(units[1]));
        assertTrue(module.playAd(0, null, units[0], callback));
        // Runs the tasks posted to the main looper, so a result delivered through a post reaches
        // the callback before the list is checked.
        shadowOf(getMainLooper()).idle();
        // unit2 was never loaded, so its play must fail and report false through the same
        // callback, giving [true, false].
        assertFalse(module.playAd(0, null, new ControlItem(type, "unit2"), callback));
        assertEquals(Arrays.asList(true, false), results);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("quavoto");
        // The newest quavoto log line must end with the given cache-error text, which is logged
        // when a unit that was not loaded is played.
        assertTrue(logs.get(logs.size() - 1).msg.endsWith(cacheError));
        return units[0];
    }

    private ViewGroup content() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Test
    public void startKeepsTheContextAndActivityAndReadsTheAppId() {
        assertSame(RuntimeEnvironment.getApplication(), AppConfig.getContext());
        // Expects the value stored under vivoAppId in config.properties, which
        // doApplicationOnCreate read.
        assertEquals("100000001", module.getConfig().mAppId);
        assertSame(activity, module.getActivity());
    }

    @Test
    public void describesItself() {
        assertEquals(SProduct.vivo, module.getProduct());
        for (SType type : SType.values()) {
            assertTrue(module.hasType(type));
            // An empty list loads nothing, so every kind returns false, including OpenScreen,
            // which has no load case at all.
            assertFalse(module.loadAds(type, Collections.<ControlItem>emptyList()));
        }
        assertFalse(module.isSplashInMainActivity());
    }

    @Test
    public void appNameIsTheManifestLabel() {
        assertEquals("Quavoto Game", ((VivoModule) module).getAppName());
    }

    @Test
    public void interstitialPlays() {
        loadAndPlay(SType.ScreenAd, "插屏缓存错误");
    }

    @Test
    public void videoPlaysToItsEnd() {
        loadAndPlay(SType.Video, "视频缓存错误");
    }

    @Test
    public void bannerShowsOnTheActivityUntilTheNextLoad() {
        loadAndPlay(SType.Banner, "banner缓存错误");
        // The banner is the newest child added to the content frame, so it is the last child.
        View banner = content().getChildAt(content().getChildCount() - 1);
        assertEquals("AD", ((TextView) banner).getText().toString());
        module.loadAds(SType.Banner, Collections.singletonList(new ControlItem(SType.Banner, "unit3")));
        // Loading another banner unit must detach the shown banner, leaving it with no parent.
        assertNull(banner.getParent());
    }

    @Test
    public void nativeRetriesOnceOnFirstLoadAndShowsACachedResponse() {
        ControlItem unit = new ControlItem(SType.Native, "unit1");
        assertTrue(module.loadAds(SType.Native, Collections.singletonList(unit)));
        // The first native load records is_first_Native = 1 in the vivo_status preferences.
        assertEquals(1, activity.getSharedPreferences("vivo_status", 0).getInt("is_first_Native", 0));
        // A retry is queued on the main looper; within one simulated second it has run and nothing
        // is left queued.
        assertFalse(shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero());

        // No response is cached for the unit yet, so playing it fails.
        assertFalse(module.playAd(0, null, unit, callback));
        int shown = content().getChildCount();
        // Injects an empty NativeResponse as the unit's cached view so that the next play can show
        // something.
        module.setVdView(unit, new NativeResponse() {
        });
        assertTrue(module.playAd(0, null, unit, callback));
        // Clicking the shown view must remove it, bringing the child count back to what it was
        // before the play.
        assertTrue(content().getChildAt(shown).performClick());
        assertEquals(shown, content().getChildCount());
    }

    @Test
    public void splashAsksWithTheAppNameAndReportsItsResult() {
        ControlItem unit = new ControlItem(SType.OpenScreen, "unit1");
        ControlItem failing = new ControlItem(SType.OpenScreen, "");
        assertTrue(module.playAd(0, null, unit, callback));
        // Both plays return true even though the empty unit fails; only the good unit reports, so
        // results holds a single true.
        assertTrue(module.playAd(0, null, failing, callback));
        assertTrue(module.isLoadReady(unit));
        assertFalse(module.isLoadReady(failing));
        assertEquals(Arrays.asList(true), results);
        // The SDK logs the splash parameters: a 3000 ms timeout, the app name as both title and
        // description, and orientation 1.
        assertEquals("unit1 timeout=3000 title=Quavoto Game desc=Quavoto Game orientation=1",
                ShadowLog.getLogsForTag("VivoSplashAd").get(0).msg);
    }
}
