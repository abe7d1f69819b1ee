/*
 * Marshals SequenceProxyPushSupplier object references into and out of Any values and streams, and
 * narrows generic references to that interface. insert sets the interface type code on the Any
 * before writing. extract compares that type code and throws BAD_TYPECODE on a mismatch before
 * reading. read takes a generic reference from the stream and narrows it. write sends the
 * reference unchanged. The type code is created lazily from id() and then reused.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.BAD_PARAM;

public class SequenceProxyPushSupplierHelper
{
    /**
     * Null until the first type() call, which builds it and keeps it for later calls.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert (org.omg.CORBA.Any any, SequenceProxyPushSupplier that)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream ();
        SequenceProxyPushSupplierHelper.write (_stream, that);
    }

    public static SequenceProxyPushSupplier extract (org.omg.CORBA.Any any)
    {
        // Rejects Anys whose type code differs, such as one filled by another helper, before any
        // stream is opened.
        if (!any.type ().equal (type ()))
        throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream _stream = any.create_input_stream ();
        return SequenceProxyPushSupplierHelper.read (_stream);
    }

    public static org.omg.CORBA.TypeCode type ()
    {
         if (_type == null)
            _type = _orb().create_interface_tc( id(), "SequenceProxyPushSupplier" );
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // Without arguments, init gives the singleton ORB; it only serves as a type-code factory
        // here.
        return org.omg.CORBA.ORB.init();
    }
    
    public static String id ()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0";
    }

    public static SequenceProxyPushSupplier read (org.omg.CORBA.portable.InputStream _stream)
    {
         // A null reference read from the stream is returned as null by narrow.
         return narrow (_stream.read_Object ());
    }

    public static void write (org.omg.CORBA.portable.OutputStream _stream, SequenceProxyPushSupplier that)
    {
         _stream.write_Object (that);
    }

    public static SequenceProxyPushSupplier narrow (org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null) return null;
        if (_obj instanceof SequenceProxyPushSupplier)
            return (SequenceProxyPushSupplier) _obj;
        // Repository-id check for references that are not local implementations; it may involve a
        // call to the remote object.
        if (_obj._is_a(id())) {
            _SequenceProxyPushSupplierStub _ref = new _SequenceProxyPushSupplierStub();        
            // The stub reuses the original delegate and so talks to the same target object.
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate());
            return _ref;
        }
        else
            throw new BAD_PARAM();
    }


}
