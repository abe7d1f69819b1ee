package com.gallerel.corba;

/**
 * Minor codes for building and parsing IIOP profiles, on their own base so they do not clash with
 * GIOP codes.
 */
public interface IT_IIOP_Profile_MinorCodes
{
    /**
     * Base 0x49540400; codes here are SMCID plus offset, e.g. NO_OBJECT_KEY is 0x49540400 + 0x15 =
     * 0x49540415.
     */
    static final int SMCID = 0x49540400;

    /**
     * Raised when the factory method is asked for a version it does not support.
     */
    public interface BAD_PARAM
    {
        /* Occurs when an unsupported version is submitted to the
         factory method. */
        static final int UNSUPPORTED_VERSION                = SMCID + 0x00;
    }

    /**
     * Offsets jump from 0x07 to 0x14; 0x08 to 0x13 are not used in this group.
     */
    public interface INV_OBJREF
    {
        /* Occurs when the IIOPProfile has been constructed with too much
         data, i.e., when there is extra data after the profile data. */
        static final int EXTRA_DATA_IN_PROFILE              = SMCID + 0x00;
        /* Occurs when the object key is improperly constructed,
         i.e., when it's too short to meet the specification.  It is not
         necessarily too short to include the endpoint id though. */
        static final int OBJECT_KEY_TOO_SHORT               = SMCID + 0x01;
        /* Occurs when the object key is too long for the GIOP specification
         when a port number is included. */
        static final int ILL_FORMED_ENDPOINT_ID_POSITION    = SMCID + 0x02;
        /* Occurs when the host is not filled in. */
        static final int ILL_FORMED_ADDRESS                 = SMCID + 0x03;
        /* Occurs when the version is not filled in. */
        static final int ILL_FORMED_VERSION                 = SMCID + 0x04;
        /* Occurs when an unsupported version is submitted to the
         IIOPProfileIternal. */
        static final int UNSUPPORTED_VERSION                = SMCID + 0x05;
        /* Occurs when the port is filled in with a negative or really
         large value. */
        static final int ILL_FORMED_PORT                    = SMCID + 0x06;
        /* Occurs when the IIOPAddress has been constructed with too much
         data, i.e., when the component data after reading the port is
         non-empty. */
        static final int EXTRA_DATA_IN_COMPONENT        = SMCID + 0x07;
        /* Occurs when no addresses are specified for creating a profile. */
        static final int NO_ADDRESSING_INFO                 = SMCID + 0x14;
        /* Occurs when no object key is specified for the profile. */
        static final int NO_OBJECT_KEY                      = SMCID + 0x15;
    }
}
