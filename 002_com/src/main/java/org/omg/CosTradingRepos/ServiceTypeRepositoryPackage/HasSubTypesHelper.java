/*
 * Moves HasSubTypes values between CORBA streams and Any containers. write sends the repository id
 * and then the two service type names, the_type before sub_type, and read takes them back in that
 * order. insert and extract pass Any contents through write and read. The exception TypeCode is
 * built once through the ORB and cached in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class HasSubTypesHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes hassubtypes)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.write(outputstream, hassubtypes);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes extract(Any any)
    {
        // Only an Any whose TypeCode is exactly equal to this one is read; anything else raises
        // BAD_TYPECODE.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(cachedType == null)
        {
            // Members are listed in the same order read and write use, the_type then sub_type,
            // both typed as service type names.
            StructMember structmember[] = new StructMember[2];
            TypeCode memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[0] = new StructMember("the_type", memberType, null);
            memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[1] = new StructMember("sub_type", memberType, null);
            cachedType = _orb().create_exception_tc(id(),"HasSubTypes",structmember);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/HasSubTypes:1.0";
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes read(InputStream inputstream)
    {
        // skip the repository id written ahead of the members
        inputstream.read_string();
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes hassubtypes = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes();
        // After the skipped id, the_type is read before sub_type; since both are strings, swapping
        // these lines would not fail but would silently swap the two fields.
        hassubtypes.the_type = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        hassubtypes.sub_type = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        return hassubtypes;
    }

    public static void write(OutputStream outputstream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes hassubtypes)
    {
        outputstream.write_string(id());
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, hassubtypes.the_type);
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, hassubtypes.sub_type);
    }

}
