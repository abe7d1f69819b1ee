/*
 * Handles SupplementaryBindingInfoList, an alias for an unbounded sequence of
 * SupplementaryBindingInfo that maps to a Java array. On the wire the list is a ulong count
 * followed by each element as SupplementaryBindingInfoHelper writes it. For example, a two-element
 * array is written as 2 and then two structs, each a string followed by an Any. type() builds the
 * alias TypeCode once, on top of the element struct TypeCode.
 */
package com.gallerel.corba.IT_ISF;

//  Helper class for : SupplementaryBindingInfoList

public class SupplementaryBindingInfoListHelper
{
    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] extract(org.omg.CORBA.Any a)
    {
        // equivalent looks through aliases, so an Any typed as the plain sequence is accepted as
        // well as one typed as the alias.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode member_type = SupplementaryBindingInfoHelper.type();
            // A bound of 0 marks the sequence as unbounded.
            org.omg.CORBA.TypeCode inner = _orb().create_sequence_tc(0,member_type);
            _type = _orb().create_alias_tc(id(),"SupplementaryBindingInfoList", inner );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ISF/SupplementaryBindingInfoList:1.0";
    }

    public static com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] read(org.omg.CORBA.portable.InputStream _in)
    {
        com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] result;
        // The count sizes the array before any element is read; a count of zero gives an empty
        // array.
        int _len0 = _in.read_ulong();
        result = new com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[_len0];
        try
        {
            // If BadKind were thrown here, no elements would be read, and the array would come
            // back with null entries.
            type().content_type();
            for (int _o1=0; _o1 < result.length; _o1++)
            {
                result[_o1] = SupplementaryBindingInfoHelper.read(_in);
            }
        }
        catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
        {}
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_ISF.SupplementaryBindingInfo[] that)
    {
        // that must not be null; its length is written first so read can size its array.
        out.write_ulong(that.length);
        for (int _i0 = 0; _i0 < that.length; _i0++)
        {
            SupplementaryBindingInfoHelper.write(out, that[_i0]);
        }
    }
} // class SupplementaryBindingInfoListHelper
