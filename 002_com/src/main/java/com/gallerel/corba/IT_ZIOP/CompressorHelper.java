/*
 * Gives Compressor references their Any insertion and extraction, TypeCode, repository ID, stream
 * read and write entry points and narrowing. insert and extract route through write and read, and
 * the interface TypeCode is created from id() once and cached.
 */
package com.gallerel.corba.IT_ZIOP;

public class CompressorHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ZIOP.Compressor that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ZIOP.Compressor extract (org.omg.CORBA.Any a)
  {
    // equal requires an exact TypeCode match, so an Any of another type throws BAD_TYPECODE first.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      // Created only on the first call, then reused.
      if (_type == null)
      {
          _type = _orb ().create_interface_tc (id (), "Compressor");
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/Compressor:1.0";
  }

  public static com.gallerel.corba.IT_ZIOP.Compressor read (org.omg.CORBA.portable.InputStream in)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream s, com.gallerel.corba.IT_ZIOP.Compressor value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static com.gallerel.corba.IT_ZIOP.Compressor narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A local instanceof test decides: null returns null, a Compressor is cast, anything else
    // throws BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ZIOP.Compressor)
      return (com.gallerel.corba.IT_ZIOP.Compressor)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }
}
