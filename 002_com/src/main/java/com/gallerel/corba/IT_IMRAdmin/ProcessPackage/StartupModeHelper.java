/*
 * Converts StartupMode to and from CORBA streams and Any values, with an enum TypeCode. On the
 * wire a mode is its int code sent as an unsigned long. read maps the code back through from_int,
 * so a code outside 0 to 3 comes back as IT_ENUM_MAX. insert and extract use this same pair after
 * setting or checking the cached TypeCode.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

import org.omg.CORBA.TypeCode;

public class StartupModeHelper 
{
    public static void insert (org.omg.CORBA.Any any, 
        StartupMode s)
    {
        any.type(type());
        StartupModeHelper.write(any.create_output_stream(), s);
    }

    public static StartupMode extract (org.omg.CORBA.Any any)
    {
        // The Any must carry exactly this enum TypeCode, or BAD_TYPECODE is thrown.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return StartupModeHelper.read(any.create_input_stream());
    }

    private static TypeCode _type = null;
    public static TypeCode type()
    {
        if(_type == null)
        {
            // The names follow the codes 0 to 3 in order, so reordering them would change which
            // name each code gets.
            String[] tmp0 = {"ON_DEMAND", "ALWAYS", "DISABLE_START", "PER_CLIENT"};
            _type = _orb().create_enum_tc(StartupModeHelper.id(), "StartupMode", tmp0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IMRAdmin/Process/StartupMode:1.0";
    }

    public static StartupMode read (org.omg.CORBA.portable.InputStream in)
    {
        // An unknown code, for example 7, becomes IT_ENUM_MAX rather than failing.
        return StartupMode.from_int(in.read_ulong());
    }

    public static void write (org.omg.CORBA.portable.OutputStream out, StartupMode _s)
    {
        // Writing IT_ENUM_MAX sends its code 0x7fffffff.
        out.write_ulong(_s.value());
    }
}
