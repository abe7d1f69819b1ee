/*
 * Supplies CORBA Any, stream and type-code support for the ConfigRepositoryFinder interface.
 * type() builds an interface type code from id() once and caches it. read and write always throw
 * MARSHAL. As a result, insert, extract after its type check, and the holder's _read and _write
 * all end in that exception. narrow only casts an object that already implements the interface.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK;

public class ConfigRepositoryFinderHelper
{
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a, ConfigRepositoryFinder that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  } // insert

  public static ConfigRepositoryFinder extract (org.omg.CORBA.Any a)
  {
    // extract raises BAD_TYPECODE on a mismatch before it reaches read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  } // extract

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      _type = _orb().create_interface_tc (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinderHelper.id (), "ConfigRepositoryFinder");
    return _type;
  } // _type

  public static org.omg.CORBA.ORB _orb()
  {
	  // Obtains the ORB used only for building the interface type code.
	  return org.omg.CORBA.ORB.init();  
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigRepositoryPDK/ConfigRepositoryFinder:1.0";
  } // id

  public static ConfigRepositoryFinder read (org.omg.CORBA.portable.InputStream istream)
  {
    throw new org.omg.CORBA.MARSHAL  ();
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConfigRepositoryFinder value)
  {
    throw new org.omg.CORBA.MARSHAL  ();
  } // write

  public static ConfigRepositoryFinder narrow (org.omg.CORBA.Object obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Null passes through as null. Any object that does not implement the interface gets
    // BAD_PARAM, with no remote lookup.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder)
      return (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryFinder) obj;
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  } // narrow.

} // class ConfigRepositoryFinderHelper
