/*
 * Marshals the InvalidName user exception to and from CORBA streams and Any values. write puts the
 * exception's repository id first and then its identifier as a ServiceName string, and read
 * consumes them in that same order. insert and extract wrap the two with a typecode check. The
 * typecode is built on first use and kept in a static field.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidNameHelper {

    private static TypeCode _type = null;

    public InvalidNameHelper () {
        super ();
    }

    /** Return the singleton ORB */
    public static ORB _orb () {
        return ORB.init();
    }

    public static InvalidName extract (Any any) {
        // equal() demands an exact typecode match, so an Any tagged with any other typecode is
        // rejected before anything is read from it.
        if (!any.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }
    
    public static String id () {
        return "IDL:iona.com/IT_Location/Locator/InvalidName:1.0";
    }
    
    public static void insert (Any any, InvalidName value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }
    
    public static InvalidName read (InputStream _stream) {
        // Discards the repository id that write puts first; without this step the identifier read
        // below would get the id string instead.
        _stream.read_string ();
        InvalidName value = new InvalidName ();
        value.identifier = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read (_stream);
        return value;
    }
    
    public static TypeCode type () {
        if (_type == null) {
            {
                org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
                TypeCode _tc_identifier_0 = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.type ();
                _s[0] = new org.omg.CORBA.StructMember (
                    "identifier",
                    _tc_identifier_0,
                    null
                );
                // An exception typecode with the single identifier member; it is stored so that
                // later calls return the same object.
                _type = _orb().create_exception_tc (id (), "InvalidName", _s);
            }
        }
        return _type;
    }
    
    public static void write (OutputStream _stream, InvalidName value) {
        _stream.write_string (id ());
        com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.write (_stream, value.identifier);
    }
}
