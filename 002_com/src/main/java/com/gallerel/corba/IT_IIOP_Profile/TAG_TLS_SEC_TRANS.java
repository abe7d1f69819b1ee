package com.gallerel.corba.IT_IIOP_Profile;

/**
 * Generated from IDL const "TAG_TLS_SEC_TRANS"
 *
**/


public interface TAG_TLS_SEC_TRANS {

    /**
     * Component tag value 36 identifies TLS_SEC_TRANS data; changing it breaks matching with
     * peers.
     */
    int value=36;
}
