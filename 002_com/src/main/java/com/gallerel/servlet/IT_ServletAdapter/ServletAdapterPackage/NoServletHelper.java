/*
 * Marshals the NoServlet exception for CORBA. write puts only its repository ID on a stream, and
 * read consumes that ID and builds a fresh instance. insert and extract wrap those two calls
 * around an Any, whose TypeCode must match the one type() creates through the ORB and caches.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class NoServletHelper
{
  /**
   * Repository ID naming this exception; write emits it and type() embeds it in the TypeCode.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/NoServlet:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet extract (org.omg.CORBA.Any a)
  {
    // An Any holding any other type fails here with BAD_TYPECODE, before its stream is touched.
    if (!a.type ().equal (type ()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
   * Stays null until the first type() call fills it; later calls reuse the cached TypeCode.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
      // The empty member array means the exception carries no data fields.
      __typeCode = _orb ().create_exception_tc (id (), "NoServlet", _members0);
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // Nothing read from the stream goes into the new instance, since it is built with the
    // no-argument constructor.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.NoServlet value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
