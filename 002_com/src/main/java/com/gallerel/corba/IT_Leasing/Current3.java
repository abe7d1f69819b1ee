/*
 * Extends Current2 with a client lease id lookup that may throw NoContext.
 */
package com.gallerel.corba.IT_Leasing;

import com.gallerel.corba.IT_Leasing.CurrentPackage.NoContext;

public interface Current3
	 extends Current2
{
    String get_client_lease_id()
        throws NoContext;
}
