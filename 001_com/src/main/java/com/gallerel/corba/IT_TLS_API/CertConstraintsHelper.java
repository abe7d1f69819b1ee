/*
 * Converts an unbounded sequence of strings, named by a repository id alias, to and from CORBA
 * streams and Any values. insert stamps the Any with the alias TypeCode and writes through write;
 * extract checks the TypeCode and then reads through read. type() builds that TypeCode on first
 * call and keeps it in a static field that every later call shares.
 */
package com.gallerel.corba.IT_TLS_API;

import org.omg.CORBA.TypeCode;

public class CertConstraintsHelper
{
  /**
   * Cached alias TypeCode; it stays null until type() first runs.
   */
  private static TypeCode _type;

  //
  // Insert strings into any.
  //
  public static void insert(org.omg.CORBA.Any any, String[] value)
  {
    any.type(type());
    write(any.create_output_stream(), value);
  }

  //
  // Extract strings from any.
  //
  public static String[] extract(org.omg.CORBA.Any any)
  {
    // equivalent ignores alias wrappers, so an Any typed as a bare sequence of strings is also
    // accepted.
    if(!any.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode."); 

    return read(any.create_input_stream());
  }

  //
  // Utility methods.
  //
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.ORB orb = _orb();
      org.omg.CORBA.TypeCode element = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
      // A bound of 0 makes the sequence unbounded, so read and write put no limit on the element
      // count.
      org.omg.CORBA.TypeCode sequence = orb.create_sequence_tc( 0, element );
      _type = orb.create_alias_tc("IDL:iona.com/IT_TLS_API/CertConstraints:1.0", "CertConstraints", sequence );
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    // ORB.init() with no arguments returns the singleton ORB, which is enough for building
    // TypeCodes.
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_TLS_API/CertConstraints:1.0";
  }

  public static String[] read(org.omg.CORBA.portable.InputStream in)
  {
    // The wire layout is the element count as an unsigned long, then that many strings, matching
    // the order write uses.
    int length = in.read_ulong();
    if (length < 0)
      throw new org.omg.CORBA.MARSHAL("Sequence length out of range.");
    try
    {
      // If the element type cannot be resolved, the elements are left unread
      type().content_type();
      java.util.ArrayList elements = new java.util.ArrayList();
      for (int i = 0; i < length; i++)
        elements.add(in.read_string());
      return (String[]) elements.toArray(new String[elements.size()]);
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind bke)
    {} 
    return new String[length];
  }

  public static void write(org.omg.CORBA.portable.OutputStream out, String[] seq)
  {
    // A null seq throws NullPointerException here, before anything is written to the stream.
    int len = seq.length;
    out.write_ulong(len);
    for (int i = 0; i < len; i++)
        out.write_string(seq[i]);
  }
}
