/*
 * Converts GroupStructuredPushConsumer references to and from CORBA streams and Any values, and
 * narrows generic object references to this type. read and write pass the reference through the
 * stream's object methods, extract builds on read, and type() supplies the cached type code.
 */
package com.gallerel.corba.IT_NotifyComm;

// Generated from IDL interface "GroupStructuredPushConsumer"

public class GroupStructuredPushConsumerHelper
{
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer value)
    {
        any.type(type());
		org.omg.CORBA.portable.OutputStream _stream =  any.create_output_stream();
		write(_stream, value);
    }

    public static com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer extract(org.omg.CORBA.Any any)
    {
        // The Any must hold exactly this interface's type code; anything else raises BAD_TYPECODE
        // before any reading.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		org.omg.CORBA.portable.InputStream _is = any.create_input_stream();
		return read(_is);
    }

    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        // Built on the first call and then reused; the singleton ORB from the no-argument init is
        // enough for making type codes.
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "GroupStructuredPushConsumer");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0";
    }

    public static com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer read(org.omg.CORBA.portable.InputStream _stream)
    {
        return narrow(_stream.read_Object());
    }

    public static void write(
        org.omg.CORBA.portable.OutputStream _stream,
        com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer value)
    {
        _stream.write_Object((org.omg.CORBA.Object)value);
    }

    public static GroupStructuredPushConsumer narrow (org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM
    {
        if (_obj == null)
        {
            return null;
        }
        else if (_obj instanceof GroupStructuredPushConsumer)
        {
            return (GroupStructuredPushConsumer)_obj;
        }
        else if (_obj._is_a(id()))
        {
            _GroupStructuredPushConsumerStub _ref = new _GroupStructuredPushConsumerStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
