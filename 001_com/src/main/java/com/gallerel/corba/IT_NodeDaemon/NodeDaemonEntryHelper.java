/*
 * Marshals the NodeDaemonEntry struct (a name string and four object references) to and from CORBA
 * streams and Any values. read, write and the TypeCode all use the same member order: name,
 * node_daemon, process_registry, orb_state_registry, endpoint_registry.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NodeDaemonEntryHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any _any, NodeDaemonEntry _value)
    {
        _any.type(type());
        write(_any.create_output_stream(), _value);
    }

    public static NodeDaemonEntry extract(Any _any)
    {
        // This uses equal, so an Any whose typecode is only equivalent, for example one differing
        // by an alias, is rejected.
        if(!_any.type().equal(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(_any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // The five StructMember entries must stay in the same order as the fields in read and
            // write, or the typecode would describe a different layout from the bytes actually
            // sent.
            StructMember[] _members = new StructMember[5];
            // Each member typecode comes from its own helper, so the first call builds the nested
            // typecodes as well.
            _members[0] = new StructMember("name", _orb().get_primitive_tc(TCKind.tk_string), null);
            _members[1] = new StructMember("node_daemon", NodeDaemonHelper.type(), null);
            _members[2] = new StructMember("process_registry", ProcessRegistryHelper.type(), null);
            _members[3] = new StructMember("orb_state_registry", ORBStateRegistryHelper.type(), null);
            _members[4] = new StructMember("endpoint_registry", EndpointRegistryHelper.type(), null);
            _type = _orb().create_struct_tc(id(), "NodeDaemonEntry", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_NodeDaemon/NodeDaemonEntry:1.0";
    }

    public static com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry read(InputStream _in)
    {
        com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry _value = new com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry();

        {  // read in members

            // Fields are read in exactly the order write emits them. Moving one line would shift
            // every later field onto the wrong bytes.
            _value.name = _in.read_string();
            _value.node_daemon = NodeDaemonHelper.read(_in);
            _value.process_registry = ProcessRegistryHelper.read(_in);
            _value.orb_state_registry = ORBStateRegistryHelper.read(_in);
            _value.endpoint_registry = EndpointRegistryHelper.read(_in);
        }
        return _value;
    }

    public static void write(OutputStream _out, com.gallerel.corba.IT_NodeDaemon.NodeDaemonEntry _value)
    {
        // write the members
        {

            // The name goes first, then each reference through its own helper, matching the order
            // in read().
            _out.write_string(_value.name);
            NodeDaemonHelper.write(_out, _value.node_daemon);
            ProcessRegistryHelper.write(_out, _value.process_registry);
            ORBStateRegistryHelper.write(_out, _value.orb_state_registry);
            EndpointRegistryHelper.write(_out, _value.endpoint_registry);
        }
    }
}
