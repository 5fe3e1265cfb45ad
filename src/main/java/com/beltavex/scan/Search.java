/*
 * Scans the 255 addresses that share everything up to the last dot of the given IP, running one
 * PingThread per address. Once all have finished, it reports how many answered. The 255-count
 * latch goes down once per suffix: through the PingThread, or directly for the caller's own IP. A
 * separate thread waits on the latch before calling the finish listener, so startSearch itself
 * returns at once.
 */
package com.beltavex.scan;

import com.beltavex.commpg.data.DataSources;

import java.util.concurrent.CountDownLatch;

//在线查找
public class Search {
    private OnSearching searchListener;
    private OnSearchFinish scanListener;
    public void startSearch(String IP) {
        final CountDownLatch end = new CountDownLatch(255);
        String head = cutIP(IP);
        final StringBuffer num = new StringBuffer("0");
        //连接前初始化主机列表
        DataSources.getInstance().HOSTS.clear();
        for (int i = 1; i <= 255; i++) {
            String host = head + i;
            if (!IP.equals(host)) {
                new Thread(new PingThread(host, 1314, 1000, searchListener, end, num)).start();
            } else {
                end.countDown();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    end.await();
                    if (scanListener != null) {
                        // The counter holds the number of probes that parsed a reply, for example
                        // "0" if none did.
                        scanListener.onSearchFinish(Integer.parseInt(num.toString()));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setSearchListener(OnSearching onSearching) {
        this.searchListener = onSearching;
    }

    public void setScanListener(OnSearchFinish onSearchFinish) {
        this.scanListener = onSearchFinish;
    }

    /*-----------------------私有方法------------------------------------------*/
    /*切割ip*/
    private static String cutIP(String ip) {
        if (ip != null) {
            // Keeps everything up to and including the last dot: "a.b.c.d" becomes "a.b.c.".
            return ip.substring(0, ip.lastIndexOf(".") + 1);
        }
        return null;
    }
}
