/*
 * Marshals ErrorType, an alias of CORBA unsigned long that Java holds as an int. Values travel as
 * 32 bits, so an unsigned value above Integer.MAX_VALUE reads back negative. For example,
 * 4294967295 arrives as -1, and writing -1 sends 4294967295.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.ORB;

public class ErrorTypeHelper {
    public ErrorTypeHelper() {}
    
    public static void insert(final org.omg.CORBA.Any any, final int s) {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    
    public static int extract(final org.omg.CORBA.Any any) {
        int s = 0;
        // Unlike the other helpers, this uses equivalent, which looks through aliases, so an Any
        // typed as a plain unsigned long is accepted too.
        if(any.type().equivalent(type())) {
            s = read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return s;
    }
    
    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type() {
        if(_type == null) {
            org.omg.CORBA.TypeCode tcMember = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            // The alias TypeCode wraps the primitive ulong TypeCode and is cached after the first
            // call.
            _type = _orb().create_alias_tc(id(), "ErrorType", tcMember);
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_ISF/ErrorType:1.0";
    }
    
    public static int read(final org.omg.CORBA.portable.InputStream CORBA_In_Stream) {
        int tObject = 0;
        
        tObject = CORBA_In_Stream.read_ulong();
        return tObject;
    }
    
    public static void write(final org.omg.CORBA.portable.OutputStream CORBA_Out_Stream, final int tObject) {
        CORBA_Out_Stream.write_ulong(tObject);
        
    }
    

}
