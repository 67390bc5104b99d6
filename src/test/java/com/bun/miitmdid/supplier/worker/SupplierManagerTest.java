/*
 * Checks SupplierManager against the native library named supplier. get returns the same instance
 * on repeat calls until release. lookup and nativeWork return "35" for ro.build.version.sdk, while
 * an unknown key gives lookup's fallback and null from nativeInvoke. nativeLoad returns the same
 * 32-character lowercase hex id each time. After release, the old instance reports unsupported and
 * get returns a different instance.
 */
package com.bun.miitmdid.supplier.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupplierManagerTest {

    @Test
    public void suppliesThroughTheNativeLibrary() {
        // The library must be loaded before any native method is called; otherwise those calls
        // throw UnsatisfiedLinkError.
        System.loadLibrary("supplier");
        Context context = RuntimeEnvironment.getApplication();
        SupplierManager manager = SupplierManager.get(context);
        assertSame(manager, SupplierManager.get(context));
        assertEquals("35", SupplierManager.lookup("ro.build.version.sdk", "none"));
        assertEquals("none", SupplierManager.lookup("no.such.key", "none"));
        assertEquals("35", manager.nativeWork("ro.build.version.sdk"));
        assertNull(manager.nativeInvoke("no.such.key"));
        assertTrue(manager.nativeSupported());
        String id = manager.nativeLoad();
        assertTrue(id.matches("[0-9a-f]{32}"));
        // A second nativeLoad must return the identical id, not a new one.
        assertEquals(id, manager.nativeLoad());
        SupplierManager.release();
        assertFalse(manager.nativeSupported());
        // After release, get must build a new instance instead of returning the released one.
        assertNotSame(manager, SupplierManager.get(context));
    }
}
