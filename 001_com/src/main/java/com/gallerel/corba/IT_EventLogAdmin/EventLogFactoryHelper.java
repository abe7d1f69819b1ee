/*
 * Moves EventLogFactory object references between CORBA Any values, portable streams and typed
 * references. extract checks the Any's TypeCode and then reads through read, which narrows the
 * object taken from the stream. insert sets the TypeCode first and then writes through write. The
 * TypeCode comes from type(), which builds it on first use and caches it.
 */
package com.gallerel.corba.IT_EventLogAdmin;

/**
 * Generated from IDL interface "EventLogFactory".
 */

public class EventLogFactoryHelper
{
    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument init returns the singleton ORB, which is enough for creating TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    public static com.gallerel.corba.IT_EventLogAdmin.EventLogFactory extract(final org.omg.CORBA.Any any) {
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_EventLogAdmin/EventLogFactory:1.0";
    }

    public static void insert(final org.omg.CORBA.Any any, final com.gallerel.corba.IT_EventLogAdmin.EventLogFactory value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static com.gallerel.corba.IT_EventLogAdmin.EventLogFactory narrow(org.omg.CORBA.Object _obj)
        throws org.omg.CORBA.BAD_PARAM {
        if(_obj==null)
            return null;

        // A reference that already implements the interface is returned as is. Otherwise _is_a
        // asks the object whether it supports id(), and a match is wrapped in a new stub that
        // shares the same delegate.
        if(_obj instanceof com.gallerel.corba.IT_EventLogAdmin.EventLogFactory)
            return (com.gallerel.corba.IT_EventLogAdmin.EventLogFactory)_obj;

        if(_obj._is_a(id())) {
            _EventLogFactoryStub _ref = new _EventLogFactoryStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        }

        // Reached only when the object does not support the EventLogFactory repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static com.gallerel.corba.IT_EventLogAdmin.EventLogFactory read(org.omg.CORBA.portable.InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type() {
        if(_type==null)
            _type =  _orb().create_interface_tc(id(),"EventLogFactory");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_EventLogAdmin.EventLogFactory value) {
        _stream.write_Object(value);
    }

    private static org.omg.CORBA.TypeCode _type;
}
