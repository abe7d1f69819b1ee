/*
 * Serves base registry requests by forwarding each operation unchanged to a
 * NodeDaemonRegistryOperations delegate, so the implementation need not extend the skeleton;
 * dispatch comes from the inherited _invoke.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.PortableServer.POA;

/**
 * 
 * A POA Tie class created for the NodeDaemonRegistryPOA
 */
public class NodeDaemonRegistryPOATie extends NodeDaemonRegistryPOA {


/**
 * Required before any request, since each method dereferences it directly; the setter may replace
 * it at run time.
 */
private NodeDaemonRegistryOperations _delegate;
/**
 * Set only by the two-argument constructor; when null, _default_POA defers to the Servant default.
 */
private POA _poa;

public NodeDaemonRegistryPOATie(final NodeDaemonRegistryOperations servantDelegate) {

    _delegate=servantDelegate;
}

public NodeDaemonRegistryPOATie(final NodeDaemonRegistryOperations servantDelegate,final POA poa) {

    _delegate=servantDelegate;
    _poa=poa;
}

public NodeDaemonRegistryOperations _delegate() {
    return _delegate;
}

public void _delegate(final NodeDaemonRegistryOperations servantDelegate) 
{
    _delegate=servantDelegate;
}

public POA _default_POA() {
    if (_poa==null) {

        return super._default_POA();

    } else {

        return _poa;

    }
}
public void add(final java.lang.String node_number, final com.gallerel.corba.IT_NodeDaemon.NodeDaemon node_daemon, final com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry, final com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry, final com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry)

{
 _delegate.add(node_number, node_daemon, process_registry, orb_state_registry, endpoint_registry);

}

public void remove(final java.lang.String node_number)

{
 _delegate.remove(node_number);

}

public com.gallerel.corba.IT_NodeDaemon.NodeDaemon find(final java.lang.String node_number)

{
    // Whatever the delegate returns is what _find_static passes to NodeDaemonHelper.write.
    return _delegate.find(node_number);

}

public int number_of_entries()

{
    return _delegate.number_of_entries();

}

public com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry[] list()

{
    return _delegate.list();

}


}
