/*
 * Moves the IncarnationNumber struct between CORBA streams and Any containers as two unsigned
 * longs, high then low. Being a struct rather than an exception, it carries no repository id on
 * the wire. insert and extract go through write and read, and type() builds a struct TypeCode with
 * members high and low once and caches it in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class IncarnationNumberHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any,org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnationnumber)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, incarnationnumber);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber extract(Any any)
    {
        // An Any whose TypeCode is not exactly equal raises BAD_TYPECODE before reading.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(cachedType == null)
        {
            StructMember structmember[] = new StructMember[2];
            // read_ulong returns a Java int, so a stored value above 2147483647 comes back
            // negative, though its bit pattern travels unchanged.
            TypeCode memberType = _orb().get_primitive_tc(TCKind.tk_ulong);
            structmember[0] = new StructMember("high", memberType, null);
            memberType = _orb().get_primitive_tc(TCKind.tk_ulong);
            structmember[1] = new StructMember("low", memberType, null);
            cachedType = _orb().create_struct_tc(id(),"IncarnationNumber",structmember);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/IncarnationNumber:1.0";
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber read(InputStream inputstream)
    {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnationnumber = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber();
        // high is read before low, matching the order write uses and the member order in type().
        incarnationnumber.high = inputstream.read_ulong();
        incarnationnumber.low = inputstream.read_ulong();
        return incarnationnumber;
    }

    public static void write(OutputStream outputstream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnationnumber)
    {
        outputstream.write_ulong(incarnationnumber.high);
        outputstream.write_ulong(incarnationnumber.low);
    }

}
