/*
 * Plain IDL struct holding two short values and a TransportAddress array in public fields; the
 * no-argument constructor leaves the array null and both shorts zero.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Generated from IDL struct "TLS_SEC_TRANS"
 *
**/


final public class TLS_SEC_TRANS implements IDLEntity
{
    public short target_supports; 
    public short target_requires; 
    public TransportAddress addresses[]; 

    public TLS_SEC_TRANS() {}

    public TLS_SEC_TRANS(short target_supports, short target_requires, TransportAddress[] addresses) {
        this.target_supports = target_supports; 
        this.target_requires = target_requires; 
        this.addresses = addresses; 
    }
}
