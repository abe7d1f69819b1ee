/*
 * Handles FilterableEventBody, an alias for a property sequence. Values are plain Property arrays,
 * and read and write pass straight to PropertySeqHelper, so the wire form is identical to
 * PropertySeq. Only the TypeCode differs: it wraps PropertySeqHelper's in an alias with this
 * repository id, built once and then cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class FilterableEventBodyHelper
{

    public FilterableEventBodyHelper()
    {
    }

    /**
     * Sets the Any's TypeCode before writing so that the tag and the contents match.
     */
    public static void insert(Any any, Property aproperty[])
    {
        any.type(type());
        write(any.create_output_stream(), aproperty);
    }

    public static Property[] extract(Any any)
    {
        // equivalent sees through aliases, so an Any tagged as a plain PropertySeq also passes
        // this check.
        if(!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            TypeCode typecode = PropertySeqHelper.type();
            _type = _orb().create_alias_tc(org.omg.CosNotification.FilterableEventBodyHelper.id(), "FilterableEventBody", typecode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/FilterableEventBody:1.0";
    }

    public static Property[] read(InputStream inputstream)
    {
        return PropertySeqHelper.read(inputstream);
    }

    public static void write(OutputStream outputstream, Property aproperty[])
    {
        PropertySeqHelper.write(outputstream, aproperty);
    }

    private static TypeCode _type;
}
