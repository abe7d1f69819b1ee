package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper operations for the Bounds exception.
 */
public class BoundsHelper
{

  private static TypeCode _type;

  /**
   * Insert a CORBA.Bounds into an Any.
   * @param any The any to insert the value into.
   * @param value The exception to insert.
   */
  public static void insert(Any any, Bounds value)
  {
    any.type(type());
    // Only the repository id is written, because Bounds has no fields.
    write(any.create_output_stream(), value);
  }

  /**
   * Extract an exception Bounds from an any.
   * @param any the Bounds to extract the object from.
   * @return The exception contained in the Any.
   */
  public static Bounds extract(Any any)
  {
    if (!any.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  /**
   * Returns the TypeCode of this exception.
   */
  public static TypeCode type()
  {
    if (_type == null)
    {
      // Bounds has no members, so its TypeCode describes an empty exception.
      StructMember[] structMember = new StructMember[0];

      _type = _orb().create_exception_tc(id(), "Bounds", structMember);
    }
    return _type;
  }

  /**
   * Returns the current ORB.
   */
  public static ORB _orb()
  {
    return ORB.init();
  }

  /**
   * Returns the id.
   */
  public static String id()
  {
    return "IDL:omg.org/CORBA/Bounds:1.0";
  }

  /**
   * Read Bounds from a marshalled stream.
   * @param istream The stream to read the exception from.
   * @return The exception read.
   */
  public static Bounds read(InputStream istream)
  {
    // The only thing on the wire is the repository id. It is read to advance the stream, and its
    // value is not checked.
    Bounds value = new Bounds();
    // read and discard the repository ID;
    istream.read_string();
    return value;
  }

  /**
   * Writes Bounds into a marshalled stream.
   * @param ostream The output stream to write the Bounds to.
   * @param value The exception to be marshalled.
   */
  public static void write(OutputStream ostream, Bounds value)
  {
    // write the repository ID
    ostream.write_string(id());
  }
}
