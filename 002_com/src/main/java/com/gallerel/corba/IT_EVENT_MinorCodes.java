/*
 * Defines INITIALIZE minor codes as SMCID plus offsets 0 to 5, on a base of its own, 1230242496.
 * PLAIN_TEXT_KEY_NOT_REGISTERED, for example, is SMCID + 4 = 1230242500.
 */
package com.gallerel.corba;

/**
 * This interface holds the minor codes of event service exceptions.
 *
 */
public interface IT_EVENT_MinorCodes
{
    public static final int SMCID = 1230242496;

    public static interface INITIALIZE
    {
        public static final int UNKNOWN = SMCID;

        public static final int LICENSE_UNAVAILABLE = SMCID + 1;

        public static final int INVALID_LOCATOR_REF_IN_CFG = SMCID + 2;
        
        public static final int INVALID_PLAIN_TEXT_KEY_FORWARDER_REF_IN_CFG = SMCID + 3;

        public static final int PLAIN_TEXT_KEY_NOT_REGISTERED = SMCID + 4;
        
        public static final int NO_POA_REGISTRY_IN_IMR = SMCID + 5;
    }
}
