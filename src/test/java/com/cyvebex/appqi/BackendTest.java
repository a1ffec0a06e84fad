package com.cyvebex.appqi;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;

/**
 * A test that runs the app against the backend stand-in, started anew for each test.
 */
public abstract class BackendTest {

    protected ApiServer server;

    @Before
    public void startBackend() throws Exception {
        server = Harness.startBackend(null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }
}
