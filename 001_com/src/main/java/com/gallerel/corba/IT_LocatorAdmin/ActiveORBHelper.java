/*
 * Marshals references to the ActiveORB interface. type() caches an interface TypeCode for the
 * repository ID held in _id, read takes an object reference off the stream and passes it through
 * narrow, and write puts the reference back as a plain CORBA object. insert and extract apply the
 * same calls to Any values after checking the TypeCode.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveORBHelper
{
  private static String  _id = "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0";

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveORB that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORB extract (org.omg.CORBA.Any a)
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
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveORBHelper.id (), "ActiveORB");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORB read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveORB value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORB narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // narrow returns null for null and casts an object that already implements ActiveORB. It
    // raises BAD_PARAM when the object denies supporting this repository ID, and otherwise returns
    // a new _ActiveORBStub that shares the object's delegate.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveORB)
      return (com.gallerel.corba.IT_LocatorAdmin.ActiveORB)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Reusing the delegate means calls through the new stub go to the same target as the
      // original reference.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_LocatorAdmin._ActiveORBStub stub = new com.gallerel.corba.IT_LocatorAdmin._ActiveORBStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
