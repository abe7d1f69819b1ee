/*
 * Static helper for ServerStreamRequestData that caches the interface TypeCode and exposes the
 * repository id. It narrows references only by casting local instances, with null passing through.
 * insert and extract route through read and write, which always throw MARSHAL, so values of this
 * type cannot be carried in an Any or a stream.
 */
package com.gallerel.corba.IT_StreamBinding;

public class ServerStreamRequestDataHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, ServerStreamRequestData that)
  {
    any.type (type ());
    write (any.create_output_stream (), that);
  }
  public static ServerStreamRequestData extract (org.omg.CORBA.Any any)
  {
    // The TypeCode comparison runs before read, so a mismatched Any raises BAD_TYPECODE.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    // First call creates the interface TypeCode; later calls return the cached instance.
    if (_type == null)
      _type = _orb ().create_interface_tc (id (), "ServerStreamRequestData");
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
  private static String _id = "IDL:iona.com/IT_StreamBinding/ServerStreamRequestData:1.0";
  public static ServerStreamRequestData read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, ServerStreamRequestData value)
  {
    // Always throws MARSHAL regardless of value, including null.
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static ServerStreamRequestData narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null) {
      return null;
    }
    // Succeeds only for objects that already implement ServerStreamRequestData; otherwise
    // BAD_PARAM follows.
    if (obj instanceof ServerStreamRequestData) {
      return (ServerStreamRequestData)obj;
    }

    throw new org.omg.CORBA.BAD_PARAM ( );
  }
}
