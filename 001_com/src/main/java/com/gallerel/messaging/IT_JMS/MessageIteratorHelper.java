/*
 * Converts MessageIterator object references to and from CORBA Any values and marshal streams, and
 * narrows plain CORBA references to MessageIterator. insert and extract go through write and read,
 * and read narrows each reference it gets. type() builds the interface TypeCode once and caches it
 * in a static field; extract requires an exact TypeCode match.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.TypeCode;

public class MessageIteratorHelper
{
    private static TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, MessageIterator that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static MessageIterator extract(org.omg.CORBA.Any a) {
        // equal is strict, so an Any holding any other type raises BAD_TYPECODE without reading
        // its stream.
        if (!a.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        }
        return read(a.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built on the first call only; every later call returns this cached instance.
            _type = _orb().create_interface_tc(id(), "MessageIterator");
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/MessageIterator:1.0";
    }
    public static MessageIterator read(org.omg.CORBA.portable.InputStream _in) {
        return narrow(_in.read_Object());
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, MessageIterator that) {
    _out.write_Object((org.omg.CORBA.Object)that);
    }
    public static MessageIterator narrow(org.omg.CORBA.Object _in) throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null instead of raising an exception.
        if(_in == null) {
            return null;
        }
        if (_in instanceof MessageIterator) {
            return (MessageIterator)_in;
        }
        // A reference that is not already a local MessageIterator but passes the is-a check is
        // wrapped in a stub sharing its delegate, so calls still reach the same remote object; all
        // others raise BAD_PARAM.
        if (_in._is_a(id())) {
            _MessageIteratorStub _s = new _MessageIteratorStub();
            _s._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_in)._get_delegate());
            return _s;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
