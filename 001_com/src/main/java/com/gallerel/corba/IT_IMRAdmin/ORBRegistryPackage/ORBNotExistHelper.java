/*
 * Marshals ORBNotExist for CORBA streams and Any values: write sends the repository id and then
 * name, and read takes both back in that order and keeps only name. insert and extract add the
 * TypeCode check around them. type() builds the exception TypeCode on first use and reuses it
 * afterwards.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class ORBNotExistHelper
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBNotExist:1.0
    //
    public static ORBNotExist
    extract(org.omg.CORBA.Any __a)
    {
        // Any content that does not match raises BAD_TYPECODE instead of being decoded.
        if(!__a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        org.omg.CORBA.portable.InputStream __in = __a.create_input_stream();
        return read(__in);
    }

    public static void
    insert(org.omg.CORBA.Any __a, ORBNotExist __v)
    {
        // The TypeCode is set on the Any before write fills its output stream.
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
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBNotExist:1.0";
    }

    public static TypeCode
    type()
    {
        if(typeCode == null)
        {
            StructMember[] tmp = new StructMember[1];

            TypeCode tmpTC = _orb().get_primitive_tc(TCKind.tk_string);
            tmp[0] = new StructMember("name", tmpTC, null);

            typeCode = _orb().create_exception_tc(id(), "ORBNotExist", tmp);
        }

        return typeCode;
    }

    private static TypeCode typeCode;
        
    public static ORBNotExist
    read(org.omg.CORBA.portable.InputStream __in)
    {
        ORBNotExist __v = new ORBNotExist();
        // skip the repository id
        __in.read_string();
        // name is the second string; the first one, the id, was just read and dropped.
        __v.name = __in.read_string();

        return __v;
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream __out, ORBNotExist __v)
    {
        __out.write_string(id());
        __out.write_string(__v.name);
    }
}
