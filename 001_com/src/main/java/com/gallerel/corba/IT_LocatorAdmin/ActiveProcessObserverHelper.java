/*
 * Converts between the ActiveProcessObserver interface and generic CORBA references, for streams
 * and Any values, with an interface TypeCode for the observer's repository id. Narrowing hands
 * back a local observer unchanged, rejects a reference whose _is_a check fails with BAD_PARAM, and
 * otherwise builds an _ActiveProcessObserverStub on the reference's delegate.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessObserverHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver extract (org.omg.CORBA.Any a)
  {
    // Requires an exactly equal TypeCode; otherwise BAD_TYPECODE is thrown and the Any is not
    // read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessObserver:1.0";
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver)
      return (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub takes over this delegate, so calls on it reach the same object as obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_LocatorAdmin._ActiveProcessObserverStub stub = new com.gallerel.corba.IT_LocatorAdmin._ActiveProcessObserverStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver read (org.omg.CORBA.portable.InputStream istream)
  {
    // A null reference in the stream comes back as null rather than raising, because narrow passes
    // null through.
    return narrow (istream.read_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // Built once and cached in _type, from id(), so it matches what extract compares against.
      _type = _orb ().create_interface_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserverHelper.id (), "ActiveProcessObserver");
    }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

}
