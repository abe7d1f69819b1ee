/*
 * Marshals NotMasked exceptions. write puts the repository id string first and then the name
 * through ServiceTypeNameHelper, and read skips that id and rebuilds the exception from the name.
 * insert and extract wrap this pair after setting or checking the exception TypeCode cached by
 * type().
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class NotMaskedHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked extract (org.omg.CORBA.Any a)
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
      // One member, name, typed by ServiceTypeNameHelper; the member list must stay in the order
      // that write and read use.
      __typeCode = _orb ().create_exception_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMaskedHelper.id (), "NotMasked", new org.omg.CORBA.StructMember[]
      {
        new org.omg.CORBA.StructMember (
          "name",
          org.omg.CosTrading.ServiceTypeNameHelper.type (),
          null)
      });
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/NotMasked:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked read (org.omg.CORBA.portable.InputStream istream)
  {
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked value = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked ();
    // read and discard the repository ID
    istream.read_string ();

    // The stream must already be at the id string, which the preceding read_string consumes.
    // Because read and write stay symmetric, insert followed by extract returns an exception with
    // the same name.
    value.name = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked value)
  {
    // write the repository ID
    ostream.write_string (id ());

    org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value.name);
  }

}
