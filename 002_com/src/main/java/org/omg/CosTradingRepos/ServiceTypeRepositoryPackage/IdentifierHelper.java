/*
 * Treats Identifier as an alias of the CosTrading Istring type. The TypeCode is an alias TypeCode
 * over IstringHelper.type(), created once and cached, and read and write hand the plain Java
 * String straight to IstringHelper with no repository id on the wire.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IdentifierHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any, String value)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, value);
    }

    public static String extract(Any any)
    {
        // Unlike the exception helpers, extract compares with equivalent, which looks through
        // aliases, so an Any typed with the underlying Istring TypeCode is accepted as well.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(cachedType == null)
        {
            TypeCode typecode = org.omg.CosTrading.IstringHelper.type();
            cachedType = _orb().create_alias_tc(id(),"Identifier",typecode);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/Identifier:1.0";
    }

    public static String read(InputStream inputstream)
    {
        String value = org.omg.CosTrading.IstringHelper.read(inputstream);
        return value;
    }

    public static void write(OutputStream outputstream, String value)
    {
        org.omg.CosTrading.IstringHelper.write(outputstream, value);
    }

}
