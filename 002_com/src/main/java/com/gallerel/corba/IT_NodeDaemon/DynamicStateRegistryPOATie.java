/*
 * Servant that adapts any DynamicStateRegistryOperations implementation to the
 * DynamicStateRegistryPOA skeleton by forwarding each operation to a replaceable delegate, so the
 * implementation need not extend the skeleton. The POA it reports as its default can be fixed at
 * construction or left to the inherited Servant behaviour.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.WrongType;

import org.omg.PortableServer.POA;

public class DynamicStateRegistryPOATie
    extends DynamicStateRegistryPOA
{

    //
    // Instance variables
    //
    private DynamicStateRegistryOperations _delegate;

    /**
     * Null when the one-argument constructor is used, which makes _default_POA fall back to the
     * inherited default.
     */
    private POA _poa;

    //
    // Constructors
    //
    public DynamicStateRegistryPOATie( DynamicStateRegistryOperations delegate )
    {
        this._delegate = delegate;

    }

    public DynamicStateRegistryPOATie( DynamicStateRegistryOperations delegate,
                    org.omg.PortableServer.POA poa )
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    //
    // Public :
    //
    public DynamicStateRegistryOperations _delegate()
    {
        return _delegate;

    }

    /**
     * Each forwarded call dereferences _delegate without a check, so a non-null delegate must be
     * in place before requests arrive; a new delegate takes effect on the next forwarded call.
     */
    public void _delegate( DynamicStateRegistryOperations newDelegate )
    {
        this._delegate = newDelegate;
    }

    public POA _default_POA()
    {
        if ( _poa != null )
        {
            return _poa;

        }
        else
        {
            return super._default_POA();

        }
    }

    //
    // Operations :
    //
    public void
            register_endpoint_replica(
                    com.gallerel.corba.IT_PersistentServer.EndpointReplica player,
                    org.omg.CORBA.ObjectHolder player_registry,
                    org.omg.CORBA.IntHolder interval )
                    throws DynamicRegistrationNotAllowed, WrongType,
                    InvalidOrbName, OrbNameNotExist, OrbInWrongProcess,
                    ProcessNotExist, ProcessInWrongNodeDaemon
    {
        // player_registry and interval are holder out-parameters: whatever the delegate stores in
        // their value fields is what the caller receives, so the tie passes the same holder
        // objects through unchanged.
        _delegate.register_endpoint_replica( player, player_registry, interval );
    }

    public void unregister_endpoint_replica(
            com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id )
            throws EndpointReplicaNotRegistered
    {
        _delegate.unregister_endpoint_replica( id );
    } // unregister_endpoint_replica()

    public void register_orb( String orb_name )
            throws OrbNameExist
    {
        _delegate.register_orb( orb_name );
    }

    public void unregister_orb( String orb_name )
            throws OrbNameNotExist
    {
        _delegate.unregister_orb( orb_name );
    }

    /**
     * Forwards the flag for the named ORB as given; the delegate decides how an unknown name is
     * handled and signals it with OrbNameNotExist.
     */
    public void orb_can_activate( String orb_name, boolean can_activate )
            throws OrbNameNotExist
    {
        _delegate.orb_can_activate( orb_name, can_activate );
    }

}
