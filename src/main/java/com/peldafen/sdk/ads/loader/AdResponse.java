/*
 * Wraps the AdItem list from ADLoader by reference, keeping the order in which the items were
 * added.
 */
package com.peldafen.sdk.ads.loader;

import java.util.List;

public class AdResponse {

    private final List<AdItem> uks;

    public AdResponse(List<AdItem> uks) {
        this.uks = uks;
    }

    public List<AdItem> getUks() {
        return uks;
    }
}
