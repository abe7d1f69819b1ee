/*
 * Marshals NamedPropertyRange structs as a name followed by a range, delegating each member to
 * PropertyNameHelper and PropertyRangeHelper. The same two helpers supply the member TypeCodes of
 * the struct TypeCode, which type() builds once and keeps in _type. insert tags an Any and writes
 * through its output stream, and extract verifies the tag before reading back.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class NamedPropertyRangeHelper
{

    public NamedPropertyRangeHelper()
    {
    }

    public static void insert(Any any, NamedPropertyRange namedpropertyrange)
    {
        any.type(type());
        write(any.create_output_stream(), namedpropertyrange);
    }

    public static NamedPropertyRange extract(Any any)
    {
        // equal demands an exact TypeCode match, so an Any tagged through an alias of this struct
        // is refused with BAD_TYPECODE.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            StructMember astructmember[] = new StructMember[2];
            TypeCode typecode = PropertyNameHelper.type();
            astructmember[0] = new StructMember("name", typecode, null);
            TypeCode typecode1 = PropertyRangeHelper.type();
            astructmember[1] = new StructMember("range", typecode1, null);
            _type = _orb().create_struct_tc(org.omg.CosNotification.NamedPropertyRangeHelper.id(), "NamedPropertyRange", astructmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/NamedPropertyRange:1.0";
    }

    public static NamedPropertyRange read(InputStream inputstream)
    {
        NamedPropertyRange namedpropertyrange = new NamedPropertyRange();
        // Member order here must match both write and the StructMember order in type(): name, then
        // range.
        namedpropertyrange.name = PropertyNameHelper.read(inputstream);
        namedpropertyrange.range = PropertyRangeHelper.read(inputstream);
        return namedpropertyrange;
    }

    public static void write(OutputStream outputstream, NamedPropertyRange namedpropertyrange)
    {
        PropertyNameHelper.write(outputstream, namedpropertyrange.name);
        PropertyRangeHelper.write(outputstream, namedpropertyrange.range);
    }

    /**
     * Cache for type(), which stays null until first requested.
     */
    private static TypeCode _type;
}
