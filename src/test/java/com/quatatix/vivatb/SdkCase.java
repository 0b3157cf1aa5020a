package com.quatatix.vivatb;

import android.app.Application;

import com.velmetra.openads.HJAdsSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * For the tests that start the SDK their own way: the stand-in server, started for the class and
 * stopped after it, and the SDK dropped before each test (its singletons outlive a test).
 */
public abstract class SdkCase {

    protected final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void newSdk() throws Exception {
        HJAdsSdk.destroy();
    }
}
