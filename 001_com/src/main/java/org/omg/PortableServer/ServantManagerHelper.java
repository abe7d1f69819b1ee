/*
 * Converts ServantManager object references to and from their CORBA wire form and an Any. insert
 * and extract tag an Any with a cached interface TypeCode, then delegate to write and read. Those
 * marshal the reference as a plain object, and read passes the result through narrow. narrow
 * returns a local implementation unchanged, or wraps a remote reference's delegate in a stub.
 */
package org.omg.PortableServer;

public class ServantManagerHelper
{
    public static void insert(org.omg.CORBA.Any a, org.omg.PortableServer.ServantManager that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static org.omg.PortableServer.ServantManager extract(org.omg.CORBA.Any a)
    {
        // Extraction is refused unless the Any's TypeCode equals the one built by type(), so an
        // Any holding another type fails here before its stream is opened.
        if (!a.type().equal(type())) 
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built through a default ORB on the first call and reused on every later call by insert,
        // extract and outside callers.
        if (_type == null)
            _type = _orb().create_interface_tc(id(),"ServantManager");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/PortableServer/ServantManager:1.0";
    }

    public static org.omg.PortableServer.ServantManager read(org.omg.CORBA.portable.InputStream in)
    {
        return narrow(in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.PortableServer.ServantManager that)
    {
        out.write_Object(that);
    }

    public static org.omg.PortableServer.ServantManager narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {

        if (obj == null) return null;

        if (obj instanceof org.omg.PortableServer.ServantManager)
                return (org.omg.PortableServer.ServantManager)obj;
        // A reference that is not already a local ServantManager but answers _is_a for this
        // repository id gets a fresh stub that shares its delegate; any other object yields
        // BAD_PARAM.
        if (obj._is_a(id()))
        {
            _ServantManagerStub stub = new _ServantManagerStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
