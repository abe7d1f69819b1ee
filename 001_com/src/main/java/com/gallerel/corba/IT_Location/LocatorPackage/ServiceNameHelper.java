/*
 * Marshals ServiceName, an alias of the IDL string type, which travels as a plain CORBA string.
 * The alias typecode is built once and cached. insert tags an Any with it and writes the string,
 * and extract checks it and reads the string back.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceNameHelper {

    private static TypeCode _type = null;

    public ServiceNameHelper () {
        super ();
    }

    /** Return the singleton ORB */
    public static ORB _orb () {
        return ORB.init();
    }

    public static String extract (Any any) {
        // equivalent() looks through aliases, so an Any typed as a plain string passes as well as
        // one typed as ServiceName.
        if (!any.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }
    
    public static String id () {
        return "IDL:iona.com/IT_Location/Locator/ServiceName:1.0";
    }
    
    public static void insert (Any any, String value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }
    
    public static String read (InputStream _stream) {
        String value;
        value = _stream.read_string ();
        return value;
    }
    
    public static TypeCode type () {
        if (_type == null) {
            {
                TypeCode _tc_td_0 = _orb().get_primitive_tc (TCKind.tk_string);
                // Wraps the primitive string typecode in an alias named ServiceName, using the
                // same repository id that id() returns.
                _type = _orb().create_alias_tc ("IDL:iona.com/IT_Location/Locator/ServiceName:1.0", "ServiceName", _tc_td_0);
            }
        }
        return _type;
    }
    
    public static void write (OutputStream _stream, String value) {
        _stream.write_string (value);
    }
}
