/*
 * Extends ComponentFactory with one operation that builds a TLSComponent from two shorts and a
 * TransportAddress array.
 */
package com.gallerel.corba.IT_IIOP_Profile;

/**
 * Generated from IDL interface "TLSComponentFactory"
 *
**/


public interface TLSComponentFactory extends com.gallerel.corba.IT_IOR.ComponentFactory {

    TLSComponent get_ssl_component (short target_supports, short target_requires, TransportAddress[] port_list);

}
