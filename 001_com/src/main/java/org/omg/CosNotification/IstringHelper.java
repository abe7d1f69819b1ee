/*
 * Treats Istring as an alias of the IDL string type. The Java value is an ordinary String, read
 * and write are single string calls, and only the TypeCode carries the Istring alias and
 * repository id. That alias TypeCode is created on first use and cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IstringHelper
{

    public IstringHelper()
    {
    }

    public static void insert(Any any, String s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static String extract(Any any)
    {
        // Because the check uses equivalent, an Any holding a plain string TypeCode, without the
        // alias, is accepted too.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            // The primitive string TypeCode is unbounded, so the alias places no length limit.
            TypeCode typecode = _orb().get_primitive_tc(TCKind.tk_string);
            _type = _orb().create_alias_tc(org.omg.CosNotification.IstringHelper.id(), "Istring", typecode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/Istring:1.0";
    }

    public static String read(InputStream inputstream)
    {
        return inputstream.read_string();
    }

    public static void write(OutputStream outputstream, String s)
    {
        outputstream.write_string(s);
    }

    private static TypeCode _type;
}
