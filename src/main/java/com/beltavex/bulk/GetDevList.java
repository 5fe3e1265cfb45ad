/*
 * Callback taking a total count, a uiid string and a name.
 */
package com.beltavex.bulk;

/**
 * 获取设备列表的信息
 */

public interface GetDevList {
    void getDevUiid(int total,String uiid,String Name);
}
