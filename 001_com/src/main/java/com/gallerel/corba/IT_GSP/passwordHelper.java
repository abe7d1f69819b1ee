package com.gallerel.corba.IT_GSP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for password
 */
public class passwordHelper
{
    
    // insert operator
    public static void insert(Any a, String s)
    {
        a.type(type());
        OutputStream _out = a.create_output_stream();
        write(_out, s);
    }

    // extract operator
    public static String extract(Any a)
    {
        // equivalent looks through aliases, so an Any holding a plain string or another string
        // alias is also accepted.
        if (!a.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    // return the corresponding typecode
    private static TypeCode _type = null;
    public static TypeCode type()
    {
        if (_type == null)
        {
            TypeCode _tc_td_0;
            // A password is an alias of the unbounded string type.
            _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_string);
            // The id passed here must stay identical to id() below.
            _type = _orb().create_alias_tc("IDL:iona.com/IT_GSP/password:1.0", "password", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    // return the repository id for this class
    public static String id()
    {
        return "IDL:iona.com/IT_GSP/password:1.0";
    }

    /**
     * Reads in an object of type password from stream
     */
    public static String read(InputStream istream)
    {
        // Reads a plain CORBA string; no length or content check is applied.
        String value;
        value = istream.read_string();
        return value;
    }

    /**
     * Writes password object to stream
     */
    public static void write(OutputStream ostream, String value)
    {
        // Written as a plain CORBA string, the same encoding read() expects.
        ostream.write_string(value);
    }
}
