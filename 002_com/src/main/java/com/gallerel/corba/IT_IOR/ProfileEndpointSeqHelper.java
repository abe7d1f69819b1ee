/*
 * Converts ProfileEndpoint arrays to and from the CORBA wire form of an unbounded sequence, and to
 * and from Any values. On the wire the array is a ulong element count followed by each element,
 * written and read in index order through ProfileEndpointHelper. type() builds a TypeCode once and
 * caches it: an alias named by id(), wrapping an unbounded sequence of
 * ProfileEndpointHelper.type(). insert and extract use that TypeCode to tag and check the Any.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ProfileEndpointSeqHelper
{
    /**
     * Cached alias TypeCode; it stays null until the first type() call builds it.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public ProfileEndpointSeqHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, ProfileEndpoint[] endpoints)
    {
        any.type(type());
        write(any.create_output_stream(), endpoints);
    }

    public static ProfileEndpoint[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() ignores alias wrappers, so an Any tagged with the bare sequence TypeCode
        // also passes this check.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = com.gallerel.corba.IT_IOR.ProfileEndpointHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IOR/ProfileEndpointSeq:1.0", "ProfileEndpointSeq", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ProfileEndpointSeq:1.0";
    }

    public static ProfileEndpoint[] read(org.omg.CORBA.portable.InputStream inputstream)
    {
        ProfileEndpoint[] endpoints;
        // The ulong count is stored in a Java int, so a wire count of 2^31 or more becomes
        // negative and the array allocation throws NegativeArraySizeException; a count of 0 yields
        // an empty array.
        int i = inputstream.read_ulong();
        endpoints = new ProfileEndpoint[i];
        try
        {
            type().content_type();
            for(int j = 0; j < i; j++)
                endpoints[j] = com.gallerel.corba.IT_IOR.ProfileEndpointHelper.read(inputstream);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }
        return endpoints;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, ProfileEndpoint[] endpoints)
    {
        // A null array throws NullPointerException here, before anything reaches the stream.
        outputstream.write_ulong(endpoints.length);
        for(int i = 0; i < endpoints.length; i++)
            com.gallerel.corba.IT_IOR.ProfileEndpointHelper.write(outputstream, endpoints[i]);

    }
}
