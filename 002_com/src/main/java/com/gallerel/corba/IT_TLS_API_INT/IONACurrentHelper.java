package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for IONACurrent references: the interface type code, moving a reference into and
 * out of an Any, and narrowing. type() creates the type code once and shares it, so the type that
 * insert stamps on an Any and the type that extract checks are the same.
 */
public class IONACurrentHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IONACurrent val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IONACurrent extract(final org.omg.CORBA.Any any) {
        // A type mismatch is detected here and reported as BAD_TYPECODE before any stream is
        // created.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"IONACurrent");
        }
        return _type;
    }
    
    /**
     * Uses the no-argument singleton ORB only as a factory for type codes.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IONACurrent:1.0";
    }
    
    public static IONACurrent read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IONACurrent val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null passes through as null. An IONACurrent instance is cast and returned, and any other
     * object raises BAD_PARAM.
     */
    public static IONACurrent narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof IONACurrent) {
            return (IONACurrent) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
