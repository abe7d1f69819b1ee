/*
 * Static support for the RequestToActionMapper interface type: a lazily built interface TypeCode,
 * its repository id, Any insertion and extraction, stream read and write, and narrowing. insert
 * tags the Any with type() before handing its output stream to write, and extract checks the Any's
 * TypeCode against type() before handing its input stream to read, so all of them share the one
 * cached TypeCode.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapper
   */
public class RequestToActionMapperHelper
{
  /**
   * Built on the first type() call and reused afterwards.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper extract (org.omg.CORBA.Any any)
  {
    // Uses equal rather than equivalent, so an Any typed with an alias of this interface is
    // rejected with BAD_TYPECODE.
    if ( any.type().equal(type()) )
    {
      return read (any.create_input_stream ());
    }
    else
    {
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc( com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperHelper.id (), "RequestToActionMapper" );
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_SecurityXtras/RequestToActionMapper:1.0";
  }

  public static com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Only a local instanceof test decides; a null reference yields null, and anything else raises
    // BAD_PARAM.
    if (obj == null)
      return null;
    if (obj instanceof com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper)
      return (com.gallerel.corba.IT_SecurityXtras.RequestToActionMapper) obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
}
