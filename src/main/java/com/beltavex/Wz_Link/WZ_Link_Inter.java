/*
 * Entry point that callers use to reach the SDK. The constructor stores the hash of the app ID in
 * GlobaVar.appID. Each listener setter forwards to Search, Landing, AttentionDispose or
 * ControlDispose. login records the gateway's sn hash. queryGroup, attentionDev,
 * cancelAttentionVariable, ControlDev, senKey and exit all send that value, so login must come
 * first; before it, sn is null. exit marks the gateway in DataSources as deliberately left, closes
 * its channel and drops its device and variable tables.
 */
package com.beltavex.Wz_Link;

import com.beltavex.accept.FinalExit;
import com.beltavex.accept.GetDevData;
import com.beltavex.accept.GetLandState;
import com.beltavex.attention.AttentionDispose;
import com.beltavex.attention.GetAttState;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.GetDevList;
import com.beltavex.commpg.Host_Pkt;
import com.beltavex.commpg.data.DataSources;
import com.beltavex.control.ControlDispose;
import com.beltavex.control.GetControlState;
import com.beltavex.group.GetGroup;
import com.beltavex.group.QueryGroup;
import com.beltavex.login.Check;
import com.beltavex.login.Landing;
import com.beltavex.scan.OnSearchFinish;
import com.beltavex.scan.OnSearching;
import com.beltavex.scan.Search;
import com.beltavex.utils.GlobaVar;

import java.io.IOException;

@SuppressWarnings("all")

/**
 * for SDK
 */
public class WZ_Link_Inter {

    private Search search;
    private Landing landing;
    private AttentionDispose attentionDispose;
    private ControlDispose controlDispose;
    private QueryGroup queryGroup;
    /**
     * Hash of the logged-in gateway's serial number. It is the key into the DataSources
     * per-gateway maps and stays null until login runs.
     */
    private Integer sn;
    private Check check;


    private WZ_Link_Inter(){
        search = new Search();
        landing = new Landing();
        attentionDispose = new AttentionDispose();
        controlDispose = new ControlDispose();
        queryGroup = new QueryGroup();
        check = new Check();
    }

    public WZ_Link_Inter(String appID){
        this();
        // A null appID throws NullPointerException here; otherwise only its hashCode is kept.
        GlobaVar.appID = appID.hashCode();
    }

    public void setExitListener(FinalExit finalExit){
        landing.setFinalExit(finalExit);
    }

    public void setSearchListener(OnSearching onSearching){
        search.setSearchListener(onSearching);
    }

    public void setScanListener(OnSearchFinish onSearchFinish){
        search.setScanListener(onSearchFinish);
    }

    public void setLandingListener(GetLandState getLandState) {
        landing.setLandingListener(getLandState);
    }

    public void setDevDataListener(GetDevData devDataListener) {
        landing.setDevDataListener(devDataListener);
    }

    public void setBeatListener(GetConnState beatListener) {
        landing.setBeatListener(beatListener);
    }

    public void setGroupListener(GetGroup groupListener) {
        landing.setGroupListener(groupListener);
    }

    public void setDevListListener(GetDevList devListListener) {
        landing.setDevListListener(devListListener);
    }

    /**
     * Both AttentionDispose and Landing take an attention listener, so it is set on each.
     */
    public void setAttListener(GetAttState attListener) {
        attentionDispose.setAttListener(attListener);
        landing.setAttListener(attListener);
    }

    public void setControlListener(GetControlState controlListener) {
        controlDispose.setControlListener(controlListener);
    }

    /**
     * 一次性设置全部回调
     * @param sdkDataListener
     */
    public void setSdkDataListener(SdkDataListener sdkDataListener){
        // Registers the same object in every slot the single setters cover. A single setter called
        // afterwards replaces just its own slot.
        search.setSearchListener(sdkDataListener);
        search.setScanListener(sdkDataListener);
        landing.setLandingListener(sdkDataListener);
        landing.setDevDataListener(sdkDataListener);
        landing.setBeatListener(sdkDataListener);
        landing.setGroupListener(sdkDataListener);
        landing.setDevListListener(sdkDataListener);
        landing.setFinalExit(sdkDataListener);
        landing.setAttListener(sdkDataListener);
        attentionDispose.setAttListener(sdkDataListener);
        controlDispose.setControlListener(sdkDataListener);
    }

    public void initSearch(String IP){
        search.startSearch(IP);
    }

    public void login(Host_Pkt hostPkt) {
        landing.login(hostPkt);
        // sn is taken after landing.login returns. A second login replaces it, so this object then
        // addresses only the newer gateway.
        this.sn = hostPkt.getSnHash();
    }

    public void queryGroup(){
        queryGroup.query(sn);
    }

    public void attentionDev(){
        attentionDispose.attention(sn);
    }

    public void cancelAttentionVariable(){
        attentionDispose.cancalAttention(sn);
    }

    public void ControlDev(String UIID, String index, Integer varval){
        controlDispose.controlDev(sn, UIID, index, varval);
    }

    public void senKey(String UIID, int key){
        controlDispose.senKey(sn, UIID, key);
    }

    public String check(Host_Pkt hostPkt){
       return check.check(hostPkt);
    }

    public void exit(){
        try {
            // The flag is set before the channel is closed. DataAcceptThread's loop ends on the
            // close and reads this flag, so it reports getExit(true).
            DataSources.getInstance().ExitFlag.put(sn, true);
            if(DataSources.getInstance().CHANNELS.get(sn) != null){
                DataSources.getInstance().CHANNELS.get(sn).close();
            }
            // Dropping the tables makes the next login rebuild them, because DataResolveThread
            // creates fresh maps only when both are absent.
            if(DataSources.getInstance().ODEVS.get(sn) != null){
                DataSources.getInstance().ODEVS.remove(sn);
            }
            if(DataSources.getInstance().IDEVS.get(sn) != null){
                DataSources.getInstance().IDEVS.remove(sn);
            }
            if(DataSources.getInstance().OVAR.get(sn) != null){
                DataSources.getInstance().OVAR.remove(sn);
            }
            if(DataSources.getInstance().IVAR.get(sn) != null){
                DataSources.getInstance().IVAR.remove(sn);
            }
            if(DataSources.getInstance().PGNUMS.get(sn) != null){
                DataSources.getInstance().PGNUMS.remove(sn);
            }
            if(DataSources.getInstance().LoginFlag.get(sn) != null){
                DataSources.getInstance().LoginFlag.remove(sn);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
