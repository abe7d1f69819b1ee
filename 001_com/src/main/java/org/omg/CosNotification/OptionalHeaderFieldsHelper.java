/*
 * Handles OptionalHeaderFields, an alias over the property sequence. Java values are Property
 * arrays, and both read and write defer to PropertySeqHelper, so the bytes match a PropertySeq
 * exactly. Only type() adds something: an alias TypeCode with this repository id, built once and
 * cached.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OptionalHeaderFieldsHelper
{

    public OptionalHeaderFieldsHelper()
    {
    }

    public static void insert(Any any, Property aproperty[])
    {
        // Tags the Any first, then writes, so that its type and its contents agree.
        any.type(type());
        write(any.create_output_stream(), aproperty);
    }

    public static Property[] extract(Any any)
    {
        // The equivalent check ignores the alias layer, so values tagged as PropertySeq also
        // extract here.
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
            _type = _orb().create_alias_tc(org.omg.CosNotification.OptionalHeaderFieldsHelper.id(), "OptionalHeaderFields", typecode);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/OptionalHeaderFields:1.0";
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
