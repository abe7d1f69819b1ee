package com.gallerel.management.jmx_iiop.Util;

public class ORBWrapperFactory {
    /**
     * Created at class load and shared, so every factory returns the same wrapper and the same POA
     * table.
     */
    private static ORBWrapper sm_orbWrapper = new ORBWrapper();
    public ORBWrapperFactory() {
    }
    // returns the single shared ORBWrapper instance
    public ORBWrapper createORBWrapper() {
        return sm_orbWrapper;
    }
}
