/*
 * Maps PropertyMode to its CORBA enum form. type() builds an enum TypeCode on first use and caches
 * it. write sends value() as a ulong, and read turns the ulong back into a constant through
 * PropertyMode.from_int.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class PropertyModeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, PropertyMode that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static PropertyMode extract (org.omg.CORBA.Any a)
  {
    if ( !a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Member names must stay in ordinal order 0 to 3, since only the ordinal travels on the
      // wire.
      _type = _orb().create_enum_tc (PropertyModeHelper.id (), "PropertyMode", new String[] { "PROP_NORMAL", "PROP_READONLY", "PROP_MANDATORY", "PROP_MANDATORY_READONLY" });
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropertyMode:1.0";
  }

  public static PropertyMode read (org.omg.CORBA.portable.InputStream istream)
  {
    // An unknown ordinal, for example 7, comes back as IT_ENUM_MAX instead of failing.
    return PropertyMode.from_int(istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PropertyMode value)
  {
    ostream.write_ulong (value.value ());
  }

}
