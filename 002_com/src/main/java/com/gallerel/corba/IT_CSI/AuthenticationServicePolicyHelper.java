/*
 * Provides the interface TypeCode, Any conversion and narrowing for AuthenticationServicePolicy,
 * which has no stream form. read and write throw MARSHAL on every call. So insert throws after
 * setting the Any's type, and extract throws once its type check passes. narrow accepts null or a
 * Java object already implementing the interface, and rejects all others with BAD_PARAM without
 * any _is_a query.
 */
package com.gallerel.corba.IT_CSI;

public class
    AuthenticationServicePolicyHelper
{
    /**
     * Interface TypeCode, built lazily and cached.
     */
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert( org.omg.CORBA.Any any,
                               AuthenticationServicePolicy s )
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }
    public static AuthenticationServicePolicy extract( org.omg.CORBA.Any any )
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                                                 "Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Built from id(), so the TypeCode and id() always carry the same repository id.
            _type =
                    _orb().create_interface_tc(id(), "AuthenticationServicePolicy");
        }
        return _type;
    }
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:iona.com/IT_CSI/AuthenticationServicePolicy:1.0";
    }
    public static AuthenticationServicePolicy read(org.omg.CORBA.portable.InputStream istream)
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static void write( org.omg.CORBA.portable.OutputStream ostream,
                       AuthenticationServicePolicy s )
    {
        throw new org.omg.CORBA.MARSHAL();
    }
    public static AuthenticationServicePolicy narrow(org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null) {
            return null;
        }
        if (obj instanceof AuthenticationServicePolicy) {
            return (AuthenticationServicePolicy) obj;
        }
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
