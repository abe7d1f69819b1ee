/*
 * Converts StructuredPushSupplier references to and from CORBA Any values and marshal streams, and
 * narrows generic references to this interface. The TypeCode comes from the default ORB on first
 * request and is cached for later insert and extract calls.
 */
package org.omg.CosNotifyComm;

public class StructuredPushSupplierHelper {

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.ORB _orb() {

        // The no-argument ORB.init returns the shared singleton ORB; it serves only to build the
        // TypeCode.
        return org.omg.CORBA.ORB.init();
    }

    public static org.omg.CosNotifyComm.StructuredPushSupplier extract(org.omg.CORBA.Any any) {

        // A value of any other type fails with BAD_TYPECODE before anything is read.
        if ( !any.type().equal(type()) )
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static java.lang.String id() {

        return "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyComm.StructuredPushSupplier value) {

        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Null gives null. An object already implementing the interface is returned directly. An
     * object whose _is_a accepts this ID is wrapped in a new stub sharing its delegate, which
     * requires it to be an ObjectImpl. Anything else raises BAD_PARAM.
     */
    public static org.omg.CosNotifyComm.StructuredPushSupplier narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {

        if (_obj == null)
            return null;
        if (_obj instanceof StructuredPushSupplier)
            return (StructuredPushSupplier) _obj;
        if (_obj._is_a(id())){
            _StructuredPushSupplierStub _ref = new _StructuredPushSupplierStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else
            throw new org.omg.CORBA.BAD_PARAM();
    }

    public static org.omg.CosNotifyComm.StructuredPushSupplier read(org.omg.CORBA.portable.InputStream _stream) {

        return narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.TypeCode type() {

        // Created once on first use; later calls return the cached TypeCode.
        if (_type == null)
            _type = _orb().create_interface_tc(id(), "StructuredPushSupplier");
        return _type;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyComm.StructuredPushSupplier value) {

        _stream.write_Object(value);
    }
}
