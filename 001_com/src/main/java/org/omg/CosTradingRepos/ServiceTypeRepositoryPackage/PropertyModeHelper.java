/*
 * Marshals PropertyMode values. write sends value() as an unsigned long, and read maps it back
 * with PropertyMode.from_int. insert and extract pair those calls with the enum TypeCode that
 * type() builds on first use and caches.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class PropertyModeHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Member names are listed in ordinal order, so positions 0 to 3 in this array match the
      // integer constants in PropertyMode.
      __typeCode = _orb ().create_enum_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyModeHelper.id (), "PropertyMode", new String[] { "PROP_NORMAL", "PROP_READONLY", "PROP_MANDATORY", "PROP_MANDATORY_READONLY"} );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/PropertyMode:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode read (org.omg.CORBA.portable.InputStream istream)
  {
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode value)
  {
    // Writing IT_ENUM_MAX sends Integer.MAX_VALUE, which read turns back into IT_ENUM_MAX; a null
    // value fails at value().
    ostream.write_ulong (value.value ());
  }

}
