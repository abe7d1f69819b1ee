/*
 * Marshals the data-free Unavailable exception to and from CORBA streams and Any values. On the
 * wire the exception is only its repository ID string: write emits id(), and read consumes that
 * string and returns a new exception. insert and extract wrap these calls with the TypeCode from
 * type(), which is built through the ORB on first use and then reused.
 */
package com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage;

public class UnavailableHelper
{
  private static String  _id = "IDL:iona.com/IT_CosTransactions/RecoveryCoordinatorLocator/Unavailable:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable extract (org.omg.CORBA.Any a)
  {
    // extract needs an exactly equal TypeCode, so an Any holding any other type fails with
    // BAD_TYPECODE before its stream is read.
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
      __typeCode = _orb().create_exception_tc (UnavailableHelper.id (), "Unavailable", _members0);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable read (org.omg.CORBA.portable.InputStream istream)
  {
    com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable value = new com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable ();
    // read and discard the repository ID
    istream.read_string ();

    // The returned exception carries the default message, because write puts no reason text on the
    // wire.
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable value)
  {
    // write the repository ID
    ostream.write_string (id ());

  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

} // class UnavailableHelper
