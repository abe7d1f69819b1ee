package com.gallerel.corba.ots_lite;

/**
 * Called by the OTSLiteTimeoutManager thread when an OTSLiteTimeout it holds expires.
 */
public interface OTSLiteTimeoutHandler
{
    /**
     * Implementations run on another thread, so any state they share needs its own
     * synchronization.
     */
    void timed_out();
}
