/*
 * One casino site's slot-finder data: its id, name and floor maps. DbSlotFinder stores this object
 * as JSON.
 */
package com.ixremex.johnnyzcasino.entities;

import java.util.List;

public class SlotFinderResponseEntity {

    private List<SlotFinderEntity> FloorMaps;
    private int Id;
    private String Name;

    public List<SlotFinderEntity> getFloorMaps() {
        return FloorMaps;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
