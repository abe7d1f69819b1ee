/*
 * Marshals DomainRealmFilter to and from CORBA streams and Any values. A filter goes on the wire
 * as domain_name and then realm, both strings, with no header before them. read, write and the
 * cached struct TypeCode must keep that order, because swapping it in one place would swap the two
 * fields on the other side.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class DomainRealmFilterHelper {
    public DomainRealmFilterHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final DomainRealmFilter s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static DomainRealmFilter extract(final org.omg.CORBA.Any any) {
        DomainRealmFilter s = null;
        // equal requires an identical TypeCode, so an Any of any other type makes extract throw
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
            // Members are listed in field order. The null third argument attaches no IDLType to
            // either member.
            final org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            // domain_name
            org.omg.CORBA.TypeCode tcMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[0] = new org.omg.CORBA.StructMember("domain_name", tcMember, null);
            // realm
            tcMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember("realm", tcMember, null);
            
            _type = _orb().create_struct_tc(id(), "DomainRealmFilter", members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/DomainRealmFilter:1.0";
    }
    
    public static DomainRealmFilter read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        DomainRealmFilter tObject = null;
        
        // Both fields start as null and are filled in stream order.
        tObject = new DomainRealmFilter();
        // domain_name
        tObject.domain_name = CORBA_In_Stream.read_string();
        // realm
        tObject.realm = CORBA_In_Stream.read_string();
        return tObject;
    }
    
    /**
     * A null tObject throws NullPointerException when domain_name is accessed.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final DomainRealmFilter tObject) {
        // domain_name
        CORBA_Out_Stream.write_string(tObject.domain_name);
        // realm
        CORBA_Out_Stream.write_string(tObject.realm);
        
    }
    

}
