/*
 * Gathers the ten SDK callback interfaces into one type. A single implementing object can then be
 * passed to WZ_Link_Inter.setSdkDataListener, which registers it for search, login, data,
 * heartbeat, group, attention, control, device-list and exit events.
 */
package com.beltavex.Wz_Link;

import com.beltavex.accept.FinalExit;
import com.beltavex.accept.GetDevData;
import com.beltavex.accept.GetLandState;
import com.beltavex.attention.GetAttState;
import com.beltavex.beat.GetConnState;
import com.beltavex.bulk.GetDevList;
import com.beltavex.control.GetControlState;
import com.beltavex.group.GetGroup;
import com.beltavex.scan.OnSearchFinish;
import com.beltavex.scan.OnSearching;

public interface SdkDataListener extends OnSearching,GetLandState,GetDevData,GetConnState,GetAttState,GetControlState,GetGroup,GetDevList,OnSearchFinish,FinalExit {
}
