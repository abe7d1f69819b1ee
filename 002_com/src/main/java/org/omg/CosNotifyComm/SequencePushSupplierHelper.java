/*
 * Converts SequencePushSupplier references to and from CORBA Any values and streams, and narrows
 * generic object references to the typed interface, creating a stub when needed. The type code is
 * built once on first use and reused.
 */
package org.omg.CosNotifyComm;

public class SequencePushSupplierHelper
{
    private static String _id = "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0";

    public static void insert (org.omg.CORBA.Any a, SequencePushSupplier that)
    {
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static SequencePushSupplier extract (org.omg.CORBA.Any a)
    {
        // Extraction requires an exact type code match; any other content raises BAD_TYPECODE
        // before the stream is read.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Created lazily through the singleton ORB returned by ORB.init() and cached afterwards.
        if (__typeCode == null)
        {
            __typeCode = _orb ().create_interface_tc (SequencePushSupplierHelper.id (), "SequencePushSupplier");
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

    public static SequencePushSupplier read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, SequencePushSupplier value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static SequencePushSupplier narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null, and a local implementation is returned as is;
        // otherwise _is_a checks the repository id, which may contact the remote object.
        if (obj == null)
            return null;
        else if (obj instanceof SequencePushSupplier)
            return (SequencePushSupplier)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            _SequencePushSupplierStub stub = new _SequencePushSupplierStub ();
            // The new stub reuses the original reference's delegate, so calls go to the same
            // target.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }
    }

}
