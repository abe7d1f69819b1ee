/*
 * Static support for the RequestToActionMapperManager interface type, built the same way as the
 * mapper's helper: type() creates and caches an interface TypeCode from id(), insert and extract
 * use it to tag or check an Any around write and read, and narrow converts a plain object
 * reference.
 */
package com.gallerel.corba.IT_SecurityXtras;

/**
   *
   *	RequestToActionMapperManager
   */
public class RequestToActionMapperManagerHelper
{
  /**
   * Null until type() first runs; after that every call returns this same instance.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any any, RequestToActionMapperManager that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static RequestToActionMapperManager extract (org.omg.CORBA.Any any)
  {
    // Strict equal comparison: the Any must carry exactly this interface TypeCode, not an alias of
    // it, or BAD_TYPECODE is thrown.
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
      _type = _orb().create_interface_tc( com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManagerHelper.id (), "RequestToActionMapperManager" );
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_SecurityXtras/RequestToActionMapperManager:1.0";
  }

  public static RequestToActionMapperManager read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManager value)
  {
    throw new org.omg.CORBA.MARSHAL();
  }

  public static RequestToActionMapperManager narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through as null; a reference that is not already a Java instance of the manager
    // interface raises BAD_PARAM.
    if (obj == null)
      return null;
    if (obj instanceof com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManager)
      return (com.gallerel.corba.IT_SecurityXtras.RequestToActionMapperManager) obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
}
