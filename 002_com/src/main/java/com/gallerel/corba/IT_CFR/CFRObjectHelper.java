/*
 * Treats CFRObject as an alias for the CORBA any type. type() aliases the primitive tk_any
 * TypeCode, and read and write pass straight through to the stream's read_any and write_any. As a
 * result, insert nests one Any inside another, and extract returns the inner Any after an
 * equivalence check.
 */
package com.gallerel.corba.IT_CFR;

public class CFRObjectHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, org.omg.CORBA.Any that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static org.omg.CORBA.Any extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equivalent(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
          org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_any);
          _type 
            = _orb().create_alias_tc(id(), "CFRObject", _tcOf_members0);
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/CFRObject:1.0";
  }

  public static org.omg.CORBA.Any read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CORBA.Any value = null;
    // read_any takes the embedded TypeCode and then the value it describes, so the payload carries
    // its own type.
    value = istream.read_any ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CORBA.Any value)
  {
    ostream.write_any (value);
  }

}
