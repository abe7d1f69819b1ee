/*
 * Marshals EventType arrays as the aliased sequence EventTypeSeq: an unsigned long count followed
 * by each element written by EventTypeHelper. type() wraps EventTypeHelper's struct TypeCode in an
 * unbounded sequence and then an alias, and caches the result after the first call.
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

public class EventTypeSeqHelper
{

    public EventTypeSeqHelper()
    {
    }

    public static void insert(Any any, EventType aeventtype[])
    {
        any.type(type());
        write(any.create_output_stream(), aeventtype);
    }

    public static EventType[] extract(Any any)
    {
        // Uses equivalent rather than equal, so an Any tagged with the bare sequence TypeCode,
        // without the alias, is also accepted.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode typecode = EventTypeHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode typecode1 = _orb().create_sequence_tc(0, typecode);
            _type = _orb().create_alias_tc(org.omg.CosNotification.EventTypeSeqHelper.id(), "EventTypeSeq", typecode1);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/EventTypeSeq:1.0";
    }

    public static EventType[] read(InputStream inputstream)
    {
        int length = inputstream.read_ulong();
        // read_ulong returns the unsigned count as a Java int, so counts above 2147483647 turn
        // negative; for example 0xFFFFFFFF arrives as -1, and the mask prints it back as
        // 4294967295.
        if(length < 0)
            throw new MARSHAL("Sequence length out of range: " + (length & 0xffffffffL));
        List<EventType> list = new ArrayList<EventType>();
        try
        {
            // Also makes sure the cached TypeCode exists. If content_type raised BadKind, the loop
            // would be skipped and an empty array returned.
            type().content_type();
            for(int j = 0; j < length; j++)
                list.add(EventTypeHelper.read(inputstream));

        }
        catch(BadKind _ex) { }
        EventType aeventtype[] = list.toArray(new EventType[list.size()]);
        return aeventtype;
    }

    public static void write(OutputStream outputstream, EventType aeventtype[])
    {
        // A null array fails here with NullPointerException, and an empty one writes only the
        // count 0.
        outputstream.write_ulong(aeventtype.length);
        for(int i = 0; i < aeventtype.length; i++)
            EventTypeHelper.write(outputstream, aeventtype[i]);

    }

    private static TypeCode _type;
}
