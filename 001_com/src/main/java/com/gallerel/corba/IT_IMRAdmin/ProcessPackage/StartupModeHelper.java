/*
 * Marshals StartupMode as its number in an unsigned long and supplies an enum TypeCode whose
 * member names follow that numbering. read maps the number back through StartupMode.from_int, and
 * write sends value(). insert and extract wrap read and write with a TypeCode check on the Any,
 * and the TypeCode is built once and cached.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessPackage;

import org.omg.CORBA.TypeCode;

public class StartupModeHelper
{
    //
    // IDL:iona.com/IT_IMRAdmin/Process/StartupMode:1.0
    //
    public static StartupMode
    extract(org.omg.CORBA.Any __a)
    {
        if(!__a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        org.omg.CORBA.portable.InputStream __in = __a.create_input_stream();
        return read(__in);
    }

    public static void
    insert(org.omg.CORBA.Any __a, StartupMode __v)
    {
        __a.type(type());

        org.omg.CORBA.portable.OutputStream __out = __a.create_output_stream();
        write(__out, __v);
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
        
    public static String
    id()
    {
        return "IDL:iona.com/IT_IMRAdmin/Process/StartupMode:1.0";
    }

    public static TypeCode
    type()
    {
        if(typeCode == null)
        {
            // Each array position must equal the matching _ON_DEMAND, _ALWAYS or _DISABLE_START
            // constant, because enum members are identified by index.
            String[] members = new String[3];

            members[0] = "ON_DEMAND";
            members[1] = "ALWAYS";
            members[2] = "DISABLE_START";

            typeCode = _orb().create_enum_tc(id(), "StartupMode", members);
        }

        return typeCode;
    }

    private static TypeCode typeCode;
        
    public static StartupMode
    read(org.omg.CORBA.portable.InputStream __in)
    {
        StartupMode __v;
        // A number outside 0 to 2 decodes as IT_ENUM_MAX instead of failing.
        __v = StartupMode.from_int(__in.read_ulong());

        return __v;
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream __out, StartupMode __v)
    {
        __out.write_ulong(__v.value());
    }
}
