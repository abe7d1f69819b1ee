/*
 * Gives CompressorIdPolicy references their Any insertion and extraction, TypeCode, repository ID,
 * stream read and write entry points and narrowing. insert and extract go through write and read,
 * and the interface TypeCode is created once from id() and cached in _type.
 */
package com.gallerel.corba.IT_ZIOP;

public class CompressorIdPolicyHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ZIOP.CompressorIdPolicy that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorIdPolicy extract (org.omg.CORBA.Any a)
  {
    // equal requires an exact match with this interface TypeCode; anything else throws
    // BAD_TYPECODE before reading.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      // Built on the first call; every later call returns the cached instance.
      if (_type == null)
      {
          _type = _orb ().create_interface_tc (id (), "CompressorIdPolicy");
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/CompressorIdPolicy:1.0";
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorIdPolicy read (org.omg.CORBA.portable.InputStream in)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream s, com.gallerel.corba.IT_ZIOP.CompressorIdPolicy value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorIdPolicy narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Only the local Java type is tested: null gives null, a CompressorIdPolicy is cast, and any
    // other object throws BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ZIOP.CompressorIdPolicy)
      return (com.gallerel.corba.IT_ZIOP.CompressorIdPolicy)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }
}
