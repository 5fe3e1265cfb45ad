/*
 * Collects each SdkDataListener callback as one formatted line in a list that the SDK's threads
 * and the test thread share. Callbacks append under the object's lock and wake any waiter. expect
 * blocks on the same lock until a line equal to the wanted one is in the list, or fails the test
 * once the deadline passes. The index it returns lets a test check the order in which callbacks
 * came.
 */
package com.beltavex.Wz_Link;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.fail;

/** Records every callback as one line, and waits for the lines a test expects. */
class Recorder implements SdkDataListener {
    final List<String> events = new ArrayList<>();

    private synchronized void add(String event) {
        events.add(event);
        notifyAll();
    }

    /** Waits up to the given seconds for the event, and returns its place among all events. */
    synchronized int expect(String event, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        // notifyAll wakes every waiter on each new line, so the list is searched again after every
        // wake-up. A line recorded before expect was called is found at once, without waiting.
        while (!events.contains(event)) {
            long left = end - System.currentTimeMillis();
            // The remaining time is tested before waiting because wait(0) would block with no
            // limit. fail throws, so the loop never reaches wait with no time left.
            if (left <= 0) {
                fail("no \"" + event + "\" in " + events);
            }
            wait(left);
        }
        // When the same line came more than once, this gives the first one.
        return events.indexOf(event);
    }

    int expect(String event) throws InterruptedException {
        return expect(event, 10);
    }

    public void onSearching(String IP, Integer sn) { add("searching " + IP + " " + sn); }
    public void onSearchFinish(Integer num) { add("searchFinish " + num); }
    public void getLandState(String landState) { add("landState " + landState); }
    public void getDevUiid(int total, String uiid, String Name) {
        add("devUiid " + total + " " + uiid + " " + (Name == null ? null : Name.trim()));
    }
    public void getDevData(String UIID, String RFID, String index, String value) {
        add("devData " + UIID + " " + RFID + " " + index + " " + value);
    }
    public void getConnState(boolean flag) { add("connState " + flag); }
    public void getGroup(Short group) { add("group " + group); }
    public void getAttState(boolean flag) { add("attState " + flag); }
    public void getControlState(String uiid, boolean state) { add("controlState " + uiid + " " + state); }
    public void getExit(boolean isSafeExit) { add("exit " + isSafeExit); }
}
