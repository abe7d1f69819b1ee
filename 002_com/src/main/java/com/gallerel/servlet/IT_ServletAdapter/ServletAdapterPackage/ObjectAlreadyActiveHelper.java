/*
 * Marshals the ObjectAlreadyActive exception for CORBA. write emits just its repository ID and
 * read consumes it, returning a new instance. insert and extract put the same encoding into or
 * take it out of an Any, checking the Any's TypeCode against the one type() builds once through
 * the ORB singleton and caches.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class ObjectAlreadyActiveHelper
{
  /**
   * Used as the wire ID, inside the TypeCode, and as the message prefix in ObjectAlreadyActive's
   * constructors.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ObjectAlreadyActive:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive that)
  {
    // The Any is given its TypeCode before the value is written into its output stream.
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive extract (org.omg.CORBA.Any a)
  {
    // A mismatched TypeCode throws BAD_TYPECODE instead of reading a value.
    if (!a.type ().equal (type ()))
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
      // Created with zero members because the exception has no fields to marshal.
      __typeCode = _orb ().create_exception_tc (id (), "ObjectAlreadyActive", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // The result comes from the no-argument constructor, so its message is the bare ID and no
    // reason text survives the round trip.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectAlreadyActive value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
