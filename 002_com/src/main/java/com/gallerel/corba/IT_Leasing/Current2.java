/*
 * Adds a server id lookup to Current, which may also throw NoContext.
 */
package com.gallerel.corba.IT_Leasing;

import com.gallerel.corba.IT_Leasing.CurrentPackage.NoContext;

public interface Current2
	 extends Current
{
    String get_server_id()
        throws NoContext;
}
