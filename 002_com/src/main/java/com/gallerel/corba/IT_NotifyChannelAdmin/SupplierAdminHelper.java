/*
 * Moves SupplierAdmin object references into and out of CORBA Anys and streams, and narrows
 * generic references to this interface. insert and extract go through type() and the read/write
 * pair. read narrows each reference it unmarshals, so a reference that does not support this
 * interface fails with BAD_PARAM.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.ORB;

public class SupplierAdminHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public SupplierAdminHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, SupplierAdmin value)
    {
        org.omg.CORBA.portable.OutputStream _stream_out;
        // Sets the TypeCode first; the reference is then marshalled into the Any's own output
        // stream.
        any.type(type());
        _stream_out = any.create_output_stream();
        write(_stream_out, value);
    }

    public static SupplierAdmin extract(org.omg.CORBA.Any any)
    {
        org.omg.CORBA.portable.InputStream _stream_in;
        // Only an Any whose TypeCode equals this interface's is accepted; any other content raises
        // BAD_TYPECODE.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            _stream_in = any.create_input_stream();
            return read(_stream_in);
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on first use from the repository id and the singleton ORB; later calls return the
        // cached TypeCode.
        if(_type == null) _type = _orb().create_interface_tc(id(), "SupplierAdmin");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/SupplierAdmin:1.0";
    }

    public static SupplierAdmin read(org.omg.CORBA.portable.InputStream _stream_in)
    {
        return narrow(_stream_in.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream_out, SupplierAdmin value)
    {
        _stream_out.write_Object(value);
    }

    public static SupplierAdmin narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference maps to null, and one already implementing SupplierAdmin is returned as
        // is. Otherwise _is_a asks the target whether it supports this repository id; if so, a new
        // stub is given the same delegate so its calls go through that reference.
        if(_obj == null)
            return null;
        if(_obj instanceof SupplierAdmin)
            return (SupplierAdmin)_obj;
        if(_obj._is_a(id()))
        {
            _SupplierAdminStub _ref = new _SupplierAdminStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }
}
