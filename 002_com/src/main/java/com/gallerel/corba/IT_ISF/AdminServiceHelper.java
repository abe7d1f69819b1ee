/*
 * Converts AdminService references to and from CORBA streams and Any values, and turns plain
 * object references into typed ones. type() builds and caches the interface TypeCode that insert
 * and extract compare against. Every incoming reference goes through read and then narrow, which
 * returns the same object, a new stub, null or BAD_PARAM.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class AdminServiceHelper {
    public AdminServiceHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final AdminService s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static AdminService extract(final org.omg.CORBA.Any any) {
        AdminService s = null;
        // equal requires an identical TypeCode, so an Any holding any other type is refused with
        // BAD_TYPECODE instead of being read.
        if(any.type().equal(type())) {
            s = read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return s;
    }
    
    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        // Built once from the singleton ORB and reused by later calls.
        if(_type == null) {
            _type = _orb().create_interface_tc(id(), "AdminService");
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/AdminService:1.0";
    }
    
    public static AdminService read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        return narrow(CORBA_In_Stream.read_Object());
    }
    
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final AdminService tObject) {
        CORBA_Out_Stream.write_Object(tObject);
    }
    
    public static AdminService narrow(final org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM {
        if(null == obj) {
            return null;
        }
        else if(obj instanceof AdminService) {
            return (AdminService)obj;
        }
        else if(obj._is_a(id())) {
            final _AdminServiceStub stub = new _AdminServiceStub();
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return stub;
        }
        
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
