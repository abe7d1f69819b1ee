package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for IONACSICredentialsFactory references: it creates the interface type code,
 * inserts into and extracts from an Any, and narrows generic objects. insert sets the Any's type
 * from type() before writing. extract compares against that same cached type code before reading,
 * so the two stay consistent.
 */
public class IONACSICredentialsFactoryHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IONACSICredentialsFactory val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IONACSICredentialsFactory extract(final org.omg.CORBA.Any any) {
        // Only an Any whose type code equals this interface's is accepted. Others raise
        // BAD_TYPECODE.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    /**
     * The type code is made once from the repository id and the interface name, then reused on
     * every later call.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"IONACSICredentialsFactory");
        }
        return _type;
    }
    
    /**
     * The no-argument ORB.init() gives the singleton ORB, which is enough for creating type codes.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IONACSICredentialsFactory:1.0";
    }
    
    public static IONACSICredentialsFactory read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IONACSICredentialsFactory val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null returns null, an instance of the interface is cast and returned, and anything else
     * throws BAD_PARAM.
     */
    public static IONACSICredentialsFactory narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof IONACSICredentialsFactory) {
            return (IONACSICredentialsFactory) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
