/*
 * One site's slot finder data: its id, name and list of floor maps; DbSlotFinder stores the whole
 * object as JSON.
 */
package com.calsarel.slotfinderlibrary.entity;

import java.util.List;

public class SlotFinderResponseEntity {
    private int Id;
    private String Name;
    private List<SlotFinderEntity> FloorMaps;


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
