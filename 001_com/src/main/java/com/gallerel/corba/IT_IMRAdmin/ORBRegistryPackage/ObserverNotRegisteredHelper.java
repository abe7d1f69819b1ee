/*
 * Encodes ObserverNotRegistered for CORBA streams and Any values. write sends the repository id
 * string and then the id member through ObserverIdHelper, and read skips that string and decodes
 * the member the same way. type() builds the exception TypeCode once, taking the member's TypeCode
 * from ObserverIdHelper, and insert and extract rely on it.
 */
package com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage;

import com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class ObserverNotRegisteredHelper
{
    //
    // IDL:iona.com/IT_IMRAdmin/ORBRegistry/ObserverNotRegistered:1.0
    //
    public static ObserverNotRegistered
    extract(org.omg.CORBA.Any __a)
    {
        // Decoding is refused with BAD_TYPECODE unless the TypeCode of the Any equals this
        // exception's.
        if(!__a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        org.omg.CORBA.portable.InputStream __in = __a.create_input_stream();
        return read(__in);
    }

    public static void
    insert(org.omg.CORBA.Any __a, ObserverNotRegistered __v)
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
        return "IDL:iona.com/IT_IMRAdmin/ORBRegistry/ObserverNotRegistered:1.0";
    }

    public static TypeCode
    type()
    {
        if(typeCode == null)
        {
            StructMember[] tmp = new StructMember[1];

            // The member's TypeCode comes from the same helper that read and write use, so the
            // description matches the encoding.
            TypeCode tmpTC = ObserverIdHelper.type();
            tmp[0] = new StructMember("id", tmpTC, null);

            typeCode = ObserverNotRegisteredHelper._orb().create_exception_tc(ObserverNotRegisteredHelper.id(), "ObserverNotRegistered", tmp);
        }

        return typeCode;
    }

    private static TypeCode typeCode;
        
    public static ObserverNotRegistered
    read(org.omg.CORBA.portable.InputStream __in)
    {
        ObserverNotRegistered __v = new ObserverNotRegistered();
        // skip the repository id
        __in.read_string();
        __v.id = ObserverIdHelper.read(__in);

        return __v;
    }

    public static void
    write(org.omg.CORBA.portable.OutputStream __out, ObserverNotRegistered __v)
    {
        // The id string is written before the member because read discards it first; both methods
        // must keep this order.
        __out.write_string(id());
        ObserverIdHelper.write(__out, __v.id);
    }
}
