/*
 * Stand-in for org.altbeacon.beacon.Region (android-beacon-library is not served here): the
 * beacons matching up to three identifiers; a null identifier matches any value.
 */
package org.altbeacon.beacon;

/**
 * A set of beacons to monitor or range, known by its unique id.
 */
public class Region {

    private final String uniqueId;
    private final Identifier id1;
    private final Identifier id2;
    private final Identifier id3;

    /**
     * @param uniqueId the region's id
     * @param id1      first identifier, or null for any
     * @param id2      second identifier, or null for any
     * @param id3      third identifier, or null for any
     */
    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        if (uniqueId == null) {
            throw new NullPointerException("uniqueId may not be null");
        }
        this.uniqueId = uniqueId;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

    /**
     * @return the first identifier, or null
     */
    public Identifier getId1() {
        return id1;
    }

    /**
     * @return the second identifier, or null
     */
    public Identifier getId2() {
        return id2;
    }

    /**
     * @return the third identifier, or null
     */
    public Identifier getId3() {
        return id3;
    }

    /**
     * @return the region's id
     */
    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * @param beacon a beacon
     * @return whether every non-null identifier of the region equals the beacon's
     */
    public boolean matchesBeacon(Beacon beacon) {
        Identifier[] ids = {id1, id2, id3};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null && !ids[i].equals(beacon.getIdentifier(i + 1))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param other a region
     * @return whether both have the same identifiers
     */
    boolean hasSameIdentifiers(Region other) {
        return String.valueOf(id1).equals(String.valueOf(other.id1)) && String.valueOf(id2).equals(String.valueOf(other.id2))
                && String.valueOf(id3).equals(String.valueOf(other.id3));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && ((Region) other).uniqueId.equals(uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    @Override
    public String toString() {
        return "id1: " + id1 + " id2: " + id2 + " id3: " + id3;
    }
}
