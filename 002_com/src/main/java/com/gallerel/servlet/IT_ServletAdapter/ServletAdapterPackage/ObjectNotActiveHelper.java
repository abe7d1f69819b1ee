/*
 * Marshals the ObjectNotActive exception for CORBA. write puts only its repository ID on the
 * stream, and read takes that ID off again and returns a new instance. insert and extract route
 * the same encoding through an Any, whose TypeCode must equal the cached one that type() builds
 * via the ORB singleton.
 */
package com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage;

public class ObjectNotActiveHelper
{
  /**
   * Identifies this exception on the wire, in the TypeCode and in ObjectNotActive's message.
   */
  private static String _id = "IDL:iona.com/IT_ServletAdapter/ServletAdapter/ObjectNotActive:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive extract (org.omg.CORBA.Any a)
  {
    // A different TypeCode in the Any makes this throw BAD_TYPECODE before any read.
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
      // Zero members, since the exception holds no data.
      __typeCode = _orb ().create_exception_tc (id (), "ObjectNotActive", _members0);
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

  public static com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive value = null;
    //  read and discard the repository ID
    istream.read_string ();

    // Built with the no-argument constructor, so the message is the bare ID whatever the sender's
    // reason was.
    value = new com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.servlet.IT_ServletAdapter.ServletAdapterPackage.ObjectNotActive value)
  {
    //  write the repository ID
    ostream.write_string (id ());

  }

}
