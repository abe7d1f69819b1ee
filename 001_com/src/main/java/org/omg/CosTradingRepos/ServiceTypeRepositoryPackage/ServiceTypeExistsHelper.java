/*
 * Marshals ServiceTypeExists exceptions as the repository id string followed by the name through
 * ServiceTypeNameHelper. read skips the id and rebuilds the exception. insert and extract wrap
 * that pair around an Any after setting or checking the exception TypeCode that type() caches.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public class ServiceTypeExistsHelper
{
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists extract (org.omg.CORBA.Any a)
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
      // A single member, name, typed by ServiceTypeNameHelper; any change here must be matched in
      // read and write.
      __typeCode = _orb ().create_exception_tc (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExistsHelper.id (), "ServiceTypeExists", new org.omg.CORBA.StructMember[]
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
    return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/ServiceTypeExists:1.0";
  }

  public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists read (org.omg.CORBA.portable.InputStream istream)
  {
    // Uses the no-argument constructor, so the decoded exception's message is only the repository
    // id, whatever reason the sender gave.
    org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists value = new org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists ();
    // read and discard the repository ID
    istream.read_string ();

    value.name = org.omg.CosTrading.ServiceTypeNameHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists value)
  {
    // write the repository ID
    ostream.write_string (id ());

    // Only the id and the name go on the wire; the reason text in the message is not sent.
    org.omg.CosTrading.ServiceTypeNameHelper.write (ostream, value.name);
  }

}
