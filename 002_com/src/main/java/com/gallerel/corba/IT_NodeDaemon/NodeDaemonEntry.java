package com.gallerel.corba.IT_NodeDaemon;

/**
 * A structure to hold a node daemon together with its process,
 * ORB state and endpoint registries.
 */

public final class NodeDaemonEntry implements org.omg.CORBA.portable.IDLEntity
{

    public NodeDaemonEntry()
    {
    }

    /**
     * Stores the references as given, without checks; null fields fail later when written.
     */
    public NodeDaemonEntry(String name, NodeDaemon node_daemon, ProcessRegistry process_registry, ORBStateRegistry orb_state_registry, EndpointRegistry endpoint_registry)
    {
        this.name = name;
        this.node_daemon = node_daemon;
        this.process_registry = process_registry;
        this.orb_state_registry = orb_state_registry;
        this.endpoint_registry = endpoint_registry;
    }

    public String name;
    public NodeDaemon node_daemon;
    public ProcessRegistry process_registry;
    public ORBStateRegistry orb_state_registry;
    /**
     * The field order matches the TypeCode members and the marshalling order in the helper.
     */
    public EndpointRegistry endpoint_registry;// end of struct NodeDaemonEntry
}
