import com.beltavex.Wz_Link.SdkDataListener;
import com.beltavex.Wz_Link.WZ_Link_Inter;
import com.beltavex.commpg.Host_Pkt;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Searches the subnet of the IP given, logs in to the gateway found with the password hash given,
 * and once the device list has come queries the group, follows, sets a variable of the first
 * device, sends that device a key, checks the credentials and exits. Every callback is printed.
 * Run: java -cp target/classes example/Example.java 127.0.0.1 67890
 */
public class Example {
    static volatile String gatewayIP;
    static volatile Integer gatewaySn;
    static volatile String firstUiid;
    static volatile boolean setSent;

    public static void main(String[] args) throws InterruptedException {
        final CountDownLatch searched = new CountDownLatch(1);
        final CountDownLatch listed = new CountDownLatch(1);
        final CountDownLatch valued = new CountDownLatch(1);
        // the group, the follow, the two sends and the value set, pushed back by the gateway
        final CountDownLatch answered = new CountDownLatch(5);
        // the exit and the heartbeat's end
        final CountDownLatch exited = new CountDownLatch(2);
        WZ_Link_Inter sdk = new WZ_Link_Inter("example");
        sdk.setSdkDataListener(new SdkDataListener() {
            public void onSearching(String IP, Integer sn) {
                System.out.println("onSearching " + IP + " " + sn);
                gatewayIP = IP;
                gatewaySn = sn;
            }
            public void onSearchFinish(Integer num) {
                System.out.println("onSearchFinish " + num);
                searched.countDown();
            }
            public void getLandState(String landState) {
                System.out.println("getLandState " + landState);
            }
            public void getDevUiid(int total, String uiid, String Name) {
                System.out.println("getDevUiid " + total + " " + uiid + " " + (Name == null ? null : Name.trim()));
                if (uiid != null && firstUiid == null) {
                    firstUiid = uiid;
                }
                if (total == -1) {
                    listed.countDown();
                }
            }
            public void getDevData(String UIID, String RFID, String index, String value) {
                System.out.println("getDevData " + UIID + " " + RFID + " " + index + " " + value);
                valued.countDown();
                if (setSent && value != null) {
                    answered.countDown();
                }
            }
            public void getConnState(boolean flag) {
                System.out.println("getConnState " + flag);
                if (!flag) {
                    exited.countDown();
                }
            }
            public void getGroup(Short group) {
                System.out.println("getGroup " + group);
                answered.countDown();
            }
            public void getAttState(boolean flag) {
                System.out.println("getAttState " + flag);
                answered.countDown();
            }
            public void getControlState(String uiid, boolean state) {
                System.out.println("getControlState " + uiid + " " + state);
                answered.countDown();
            }
            public void getExit(boolean isSafeExit) {
                System.out.println("getExit " + isSafeExit);
                exited.countDown();
            }
        });
        sdk.initSearch(args[0]);
        searched.await();
        if (gatewayIP == null) {
            System.out.println("no gateway found");
            System.exit(1);
        }
        Host_Pkt host = new Host_Pkt(gatewayIP, gatewaySn, Integer.valueOf(args[1]));
        sdk.login(host);
        // the variables come in the bulk exchange after the devices, with their values
        if (!listed.await(10, TimeUnit.SECONDS) || !valued.await(10, TimeUnit.SECONDS)) {
            System.out.println("no device list or values");
            System.exit(1);
        }
        sdk.queryGroup();
        sdk.attentionDev();
        setSent = true;
        sdk.ControlDev(firstUiid, "1", 250);
        sdk.senKey(firstUiid, 1);
        answered.await(10, TimeUnit.SECONDS);
        System.out.println("check " + sdk.check(host));
        sdk.exit();
        exited.await(10, TimeUnit.SECONDS);
        System.exit(0);
    }
}
