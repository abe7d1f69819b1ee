/*
 * Plain data record pairing a fully qualified POA name with its cached POA, as carried in a
 * POACacheEntry struct. Both fields are public and left null by the no-argument constructor.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.portable.IDLEntity;

public final class POACacheEntry implements IDLEntity 
{

    //  Constructors
    public POACacheEntry()
    { }

    public POACacheEntry(
        String[] fqpn, _CachedPOA cached_poa
    )
    {
        // The array is stored by reference, so later changes by the caller show through this
        // entry.
        this.fqpn = fqpn;
        this.cached_poa = cached_poa;
    }
    

    //  Instance Variables
    public String[] fqpn;
    public _CachedPOA cached_poa;

}
