/*
 * Marshals the WrongAdapter exception for CORBA. write puts only its repository ID on the stream
 * and read takes it off to build a new instance. insert and extract route this through an Any,
 * whose TypeCode must equal the one type() creates through the ORB singleton and caches.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class WrongAdapterHelper
{
  /**
   * Names this exception on the wire, in its TypeCode and in WrongAdapter's message.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/WrongAdapter:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter extract (org.omg.CORBA.Any a)
  {
    // Throws BAD_TYPECODE when the Any holds another type, before reading.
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
      // Zero members, since the exception carries no data.
      __typeCode = _orb ().create_exception_tc (id (), "WrongAdapter", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // Built with the no-argument constructor; only the ID was consumed from the stream.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.WrongAdapter value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
