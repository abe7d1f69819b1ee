/*
 * Maps the AssociationOptions IDL alias of unsigned short onto a Java short. type() caches an
 * alias TypeCode over the primitive ushort TypeCode. insert tags an Any with it and writes the
 * value through write, and extract verifies the TypeCode before reading.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AssociationOptionsHelper
{

    private static TypeCode _type;

    public static void insert(Any any, short value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static short extract(Any any)
    {
        // equivalent() ignores the alias, so an Any typed as plain unsigned short is accepted as
        // well.
        if(!any.type().equivalent(type()))
        {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else
        {
            return read(any.create_input_stream());
        }
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode newTypeCode = _orb().get_primitive_tc(TCKind.tk_ushort);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IIOP_Profile/AssociationOptions:1.0", "AssociationOptions", newTypeCode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IIOP_Profile/AssociationOptions:1.0";
    }

    public static short read(InputStream in)
    {
        // The unsigned value lands in a signed Java short, so values above 32767 come out
        // negative: 65535 reads as -1, and writing -1 sends 65535.
        return in.read_ushort();
    }

    public static void write(OutputStream out, short value)
    {
        out.write_ushort(value);
    }
}
