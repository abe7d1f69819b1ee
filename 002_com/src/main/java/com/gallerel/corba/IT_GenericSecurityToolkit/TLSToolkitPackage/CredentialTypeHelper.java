/*
 * Maps the CredentialType IDL alias of short onto a Java short. type() builds an alias TypeCode
 * over the primitive short TypeCode on its first call and caches it. insert tags an Any with that
 * TypeCode and then streams the value through write. extract checks the Any's TypeCode first and
 * then reads the value back through read.
 */
package com.gallerel.corba.IT_GenericSecurityToolkit.TLSToolkitPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CredentialTypeHelper
{

    private static TypeCode _type;

    public static void insert(Any any, short value)
    {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static short extract(Any any)
    {
        // equivalent() strips aliases, so an Any typed as plain short, or as another short alias
        // such as Status, also passes this check.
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
        // The TypeCode is built only once; ORB.init() with no arguments returns the singleton ORB,
        // which is enough for creating TypeCodes.
        if(_type == null)
        {
            TypeCode newTypeCode = _orb().get_primitive_tc(TCKind.tk_short);
            _type = _orb().create_alias_tc("IDL:IT_GenericSecurityToolkit/TLSToolkit/CredentialType:1.0", "CredentialType", newTypeCode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_GenericSecurityToolkit/TLSToolkit/CredentialType:1.0";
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
