/*
 * Abstract server request adding hooks to reach the ORB, set up argument and result holders, and
 * respond.
 */
package com.gallerel.corba.IT_CORBA;

public abstract class ServerRequest
	extends org.omg.CORBA.ServerRequest
{
	public abstract ORB it_get_orb();
	public abstract boolean it_setup(
		org.omg.CORBA.NVListHolder nVListHolder,
		org.omg.CORBA.AnyHolder anyHolder);
	public abstract void it_respond();
}
