/*
 * Drives each public job of WZ_Link_Inter against the Gateway of stubs/. Each test starts that
 * gateway on a loopback address, using stubs/gateway.properties with the address and sn
 * overwritten. Every test listens through a Recorder and asserts on its lines; expect fails the
 * test when a line doesn't come in time. Tests that log in first wait for the bulk exchange, so
 * later requests run on a link whose device and variable lists have been read, and most of them
 * end with exit. closeGateway drops the links and releases port 1314 after each test.
 */
package com.beltavex.Wz_Link;

import com.beltavex.commpg.Host_Pkt;
import gateway.Gateway;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Each job through WZ_Link_Inter, against the gateway stand-in of stubs/. */
class WZ_Link_InterTest {
    /**
     * The gateway accepts this password; PASSWORD + 1 serves as the wrong one.
     */
    private static final int PASSWORD = 67890;
    // every test has a gateway sn of its own, as the SDK keeps its state per sn for the process
    private static int nextSn = 5000;

    private final Recorder recorder = new Recorder();
    private final WZ_Link_Inter sdk = new WZ_Link_Inter("test-app");
    private Gateway gateway;
    private int sn;

    /**
     * The settings are read afresh on each call, so the address and sn set here change only this
     * test's copy. The listener is registered only once the gateway is listening.
     */
    private void startGateway(String address) throws IOException {
        Properties settings = new Properties();
        try (FileInputStream in = new FileInputStream("stubs/gateway.properties")) {
            settings.load(in);
        }
        sn = nextSn++;
        settings.setProperty("address", address);
        settings.setProperty("sn", String.valueOf(sn));
        gateway = new Gateway(settings);
        gateway.start();
        sdk.setSdkDataListener(recorder);
    }

    /**
     * Logs in to a new stand-in at 127.0.0.2 and waits for the bulk exchange to end: the device
     * list, then the variables with their values.
     */
    private void loggedIn() throws Exception {
        startGateway("127.0.0.2");
        sdk.login(new Host_Pkt("127.0.0.2", sn, PASSWORD));
        recorder.expect("landState 200000");
        recorder.expect("devUiid -1 null null");
        // The gateway sends its whole variable table before any value, so waiting for a value
        // means the table has already been read.
        recorder.expect("devData 1002 null 1 -0.5");
    }

    @AfterEach
    void closeGateway() throws Exception {
        // gateway stays null when startGateway failed before building it, for example when the
        // settings file can't be read.
        if (gateway != null) {
            gateway.close();
        }
    }

    @Test
    void searchReportsTheGatewayThenFinishesWithTheCount() throws Exception {
        startGateway("127.0.0.254");
        sdk.initSearch("127.0.0.1");
        int finish = recorder.expect("searchFinish 1", 30);
        assertTrue(recorder.expect("searching 127.0.0.254 " + sn) < finish);
    }

    @Test
    void loginIsAccepted() throws Exception {
        loggedIn();
        sdk.exit();
    }

    @Test
    void loginWithAWrongPasswordIsRefused() throws Exception {
        startGateway("127.0.0.2");
        sdk.login(new Host_Pkt("127.0.0.2", sn, PASSWORD + 1));
        recorder.expect("landState 200007");
    }

    @Test
    void loginWithNoGatewayAtTheAddressFails() throws Exception {
        startGateway("127.0.0.2");
        sdk.login(new Host_Pkt("127.0.0.3", sn, PASSWORD));
        recorder.expect("landState 200003");
        // A fresh Recorder, so the 200003 line already recorded can't satisfy the second expect.
        Recorder noAddress = new Recorder();
        sdk.setSdkDataListener(noAddress);
        sdk.login(new Host_Pkt(null, sn, PASSWORD));
        noAddress.expect("landState 200003");
    }

    @Test
    void deviceListGivesEachDeviceWithItsOwnName() throws Exception {
        loggedIn();
        int lamp = recorder.expect("devUiid 5 1001 lamp");
        int sensor = recorder.expect("devUiid 5 1002 sensor");
        int end = recorder.expect("devUiid -1 null null");
        assertTrue(lamp < sensor && sensor < end);
        sdk.exit();
    }

