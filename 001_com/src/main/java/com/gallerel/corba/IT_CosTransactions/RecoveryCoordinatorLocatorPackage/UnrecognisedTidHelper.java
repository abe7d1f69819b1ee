/*
 * Marshals the data-free UnrecognisedTid exception to and from CORBA streams and Any values. Its
 * only wire content is the repository ID string: write emits id(), and read consumes that string
 * and returns a new exception. insert and extract tag and check Any values with the TypeCode from
 * type(), which the ORB builds on the first call and which is then cached.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public class UnrecognisedTidHelper
{
  private static String  _id = "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator/UnrecognisedTid:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid extract (org.omg.CORBA.Any a)
  {
    // Only an exactly equal TypeCode is accepted, so an Any of any other type raises BAD_TYPECODE
    // before its stream is touched.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [0];
      __typeCode = _orb().create_exception_tc (UnrecognisedTidHelper.id (), "UnrecognisedTid", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid value = new com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid ();
    // read and discard the repository ID
    istream.read_string ();

    // The result has the default message, since write never places reason text in the stream.
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid value)
  {
    // write the repository ID
    ostream.write_string (id ());

  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class UnrecognisedTidHelper
