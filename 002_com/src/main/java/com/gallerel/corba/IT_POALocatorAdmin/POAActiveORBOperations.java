/*
 * Adds listing of active POA entries and removal of one POA by its fully qualified name to the
 * ActiveORB operations.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations;

public interface POAActiveORBOperations extends ActiveORBOperations
{
    ActivePOAEntry[] poa_list() ;
    void remove_active_poa(String fqpn[]) ;

}
