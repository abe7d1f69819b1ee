/*
 * Converts MessageClient object references to and from CORBA Any values and marshal streams, and
 * narrows plain CORBA references to MessageClient. insert and extract go through write and read,
 * which send the value as an object reference; read then narrows whatever reference arrives.
 * type() builds the interface TypeCode on first use and keeps it in a static field, and extract
 * checks against it before reading.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.TypeCode;

public class MessageClientHelper
{
    /**
     * Null until the first type() call; after that the same TypeCode instance is returned.
     */
    private static TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, MessageClient that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static MessageClient extract(org.omg.CORBA.Any a) {
        // equal is a strict TypeCode comparison, so an Any holding any other type is rejected
        // before its stream is read.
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
            _type = _orb().create_interface_tc(
                                id(), 
                                "MessageClient");
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        // The no-argument ORB.init returns the singleton ORB, which is enough for building
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/MessageClient:1.0";
    }
    public static MessageClient read(org.omg.CORBA.portable.InputStream _in) {
        return 
            narrow(
                _in.read_Object()
            );
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, MessageClient that) {
        _out.write_Object(
            (org.omg.CORBA.Object)that
        );
    }
    public static MessageClient narrow(org.omg.CORBA.Object _in)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Checks run in this order: null passes through as null, an object already implementing
        // MessageClient is cast, a reference that passes the is-a check is wrapped in a stub, and
        // anything else raises BAD_PARAM.
        if(_in == null) {
            return null;
        } else if (_in instanceof MessageClient) {
            return (MessageClient)_in;
        }
        if (_in._is_a(id())) {
            _MessageClientStub _s = new _MessageClientStub();
            // The stub takes over the existing delegate, so calls on it go to the same remote
            // object as the original reference.
            _s._set_delegate(
                ((org.omg.CORBA.portable.ObjectImpl)_in)._get_delegate()
            );
            return _s;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
