/*
 * Static helper for ClientStreamRequestInterceptor, with the same shape as the other helpers in
 * this package. It lazily builds one interface TypeCode from the repository id and narrows
 * references by instanceof. Any insertion and extraction go through read and write, and both of
 * those throw MARSHAL unconditionally. Extraction first compares TypeCodes and raises BAD_TYPECODE
 * on a mismatch.
 */
package com.gallerel.corba.IT_StreamBinding;

public class ClientStreamRequestInterceptorHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, ClientStreamRequestInterceptor that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }
  public static ClientStreamRequestInterceptor extract (org.omg.CORBA.Any any)
  {
    // Type check happens first, so a wrong Any fails with BAD_TYPECODE instead of MARSHAL.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    // Lazy cache; the ORB is consulted only on the first call.
    if (_type == null)
      _type = _orb ().create_interface_tc (id (), "ClientStreamRequestInterceptor");
    return _type;
    }
  public static org.omg.CORBA.ORB _orb( )
  {
    return org.omg.CORBA.ORB.init( );
  }

  public static String id ()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_StreamBinding/ClientStreamRequestInterceptor:1.0";
  public static ClientStreamRequestInterceptor read (org.omg.CORBA.portable.InputStream istream)
  {
    // Unconditional MARSHAL, so neither the holder's _read nor extract can yield an interceptor.
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, ClientStreamRequestInterceptor value)
  {
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static ClientStreamRequestInterceptor narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    // A local Java instance check; only objects already implementing the interface pass.
    if (obj instanceof ClientStreamRequestInterceptor) {
      return (ClientStreamRequestInterceptor)obj;
    }

    // A non-null reference of any other class gets BAD_PARAM.
    throw new org.omg.CORBA.BAD_PARAM ( );
  }
}
