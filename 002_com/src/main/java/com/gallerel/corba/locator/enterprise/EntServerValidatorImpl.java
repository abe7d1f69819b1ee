/*
 * Checks a server's request to register an endpoint against the locator's registries and, on
 * success, puts a proxy for a new endpoint in the token. The endpoint id is checked against the
 * POA registry for the given process, the ORB name is resolved to its process through the ORB
 * registry, and that process is checked against the node daemon through the process registry.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.locator.ServerValidatorImpl;

import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.StringHolder;

class EntServerValidatorImpl extends ServerValidatorImpl
{
    public
    EntServerValidatorImpl
    (
        EntLocatorImpl locator
    )
	{
		super(locator);
		m_locator = locator;
	}

    public
    void
    validate_endpoint
    (
        EndpointReplicaId       id,
        String                  node_name,
        String                  process_name,
        ObjectHolder            token
    )
    throws DynamicRegistrationNotAllowed,
           WrongType,
           InvalidOrbName,
           OrbNameNotExist,
           OrbInWrongProcess,
           ProcessNotExist, 
           ProcessInWrongNodeDaemon
	{
		m_locator.poa_registry().validate_id(id.endpoint_id, process_name);
        StringHolder name = new StringHolder();
		validate_orb(id.orb_name, node_name, name);
		if (!process_name.equals(name.value))
		{
		}
        m_locator.process_registry().validate_process(name, node_name);
		// The endpoint is built from the endpoint id and the inherited policies; its IOR, got with
		// an empty byte array and empty string, is turned into a proxy by the binding manager.
		IOR ior = m_endpointManager.create_endpoint(id.endpoint_id, m_policies).get_ior(new byte[0], "");
		token.value = m_locator.getBindingManager().get_proxy(ior);
    }

    public
    void
    validate_orb
    (
        String       orb_name,
        String       node_daemon_name,
        StringHolder process_name
    )
    {
        // The ORB registry fills process_name with the ORB's process, which validate_process then
        // checks against the node daemon.
        m_locator.orb_registry().validate_orb(orb_name, process_name);
		m_locator.process_registry().validate_process(process_name, node_daemon_name);
    }

	/**
	 * Kept as EntLocatorImpl to reach the enterprise registry accessors.
	 */
	private EntLocatorImpl m_locator;
}
