/*
 * Marshals a POAEntry struct, which pairs a fully qualified POA name with a reference to its
 * administration object. write sends fqpn through FullyQualifiedNameHelper and then ref through
 * POAHelper, and read takes them back in that same order. Unlike the exception helpers, no
 * repository id precedes the fields. type builds a struct TypeCode from the two member TypeCodes
 * once and caches it; insert and extract use it to tag and check Any values.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

//
// A pair of: fully qualified POA name and a reference to POA.
//
public class POAEntryHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAEntry extract (org.omg.CORBA.Any any)
  {
    // Uses equal, so the Any must carry exactly this struct TypeCode.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAEntry:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POAEntry that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAEntry read (org.omg.CORBA.portable.InputStream istream)
  {
      com.gallerel.corba.IT_POAIMRAdmin.POAEntry result = new com.gallerel.corba.IT_POAIMRAdmin.POAEntry ();
      result.fqpn = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (istream);
      // POAHelper.read narrows the reference, so ref comes back as a POA stub, the local object,
      // or null.
      result.ref = com.gallerel.corba.IT_POAIMRAdmin.POAHelper.read (istream);
    return result;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_struct_tc (com.gallerel.corba.IT_POAIMRAdmin.POAEntryHelper.id (), "POAEntry", new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember (
                "fqpn",
              com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type (),
                null),
          new org.omg.CORBA.StructMember (
                "ref",
              com.gallerel.corba.IT_POAIMRAdmin.POAHelper.type (),
                null)
        });
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POAEntry value)
  {
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (ostream, value.fqpn);
    com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write (ostream, value.ref);
  }

}
