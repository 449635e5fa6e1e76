/*
 * Declares an empty type with no fields or methods.
 */
package com.calsarel.beaconmodule.entity;

public class ResMicrofence {
}
