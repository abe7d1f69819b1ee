/*
 * Moves ProxyPullSupplier object references into and out of CORBA Any values and marshal streams,
 * and narrows generic references to this interface. Writing goes through write onto an output
 * stream, and reading goes through read, which narrows whatever the stream yields. type() builds
 * the interface TypeCode from the repository id on first use and keeps it in a static field.
 * extract checks an Any against that TypeCode first.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ProxyPullSupplierHelper {
    private static TypeCode _type = null;
    public static void insert(final Any any, final ProxyPullSupplier proxypullsupplier) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream,proxypullsupplier);
    }

    public static ProxyPullSupplier extract(final Any any) {
        // Type codes are compared with equal, so an Any carrying a different type gets
        // BAD_TYPECODE instead of being read.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {

            _type = _orb().create_interface_tc(id(),"ProxyPullSupplier");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullSupplier:1.0";
    }

    public static ProxyPullSupplier read(final org.omg.CORBA.portable.InputStream stream) {
        return ProxyPullSupplierHelper.narrow(stream.read_Object());
    }

    public static void write(final org.omg.CORBA.portable.OutputStream stream,
                             final ProxyPullSupplier value) {
        stream.write_Object(value);
    }

    /**
     * A null reference stays null, and an object already implementing ProxyPullSupplier is
     * returned as is. A reference whose object reports support for this id is rewrapped in a new
     * stub sharing its delegate. Any other object causes BAD_PARAM.
     */
    public static ProxyPullSupplier narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if (obj == null) {
            return null;
        }
        // If the passed ObjRef is of right type,
        // return it as it is else create a stub
        // of most derived type.
        if (obj instanceof ProxyPullSupplier ) {
            return (ProxyPullSupplier)obj;
        }
        else if (obj._is_a(id()))
        {   // Means - 'obj' is not of most derived type and hence create a
            // stub of most derived type.
            _ProxyPullSupplierStub stub = new _ProxyPullSupplierStub();
            ((org.omg.CORBA.portable.ObjectImpl)stub)._set_delegate (
                    ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
            return stub;
        } else throw new org.omg.CORBA.BAD_PARAM();
    }

}
