/*
 * Callback interface through which a group value is handed back as a Short.
 */
package com.beltavex.group;

public interface GetGroup {
    void getGroup(Short group);
}
