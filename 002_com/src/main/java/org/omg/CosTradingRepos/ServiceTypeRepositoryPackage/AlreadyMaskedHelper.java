/*
 * Moves AlreadyMasked values between CORBA streams and Any containers. write puts the repository
 * id string first and then the name, and read consumes them in that same order. insert and extract
 * route the Any contents through write and read. The exception TypeCode is built once through the
 * ORB and kept in a static field that type(), insert and extract all share.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class AlreadyMaskedHelper
{
    private static TypeCode cachedType;
    
    public static void insert(Any any,org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked alreadymasked)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, alreadymasked);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked extract(Any any)
    {
        // extract demands an exactly equal TypeCode, so an Any holding any other type gets
        // BAD_TYPECODE before a single byte is read.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        // The TypeCode is built on the first call and reused afterwards; until then cachedType is
        // null.
        if(cachedType == null)
        {
            StructMember structmember[] = new StructMember[1];
            TypeCode memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[0] = new StructMember("name", memberType, null);
            cachedType = _orb().create_exception_tc(id(),"AlreadyMasked",structmember);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/AlreadyMasked:1.0";
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked read(InputStream inputstream)
    {
        // skip the repository id written ahead of the members
        inputstream.read_string();
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked alreadymasked = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked();
        alreadymasked.name = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        return alreadymasked;
    }

    public static void write(OutputStream outputstream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked alreadymasked)
    {
        outputstream.write_string(id());
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, alreadymasked.name);
    }

}
