/*
 * Callback run for each scanned host whose reply yields a device sn.
 */
package com.beltavex.scan;

public interface OnSearching {
    /*查询*/
    void onSearching(String IP, Integer sn);
}
