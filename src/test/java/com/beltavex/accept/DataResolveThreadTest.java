/*
 * Runs DataResolveThread synchronously on hand-built little-endian packets and records each
 * callback it makes. The tests show that packets too short for what their header announces give no
 * callback, and that a device list stops after its last whole record.
 */
package com.beltavex.accept;

import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataResolveThreadTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Only the length at 0 and the type at 6 are set, plus, for packets over 17 bytes, the kind at
     * 16, the name at 17 and a count of 2 at 20.
     */
    private void resolve(int len, int type, int kind, int name) {
        ByteBuffer p = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
        p.putShort(0, (short) len).put(6, (byte) type);
        if (len > 17) {
            p.put(16, (byte) kind).put(17, (byte) name).putShort(20, (short) 2);
        }
        new DataResolveThread(81, p, null, state -> calls.add("land " + state),
                (uiid, rfid, index, value) -> calls.add("data " + uiid),
                flag -> calls.add("conn"), group -> calls.add("group " + group),
                (total, uiid, devName) -> calls.add("dev " + total + " " + uiid), flag -> calls.add("att")).run();
    }

    @Test
    void packetsTooShortForTheirKindArePassedOver() {
        // Each length falls short of what its type and kind need, so not even the login result is
        // reported.
        resolve(7, 8, 0, 0);
        resolve(27, 12, 5, 0);
        resolve(39, 12, 6, 0);
        resolve(17, 17, 0, 0);
        resolve(59, 2, 0, 0);
        assertEquals(Arrays.asList(), calls);
    }

    @Test
    void aDeviceListCutShortGivesTheWholeRecordsOnly() {
        // two devices announced, one whole record of 71 bytes and a part of the second
        resolve(24 + 71 + 30, 2, 1, 5);
        // The zeroed record gives uiid 0, and the end of the list is still reported, with total -1
        // and a null uiid.
        assertEquals(Arrays.asList("dev 5 0", "dev -1 null"), calls);
    }
}
