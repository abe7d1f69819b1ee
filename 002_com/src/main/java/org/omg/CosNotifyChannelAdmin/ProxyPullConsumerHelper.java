/*
 * Converts ProxyPullConsumer object references to and from CORBA Any values and marshal streams,
 * and narrows generic object references to this interface. insert and write put the reference on
 * an output stream, while extract and read take it back off an input stream and pass it through
 * narrow. type() builds the interface TypeCode from the repository id on first use and keeps it in
 * a static field. extract compares an Any against that TypeCode before reading it.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ProxyPullConsumerHelper {
    private static TypeCode _type = null;
    public static void insert(final Any any, final ProxyPullConsumer proxypullconsumer) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,proxypullconsumer);
    }

    public static ProxyPullConsumer extract(final Any any) {
        // An Any holding any other type code is rejected before its stream is read, so a
        // mismatched value never reaches narrow.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"ProxyPullConsumer");

        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullConsumer:1.0";
    }

    public static ProxyPullConsumer read(final org.omg.CORBA.portable.InputStream stream) {
        // The result of read_Object goes through narrow, so a null reference on the stream comes
        // back as null.
        return ProxyPullConsumerHelper.narrow(stream.read_Object());
    }

    public static void write(final org.omg.CORBA.portable.OutputStream stream, final ProxyPullConsumer value) {
        stream.write_Object(value);
    }

    /**
     * Returns the object itself when it already implements the interface. Otherwise it asks the
     * object whether it supports this repository id and, if so, wraps its delegate in a new stub
     * that forwards through the same delegate. Anything else gets BAD_PARAM.
     */
    public static ProxyPullConsumer narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        // If the passed ObjRef is of right type,
        // return it as it is else create a stub
        // of most derived type.
        if (obj instanceof ProxyPullConsumer) {
            return (ProxyPullConsumer)obj;
        }
        else if (obj._is_a(id())) {
            // Means - 'obj' is not of most derived type and hence create a
            // stub of most derived type.
            _ProxyPullConsumerStub stub = new _ProxyPullConsumerStub();
            ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate (
                    ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        } else throw new org.omg.CORBA.BAD_PARAM();
    }

}
