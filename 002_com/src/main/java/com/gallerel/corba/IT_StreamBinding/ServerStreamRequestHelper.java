/*
 * Static helper for the ServerStreamRequest type. It caches its interface TypeCode, returns its
 * repository id, and narrows by a local instanceof cast where null maps to null. Any insert and
 * extract wrap read and write, and since those always throw MARSHAL, marshalling this type is
 * never possible through the helper.
 */
package com.gallerel.corba.IT_StreamBinding;

public class ServerStreamRequestHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, ServerStreamRequest that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }
  public static ServerStreamRequest extract (org.omg.CORBA.Any any)
  {
    // A mismatched TypeCode is reported as BAD_TYPECODE before read is reached.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    // Lazily created once and kept in the static field.
    if (_type == null)
      _type = _orb ().create_interface_tc (id (), "ServerStreamRequest");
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
  private static String _id = "IDL:iona.com/IT_StreamBinding/ServerStreamRequest:1.0";
  public static ServerStreamRequest read (org.omg.CORBA.portable.InputStream istream)
  {
    // Always throws MARSHAL; no stream contents are consumed.
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServerStreamRequest value)
  {
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static ServerStreamRequest narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    // A plain cast check with no remote lookup.
    if (obj instanceof ServerStreamRequest) {
      return (ServerStreamRequest)obj;
    }

    throw new org.omg.CORBA.BAD_PARAM ( );
  }
}
