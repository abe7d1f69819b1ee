package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for Client_Session_Cache references: it builds the interface type code, puts a
 * reference into an Any and takes it back out, and narrows a plain CORBA object. insert and
 * extract both call type() first, so an Any is stamped with and checked against the same cached
 * type code.
 */
public class Client_Session_CacheHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final Client_Session_Cache val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static Client_Session_Cache extract(final org.omg.CORBA.Any any) {
        // The Any must carry exactly this interface's type code. Any other type is rejected with
        // BAD_TYPECODE before the stream is opened.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    /**
     * Built from id() and the interface name on the first call and kept in the static field, so
     * later calls return the same instance.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"Client_Session_Cache");
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/Client_Session_Cache:1.0";
    }
    
    public static Client_Session_Cache read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final Client_Session_Cache val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * A null argument returns null. An object that already implements the interface is cast and
     * returned. Anything else raises BAD_PARAM, with no remote lookup.
     */
    public static Client_Session_Cache narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof Client_Session_Cache) {
            return (Client_Session_Cache) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
