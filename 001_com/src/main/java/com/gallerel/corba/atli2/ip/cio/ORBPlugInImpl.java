/*
 * Hooks the IP transport into an ORB by building a PerORBStateImpl from the given ORB.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.atli2.ip.ORBPlugInImplBase;

import org.omg.CORBA.ORB;

public class ORBPlugInImpl extends ORBPlugInImplBase
{
	protected PerORBState create_per_orb_state( ORB orb )
	{
		return new PerORBStateImpl( orb );
	}
}
