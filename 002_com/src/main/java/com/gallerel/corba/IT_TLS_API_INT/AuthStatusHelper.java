/*
 * Carries an AuthStatus on the wire as its integer value in a ulong and describes it with an enum
 * TypeCode that names the three members.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public class AuthStatusHelper
{

  public static void insert(org.omg.CORBA.Any a, AuthStatus that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

  public static AuthStatus extract(final org.omg.CORBA.Any a)
    {
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CORBA.TypeCode type()
    {
         if(_type == null) {
             // The order of the names must match the ordinals 0, 1 and 2 used by AuthStatus;
             // IT_ENUM_MAX has no entry here.
             String[] names = {"AUTH_SUCCESS",
                                "NO_AUTH_PERFORMED",
                                "AUTH_FAILURE"};

            _type = _orb().create_enum_tc(id(), "AuthStatus", names);

         }
         return _type;
    }


  public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

  public static String id()
    {
       return "IDL:iona.com/IT_TLS_API_INT/AuthStatus:1.0";
    }

  public static AuthStatus read(org.omg.CORBA.portable.InputStream _in)
    {
       // Unknown numbers do not fail: from_int turns them into IT_ENUM_MAX, which write would then
       // send back out as Integer.MAX_VALUE.
       return AuthStatus.from_int(_in.read_ulong());
    }


  public static void write(org.omg.CORBA.portable.OutputStream out, final AuthStatus value)
    {
       out.write_ulong(value.value());
    }

}
