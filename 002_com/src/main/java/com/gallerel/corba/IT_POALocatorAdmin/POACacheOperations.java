/*
 * Looks up a cached POA by fully qualified name and lists all cache entries.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public interface POACacheOperations
{
    _CachedPOA find(String fqpn[]) ;
    POACacheEntry[] list() ;

}
