package com.ixremex.johnnyzcasino;

import host.Flows;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchFlowTest {
    @Test
    public void toDashboard() throws Exception {
        Host host = new Host(Host.dataDir());
        try {
            Flows.toDashboard(host, 1, "1001", "1234", true);
            host.settle(2000, 20000);
            System.out.println("SHOWN: " + Flows.shown(host));
        } finally {
            host.stop();
        }
    }
}
