/*
 * Marshals PropertyError arrays as the aliased unbounded sequence PropertyErrorSeq: a count
 * written as an unsigned long, then each element through PropertyErrorHelper. read rebuilds a new
 * array from that layout, and type() wraps the element TypeCode in a sequence and an alias once
 * and caches it.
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

public class PropertyErrorSeqHelper
{

    public PropertyErrorSeqHelper()
    {
    }

    public static void insert(Any any, PropertyError apropertyerror[])
    {
        any.type(type());
        write(any.create_output_stream(), apropertyerror);
    }

    public static PropertyError[] extract(Any any)
    {
        // equivalent also lets through an Any tagged with the unaliased sequence TypeCode.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode typecode = PropertyErrorHelper.type();
            TypeCode typecode1 = _orb().create_sequence_tc(0, typecode);
            _type = _orb().create_alias_tc(org.omg.CosNotification.PropertyErrorSeqHelper.id(), "PropertyErrorSeq", typecode1);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/PropertyErrorSeq:1.0";
    }

    public static PropertyError[] read(InputStream inputstream)
    {
        int length = inputstream.read_ulong();
        // Guards against counts that overflow int: a wire count of 2147483648 reads as -2147483648
        // and throws MARSHAL, with the unsigned value restored in the message.
        if(length < 0)
            throw new MARSHAL("Sequence length out of range: " + (length & 0xffffffffL));
        List<PropertyError> list = new ArrayList<PropertyError>();
        try
        {
            // If content_type raised BadKind, the loop would not run and an empty array would come
            // back.
            type().content_type();
            for(int j = 0; j < length; j++)
                list.add(PropertyErrorHelper.read(inputstream));

        }
        catch(BadKind _ex) { }
        PropertyError apropertyerror[] = list.toArray(new PropertyError[list.size()]);
        return apropertyerror;
    }

    public static void write(OutputStream outputstream, PropertyError apropertyerror[])
    {
        // A null array fails here with NullPointerException before anything is written.
        outputstream.write_ulong(apropertyerror.length);
        for(int i = 0; i < apropertyerror.length; i++)
            PropertyErrorHelper.write(outputstream, apropertyerror[i]);

    }

    private static TypeCode _type;
}
