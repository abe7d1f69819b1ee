/*
 * Converts SupplierAdmin object references to and from CORBA Any values and marshalling streams,
 * and narrows generic references to the typed interface. insert and write store the reference.
 * extract checks the Any's type code against type() and then goes through read, which reads a
 * generic reference and narrows it. type() builds the interface type code from id() with the
 * default ORB on first use and caches it statically.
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
//            SupplierAdmin, _SupplierAdminStub

public class SupplierAdminHelper {
        
    public SupplierAdminHelper() {
    }
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static SupplierAdmin extract(Any any) {
        // Fails with BAD_TYPECODE before reading when the Any carries a different type.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    
    public static String id() {
        return "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0";
    }
    
    public static void insert(Any any, SupplierAdmin value) {
        // The type is set first so that a later extract on this Any passes its type check.
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    
    /**
     * Null gives null, and a local implementation is returned as is. Otherwise, if the remote
     * object confirms the id through _is_a, a new stub sharing the same delegate is returned. Any
     * other object gets BAD_PARAM.
     */
    public static SupplierAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
        if(_obj == null)
            return null;
        if(_obj instanceof SupplierAdmin)
            return (SupplierAdmin)_obj;
        if(_obj._is_a(id())) {
            _SupplierAdminStub _ref = new _SupplierAdminStub();
            _ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        throw new BAD_PARAM();
    }
    
    public static SupplierAdmin read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }
    
    public static TypeCode type() {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "SupplierAdmin");
        return _type;
    }
    
    public static void write(OutputStream _stream, SupplierAdmin value) {
        _stream.write_Object(value);
    }
    
    private static TypeCode _type;
}
