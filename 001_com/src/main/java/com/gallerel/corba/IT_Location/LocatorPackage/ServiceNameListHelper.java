/*
 * Marshals ServiceNameList, an alias for an unbounded sequence of ServiceName strings, as a Java
 * String array. On the wire a list is an unsigned count followed by that many strings, each
 * handled by ServiceNameHelper. read and write must keep this layout in step.
 */
package com.gallerel.corba.IT_Location.LocatorPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ServiceNameListHelper {

    private static TypeCode _type = null;

    public ServiceNameListHelper () {
        super ();
    }

    /** Return the singleton ORB */
    public static ORB _orb () {
        return ORB.init();
    }

    public static String[] extract (Any any) {
        if (!any.type ().equivalent (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream ());
    }
    
    public static String id () {
        return "IDL:iona.com/IT_Location/Locator/ServiceNameList:1.0";
    }
    
    public static void insert (Any any, String [] value) {
        any.type (type ());
        OutputStream _stream = any.create_output_stream ();
        write (_stream, value);
    }
    
    public static String[] read (InputStream _stream) {
        String value[];
        // read_ulong yields a Java int, so counts above Integer.MAX_VALUE come back negative and
        // the allocation below throws NegativeArraySizeException.
        int _l_seq0 = _stream.read_ulong ();
        value = new String[_l_seq0];
        try {
            // The call builds and caches the typecode as a side effect; its result is not used.
            type ().content_type ();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) {
                value[_i_seq0] = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read (_stream);
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind _b) {}
        return value;
    }
    
    public static TypeCode type () {
        if (_type == null) {
            {
                TypeCode _tc_td_seq_1 = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.type ();
                // A bound of 0 makes the sequence unbounded.
                TypeCode _tc_td_0 = _orb().create_sequence_tc (0, _tc_td_seq_1);
                _type = _orb().create_alias_tc ("IDL:iona.com/IT_Location/Locator/ServiceNameList:1.0", "ServiceNameList", _tc_td_0);
            }
        }
        return _type;
    }
    
    public static void write (OutputStream _stream, String[] value) {
        // For {"a", "b"} this writes the count 2 and then the two strings, and read recovers an
        // array of length 2. A null array throws NullPointerException here.
        _stream.write_ulong (value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) {
            com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.write (_stream, value[_i_seq0]);}
    }
}
