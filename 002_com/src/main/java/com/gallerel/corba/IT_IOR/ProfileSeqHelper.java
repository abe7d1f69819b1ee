/*
 * Converts Profile arrays to and from an unbounded CORBA sequence and Any values, writing a ulong
 * count and then each element through ProfileHelper. type() caches an alias TypeCode named by id()
 * over a sequence of ProfileHelper.type(). Because ProfileHelper.read and write throw MARSHAL,
 * only empty arrays complete a round trip. For example, write of a zero-length array emits just
 * the count 0, while a two-element array emits the count 2 and then throws.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ProfileSeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public ProfileSeqHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, Profile[] profiles)
    {
        any.type(type());
        write(any.create_output_stream(), profiles);
    }

    public static Profile[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() strips aliases, so the bare sequence TypeCode also matches.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode elementType = com.gallerel.corba.IT_IOR.ProfileHelper.type();
            org.omg.CORBA.TypeCode sequenceType = _orb().create_sequence_tc(0, elementType);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IOR/ProfileSeq:1.0", "ProfileSeq", sequenceType);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ProfileSeq:1.0";
    }

    public static Profile[] read(org.omg.CORBA.portable.InputStream inputstream)
    {
        Profile[] profiles;
        // A count of 0 returns an empty array without touching ProfileHelper; any positive count
        // throws MARSHAL on the first element, and a count of 2^31 or more turns negative in the
        // int and fails the allocation.
        int i = inputstream.read_ulong();
        profiles = new Profile[i];
        try
        {
            type().content_type();
            for(int j = 0; j < i; j++)
                profiles[j] = com.gallerel.corba.IT_IOR.ProfileHelper.read(inputstream);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _ex) { }
        return profiles;
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, Profile[] profiles)
    {
        // The count is written before any element, so it is already in the stream when an element
        // write throws.
        outputstream.write_ulong(profiles.length);
        for(int i = 0; i < profiles.length; i++)
            com.gallerel.corba.IT_IOR.ProfileHelper.write(outputstream, profiles[i]);

    }
}
