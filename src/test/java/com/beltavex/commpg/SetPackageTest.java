/*
 * Checks the packets SetPackage builds, reading each one back through a little-endian ByteBuffer.
 * packet asserts the fields every packet shares: its length, the length field at 0, the type at 6
 * and the app name's hash at 12. Each test then checks the fields of its own kind of packet. The
 * per-sn device and variable tables in DataSources are filled by hand so that variable-set and key
 * packets can find their device.
 */
package com.beltavex.commpg;

import com.beltavex.Wz_Link.WZ_Link_Inter;
import com.beltavex.commpg.data.DataSources;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Hashtable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** The packets SetPackage builds: their length, type and little-endian fields. */
class SetPackageTest {

    @BeforeAll
    static void app() {
        // Must run before any test so that the hash asserted at offset 12 is that of "app".
        new WZ_Link_Inter("app");
    }

    private static ByteBuffer packet(byte[] bytes, int len, int type) {
        ByteBuffer p = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(len, bytes.length);
        assertEquals(len, p.getShort(0));
        assertEquals(type, p.get(6));
        assertEquals("app".hashCode(), p.getInt(12));
        return p;
    }

    @Test
    void loginAndSearchCarryTheirHashesAndTheFiller() {
        // loginPg puts the host's sn at 20 and its password hash at 24. ScanPg puts -1
        // (0xFFFFFFFF) in both places, which the gateway treats as a search probe. Both packets
        // end with -1 at 100.
        ByteBuffer login = packet(new SetPackage(71).loginPg(new Host_Pkt("127.0.0.2", 0x11223344, -2)), 104, 8);
        assertEquals(0x11223344, login.getInt(20));
        assertEquals(-2, login.getInt(24));
        assertEquals(-1, login.getInt(100));
        ByteBuffer scan = packet(new SetPackage().ScanPg(), 104, 8);
        assertEquals(-1, scan.getInt(20));
        assertEquals(-1, scan.getInt(24));
        assertEquals(-1, scan.getInt(100));
    }

    @Test
    void bulkAsksTheCountsThenTheDevicesAndTheVariables() {
        // With no arguments, bulkPg asks for the counts, with 0 at 16. With arguments it puts 1 at
        // 16, a kind at 17 (5 when given 1, 1 when given 2) and the count at 20.
        SetPackage setPackage = new SetPackage(72);
        assertEquals(0, packet(setPackage.bulkPg(), 28, 2).get(16));
        ByteBuffer devices = packet(setPackage.bulkPg(1, (short) 2), 28, 2);
        assertEquals(1, devices.get(16));
        assertEquals(5, devices.get(17));
        assertEquals(2, devices.getShort(20));
        ByteBuffer variables = packet(setPackage.bulkPg(2, (short) 300), 28, 2);
        assertEquals(1, variables.get(17));
        assertEquals(300, variables.getShort(20));
    }

    @Test
    void variableSetAndKeyFindTheDeviceOfTheUiid() {
        // For sn 73, uiid 1001 maps to main device 7, and variable "7|1" has id 301. uiid 1002 is
        // left out so that it gives the null cases.
        DataSources.getInstance().ODEVS.put(73, new Hashtable<>(Collections.singletonMap(1001, (short) 7)));
        DataSources.getInstance().OVAR.put(73, new Hashtable<>(Collections.singletonMap("7|1", 301)));
        DataSources.getInstance().OVAR.get(73).put("7|16", 316);
        SetPackage setPackage = new SetPackage(73);
        ByteBuffer var = packet(setPackage.varPg(73, "1001", "1", -250), 38, 11);
        assertEquals(301, var.getInt(26));
        // The value goes out as a signed short, so -250 keeps its sign.
        assertEquals(-250, var.getShort(32));
        // the index above the type's two bits
        assertEquals(16 << 2, packet(setPackage.varPg(73, "1001", "16", 0), 38, 11).get(24));
        ByteBuffer key = packet(setPackage.keyPg(73, "1001", 3), 33, 6);
        assertEquals(1, key.get(20));
        // The key packet carries the main device id plus 0x40000, so 7 + 262144 = 262151.
        assertEquals(7 + 0x40000, key.getInt(24));
        assertEquals(3, key.get(28));
        assertNull(setPackage.varPg(73, "1002", "1", 0));
        assertNull(setPackage.keyPg(73, "1002", 3));
    }

    @Test
    void beatFollowAndGroupQuery() {
        SetPackage setPackage = new SetPackage(74);
        packet(setPackage.beatPg(), 24, 14);
        // Following puts 1 at 16 and cancelling puts 2. The beat and the group query carry only
        // the shared header fields.
        assertEquals(1, packet(setPackage.attentionPg(true), 21, 16).get(16));
        assertEquals(2, packet(setPackage.attentionPg(false), 21, 16).get(16));
        packet(setPackage.groupPg(), 22, 17);
    }
}
