/*
 * Marshals the ServletNotActive exception for CORBA. write emits only its repository ID, and read
 * consumes that ID and returns a new instance. insert and extract wrap this encoding in an Any,
 * whose TypeCode is checked against the one type() builds through the ORB singleton and caches.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class ServletNotActiveHelper
{
  /**
   * Written to the wire by write and embedded in the TypeCode by type().
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ServletNotActive:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive extract (org.omg.CORBA.Any a)
  {
    // A non-matching TypeCode throws BAD_TYPECODE before the Any's stream is opened.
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
      // Created with no members because the exception has no fields.
      __typeCode = _orb ().create_exception_tc (id (), "ServletNotActive", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // The new instance takes no data from the stream and gets the bare ID as its message.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ServletNotActive value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
