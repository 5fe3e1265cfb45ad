/*
 * Holds one application-wide static ID, null until some code assigns it.
 */
package com.beltavex.utils;

public class GlobaVar {
    public static Integer appID;//应用ID
}
