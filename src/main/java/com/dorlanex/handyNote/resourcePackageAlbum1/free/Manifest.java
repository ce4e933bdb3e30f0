/*
 * Holds the full names of two custom permissions, one for reading data and one for writing data,
 * as string constants.
 */
package com.dorlanex.handyNote.resourcePackageAlbum1.free;

public final class Manifest {
    public static final class permission {
        public static final String READ_DATA="com.dorlanex.handyNote.resource.permission.READ_DATA";
        public static final String WRITE_DATA="com.dorlanex.handyNote.resource.permission.WRITE_DATA";
    }
}
