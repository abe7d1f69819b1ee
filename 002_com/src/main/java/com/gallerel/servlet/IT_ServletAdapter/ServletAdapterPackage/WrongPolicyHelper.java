/*
 * Marshals the WrongPolicy exception for CORBA. write emits only its repository ID and read
 * consumes it, returning a new instance. insert and extract carry the same encoding in an Any,
 * after matching the Any's TypeCode against the one type() builds via the ORB singleton and
 * caches.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class WrongPolicyHelper
{
  /**
   * Used on the wire, inside the TypeCode and as the prefix of WrongPolicy's message.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/WrongPolicy:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy extract (org.omg.CORBA.Any a)
  {
    // Throws BAD_TYPECODE when the Any's TypeCode differs, so no read is attempted.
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
      // The empty member array reflects an exception with no fields.
      __typeCode = _orb ().create_exception_tc (id (), "WrongPolicy", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // Built with the no-argument constructor; the ID just read is dropped.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongPolicy value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
