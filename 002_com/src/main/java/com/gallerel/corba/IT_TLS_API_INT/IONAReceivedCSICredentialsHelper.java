package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for IONAReceivedCSICredentials references: it builds and caches the interface
 * type code, inserts into and extracts from an Any, and narrows. Both Any operations go through
 * type(), so a value is stamped with and checked against the same type code, named by the
 * repository id from id().
 */
public class IONAReceivedCSICredentialsHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IONAReceivedCSICredentials val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IONAReceivedCSICredentials extract(final org.omg.CORBA.Any any) {
        // The Any's type code must match this interface exactly. Any other type code is rejected
        // with BAD_TYPECODE before reading.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    /**
     * Built once on the first call from the repository id and the interface name, then returned
     * unchanged.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"IONAReceivedCSICredentials");
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IONAReceivedCSICredentials:1.0";
    }
    
    public static IONAReceivedCSICredentials read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IONAReceivedCSICredentials val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null yields null. An object implementing IONAReceivedCSICredentials is returned by cast, and
     * anything else gets BAD_PARAM.
     */
    public static IONAReceivedCSICredentials narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof IONAReceivedCSICredentials) {
            return (IONAReceivedCSICredentials) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
