/*
 * Adapts any NodeSetupOperations object into a NodeSetup servant by delegation, so the
 * implementation need not extend NodeSetupPOA. Each operation passes its arguments and result
 * unchanged to and from _delegate. _default_POA returns the POA supplied at construction, if one
 * was supplied.
 */
package com.gallerel.management.IT_ManagementService;

public class NodeSetupPOATie extends NodeSetupPOA 
{
    // Constructors

    public NodeSetupPOATie (NodeSetupOperations delegate) 
    {
        _delegate = delegate;
    }

    public NodeSetupPOATie (NodeSetupOperations delegate, org.omg.PortableServer.POA poa) 
    {
        _delegate = delegate;
        _poa = poa;
    }

    public NodeSetupOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Changes the target of later calls. A null delegate makes every forwarded operation throw
     * NullPointerException.
     */
    public void _delegate( NodeSetupOperations delegate )
    {
        _delegate = delegate;
    }

    /**
     * With no POA passed in, falls back to Servant's default, the root POA of the servant's ORB.
     */
    public org.omg.PortableServer.POA _default_POA() 
    {
        if( _poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public boolean add_node(java.lang.String node_name, java.lang.String node_port) 
    {
        return _delegate.add_node(node_name, node_port);
    }

    public boolean remove_node(java.lang.String node_name) 
    {
        return _delegate.remove_node(node_name);
    }

    public void notify_nodes() 
    {
        _delegate.notify_nodes();
    }

    public boolean register_with_local_node() 
    {
        return _delegate.register_with_local_node();
    }

    // Data Members

    private NodeSetupOperations _delegate;

    private org.omg.PortableServer.POA _poa;

}
