/*
 * Payload of a slot finder response: a list of site entries and the version string for that data
 * set.
 */
package com.calsarel.slotfinderlibrary.entity;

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
