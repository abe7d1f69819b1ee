/*
 * Marshals PropertyError structs of three members: a QoS error code, a property name and an
 * available range, each handled by its own helper. Those helpers also provide the member TypeCodes
 * of the struct TypeCode that type() assembles on first use and caches. insert and extract move
 * values through an Any after setting or checking its TypeCode.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PropertyErrorHelper
{

    public PropertyErrorHelper()
    {
    }

    public static void insert(Any any, PropertyError propertyerror)
    {
        any.type(type());
        write(any.create_output_stream(), propertyerror);
    }

    public static PropertyError extract(Any any)
    {
        // Only an exact TypeCode match via equal is accepted, and anything else raises
        // BAD_TYPECODE instead of reading.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static TypeCode type()
    {
        if(_type == null)
        {
            StructMember astructmember[] = new StructMember[3];
            TypeCode typecode = QoSError_codeHelper.type();
            astructmember[0] = new StructMember("code", typecode, null);
            TypeCode typecode1 = PropertyNameHelper.type();
            astructmember[1] = new StructMember("name", typecode1, null);
            TypeCode typecode2 = PropertyRangeHelper.type();
            astructmember[2] = new StructMember("available_range", typecode2, null);
            _type = _orb().create_struct_tc(org.omg.CosNotification.PropertyErrorHelper.id(), "PropertyError", astructmember);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotification/PropertyError:1.0";
    }

    public static PropertyError read(InputStream inputstream)
    {
        PropertyError propertyerror = new PropertyError();
        // Fields are read in the order code, name, available_range, matching both write and the
        // StructMember order in type(); reordering any one of them breaks decoding of the ones
        // that follow.
        propertyerror.code = QoSError_codeHelper.read(inputstream);
        propertyerror.name = PropertyNameHelper.read(inputstream);
        propertyerror.available_range = PropertyRangeHelper.read(inputstream);
        return propertyerror;
    }

    public static void write(OutputStream outputstream, PropertyError propertyerror)
    {
        QoSError_codeHelper.write(outputstream, propertyerror.code);
        PropertyNameHelper.write(outputstream, propertyerror.name);
        PropertyRangeHelper.write(outputstream, propertyerror.available_range);
    }

    /**
     * Cached struct TypeCode, null before the first type() call.
     */
    private static TypeCode _type;
}
