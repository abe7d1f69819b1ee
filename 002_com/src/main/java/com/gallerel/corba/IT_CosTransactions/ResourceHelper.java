/*
 * Static helpers for the Resource object type: they marshal it as a plain object reference, put it
 * into and take it from an Any checked by TypeCode, and narrow generic references, wrapping remote
 * ones in a _ResourceStub.
 */
package com.gallerel.corba.IT_CosTransactions;

public class ResourceHelper
{
    //  methods 

    public static void insert(org.omg.CORBA.Any any, Resource val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static Resource extract(org.omg.CORBA.Any any) {
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) 
            _type = _orb().create_interface_tc(id(), "Resource");
        return _type;
    }


    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return _id;
    }

    public static Resource read(org.omg.CORBA.portable.InputStream _stream) {
        // Narrowing here means a reference of another type raises BAD_PARAM rather than a
        // ClassCastException.
        return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, Resource _obj) {
        _stream.write_Object(_obj);
    }

    public static Resource narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
            return null;
        if (obj instanceof Resource)
            return (Resource)obj;
        // For a reference that is not a local Resource, _is_a asks whether it supports the
        // Resource id, which may need a remote call; on a match a new stub shares the original's
        // delegate, so both reach the same object.
        if (obj._is_a(id())) {
            _ResourceStub stub = new _ResourceStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

    private static final String _id = "IDL:iona.com/IT_CosTransactions/Resource:1.0";

} // end class ResourceHelper
