/*
 * Marshals references to the ActiveORBObserver interface so observer objects can travel in
 * requests and Any values. type() lazily builds one interface TypeCode, read pulls an object
 * reference off the stream and narrows it, and write sends the reference unchanged. extract
 * refuses an Any whose TypeCode is not equal to this one.
 */
package com.gallerel.corba.IT_LocatorAdmin;

/**
	 * Observer for active ORB changes
	 */
public class ActiveORBObserverHelper
{
  private static String  _id = "IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0";

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver extract (org.omg.CORBA.Any a)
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
      __typeCode = _orb ().create_interface_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverHelper.id (), "ActiveORBObserver");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver value)
  {
    // The value goes out as a plain object reference, and the receiving side recovers its type
    // through narrow in read.
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // There are four outcomes: null stays null, and an object already implementing
    // ActiveORBObserver is cast. An object that fails the _is_a check for this repository ID
    // raises BAD_PARAM, and any other object is wrapped in a new _ActiveORBObserverStub that takes
    // over its delegate.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver)
      return (com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserver)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_LocatorAdmin._ActiveORBObserverStub stub = new com.gallerel.corba.IT_LocatorAdmin._ActiveORBObserverStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
