/*
 * Treats a compressor ID as an alias of the IDL unsigned long, carried in a Java int, and marshals
 * it as one ulong. The alias TypeCode is built once and cached.
 */
package com.gallerel.corba.IT_ZIOP;

public class CompressorIdHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, int that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static int extract (org.omg.CORBA.Any a)
  {
    // equivalent strips aliases, so an Any typed as a plain ulong is accepted too.
    if (!a.type ().equivalent (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      if (_type == null)
      {
          // The primitive ulong TypeCode is wrapped in an alias carrying this repository ID.
          org.omg.CORBA.TypeCode
                  simpleType = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong);     _type = _orb ().create_alias_tc (id (), "CompressorId", simpleType);
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/CompressorId:1.0";
  }

  public static int read (org.omg.CORBA.portable.InputStream in)
  {
    // All 32 bits are kept in the int, so an ID of 4294967295 reads as -1 and writes back as the
    // same wire value.
    return in.read_ulong ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, int value)
  {
    out.write_ulong (value);
  }

}
