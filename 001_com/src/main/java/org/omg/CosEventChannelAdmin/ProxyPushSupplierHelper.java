/*
 * Converts ProxyPushSupplier object references to and from CORBA Any values and marshalling
 * streams, and turns generic object references into the typed interface. insert and write put the
 * reference on a stream. extract first compares the Any's type code with type(), then goes through
 * read, which reads a generic reference and passes it to narrow. type() builds the interface type
 * code from id() with the default ORB on first use and keeps it in a static field.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

// Referenced classes of package org.omg.CosEventChannelAdmin:
//            ProxyPushSupplier, _ProxyPushSupplierStub

public class ProxyPushSupplierHelper {
        
    public ProxyPushSupplierHelper() {
    }
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static ProxyPushSupplier extract(Any any) {
        // A mismatched Any is rejected with BAD_TYPECODE before any of its contents are read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    
    public static String id() {
        return "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0";
    }
    
    public static void insert(Any any, ProxyPushSupplier value) {
        // The type code is set before the output stream is created so that extract later finds a
        // matching type on this Any.
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    
    /**
     * Null narrows to null, and a local object that already implements the interface is returned
     * as it is. Otherwise the remote side is asked through _is_a, and on success a new stub shares
     * the original delegate, so both refer to the same remote object. Any other object gets
     * BAD_PARAM.
     */
    public static ProxyPushSupplier narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if(_obj == null)
            return null;
        if(_obj instanceof ProxyPushSupplier)
            return (ProxyPushSupplier)_obj;
        if(_obj._is_a(id())) {
            _ProxyPushSupplierStub _ref = new _ProxyPushSupplierStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }
    
    public static ProxyPushSupplier read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }
    
    public static TypeCode type() {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ProxyPushSupplier");
        return _type;
    }
    
    public static void write(OutputStream _stream, ProxyPushSupplier value) {
        _stream.write_Object(value);
    }
    
    private static TypeCode _type;
}
