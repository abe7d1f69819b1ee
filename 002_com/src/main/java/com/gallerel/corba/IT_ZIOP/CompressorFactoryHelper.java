/*
 * Gives CompressorFactory references their Any insertion and extraction, TypeCode, repository ID,
 * stream read and write entry points and narrowing. insert and extract route through write and
 * read, and the interface TypeCode is built from id() once and then cached.
 */
package com.gallerel.corba.IT_ZIOP;

public class CompressorFactoryHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_ZIOP.CompressorFactory that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorFactory extract (org.omg.CORBA.Any a)
  {
    // equal demands an exact TypeCode match, so an Any holding any other type throws BAD_TYPECODE
    // before its stream is opened.
    if (!a.type ().equal (type ())) throw new org.omg.CORBA.BAD_TYPECODE
      ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream
      in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
      // Built on the first call only; later calls return the same cached instance.
      if (_type == null)
      {
          _type = _orb ().create_interface_tc (id (), "CompressorFactory");
      }
      return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
      return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:IT_ZIOP/CompressorFactory:1.0";
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorFactory read (org.omg.CORBA.portable.InputStream in)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream s, com.gallerel.corba.IT_ZIOP.CompressorFactory value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static com.gallerel.corba.IT_ZIOP.CompressorFactory narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Checks only the local Java type: null narrows to null, a CompressorFactory instance is cast,
    // and anything else throws BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ZIOP.CompressorFactory)
      return (com.gallerel.corba.IT_ZIOP.CompressorFactory)obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }
}
