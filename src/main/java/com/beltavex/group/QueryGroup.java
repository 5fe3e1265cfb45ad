/*
 * Each call to query starts a new thread that runs a GroupThread for the given sn.
 */
package com.beltavex.group;

public class QueryGroup {
    public void query(Integer sn) {
        new Thread(new GroupThread(sn)).start();
    }
}
