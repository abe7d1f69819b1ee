/*
 * Moves DuplicateServiceTypeName values between CORBA streams and Any containers. write sends the
 * repository id and then the name, read takes them back in that order, and insert and extract pass
 * Any contents through write and read. The exception TypeCode, with its single name member typed
 * as a service type name, is created once from the ORB and cached in a static field used by every
 * method that needs the type.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DuplicateServiceTypeNameHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any, DuplicateServiceTypeName duplicateservicetypename)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.write(outputstream, duplicateservicetypename);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName extract(Any any)
    {
        // Only an exactly equal TypeCode is accepted; any other Any content raises BAD_TYPECODE
        // without touching its stream.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        // Built lazily on the first call, then the same TypeCode object is returned each time.
        if(cachedType == null)
        {
            StructMember structmember[] = new StructMember[1];
            TypeCode memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[0] = new StructMember("name", memberType, null);
            cachedType = _orb().create_exception_tc(id(),"DuplicateServiceTypeName",structmember);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/DuplicateServiceTypeName:1.0";
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName read(InputStream inputstream)
    {
        // skip the repository id written ahead of the members
        inputstream.read_string();
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName duplicateservicetypename = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName();
        duplicateservicetypename.name = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        return duplicateservicetypename;
    }

    public static void write(OutputStream outputstream, DuplicateServiceTypeName duplicateservicetypename)
    {
        // The id must precede the name because read discards one string before the members; for a
        // name such as Printer the stream holds the repository id string, then Printer.
        outputstream.write_string(id());
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, duplicateservicetypename.name);
    }

}
