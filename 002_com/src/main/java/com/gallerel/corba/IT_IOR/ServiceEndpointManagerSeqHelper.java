/*
 * Converts ServiceEndpointManager arrays to and from an unbounded CORBA sequence and Any values.
 * The wire form is a ulong count followed by each element through ServiceEndpointManagerHelper.
 * type() caches an alias TypeCode named by id() over a sequence of
 * ServiceEndpointManagerHelper.type(). Because that helper's read and write throw MARSHAL, only a
 * zero-length array streams through completely.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ServiceEndpointManagerSeqHelper
{
    /**
     * Cached alias TypeCode; it stays null until type() first runs.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public ServiceEndpointManagerSeqHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, ServiceEndpointManager managers[])
    {
        any.type(type());
        write(any.create_output_stream(), managers);
    }

    public static ServiceEndpointManager[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() ignores the alias layer, so the unaliased sequence TypeCode also passes.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.type();
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            // The alias id repeats the string returned by id(), so the two must be changed
            // together.
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IOR/ServiceEndpointManagerSeq:1.0", "ServiceEndpointManagerSeq", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ServiceEndpointManagerSeq:1.0";
    }

    public static ServiceEndpointManager[] read(org.omg.CORBA.portable.InputStream inputstream)
    {
        ServiceEndpointManager[] managers;
        // A count of 0 returns an empty array. A count of 3 allocates three slots and then throws
        // MARSHAL on the first element read. A count of 2^31 or more wraps negative and fails the
        // allocation.
        int i = inputstream.read_ulong();
        managers = new ServiceEndpointManager[i];
        try
        {
            type().content_type();
            for(int j = 0; j < i; j++)
                managers[j] = com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.read(inputstream);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }
        return managers;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, ServiceEndpointManager managers[])
    {
        // With a null array this throws NullPointerException; with a non-empty one the count is
        // written, then the first element write throws MARSHAL.
        outputstream.write_ulong(managers.length);
        for(int i = 0; i < managers.length; i++)
            com.gallerel.corba.IT_IOR.ServiceEndpointManagerHelper.write(outputstream, managers[i]);

    }
}
