/*
 * Lets an object that does not extend the ServerValidator skeleton serve requests by holding it as
 * a delegate. The inherited `_invoke` dispatches to the three operations here, and each forwards
 * its arguments unchanged to the current delegate. Holder writes and declared exceptions from the
 * delegate pass straight back to the skeleton handlers, which marshal them. An optional POA given
 * at construction overrides the default one.
 */
package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import org.omg.PortableServer.POA;

public class ServerValidatorPOATie
    extends ServerValidatorPOA
{
    /**
     * Read on every call, so replacing it through the setter affects all later requests.
     */
    private ServerValidatorOperations _delegate;

    private POA _poa;
    /**
     * Without a POA, `_default_POA` falls back to the inherited default.
     */
    public ServerValidatorPOATie(ServerValidatorOperations delegate)
    {
        _delegate = delegate;
    }
    public ServerValidatorPOATie(ServerValidatorOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    public ServerValidatorOperations _delegate()
    {
        return _delegate;
    }
    public void _delegate(ServerValidatorOperations delegate)
    {
        _delegate = delegate;
    }
    /**
     * Returns the POA given to the two-argument constructor, if one was non-null.
     */
    public POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    /**
     * Any value the delegate puts in `endpoint` is what the skeleton writes into the reply.
     */
    public void validate_endpoint(EndpointReplicaId epId, String processName, String orbName, org.omg.CORBA.ObjectHolder endpoint) 
                 throws DynamicRegistrationNotAllowed,
                 WrongType,
                 InvalidOrbName,
                 OrbNameNotExist,
                 OrbInWrongProcess,
                 ProcessNotExist,
                 ProcessInWrongNodeDaemon
    {
         _delegate.validate_endpoint(epId, processName, orbName, endpoint);
    } // validate_endpoint

    public void validate_process_orb(String processName, String orbName, org.omg.CORBA.StringHolder orbLocation) 
                 throws OrbNameNotExist,
                 ProcessNotExist,
                 ProcessInWrongNodeDaemon
    {
         _delegate.validate_process_orb(processName, orbName, orbLocation);
    } // validate_process_orb

    /**
     * Any ProcessExist or OrbNameExist thrown by the delegate reaches the skeleton handler
     * unchanged.
     */
    public void register_process_orb(String processName, String orbName, String orbLocation) 
                 throws ProcessExist,
                 OrbNameExist
    {
         _delegate.register_process_orb(processName, orbName, orbLocation);
    } // register_process_orb

}
