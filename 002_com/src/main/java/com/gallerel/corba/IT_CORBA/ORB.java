/*
 * Extends the standard CORBA ORB with abstract hooks that a concrete subclass must supply:
 * identity and argument queries, marshalling against this package's InStream and OutStream,
 * registration of initial references with a replace flag, and paired add and remove calls for
 * internal references and pending requests.
 */
package com.gallerel.corba.IT_CORBA;

public abstract class ORB
	extends org.omg.CORBA.ORB
{
	public abstract String it_orb_id();
	public abstract String it_orb_name();
	public abstract String[] it_orb_arguments();
	public abstract org.omg.CORBA.Object it_demarshal_object(InStream in);
	public abstract void it_marshal_nil(OutStream out);
	public abstract void it_register_initial_reference(String name, org.omg.CORBA.Object obj, boolean replace);
	public abstract void it_add_internal_ref();
	public abstract void it_remove_internal_ref();
	public abstract void it_add_pending_request(org.omg.CORBA.Request req);
	public abstract void it_remove_pending_request(org.omg.CORBA.Request req);
}
