/*
 * Maps the Status IDL alias of short onto a Java short. type() caches an alias TypeCode over the
 * primitive short TypeCode. insert tags an Any with it and streams the value through write, and
 * extract checks the TypeCode before reading the value back.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit.TLSToolkitPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class StatusHelper
{

    private static TypeCode _type;

    public static void insert(Any any, short value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static short extract(Any any)
    {
        // equivalent() ignores aliases, so an Any typed as plain short, or as CredentialType, is
        // accepted here too.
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
        // Created on the first call and reused afterwards; the argument-less ORB.init() singleton
        // is enough for TypeCode creation.
        if(_type == null)
        {
            TypeCode newTypeCode = _orb().get_primitive_tc(TCKind.tk_short);
            _type = _orb().create_alias_tc("IDL:IT_GenericSecurityToolkit/TLSToolkit/Status:1.0", "Status", newTypeCode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/TLSToolkit/Status:1.0";
    }

    public static short read(InputStream in)
    {
        return in.read_short();
    }

    public static void write(OutputStream out, short value)
    {
        out.write_short(value);
    }
}
