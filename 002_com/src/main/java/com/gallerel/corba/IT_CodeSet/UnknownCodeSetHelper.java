/*
 * Marshals UnknownCodeSet as its repository id string alone and builds an exception type code with
 * no members; insert writes that id into an Any, and extract checks the type code and then reads
 * it back.
 */
package com.gallerel.corba.IT_CodeSet;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class UnknownCodeSetHelper {
    
    private static TypeCode _type;
    
    public static void insert(final Any any,final UnknownCodeSet value) {
        any.type(type());
        UnknownCodeSetHelper.write(any.create_output_stream(),value);
    }
    
    public static UnknownCodeSet extract(final Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return UnknownCodeSetHelper.read(any.create_input_stream());
    }
    
    public static TypeCode type() {
        if (_type == null) {
            // The exception carries no fields, so the member list is empty.
            final StructMember[] _members = {
            };
            _type = _orb().create_exception_tc(id(),"UnknownCodeSet",_members);
        }
        return _type;
    }
    
    public static ORB _orb() {
        return (ORB.init());
    }
    
    public static String id() {
        return("IDL:IT_CodeSet/UnknownCodeSet:1.0");
    }
    
    public static UnknownCodeSet read(final InputStream input) {
        // A fresh exception is returned; the id read from the stream is discarded, not compared
        // with id().
        final UnknownCodeSet _ex = new UnknownCodeSet();
        // skip the repository id
        input.read_string();
        return _ex;
    }
    
    public static void write(final OutputStream _out,final UnknownCodeSet _ex) {
        // Only the repository id is written; the exception's message is not.
        _out.write_string(id());
    }
    
}
