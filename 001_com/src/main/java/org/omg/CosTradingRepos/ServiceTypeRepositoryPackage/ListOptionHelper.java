/*
 * Converts ListOption values to and from CORBA streams and Any containers. write sends value() as
 * an unsigned long, and read turns it back through ListOption.from_int. insert and extract wrap
 * those calls after setting or checking the enum TypeCode that type() builds once and caches.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ListOptionHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call from the repository id and the member names in ordinal order, then
    // reused by every later call.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_enum_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOptionHelper.id (), "ListOption", new String[] { "all", "since"} );
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ListOption:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption read (org.omg.CORBA.portable.InputStream istream)
  {
    // read_ulong yields a Java int, so a wire value above Integer.MAX_VALUE arrives negative. Like
    // any value other than 0 or 1, it becomes IT_ENUM_MAX.
    return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption value)
  {
    ostream.write_ulong (value.value ());
  }

}
