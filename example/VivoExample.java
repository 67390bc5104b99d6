/*
 * Drives the vivo module through the host's calls under Robolectric and prints what each step
 * returns instead of asserting it. The module is started with the application and then with an
 * Activity. Every SType is then loaded and played with one named unit and one unit with an empty
 * id. The main looper is idled afterwards so that callbacks posted for later still run and print.
 * Last, a native library is loaded and its SupplierManager is queried, given a dispatch and
 * released.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bun.miitmdid.supplier.worker.SupplierManager;
import com.quavoto.module.products.VivoModule;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.item.ControlItem;
import com.quavoto.plugins.module.SType;
import com.quavoto.plugins.module.products.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The example start: the host game's part, printing what each job gives.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        Module module = VivoModule.getInstance();
        module.doApplicationOnCreate(app);
        // The Activity must be set before the play loop, because playing an OpenScreen unit passes
        // module.getActivity(), which is null until this call.
        module.doActivityOnCreate(Robolectric.buildActivity(Activity.class).setup().get());
        System.out.println(module.getProduct() + " appName=" + ((VivoModule) module).getAppName()
                + " splashInMainActivity=" + module.isSplashInMainActivity());
        for (SType type : SType.values()) {
            // The module tests expect the unit with the empty id to fail its load, so each type
            // shows both outcomes.
            ControlItem[] units = {new ControlItem(type, type + "-unit"), new ControlItem(type, "")};
            System.out.println(type + " hasType=" + module.hasType(type) + " load=" + module.loadAds(type, java.util.Arrays.asList(units)));
            for (final ControlItem unit : units) {
                // The play result callback can print after the ready/play line below, once the
                // looper runs its posted tasks.
                boolean played = module.playAd(0, null, unit, new BooleanResultCB() {
                    @Override
                    public void OnResult(boolean ret) {
                        System.out.println(unit.mType + " '" + unit.mUnitParam + "' play result=" + ret);
                    }
                });
                System.out.println(type + " '" + unit.mUnitParam + "' ready=" + module.isLoadReady(unit) + " play=" + played);
            }
        }
        // Runs tasks that are due within two seconds of simulated time, so results delivered with
        // a delay are printed before the supplier part starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The library must be loaded before any native method below is called; otherwise those
        // calls throw UnsatisfiedLinkError.
        System.loadLibrary("supplier");
        SupplierManager supplier = SupplierManager.get(app);
        System.out.println("supplier same=" + (supplier == SupplierManager.get(app)) + " supported=" + supplier.nativeSupported()
                + " id=" + supplier.nativeLoad() + " lookup=" + SupplierManager.lookup("no.such.key", "fallback")
                + " work=" + supplier.nativeWork("ro.build.version.sdk") + " invoke=" + supplier.nativeInvoke("ro.product.model"));
        supplier.dispatch(0, "dispatched");
        SupplierManager.release();
        // The old instance is queried again after release; the supplier test expects it to report
        // false here.
        System.out.println("supplier released, supported=" + supplier.nativeSupported());
    }
}
