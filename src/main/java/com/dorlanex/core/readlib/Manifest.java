package com.dorlanex.core.readlib;

/**
 * Holds two custom permission name strings, one for reading data and one for writing data.
 */
public final class Manifest {
    public static final class permission {
        public static final String READ_DATA="com.dorlanex.handyNote.resource.permission.READ_DATA";
        public static final String WRITE_DATA="com.dorlanex.handyNote.resource.permission.WRITE_DATA";
    }
}
