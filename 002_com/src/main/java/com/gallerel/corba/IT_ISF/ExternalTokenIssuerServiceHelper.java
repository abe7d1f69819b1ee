/*
 * Converts ExternalTokenIssuerService references to and from CORBA streams and Any values, and
 * narrows plain references to the typed interface. type() caches the interface TypeCode used by
 * insert and extract. read hands every incoming reference to narrow.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class ExternalTokenIssuerServiceHelper {
    public ExternalTokenIssuerServiceHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final ExternalTokenIssuerService s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static ExternalTokenIssuerService extract(final org.omg.CORBA.Any any) {
        ExternalTokenIssuerService s = null;
        // equal requires an identical TypeCode, so any other type makes extract throw
        // BAD_TYPECODE.
        if(any.type().equal(type())) {
            s = read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return s;
    }
    
    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            // Built once from the singleton ORB and then reused.
            _type = _orb().create_interface_tc(id(), "ExternalTokenIssuerService");
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/ExternalTokenIssuerService:1.0";
    }
    
    public static ExternalTokenIssuerService read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        return narrow(CORBA_In_Stream.read_Object());
    }
    
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final ExternalTokenIssuerService tObject) {
        CORBA_Out_Stream.write_Object(tObject);
    }
    
    /**
     * Returns null for null and the same object when it already implements the interface. A
     * reference whose _is_a check passes gets a new stub sharing its delegate, which requires obj
     * to be an ObjectImpl. Any other reference throws BAD_PARAM.
     */
    public static ExternalTokenIssuerService narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(null == obj) {
            return null;
        }
        else if(obj instanceof ExternalTokenIssuerService) {
            return (ExternalTokenIssuerService)obj;
        }
        else if(obj._is_a(id())) {
            final _ExternalTokenIssuerServiceStub stub = new _ExternalTokenIssuerServiceStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
