/*
 * Marshals the POACacheEntry struct as its two fields in declaration order, fqpn and then
 * cached_poa, each delegated to that field's own helper. insert and extract move a struct through
 * a CORBA Any. The struct type code is assembled on first use from the member helpers' type codes
 * and cached.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class POACacheEntryHelper
{

    //  Class Methods
    public static void insert(Any any, POACacheEntry val) 
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static POACacheEntry extract(Any any) 
    {
        // Strict equal comparison, so an Any holding an alias of this struct is rejected.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    //  Class Variables
    private static TypeCode _type;
    public static TypeCode type() 
    {

        if(_type == null) { 
            // Member order and names must match the IDL struct, since the type code describes the
            // wire layout that read and write follow.
            StructMember members[] = new StructMember[2];
            TypeCode memberType;

            memberType = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type();
            members[0] = new StructMember("fqpn", memberType, null);
            memberType = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.type();
            members[1] = new StructMember("cached_poa", memberType, null);
            // Built once and then reused. Member type codes are fetched from their helpers at that
            // moment.
            _type = _orb().create_struct_tc(id(), "POACacheEntry", members);
        }
        return _type;
    }

    public static String id() 
    {
        return "IDL:iona.com/IT_POALocatorAdmin/POACacheEntry:1.0";
    }

    public static POACacheEntry read(InputStream input) 
    {
        // Starts from the no-argument constructor and fills the fields in the same order write
        // emits them. Swapping the two reads would misparse the stream.
        POACacheEntry result = new POACacheEntry();
        result.fqpn = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(input);
        result.cached_poa = com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.read(input);
        return result;
    }
    
    public static void write(OutputStream output, POACacheEntry val) 
    {
        // Neither field is checked for null, and both go straight to their helpers.
        com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write(output, val.fqpn);
        com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.write(output, val.cached_poa);
    }
    

}
