/*
 * Converts StructuredPushConsumer references to and from CORBA Any values and marshal streams, and
 * narrows generic object references to this interface. The TypeCode is built once, on first
 * request, through the default ORB and then cached; insert and extract both depend on it.
 */
package org.omg.CosNotifyComm;

public class StructuredPushConsumerHelper {

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.ORB _orb() {

        // The no-argument ORB.init returns a shared singleton ORB, used here only to build the
        // TypeCode.
        return org.omg.CORBA.ORB.init();
    }

    public static org.omg.CosNotifyComm.StructuredPushConsumer extract(org.omg.CORBA.Any any) {

        // Rejects an Any of any other type before reading, so a mismatched value fails with
        // BAD_TYPECODE instead of being read from the stream.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {

        return "IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyComm.StructuredPushConsumer value) {

        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Null maps to null. An object already implementing the interface is returned as is.
     * Otherwise, if the object reports this repository ID, a new stub sharing its delegate is
     * returned, and anything else raises BAD_PARAM. The delegate step requires the argument to be
     * an ObjectImpl.
     */
    public static org.omg.CosNotifyComm.StructuredPushConsumer narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {

        if (_obj == null)
            return null;
        if (_obj instanceof StructuredPushConsumer)
            return (StructuredPushConsumer) _obj;
        if (_obj._is_a(id())){
            _StructuredPushConsumerStub _ref = new _StructuredPushConsumerStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public static org.omg.CosNotifyComm.StructuredPushConsumer read(org.omg.CORBA.portable.InputStream _stream) {

        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type() {

        // Built on first use and reused afterwards.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "StructuredPushConsumer");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyComm.StructuredPushConsumer value) {

        _stream.write_Object(value);
    }
}
