/*
 * Marshals the TypeError exception, which has no fields, so only its repository id goes onto the
 * stream. read and write are paired, and extract checks the Any's type code before reading. type()
 * builds an exception type code with no members on first use and caches it statically.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class TypeErrorHelper {
        
    public TypeErrorHelper() {
    }
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static TypeError extract(Any any) {
        // A non-TypeError Any is rejected with BAD_TYPECODE and not read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    
    public static String id() {
        return "IDL:omg.org/CosEventChannelAdmin/TypeError:1.0";
    }
    
    public static void insert(Any any, TypeError value) {
         any.type(type());
         OutputStream _stream = any.create_output_stream();
         write(_stream, value);
    }
    
    /**
     * Only the id is consumed and a fresh TypeError is returned, so any detail message from the
     * sender is not carried over.
     */
    public static TypeError read(InputStream _stream) {
        // skip the repository id
        _stream.read_string();
        TypeError value = new TypeError();
        return value;
    }
    
    public static TypeCode type() {
        if(_type == null) {
        // The member array is empty because the exception carries no data.
        StructMember _s[] = new StructMember[0];
        _type = _orb().create_exception_tc(id(), "TypeError", _s);
        }
        return _type;
    }
    
    /**
     * Only the repository id is written, and the value argument is not used.
     */
    public static void write(OutputStream _stream, TypeError value) {
        _stream.write_string(id());
    }
    
    private static TypeCode _type;
}
