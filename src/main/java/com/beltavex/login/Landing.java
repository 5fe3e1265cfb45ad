/*
 * Collects the listener callbacks through setters and starts a login for a host on a new thread.
 * Each call to login passes the listeners currently set into a fresh ConnectThread, which stores
 * its own references. Setters called afterwards therefore affect only later logins. A listener
 * that was never set is passed on as null.
 */
package com.beltavex.login;

import com.beltavex.accept.FinalExit;
import com.beltavex.accept.GetDevData;
import com.beltavex.accept.GetLandState;
import com.beltavex.attention.GetAttState;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.GetDevList;
import com.beltavex.commpg.Host_Pkt;
import com.beltavex.group.GetGroup;

public class Landing {
    private GetLandState landStateListener;
    private GetDevData devDataListener;
    private GetConnState beatListener;
    private GetGroup groupListener;
    private GetDevList devListListener;
    private FinalExit finalExit;
    private GetAttState getAttState;

    public void setDevDataListener(GetDevData devDataListener) {
        this.devDataListener = devDataListener;
    }

    public void setLandingListener(GetLandState getLandState) {
        this.landStateListener = getLandState;
    }

    public void setBeatListener(GetConnState beatListener) {
        this.beatListener = beatListener;
    }

    public void setGroupListener(GetGroup groupListener) {
        this.groupListener = groupListener;
    }

    public void setDevListListener(GetDevList devListListener) {
        this.devListListener = devListListener;
    }

    public void setAttListener(GetAttState getAttState) {
        this.getAttState = getAttState;
    }

    /**
     * Returns at once. The outcome arrives only through the listeners: code 200003 comes from
     * ConnectThread when connecting fails, and 200002 from LandThread when sending the login
     * fails.
     */
    public void login(Host_Pkt hostPkt) {
        new Thread(new ConnectThread(
                landStateListener,
                devDataListener,
                beatListener,
                groupListener,
                devListListener,
                finalExit,
                getAttState,
                hostPkt)).start();
    }

    public void setFinalExit(FinalExit finalExit) {
        this.finalExit = finalExit;
    }
}
