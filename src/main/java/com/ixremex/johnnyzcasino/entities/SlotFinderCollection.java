/*
 * Payload listing slot-finder data per casino site plus a version string; both are read-only here.
 */
package com.ixremex.johnnyzcasino.entities;

import java.util.List;

public class SlotFinderCollection {

    private List<SlotFinderResponseEntity> CasinoSiteCollection;
    private String Version;

    public List<SlotFinderResponseEntity> getCasinoSiteCollection() {
        return CasinoSiteCollection;
    }

    public String getVersion() {
        return Version;
    }
}
