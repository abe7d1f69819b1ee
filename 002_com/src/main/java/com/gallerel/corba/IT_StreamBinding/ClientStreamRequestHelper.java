/*
 * Static helper for ClientStreamRequest. It caches the interface TypeCode, reports the repository
 * id, and narrows object references with a plain Java type check. It also wraps Any insertion and
 * extraction around read and write. Because read and write both throw MARSHAL, insert and extract
 * end in MARSHAL as well.
 */
package com.gallerel.corba.IT_StreamBinding;

public class ClientStreamRequestHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, ClientStreamRequest that)
  {
    // The Any's TypeCode is set before write is attempted.
    any.type (type ());
    write (any.create_output_stream (), that);
  }
  public static ClientStreamRequest extract (org.omg.CORBA.Any any)
  {
    // On a TypeCode mismatch, extract fails with BAD_TYPECODE before any read is tried.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on first use and cached in the static field, so later calls reuse the same TypeCode.
    if (_type == null)
      _type = _orb ().create_interface_tc (id (), "ClientStreamRequest");
    return _type;
    }
  public static org.omg.CORBA.ORB _orb( )
  {
    // The no-argument ORB.init returns the process-wide singleton ORB.
    return org.omg.CORBA.ORB.init( );
  }

  public static String id ()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_StreamBinding/ClientStreamRequest:1.0";
  public static ClientStreamRequest read (org.omg.CORBA.portable.InputStream istream)
  {
    // Always throws; values of this type are never unmarshalled from a stream.
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static void write (org.omg.CORBA.portable.OutputStream ostream, ClientStreamRequest value)
  {
    throw new org.omg.CORBA.MARSHAL ( );
  }
  public static ClientStreamRequest narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null rather than failing.
    if (obj == null) {
      return null;
    }
    if (obj instanceof ClientStreamRequest) {
      return (ClientStreamRequest)obj;
    }

    // Anything not already a ClientStreamRequest in this JVM is rejected; no remote type query is
    // made.
    throw new org.omg.CORBA.BAD_PARAM ( );
  }
}
