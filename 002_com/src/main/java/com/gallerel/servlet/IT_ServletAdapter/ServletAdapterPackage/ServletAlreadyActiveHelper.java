/*
 * Marshals the ServletAlreadyActive exception for CORBA. write emits just its repository ID and
 * read consumes it to produce a new instance. insert and extract move that encoding into and out
 * of an Any after tying the Any to the TypeCode that type() creates once through the ORB
 * singleton.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class ServletAlreadyActiveHelper
{
  /**
   * Serves as the wire ID, the TypeCode ID and the message prefix in ServletAlreadyActive's
   * constructors.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ServletAlreadyActive:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive that)
  {
    // The Any gets its TypeCode before its output stream receives the value.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive extract (org.omg.CORBA.Any a)
  {
    // If the Any holds another type, BAD_TYPECODE is thrown and nothing is read.
    if (!a.type ().equal (type ()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  /**
   * Null until type() first runs; then later calls reuse it.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
      // The empty member list reflects an exception with no fields.
      __typeCode = _orb ().create_exception_tc (id (), "ServletAlreadyActive", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // Only the ID is consumed from the stream; the returned exception uses the no-argument
    // constructor.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletAlreadyActive value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
