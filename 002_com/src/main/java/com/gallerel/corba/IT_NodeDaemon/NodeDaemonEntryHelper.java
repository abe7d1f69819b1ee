/*
 * Marshals NodeDaemonEntry structs and describes them with a struct TypeCode. write sends the name
 * string and then four object references, and read consumes them in the same order to build a new
 * struct. That order must match the TypeCode's member order and what any peer expects. insert and
 * extract wrap these calls for an Any, with extract checking the TypeCode first.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class NodeDaemonEntryHelper
{
    public NodeDaemonEntryHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any a, NodeDaemonEntry that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static NodeDaemonEntry extract(org.omg.CORBA.Any a)
    {
        // A mismatched TypeCode throws BAD_TYPECODE before any value is read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built once and cached; each member TypeCode comes from the matching helper's type().
        if (_type == null) {
            org.omg.CORBA.StructMember[] s_members = new org.omg.CORBA.StructMember[5];

            org.omg.CORBA.TypeCode tc0= _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            s_members[0] = new org.omg.CORBA.StructMember("name", tc0, null);

            org.omg.CORBA.TypeCode tc1= NodeDaemonHelper.type();
            s_members[1] = new org.omg.CORBA.StructMember("node_daemon", tc1, null);

            org.omg.CORBA.TypeCode tc2= ProcessRegistryHelper.type();
            s_members[2] = new org.omg.CORBA.StructMember("process_registry", tc2, null);

            org.omg.CORBA.TypeCode tc3= ORBStateRegistryHelper.type();
            s_members[3] = new org.omg.CORBA.StructMember("orb_state_registry", tc3, null);

            org.omg.CORBA.TypeCode tc4= EndpointRegistryHelper.type();
            s_members[4] = new org.omg.CORBA.StructMember("endpoint_registry", tc4, null);
            // Members must stay in the order name, node_daemon, process_registry,
            // orb_state_registry, endpoint_registry to agree with read and write.
            _type = _orb().create_struct_tc(id(), "NodeDaemonEntry", s_members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    public static NodeDaemonEntry read(org.omg.CORBA.portable.InputStream istream)
    {
        // Each call returns a new struct, so separate reads never share a result.
        NodeDaemonEntry tmp = new NodeDaemonEntry();

        tmp.name = istream.read_string();

        tmp.node_daemon = NodeDaemonHelper.read(istream);

        tmp.process_registry = ProcessRegistryHelper.read(istream);

        tmp.orb_state_registry = ORBStateRegistryHelper.read(istream);

        tmp.endpoint_registry = EndpointRegistryHelper.read(istream);
        return tmp;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, NodeDaemonEntry value)
    {
        ostream.write_string(value.name);

        NodeDaemonHelper.write(ostream, value.node_daemon);

        ProcessRegistryHelper.write(ostream, value.process_registry);

        ORBStateRegistryHelper.write(ostream, value.orb_state_registry);

        EndpointRegistryHelper.write(ostream, value.endpoint_registry);
    }

    private static final String _id = "IDL:IT_NodeDaemon/NodeDaemonEntry:1.0";

}
