/*
 * Moves InterfaceTypeMismatch values between CORBA streams and Any containers. write sends the
 * repository id and then base_service, base_if, derived_service and derived_if, and read takes
 * them back in that order. Service type names go through ServiceTypeNameHelper and interface
 * identifiers through IdentifierHelper. insert and extract pass Any contents through write and
 * read, and the exception TypeCode is built once and cached in a static field.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InterfaceTypeMismatchHelper
{
    private static TypeCode cachedType;

    public static void insert(Any any, InterfaceTypeMismatch interfacetypemismatch)
    {
        any.type(type());
        OutputStream outputstream = any.create_output_stream();
        write(outputstream, interfacetypemismatch);
    }

    public static InterfaceTypeMismatch extract(Any any)
    {
        // Only an exactly equal TypeCode is accepted; otherwise BAD_TYPECODE is thrown and the Any
        // is left unread.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(cachedType == null)
        {
            // The four members alternate between service type names and Identifier aliases, in the
            // same order read and write use them.
            StructMember structmember[] = new StructMember[4];
            TypeCode memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[0] = new StructMember("base_service", memberType, null);
            memberType = IdentifierHelper.type();
            structmember[1] = new StructMember("base_if", memberType, null);
            memberType = org.omg.CosTrading.ServiceTypeNameHelper.type();
            structmember[2] = new StructMember("derived_service", memberType, null);
            memberType = IdentifierHelper.type();
            structmember[3] = new StructMember("derived_if", memberType, null);
            cachedType = _orb().create_exception_tc(id(),"InterfaceTypeMismatch",structmember);
        }
        return cachedType;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/InterfaceTypeMismatch:1.0";
    }

    public static InterfaceTypeMismatch read(InputStream inputstream)
    {
        // skip the repository id written ahead of the members
        inputstream.read_string();
        InterfaceTypeMismatch interfacetypemismatch = new InterfaceTypeMismatch();
        interfacetypemismatch.base_service = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        // After the skipped id, the four strings are read in write's order; a mismatch in order
        // would not fail but would put values in the wrong fields.
        interfacetypemismatch.base_if = IdentifierHelper.read(inputstream);
        interfacetypemismatch.derived_service = org.omg.CosTrading.ServiceTypeNameHelper.read(inputstream);
        interfacetypemismatch.derived_if = IdentifierHelper.read(inputstream);
        return interfacetypemismatch;
    }

    public static void write(OutputStream outputstream, InterfaceTypeMismatch interfacetypemismatch)
    {
        outputstream.write_string(id());
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, interfacetypemismatch.base_service);
        IdentifierHelper.write(outputstream, interfacetypemismatch.base_if);
        org.omg.CosTrading.ServiceTypeNameHelper.write(outputstream, interfacetypemismatch.derived_service);
        IdentifierHelper.write(outputstream, interfacetypemismatch.derived_if);
    }

}
