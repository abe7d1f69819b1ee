/*
 * Extends Component with read-only accessors for two short values and an array of TransportAddress
 * entries.
 */
package com.gallerel.corba.IT_IIOP_Profile;

/**
 * Generated from IDL interface "TLSComponent"
 *
**/


public interface TLSComponent extends com.gallerel.corba.IT_IOR.Component {

    short target_supports ();

    short target_requires ();

    TransportAddress[] addresses ();

}
