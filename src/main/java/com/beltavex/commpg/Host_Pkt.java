/*
 * Mutable holder for a host's IP string and two Integer hash values, SnHash and PwHash. They are
 * set in the constructor and changed through setters, and no value is checked, so null is
 * accepted.
 */
package com.beltavex.commpg;

/**
 * 局域网中主机的包实体,存储IP和key
 */

public class Host_Pkt {
    private String IP;
    private Integer SnHash;
    private Integer PwHash;

    public Host_Pkt(String IP, Integer snHash, Integer pwHash) {
        this.IP = IP;
        SnHash = snHash;
        PwHash = pwHash;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public Integer getSnHash() {
        return SnHash;
    }

    public void setSnHash(Integer snHash) {
        SnHash = snHash;
    }

    public Integer getPwHash() {
        return PwHash;
    }

    public void setPwHash(Integer pwHash) {
        PwHash = pwHash;
    }
}
