/*
 * Marshals BasicException to and from CORBA streams and Any values. On the wire the exception is
 * the repository ID string, then error_type as an unsigned long, then error_msg as a string.
 * write, read and the cached exception TypeCode all list the fields in that order. Changing the
 * order in one place without the others would misread every later field.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class BasicExceptionHelper {
    public BasicExceptionHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final BasicException s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static BasicException extract(final org.omg.CORBA.Any any) {
        BasicException s = null;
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
            final org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[2];
            // error_type
            org.omg.CORBA.TypeCode tcMember = com.gallerel.corba.IT_ISF.ErrorTypeHelper.type();
            // The member TypeCode comes from ErrorTypeHelper, so error_type is described as the
            // ErrorType alias rather than a plain ulong.
            members[0] = new org.omg.CORBA.StructMember("error_type", tcMember, null);
            // error_msg
            tcMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            members[1] = new org.omg.CORBA.StructMember("error_msg", tcMember, null);
            
            // Built once from the singleton ORB and cached; later calls skip the construction.
            _type = _orb().create_exception_tc(id(), "BasicException", members);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/BasicException:1.0";
    }
    
    public static BasicException read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        BasicException tObject = null;
        
        // read and discard the repository ID
        CORBA_In_Stream.read_string();
        
        // The ID consumed just above is not compared with id(). The reason passed to a sender's
        // constructor is never written, so a received exception's message is the bare ID.
        tObject = new BasicException();
        // error_type
        tObject.error_type = com.gallerel.corba.IT_ISF.ErrorTypeHelper.read(CORBA_In_Stream);
        // error_msg
        tObject.error_msg = CORBA_In_Stream.read_string();
        
        return tObject;
    }
    
    /**
     * The ID is written first so that read's leading read_string consumes it. A null tObject fails
     * with NullPointerException at the error_type access.
     */
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final BasicException tObject) {
        // write the repository ID
        CORBA_Out_Stream.write_string(id());
        // error_type
        com.gallerel.corba.IT_ISF.ErrorTypeHelper.write(CORBA_Out_Stream, tObject.error_type);
        // error_msg
        CORBA_Out_Stream.write_string(tObject.error_msg);
        
    }
    

}
