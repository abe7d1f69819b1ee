package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for IONACSICredentials references: the cached interface type code, putting a
 * reference into an Any and getting it back, and narrowing. insert and extract both depend on
 * type(), so an Any is written and checked against the same type code, which is identified by the
 * repository id from id().
 */
public class IONACSICredentialsHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IONACSICredentials val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IONACSICredentials extract(final org.omg.CORBA.Any any) {
        // The Any's type code must be equal to this interface's. Otherwise BAD_TYPECODE is thrown
        // and nothing is read.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    /**
     * Lazily built on first use from the singleton ORB and stored in the static field for every
     * later call.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"IONACSICredentials");
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IONACSICredentials:1.0";
    }
    
    public static IONACSICredentials read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IONACSICredentials val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * This is a plain cast with no remote check. null returns null, and an object of another type
     * throws BAD_PARAM.
     */
    public static IONACSICredentials narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof IONACSICredentials) {
            return (IONACSICredentials) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
