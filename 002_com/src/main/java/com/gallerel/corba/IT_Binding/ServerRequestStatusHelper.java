/*
 * Converts ServerRequestStatus to and from CORBA streams and Any values, sending each status as
 * its int code in a ulong. insert and extract both rely on type(), which builds the enum TypeCode
 * once through the default ORB and caches it in a static field.
 */
package com.gallerel.corba.IT_Binding;

public class ServerRequestStatusHelper
{
  private static String  _id = "IDL:iona.com/IT_Binding/ServerRequestStatus:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_Binding.ServerRequestStatus that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_Binding.ServerRequestStatus extract (org.omg.CORBA.Any a)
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
      // Member names are listed in code order, so position N in the TypeCode matches the int code
      // N that write sends.
      __typeCode = _orb ().create_enum_tc (com.gallerel.corba.IT_Binding.ServerRequestStatusHelper.id (), "ServerRequestStatus", new String[] { "REQUEST_IN_PROGRESS", "REQUEST_NO_EXCEPTION", "REQUEST_USER_EXCEPTION", "REQUEST_SYSTEM_EXCEPTION", "REQUEST_LOCATION_FORWARD", "REQUEST_LOCATION_FORWARD_PERM"} );
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_Binding.ServerRequestStatus read (org.omg.CORBA.portable.InputStream istream)
  {
    // A ulong outside 0 to 5 does not fail here; from_int turns it into IT_ENUM_MAX.
    return com.gallerel.corba.IT_Binding.ServerRequestStatus.from_int (istream.read_ulong ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_Binding.ServerRequestStatus value)
  {
    ostream.write_ulong (value.value ());
  }

}
