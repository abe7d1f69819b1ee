/*
 * Sends a ListOption over CORBA streams as its integer code, written as an unsigned long, and
 * builds an enum TypeCode whose member order, all then since, matches the codes 0 and 1. insert
 * and extract pass Any contents through write and read, and the TypeCode is created once and
 * cached in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ListOptionHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any,org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption listoption)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, listoption);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption extract(Any any)
    {
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(cachedType == null)
        {
            // Enum members are identified by position, so reordering these names would change
            // which code each name stands for.
            String memberNames[] = {
                "all", "since"
            };
            cachedType = _orb().create_enum_tc(id(),"ListOption",memberNames);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ListOption:1.0";
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption read(InputStream inputstream)
    {
        // A code outside 0 and 1 does not fail here; from_int turns it into IT_ENUM_MAX, so an
        // incoming 5 becomes IT_ENUM_MAX.
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption listoption = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption.from_int(inputstream.read_ulong());
        return listoption;
    }

    public static void write(OutputStream outputstream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption listoption)
    {
        outputstream.write_ulong(listoption.value());
    }

}
