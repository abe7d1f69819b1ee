package com.gallerel.corba.poa;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.RepositoryHelper;
import org.omg.PortableServer.Current;
import org.omg.PortableServer.CurrentHelper;
import org.omg.PortableServer.CurrentPackage.NoContext;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.portable.Delegate;

/**
 * ServantDelegate implements the POA Delegate methods for
 * a specific POA adapter instance (POAImpl), it delegates to and shares
 * the underlying ORB implementation.
 * @see org.omg.PortableServer.portable.Delegate
 */
public class ServantDelegate implements Delegate
{
	/**
	 * Construct a ServantDelegate for a specifc POA.
	 * @param orb the ORB instance to use.
	 */
	ServantDelegate(ORB orb)
	{
		m_orb = orb;
	}

	/**
	 * Access the ORB for an instance of this class.
	 * @param servant the Servant the request is being operated on.
	 * @return the ORB instance used by this servant.
	 */
	public ORB orb(Servant servant)
	{
		// The servant argument is ignored; every servant using this delegate shares one ORB.
		return m_orb;
	}

	/**
	 *
	 * Return an object reference associated with the given servant and the
	 * current invocation context for the servant.
	 */
	public org.omg.CORBA.Object this_object(Servant servant)
	{
		try
		{
		    // extra checking on the servant, we need to
            // be sure that we are referencing the correct servant.
		    RequestContext ctx = RequestContext.current_context(m_orb);
			// The request context is used only when it belongs to this servant; otherwise the
			// reference comes from the servant's default POA.
			if (ctx != null && ctx.get_servant() == servant)
			{
				byte[]	oid = ctx.get_object_id();
				POA 	poa = poa(servant);
			    String	inteface_id = repository_id(servant,poa,oid);
				return	poa.create_reference_with_id(oid, inteface_id);
			}
		}
		catch (OBJ_ADAPTER ex)	{}
		POA poa = servant._default_POA();
		// A null default POA is reported as OBJ_ADAPTER rather than left to raise
		// NullPointerException.
		if (poa == null)	throw new OBJ_ADAPTER("null value returned by default_POA() on Servant "+servant);
		try	{	return poa.servant_to_reference(servant);	}
		catch	(ServantNotActive ex)	{	throw new OBJ_ADAPTER(ex.toString());	}
		catch                   (WrongPolicy ex)	{	throw new OBJ_ADAPTER(ex.toString());	}
	}

	/**
	 *
	 * Return the POA associated with the given servant and the current
	 * invocation context for the servant.
	 *
	 */
	public POA poa(Servant servant)
	{
		// The current object is fetched lazily on first use; outside a request, get_POA raises
		// NoContext, which becomes OBJ_ADAPTER.
		if (m_current == null)	_getPOACurrent();
		try	{	return m_current.get_POA();	} catch (NoContext ex)	{	throw new OBJ_ADAPTER(ex.toString());	}
	}

	/**
	 *
	 * Return the ObjectID associated with the given servant and the current
	 * invocation context for the servant.
	 *
	 */
	public byte[] object_id(Servant servant)
	{
		if (m_current == null)	_getPOACurrent();
		try	{	return m_current.get_object_id();	} catch (NoContext ex)	{	throw new OBJ_ADAPTER(ex.toString());	}
	}

	/**
	 *
	 * Return the default POA to be associated with the given servant.
	 *
	 */
	public POA default_POA(Servant servant)
	{
		// Every servant shares the root POA as its default; a missing RootPOA is reported as
		// INITIALIZE.
		try	{	return POAHelper.narrow(m_orb.resolve_initial_references("RootPOA"));	}
		catch (InvalidName ex)	{	throw new INITIALIZE(ex.toString());	}
	}

	/**
	 * Return true if the servant supports the given repository identifier, false otherwise.
	 */
	public boolean is_a(Servant servant, String id)
	{
		String[] ids = servant._all_interfaces(poa(servant), object_id(servant));
		for (int i = 0; i < ids.length; i++)	if (ids[i].equals(id))	return true;
		// Every object supports the base Object interface even when the servant does not list it.
		if (id.equals(BASE_INTF))				return true;
		return false;
	}

	/**
	 *
	 * Returns <tt>true</tt> if the servant is synchronized with the state of
	 * the ORB, <tt>false</tt> otherwise.
	 *
	 */
	public boolean non_existent(Servant servant)
	{
		// Always false: a servant reached through this delegate is treated as existing.
		return false;
	}

	/**
	 * Return the most derived repository id of the servant.
	 */
	public String repository_id(Servant servant)
	{
		return repository_id(servant, poa(servant), object_id(servant));
	}

	/**
	 * Servants of this POA are not CORBA components, so there is none.
	 */
	public org.omg.CORBA.Object get_component(Servant servant)
	{
		return null;
	}

	/**
	 * Return the InterfaceDef of this object as a plain object reference.
	 */
	public org.omg.CORBA.Object get_interface_def(Servant servant)
	{
		return get_interface(servant);
	}

	/**
	 * Return the InterfaceDef of this object.
	 */
	public InterfaceDef get_interface(Servant servant)
	{
		try	{	return InterfaceDefHelper.narrow(RepositoryHelper.narrow((m_orb.resolve_initial_references("InterfaceRepository"))).lookup_id(repository_id(servant,poa(servant),object_id(servant))));	}
		catch (InvalidName ex)	{	throw new OBJ_ADAPTER();	}
	}

	/**
	 * Get the current.
	 */
	private synchronized void _getPOACurrent()
	{
		// Checked again under the lock, so racing callers resolve POACurrent only once.
		if (m_current == null)
		{
		  	try	{	m_current = CurrentHelper.narrow(m_orb.resolve_initial_references("POACurrent"));	}
			catch (InvalidName ex)	{	throw new INITIALIZE(ex.toString());	}
		}
	}

	// Return a repoId, use the default id (org.omg.CORBA.Object) if servant does not return an interface.
	private String repository_id(Servant servant,POA poa,byte[] oid)
	{
		String	id = "IDL:omg.org/CORBA/Object:1.0";
		String[] ifs = servant._all_interfaces(poa,oid);
		// The first interface listed is taken as the most derived; an empty list falls back to the
		// base Object id.
		if (ifs.length > 0)	id = ifs[0];
		return id;
	}

	// the ORB.

	/**
	 * Reference to the underlying ORB implementation.
	 */
	private transient ORB       m_orb;
	/**
	 * Reference to the ORB's current instance used, this is used to
	 * obtain the current POA.
	 */
	private transient Current   m_current;

	/**
	 * the base interface id.
	 */
	private static final String		BASE_INTF	= "IDL:omg.org/CORBA/Object:1.0";
}