    @Test
    void liveDataGivesValuesInTenthsAndCards() throws Exception {
        loggedIn();
        // The gateway keeps values in tenths and the SDK reports them divided by ten, so a stored
        // -5 comes out as -0.5.
        recorder.expect("devData 1001 null 1 23.5");
        recorder.expect("devData 1002 null 1 -0.5");
        // The card is pushed for main device id 8, which the SDK reports under uiid 1002 with no
        // index or value.
        gateway.pushRfid(8, "A1B2C3D4");
        recorder.expect("devData 1002 A1B2C3D4 null null");
        sdk.exit();
    }

    @Test
    void heartbeatBeatsWhileLinkedAndStopsOnceTheLinkIsGone() throws Exception {
        loggedIn();
        // A longer wait than the default 10 s gives the first beat time to come. connState false
        // after exit shows that the beats stop once the link is closed.
        recorder.expect("connState true", 40);
        sdk.exit();
        recorder.expect("connState false");
    }

    @Test
    void groupQueryGivesTheGroupNumber() throws Exception {
        loggedIn();
        sdk.queryGroup();
        recorder.expect("group 3");
        sdk.exit();
    }

    @Test
    void followAndCancel() throws Exception {
        loggedIn();
        sdk.attentionDev();
        recorder.expect("attState true");
        sdk.cancelAttentionVariable();
        recorder.expect("attState false");
        sdk.exit();
    }

    @Test
    void controlSetsTheVariableOfTheDevice() throws Exception {
        loggedIn();
        // 250 is in tenths. The gateway stores it and pushes it back, and the SDK reports that
        // value as 25.
        sdk.ControlDev("1001", "1", 250);
        recorder.expect("controlState 1001 true");
        // the gateway pushes the value it stored
        recorder.expect("devData 1001 null 1 25");
        sdk.exit();
    }

    @Test
    void keyIsSentToTheDevice() throws Exception {
        loggedIn();
        sdk.senKey("1002", 1);
        recorder.expect("controlState 1002 true");
        sdk.exit();
    }

    @Test
    void controlAndKeyForAnUnknownUiidFail() throws Exception {
        loggedIn();
        // Neither uiid is in the device list, so each request is reported as failed under its own
        // uiid.
        sdk.ControlDev("4242", "1", 10);
        recorder.expect("controlState 4242 false");
        sdk.senKey("4343", 1);
        recorder.expect("controlState 4343 false");
        sdk.exit();
    }

    @Test
    void followControlAndKeyFailAfterARefusedLogin() throws Exception {
        startGateway("127.0.0.2");
        sdk.login(new Host_Pkt("127.0.0.2", sn, PASSWORD + 1));
        recorder.expect("landState 200007");
        // After a refused login there is no link, so follow, control and key all report false.
        sdk.attentionDev();
        recorder.expect("attState false");
        sdk.ControlDev("1001", "1", 10);
        sdk.senKey("1002", 1);
        recorder.expect("controlState 1001 false");
        recorder.expect("controlState 1002 false");
    }

    @Test
    void checkAnswersAsLoginWould() throws Exception {
        startGateway("127.0.0.2");
        // check uses a short connection of its own and returns the same codes that login reports,
        // with no listener involved.
        assertEquals("200000", sdk.check(new Host_Pkt("127.0.0.2", sn, PASSWORD)));
        assertEquals("200007", sdk.check(new Host_Pkt("127.0.0.2", sn, PASSWORD + 1)));
        assertEquals("200003", sdk.check(new Host_Pkt("127.0.0.3", sn, PASSWORD)));
    }

    @Test
    void exitClosesTheLinkSafely() throws Exception {
        loggedIn();
        sdk.exit();
        recorder.expect("exit true");
    }

    @Test
    void aDroppedLinkIsNoSafeExit() throws Exception {
        loggedIn();
        // The gateway closes the link from its side, so the SDK's exit callback reports that the
        // exit was not safe.
        gateway.drop();
        recorder.expect("exit false");
    }
}
