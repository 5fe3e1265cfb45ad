/*
 * Probes one address during a subnet scan. If the address answers within the timeout, it opens a
 * TCP connection, sends the scan packet and reads one reply. It takes the device sn from that
 * reply, reports it to the search listener and adds one to the shared counter. In every case the
 * thread counts the latch down once, so the waiting scan can finish.
 */
package com.beltavex.scan;

import com.beltavex.commpg.SetPackage;
import com.beltavex.utils.ToByteArrayUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public class PingThread implements Runnable {


    private String IP;
    private Integer port;
    private Integer timeout;
    private SetPackage setPackage;
    private OnSearching searchListener;
    private CountDownLatch end;
    /**
     * The counter is held as decimal text and shared by every PingThread of one scan.
     */
    private StringBuffer num;

    PingThread(String IP, Integer port, Integer timeout, OnSearching searchListener, CountDownLatch end, StringBuffer num) {
        this.IP = IP;
        this.port = port;
        this.timeout = timeout;
        this.setPackage = new SetPackage();
        this.searchListener = searchListener;
        this.end = end;
        this.num = num;
    }

    @Override
    public void run() {
        try {
            InetAddress address = InetAddress.getByName(IP);
            // An address that does not answer within the timeout skips the TCP probe and is not
            // counted.
            if (address.isReachable(timeout)) {
                Socket socket = null;
                OutputStream outputStream = null;
                InputStream inputStream = null;
                // Any IOException inside this try, including the short-reply one, is dropped, so
                // that host is neither reported nor counted. The finally block still closes the
                // streams and the socket.
                try {
                    socket = new Socket();
                    // Connecting and reading each wait at most 500 ms, separate from the
                    // reachability timeout passed in.
                    socket.setSoTimeout(500);
                    socket.connect(new InetSocketAddress(IP, port), 500);
                    outputStream = socket.getOutputStream();
                    inputStream = socket.getInputStream();
                    outputStream.write(setPackage.ScanPg());
                    byte[] inPg = new byte[1024];
                    // A single read of up to 1024 bytes must return at least 24 bytes, because the
                    // sn sits in bytes 20 to 23. End of stream returns -1, which also fails this
                    // check.
                    if (inputStream.read(inPg) < 24) {
                        throw new IOException("short reply from " + IP);
                    }
                    // The sn is decoded little-endian: bytes 01 00 00 00 give sn 1.
                    Integer sn = ToByteArrayUtils.toInt(Arrays.copyOfRange(inPg, 20, 24));
                    if (searchListener != null) {
                        searchListener.onSearching(IP, sn);
                    }
                    //计数
                    synchronized (num) {
                        // The parse, add and write-back happen under the lock. Without it, two
                        // hosts finishing together could both read "3" and both write "4".
                        num.replace(0, num.length(), Integer.parseInt(num.toString()) + 1 + "");
                    }
                } catch (IOException e) {
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This line is reached after success and after any caught IOException, so each PingThread
        // counts the latch down once.
        end.countDown();
    }
}
