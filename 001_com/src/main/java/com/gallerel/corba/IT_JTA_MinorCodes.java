/*
 * Holds integer codes for a transaction component: each is the base SMCID plus a small offset,
 * grouped in nested interfaces named after CORBA system exceptions.
 */
package com.gallerel.corba;

public interface IT_JTA_MinorCodes
{
    static final int SMCID = 0x49540E40;

    public interface INITIALIZE
    {
        static final int DEPENDANT_PLUGIN_NOT_LOADED         = SMCID + 0x0;
    };

    public interface OBJECT_NOT_EXIST
    {
        static final int NO_SUCH_XID              = SMCID + 0x0;
    };

    public interface INTERNAL
    {
        static final int CANNOT_CREATE_POA                   = SMCID + 0x0;
        static final int CANNOT_SET_DEFAULT_POA_SERVANT      = SMCID + 0x1;
        static final int UNEXPECTED_XA_ERROR                 = SMCID + 0x2;
        static final int UNABLE_TO_OBTAIN_OBJECT_ID          = SMCID + 0x3;
        /**
         * Differs from INITIALIZE.DEPENDANT_PLUGIN_NOT_LOADED, which is SMCID + 0x0: this one is
         * 0x49540E44.
         */
        static final int DEPENDANT_PLUGIN_NOT_LOADED         = SMCID + 0x4;
        static final int CANNOT_CREATE_RESOURCE_REF          = SMCID + 0x5;
    };
}
