/*
 * Converts ServiceObject object references to and from CORBA streams and Any values, and narrows
 * generic references to ServiceObject. insert and extract wrap write and read, which marshal the
 * reference with write_Object and read_Object. read narrows what it reads, so a reference to a
 * remote object comes back as a _ServiceObjectStub. The interface TypeCode is built lazily by
 * type() and cached.
 */
package com.gallerel.corba.IT_ISF;

//  Helper class for : ServiceObject

public class ServiceObjectHelper
{
    /**
     * Null until the first type() call fills it; every later call returns this cached TypeCode.
     */
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_ISF.ServiceObject that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static com.gallerel.corba.IT_ISF.ServiceObject extract(org.omg.CORBA.Any a)
    {
        // equal is strict, so an Any of any other TypeCode throws BAD_TYPECODE before its contents
        // are read.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "ServiceObject");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init gives the singleton ORB, which is used here only to create
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ISF/ServiceObject:1.0";
    }

    public static com.gallerel.corba.IT_ISF.ServiceObject read(org.omg.CORBA.portable.InputStream _in)
    {
        return narrow(_in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_ISF.ServiceObject that)
    {
        out.write_Object(that);
    }

    public static com.gallerel.corba.IT_ISF.ServiceObject narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // Order of checks: null is returned as null, a local ServiceObject is cast, and anything
        // else must pass _is_a or BAD_PARAM is thrown.
        if (obj == null)
            return null;
        if (obj instanceof com.gallerel.corba.IT_ISF.ServiceObject)
            return (com.gallerel.corba.IT_ISF.ServiceObject) obj;
        if (obj._is_a(id()))
        {
            _ServiceObjectStub stub = new _ServiceObjectStub();
            // The stub takes over the delegate of obj, so its calls go through the same ORB
            // binding; obj must be an ObjectImpl for this cast.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }

        throw new org.omg.CORBA.BAD_PARAM();
    }
} // class ServiceObjectHelper
