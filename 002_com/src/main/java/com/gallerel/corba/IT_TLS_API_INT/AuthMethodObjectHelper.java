/*
 * Provides Any, stream and narrowing support for AuthMethodObject. The interface TypeCode is
 * created on first use and cached. read and write always throw MARSHAL, so references of this type
 * cannot be carried in streams or Any values through this helper. narrow accepts only objects that
 * already implement the interface locally.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class AuthMethodObjectHelper
{

  public static void insert(org.omg.CORBA.Any a, AuthMethodObject that)
    {
        // The Any's type is set before write runs, so after write throws MARSHAL the Any already
        // reports this interface's TypeCode.
        a.type(type());
        write(a.create_output_stream(), that);
    }

  public static AuthMethodObject extract(final org.omg.CORBA.Any a)
    {
       if (!a.type().equal(type()))
           throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
       return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
       if(_type == null)
         _type = _orb().create_interface_tc(id(), "AuthMethodObject");

       return _type;
    }

  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
       return "IDL:iona.com/IT_TLS_API_INT/AuthMethodObject:1.0";
    }

  public static AuthMethodObject read(org.omg.CORBA.portable.InputStream _in)
    {
       throw new org.omg.CORBA.MARSHAL();
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, AuthMethodObject value)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

  public static AuthMethodObject narrow(org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
    {
        if(obj == null)
            return null;
        if (obj instanceof AuthMethodObject)
            return (AuthMethodObject) obj;
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
