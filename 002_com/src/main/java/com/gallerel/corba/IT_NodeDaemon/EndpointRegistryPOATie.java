/*
 * Tie servant that serves EndpointRegistry requests by forwarding list, list_ids and find to a
 * separate EndpointRegistryOperations object, optionally bound to a specific POA.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.PortableServer.POA;

public class EndpointRegistryPOATie
    extends EndpointRegistryPOA
{

    //
    // Instance variables
    //
    private EndpointRegistryOperations _delegate;

    /**
     * Left null by the one-argument constructor, in which case _default_POA uses the inherited
     * Servant default.
     */
    private POA _poa;

    //
    // Constructors
    //
    public EndpointRegistryPOATie( EndpointRegistryOperations delegate )
    {
        this._delegate = delegate;

    }

    public EndpointRegistryPOATie( EndpointRegistryOperations delegate,
                                   org.omg.PortableServer.POA poa )
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    //
    // Public :
    //
    public EndpointRegistryOperations _delegate()
    {
        return _delegate;

    }

    /**
     * Every forwarded call dereferences _delegate without a check, so a non-null delegate must be
     * in place before requests arrive.
     */
    public void _delegate( EndpointRegistryOperations newDelegate )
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
    public com.gallerel.corba.IT_PersistentServer.EndpointReplica[] list()
    {
        return _delegate.list();
    } // list()

    public byte[][] list_ids()
    {
        return _delegate.list_ids();
    } // list_ids()

    public org.omg.CORBA.Object
            find( com.gallerel.corba.IT_PersistentServer.EndpointReplicaId id )
            throws com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered
    {
        // EndpointReplicaNotRegistered from the delegate propagates to _find_static, which turns
        // it into an exception reply.
        return _delegate.find( id );
    } // find()

}
