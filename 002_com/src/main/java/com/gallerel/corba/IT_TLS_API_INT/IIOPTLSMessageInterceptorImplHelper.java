package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Static support for IIOPTLSMessageInterceptorImpl references: the interface type code, Any
 * insertion and extraction, and narrowing. Every Any operation goes through type(), which creates
 * the type code once and then reuses it, so setting and checking an Any always use the same
 * description. The repository id from id() names the type in that type code.
 */
public class IIOPTLSMessageInterceptorImplHelper {

    // internal variable
    private static org.omg.CORBA.TypeCode _type = null;

    // operations

    public static void insert(final org.omg.CORBA.Any any, final IIOPTLSMessageInterceptorImpl val) {
        any.type(type());
        write(any.create_output_stream(), val);
    }
    
    public static IIOPTLSMessageInterceptorImpl extract(final org.omg.CORBA.Any any) {
        // Extraction needs an exact type code match. A mismatched Any fails with BAD_TYPECODE, and
        // its stream is never read.
        if(!any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
        
    /**
     * Created lazily on the first call and kept afterwards. Later calls, including those from
     * insert and extract, return the stored value.
     */
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(),"IIOPTLSMessageInterceptorImpl");
        }
        return _type;
    }
    
    /**
     * ORB.init() without arguments returns the process-wide singleton ORB, so the type code is
     * built there and not in an application's own ORB.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    
    public static java.lang.String id() {
        return "IDL:iona.com/IT_TLS_API_INT/IIOPTLSMessageInterceptorImpl:1.0";
    }
    
    public static IIOPTLSMessageInterceptorImpl read(final org.omg.CORBA.portable.InputStream in_stream) {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(final org.omg.CORBA.portable.OutputStream out_stream, final IIOPTLSMessageInterceptorImpl val) {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * null maps to null. An object that already implements this interface is returned through a
     * cast. Any other object raises BAD_PARAM.
     */
    public static IIOPTLSMessageInterceptorImpl narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(obj == null) {
            return null;
        }
        if(obj instanceof IIOPTLSMessageInterceptorImpl) {
            return (IIOPTLSMessageInterceptorImpl) obj;
        }  else {
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

}
