/*
 * Lets a plain NodeDaemonRegistry2Operations object serve requests without extending the skeleton:
 * the inherited _invoke dispatch reaches these methods, and each forwards its arguments and result
 * unchanged to the stored delegate. An optional POA given at construction replaces the Servant's
 * default POA.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.PortableServer.POA;

/**
 * 
 * A POA Tie class created for the NodeDaemonRegistry2POA
 */
public class NodeDaemonRegistry2POATie extends NodeDaemonRegistry2POA {


/**
 * Must be non-null before any request arrives, since every operation dereferences it without a
 * check; the setter can replace it at run time.
 */
private NodeDaemonRegistry2Operations _delegate;
/**
 * Set only by the two-argument constructor; when null, _default_POA falls back to the Servant
 * default.
 */
private POA _poa;

public NodeDaemonRegistry2POATie(final NodeDaemonRegistry2Operations servantDelegate) {

    _delegate=servantDelegate;
}

public NodeDaemonRegistry2POATie(final NodeDaemonRegistry2Operations servantDelegate,final POA poa) {

    _delegate=servantDelegate;
    _poa=poa;
}

public NodeDaemonRegistry2Operations _delegate() {
    return _delegate;
}

public void _delegate(final NodeDaemonRegistry2Operations servantDelegate) 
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
/**
 * Base operations are reached here too, because the skeleton's map also routes add, remove, find,
 * number_of_entries and list to this servant.
 */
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

public void add2(final java.lang.String node_number, final com.gallerel.corba.IT_NodeDaemon.NodeDaemon node_daemon, final com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry, final com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry, final com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry, final com.gallerel.corba.IT_Observers.ProcessObserverHolder process_observer)

{
 // The holder is the one the skeleton created; whatever the delegate puts in its value is what
 // gets sent back.
 _delegate.add2(node_number, node_daemon, process_registry, orb_state_registry, endpoint_registry, process_observer);

}


}
