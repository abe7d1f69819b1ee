/*
 * Extends the CORBA Current with a lease id lookup that may throw NoContext.
 */
package com.gallerel.corba.IT_Leasing;

import com.gallerel.corba.IT_Leasing.CurrentPackage.NoContext;

public interface Current
	 extends org.omg.CORBA.Current
{
    String get_lease_id()
        throws NoContext;
}
