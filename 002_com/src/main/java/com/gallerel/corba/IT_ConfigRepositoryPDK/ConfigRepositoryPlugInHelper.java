/*
 * Gives the ConfigRepositoryPlugIn interface its CORBA type code and the Any, stream and narrow
 * entry points. The type code is an interface type code keyed by id() and cached after the first
 * call. read and write both throw MARSHAL, which also ends insert and the successful path of
 * extract. narrow accepts only objects that already implement the interface.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK;

public class ConfigRepositoryPlugInHelper
{
  /**
   * Stays null until type() first runs, then is shared by every later caller.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a, ConfigRepositoryPlugIn that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  } // insert

  public static ConfigRepositoryPlugIn extract (org.omg.CORBA.Any a)
  {
    // A type code that differs from type() fails here with BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  } // extract

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      _type = _orb().create_interface_tc (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInHelper.id (), "ConfigRepositoryPlugIn");
    return _type;
  } // _type

  public static org.omg.CORBA.ORB _orb()
  {
	  return org.omg.CORBA.ORB.init();
  }  
  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigRepositoryPDK/ConfigRepositoryPlugIn:1.0";
  } // id

  public static ConfigRepositoryPlugIn read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL  ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConfigRepositoryPlugIn value)
  {
    throw new org.omg.CORBA.MARSHAL  ();
  } // write

  public static ConfigRepositoryPlugIn narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Returns null for null, the same object cast for an implementation, and BAD_PARAM otherwise.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn)
      return (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugIn) obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  } // narrow.

} // class ConfigRepositoryPlugInHelper
