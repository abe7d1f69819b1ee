package com.gallerel.corba.IT_IIOP_Profile;

/**
 * Generated from IDL interface "SSLComponent"
 *
**/


public interface SSLComponent extends com.gallerel.corba.IT_IOR.Component {

    /**
     * Returned as a short, so values above 32767 read as negative.
     */
    short target_supports ();

    short target_requires ();

    short port ();

}
