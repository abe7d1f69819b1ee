/*
 * Supplies the TypeCode, repository id, Any handling and narrowing for the Profile interface.
 * type() caches an interface TypeCode built from id(). read and write throw MARSHAL
 * unconditionally, so a Profile cannot pass through a stream or an Any: insert tags the Any and
 * then throws, and extract throws after its type check.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.BAD_TYPECODE;

public class ProfileHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public ProfileHelper()
    {
    }

    public static void insert(org.omg.CORBA.Any any, Profile profile)
    {
        any.type(type());
        write(any.create_output_stream(), profile);
    }

    public static Profile extract(org.omg.CORBA.Any any)
    {
        // equal() demands the exact interface TypeCode, so no alias is accepted.
        if(!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "Profile");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/Profile:1.0";
    }

    public static Profile read(org.omg.CORBA.portable.InputStream inputstream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream outputstream, Profile profile)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Narrowing is a plain Java instanceof test with no remote query. It returns null for null,
     * the same object if it implements Profile, and otherwise throws BAD_PARAM.
     */
    public static Profile narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof Profile)
            return (Profile)obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
