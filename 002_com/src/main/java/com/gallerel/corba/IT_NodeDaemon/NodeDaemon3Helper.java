/*
 * Marshals NodeDaemon3 object references and converts plain CORBA references to the NodeDaemon3
 * type. type() builds the interface TypeCode once and caches it. insert, extract and the Holder
 * class all rely on type(), read and write.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class NodeDaemon3Helper
{
    public NodeDaemon3Helper()
    {
    }

    public static void insert(org.omg.CORBA.Any a, NodeDaemon3 that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static NodeDaemon3 extract(org.omg.CORBA.Any a)
    {
        // Extraction succeeds only when the Any's TypeCode equals this interface's; otherwise
        // BAD_TYPECODE is thrown before anything is read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use from the repository ID and cached for all later calls.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "NodeDaemon3");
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

    public static NodeDaemon3 read(org.omg.CORBA.portable.InputStream istream)
    {
        return(narrow(istream.read_Object()));
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, NodeDaemon3 value)
    {
        ostream.write_Object((org.omg.CORBA.Object) value);
    }

    public static NodeDaemon3 narrow(org.omg.CORBA.Object obj)
    {
        NodeDaemon3 result = null;
        try {
            // A null reference casts without error and yields null. A local object that already
            // implements NodeDaemon3 is returned as is.
            result = (NodeDaemon3) obj;
        } catch (ClassCastException e) {
            // For any other reference, a stub sharing the original delegate is made only when the
            // object claims the NodeDaemon3 repository ID; otherwise BAD_PARAM is thrown.
            if (obj._is_a(id())) {
                _NodeDaemon3Stub stub = new _NodeDaemon3Stub();
                stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
                result = stub;
            }
            else
                throw new org.omg.CORBA.BAD_PARAM();
        }
        return result;
    }

    private static final String _id = "IDL:IT_NodeDaemon/NodeDaemon3:1.0";

}
