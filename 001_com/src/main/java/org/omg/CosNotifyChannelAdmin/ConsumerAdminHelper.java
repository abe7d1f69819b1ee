/*
 * Converts ConsumerAdmin object references to and from streams and Any values. read takes an
 * object reference off the stream and passes it to narrow, which returns null, the object itself,
 * or a new stub that shares its delegate. write sends the reference unchanged. type() caches an
 * interface TypeCode built from the repository id.
 */
package org.omg.CosNotifyChannelAdmin;

public class ConsumerAdminHelper
{
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static ConsumerAdmin extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static java.lang.String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, ConsumerAdmin value)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ConsumerAdmin narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(_obj == null)
            return null;
        if(_obj instanceof ConsumerAdmin)
            return (ConsumerAdmin)_obj;
        // _is_a checks the repository id, which may involve a call to the remote object.
        if(_obj._is_a(id()))
        {
            _ConsumerAdminStub _ref = new _ConsumerAdminStub();
            // The stub reuses the original delegate, so both refer to the same remote object.
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        } else
        {
            // Thrown when the object does not support this interface.
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    public static ConsumerAdmin read(org.omg.CORBA.portable.InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ConsumerAdmin");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, ConsumerAdmin value)
    {
        _stream.write_Object(value);
    }

    public ConsumerAdminHelper()
    {
    }
}
