/*
 * Supplies the TypeCode, repository id, Any insertion and extraction, and narrowing for the
 * ProfileFactory interface. type() builds an interface TypeCode from id() once and caches it. read
 * and write always throw MARSHAL. As a result, insert sets the Any's type and then throws, and
 * extract throws MARSHAL once its type check passes.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ProfileFactoryHelper
{
    /**
     * Cached interface TypeCode; it is built on the first type() call.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public ProfileFactoryHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, ProfileFactory profilefactory)
    {
        any.type(type());
        write(any.create_output_stream(), profilefactory);
    }

    public static ProfileFactory extract(org.omg.CORBA.Any any)
    {
        // equal() requires an identical TypeCode, unlike the equivalent() check used by the
        // sequence helpers.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ProfileFactory");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ProfileFactory:1.0";
    }

    public static ProfileFactory read(org.omg.CORBA.portable.InputStream inputstream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, ProfileFactory profilefactory)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Accepts only objects that already implement ProfileFactory in this JVM; no remote type query
     * or stub is created. A null reference narrows to null, and any other object gets BAD_PARAM.
     */
    public static ProfileFactory narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof ProfileFactory)
            return (ProfileFactory)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
