/*
 * Converts ORBAlreadyExists to and from CORBA streams and Any values. write emits the repository
 * id string and then name, and read takes them back in that order, dropping the id. insert and
 * extract wrap these with the exception TypeCode, which type() builds once and caches in typeCode.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class ORBAlreadyExistsHelper
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBAlreadyExists:1.0
    //
    public static ORBAlreadyExists
    extract(org.omg.CORBA.Any __a)
    {
        // The Any must hold exactly this exception's TypeCode; any other content raises
        // BAD_TYPECODE before the stream is read.
        if(!__a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        org.omg.CORBA.portable.InputStream __in = __a.create_input_stream();
        return ORBAlreadyExistsHelper.read(__in);
    }

    public static void
    insert(org.omg.CORBA.Any __a, ORBAlreadyExists __v)
    {
        __a.type(type());

        org.omg.CORBA.portable.OutputStream __out = __a.create_output_stream();
        ORBAlreadyExistsHelper.write(__out, __v);
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
        
    public static String
    id()
    {
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ORBAlreadyExists:1.0";
    }

    public static TypeCode
    type()
    {
        if(typeCode == null)
        {
            StructMember[] tmp = new StructMember[1];

            // The single member is an unbounded string called name, matching the one field that
            // read and write marshal.
            TypeCode tmpTC = ORBAlreadyExistsHelper._orb().get_primitive_tc(TCKind.tk_string);
            tmp[0] = new StructMember("name", tmpTC, null);

            typeCode = ORBAlreadyExistsHelper._orb().create_exception_tc(ORBAlreadyExistsHelper.id(), "ORBAlreadyExists", tmp);
        }

        return typeCode;
    }

    private static TypeCode typeCode;
        
    public static ORBAlreadyExists
    read(org.omg.CORBA.portable.InputStream __in)
    {
        ORBAlreadyExists __v = new ORBAlreadyExists();
        // skip the repository id
        __in.read_string();
        // The dropped id is not compared with id(), so the caller must already know that the
        // stream holds this exception.
        __v.name = __in.read_string();

        return __v;
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream __out, ORBAlreadyExists __v)
    {
        __out.write_string(ORBAlreadyExistsHelper.id());
        __out.write_string(__v.name);
    }
}
