/*
 * Callback run once a scan ends, given the number of hosts that answered.
 */
package com.beltavex.scan;

public interface OnSearchFinish {
    /*查询结束*/
    void onSearchFinish(Integer num);
}
