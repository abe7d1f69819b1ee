/*
 * Converts a GSSUPAuthData struct of two strings, password then domain, to and from CORBA streams
 * and Any values, and builds its struct TypeCode. insert sets the Any's TypeCode before writing so
 * that extract can check it later. read and write must keep the same member order, because the
 * stream carries no field names.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GSSUPAuthDataHelper
{
    /**
     * Built lazily by type() on first call and reused after that.
     */
    private static TypeCode _type;

    public GSSUPAuthDataHelper()
    {
    }

    public static void insert(Any any, GSSUPAuthData gssupauthdata)
    {
        any.type(type());
        write(any.create_output_stream(), gssupauthdata);
    }

    public static GSSUPAuthData extract(Any any)
    {
        // Uses strict equal, so the Any must carry this exact struct TypeCode.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            StructMember members[] = new StructMember[2];
            TypeCode passwordType = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] = new StructMember("password", passwordType, null);
            TypeCode domainType = _orb().get_primitive_tc(TCKind.tk_string);
            members[1] = new StructMember("domain", domainType, null);
            // The repository ID here must match id(); both member TypeCodes are unbounded strings.
            _type = _orb().create_struct_tc("IDL:iona.com/IT_CSI/GSSUPAuthData:1.0", "GSSUPAuthData", members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // The no-argument init returns the singleton ORB, used here only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/GSSUPAuthData:1.0";
    }

    public static GSSUPAuthData read(InputStream inputstream)
    {
        GSSUPAuthData gssupauthdata = new GSSUPAuthData();
        gssupauthdata.password = inputstream.read_string();
        gssupauthdata.domain = inputstream.read_string();
        return gssupauthdata;
    }

    public static void write(OutputStream outputstream, GSSUPAuthData gssupauthdata)
    {
        outputstream.write_string(gssupauthdata.password);
        outputstream.write_string(gssupauthdata.domain);
    }
}
