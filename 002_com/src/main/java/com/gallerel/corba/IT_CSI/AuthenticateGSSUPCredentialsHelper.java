/*
 * Marshals AuthenticateGSSUPCredentials as object references and converts generic references to
 * this type. write sends the reference with write_Object. read pulls one back with read_Object and
 * passes it through narrow, which may wrap it in a stub. insert and extract route an Any through
 * these two methods after setting or checking the interface TypeCode.
 */
package com.gallerel.corba.IT_CSI;

public class AuthenticateGSSUPCredentialsHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any any, AuthenticateGSSUPCredentials s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static AuthenticateGSSUPCredentials extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc(id(), "AuthenticateGSSUPCredentials");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/AuthenticateGSSUPCredentials:1.0";
    }

    public static AuthenticateGSSUPCredentials read(org.omg.CORBA.portable.InputStream istream)
    {
        return narrow(istream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream,
                             AuthenticateGSSUPCredentials s)
    {
        ostream.write_Object(s);
    }

    /**
     * Tries the cheap local case first, a Java instance of the interface. Only otherwise does it
     * ask the object, possibly remotely, through _is_a whether it supports this repository id.
     */
    public static AuthenticateGSSUPCredentials narrow(org.omg.CORBA.Object obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (obj == null)
        {
            return null;
        }

        if (obj instanceof AuthenticateGSSUPCredentials)
        {
            return (AuthenticateGSSUPCredentials)obj;
        }
        else if (obj._is_a(id()))
        {
            // The new stub takes over obj's delegate, so its calls reach the same target as obj
            // without a fresh lookup.
            _AuthenticateGSSUPCredentialsStub new_stub = new _AuthenticateGSSUPCredentialsStub();
            new_stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
            return new_stub;
        }

        // Reached when obj supports neither the Java interface nor the repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
