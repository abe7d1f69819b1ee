/*
 * Converts StructuredPullSupplier references to and from CORBA Any values and streams, and narrows
 * generic object references to the typed interface, creating a stub for remote ones. The type code
 * is made once on first use and reused after that.
 */
package org.omg.CosNotifyComm;

public class StructuredPullSupplierHelper
{
    private static String _id = "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0";

    public static void insert (org.omg.CORBA.Any a, StructuredPullSupplier that)
    {
        // The type code is set first so a later extract can compare it.
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static StructuredPullSupplier extract (org.omg.CORBA.Any a)
    {
        // A mismatched type code raises BAD_TYPECODE before any read.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // Created through the singleton ORB from ORB.init() and cached for later calls.
            __typeCode = _orb ().create_interface_tc (StructuredPullSupplierHelper.id (), "StructuredPullSupplier");
        }
        return __typeCode;
    }

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }

    public static StructuredPullSupplier read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, StructuredPullSupplier value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static StructuredPullSupplier narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // null returns null and a local implementation is cast directly; otherwise _is_a, which
        // may ask the remote object, decides between BAD_PARAM and a new stub.
        if (obj == null)
            return null;
        else if (obj instanceof StructuredPullSupplier)
            return (StructuredPullSupplier)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            _StructuredPullSupplierStub stub = new _StructuredPullSupplierStub ();
            // The stub takes over the reference's delegate, so calls reach the same target.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }
    }

}
