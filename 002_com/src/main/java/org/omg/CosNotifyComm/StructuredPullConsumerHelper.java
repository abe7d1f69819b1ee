/*
 * Converts StructuredPullConsumer references to and from CORBA Any values and streams, and narrows
 * plain object references to the typed interface, wrapping a remote reference in a stub. The
 * interface type code is created on first use and then cached.
 */
package org.omg.CosNotifyComm;

public class StructuredPullConsumerHelper
{
    private static String _id = "IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0";

    public static void insert (org.omg.CORBA.Any a, StructuredPullConsumer that)
    {
        // Sets the type code before writing, so extract can later check it.
        a.type (type ());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static StructuredPullConsumer extract (org.omg.CORBA.Any a)
    {
        // Only an Any whose type code equals this interface's passes; others raise BAD_TYPECODE
        // and nothing is read.
        if (!a.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // Built lazily through the singleton ORB from ORB.init(); later calls return the
            // cached instance.
            __typeCode = _orb ().create_interface_tc (StructuredPullConsumerHelper.id (), "StructuredPullConsumer");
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

    public static StructuredPullConsumer read (org.omg.CORBA.portable.InputStream istream)
    {
        return narrow (istream.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, StructuredPullConsumer value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static StructuredPullConsumer narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        // null maps to null and a local implementation is cast directly; a reference that fails
        // the _is_a check, which may be a remote call, raises BAD_PARAM.
        if (obj == null)
            return null;
        else if (obj instanceof StructuredPullConsumer)
            return (StructuredPullConsumer)obj;
        else if (!obj._is_a (id ()))
            throw new org.omg.CORBA.BAD_PARAM ();
        else
        {
            _StructuredPullConsumerStub stub = new _StructuredPullConsumerStub ();
            // Shares the original delegate, so the stub reaches the same object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        }
    }

}
