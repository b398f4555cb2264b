/*
 * Immutable ad entry built by ADLoader, holding an int netType of 1 or 2 and two code strings, ppd
 * and lpd.
 */
package com.peldafen.sdk.ads.loader;

public class AdItem {

    private final int netType;
    private final String ppd;
    private final String lpd;

    public AdItem(int netType, String ppd, String lpd) {
        this.netType = netType;
        this.ppd = ppd;
        this.lpd = lpd;
    }

    public int getNetType() {
        return netType;
    }

    public String getPpd() {
        return ppd;
    }

    public String getLpd() {
        return lpd;
    }
}
