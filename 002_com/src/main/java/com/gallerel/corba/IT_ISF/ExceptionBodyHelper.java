/*
 * Marshals ExceptionBody to and from CORBA streams and Any values. Unlike BasicExceptionHelper, it
 * writes no repository ID before the fields. The stream holds error_type as an unsigned long and
 * then error_msg as a string, and read, write and the cached struct TypeCode share that order.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class ExceptionBodyHelper {
    public ExceptionBodyHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final ExceptionBody s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static ExceptionBody extract(final org.omg.CORBA.Any any) {
        ExceptionBody s = null;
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
            final org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            // error_type
            org.omg.CORBA.TypeCode tcMember = com.gallerel.corba.IT_ISF.ErrorTypeHelper.type();
            // error_type uses the ErrorType alias TypeCode, so extract rejects a struct whose
            // first member is described as a plain ulong.
            members[0] = new org.omg.CORBA.StructMember("error_type", tcMember, null);
            // error_msg
            tcMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember("error_msg", tcMember, null);
            
            _type = _orb().create_struct_tc(id(), "ExceptionBody", members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/ExceptionBody:1.0";
    }
    
    public static ExceptionBody read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        ExceptionBody tObject = null;
        
        // Fields are filled in stream order; error_type arrives as a signed Java int.
        tObject = new ExceptionBody();
        // error_type
        tObject.error_type = com.gallerel.corba.IT_ISF.ErrorTypeHelper.read(CORBA_In_Stream);
        // error_msg
        tObject.error_msg = CORBA_In_Stream.read_string();
        return tObject;
    }
    
    /**
     * A null tObject throws NullPointerException when error_type is accessed.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final ExceptionBody tObject) {
        // error_type
        com.gallerel.corba.IT_ISF.ErrorTypeHelper.write(CORBA_Out_Stream, tObject.error_type);
        // error_msg
        CORBA_Out_Stream.write_string(tObject.error_msg);
        
    }
    

}
