/*
 * Marshals NamedPropertyRange arrays as the aliased unbounded sequence NamedPropertyRangeSeq.
 * write emits the element count as an unsigned long and then each struct through
 * NamedPropertyRangeHelper, and read reverses this into a new array. type() nests the element
 * struct TypeCode in a sequence and an alias once, then reuses the cached result.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import java.util.ArrayList;
import java.util.List;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NamedPropertyRangeSeqHelper
{

    public NamedPropertyRangeSeqHelper()
    {
    }

    public static void insert(Any any, NamedPropertyRange anamedpropertyrange[])
    {
        any.type(type());
        write(any.create_output_stream(), anamedpropertyrange);
    }

    public static NamedPropertyRange[] extract(Any any)
    {
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode typecode = NamedPropertyRangeHelper.type();
            TypeCode typecode1 = _orb().create_sequence_tc(0, typecode);
            _type = _orb().create_alias_tc(org.omg.CosNotification.NamedPropertyRangeSeqHelper.id(), "NamedPropertyRangeSeq", typecode1);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/NamedPropertyRangeSeq:1.0";
    }

    public static NamedPropertyRange[] read(InputStream inputstream)
    {
        int length = inputstream.read_ulong();
        // A count with the top bit set reads as negative and is rejected; 3000000000, for
        // instance, arrives as -1294967296, and the masked message reports it as 3000000000.
        if(length < 0)
            throw new MARSHAL("Sequence length out of range: " + (length & 0xffffffffL));
        List<NamedPropertyRange> list = new ArrayList<NamedPropertyRange>();
        try
        {
            // Calling type() ensures the cached TypeCode exists. If content_type threw BadKind,
            // the loop would be skipped and an empty array returned.
            type().content_type();
            for(int j = 0; j < length; j++)
                list.add(NamedPropertyRangeHelper.read(inputstream));

        }
        catch(BadKind _ex) { }
        NamedPropertyRange anamedpropertyrange[] = list.toArray(new NamedPropertyRange[list.size()]);
        return anamedpropertyrange;
    }

    public static void write(OutputStream outputstream, NamedPropertyRange anamedpropertyrange[])
    {
        // The array length becomes the count, so an empty array writes just 0 and no elements.
        outputstream.write_ulong(anamedpropertyrange.length);
        for(int i = 0; i < anamedpropertyrange.length; i++)
            NamedPropertyRangeHelper.write(outputstream, anamedpropertyrange[i]);

    }

    private static TypeCode _type;
}
