/*
 * Adds two accessors to CORBA Current, a POA and an object id, each of which may throw NoContext.
 */
package org.omg.PortableServer;

import org.omg.PortableServer.CurrentPackage.NoContext;

public interface Current extends org.omg.CORBA.Current
{

	public abstract POA get_POA()
		throws NoContext;

	public abstract byte[] get_object_id()
		throws NoContext;
}
