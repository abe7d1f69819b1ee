/*
 * Converts between the ActiveProcess interface and generic CORBA object references: it writes a
 * reference to a stream, reads one back and narrows it to a typed ActiveProcess, and wraps it in
 * Any values with an interface TypeCode. Narrowing returns a local instance as it is, or a new
 * _ActiveProcessStub that shares the reference's delegate.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public class ActiveProcessHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcess extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static java.lang.String id ()
  {
    return "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0";
  }

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_LocatorAdmin.ActiveProcess that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcess narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference narrows to null; otherwise _is_a checks the repository id, which for a
    // remote object may need a call to it, and a mismatch raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_LocatorAdmin.ActiveProcess)
      return (com.gallerel.corba.IT_LocatorAdmin.ActiveProcess)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The stub takes over this delegate, so calls on it reach the same target object as obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_LocatorAdmin._ActiveProcessStub stub = new com.gallerel.corba.IT_LocatorAdmin._ActiveProcessStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

  public static com.gallerel.corba.IT_LocatorAdmin.ActiveProcess read (org.omg.CORBA.portable.InputStream istream)
  {
    // Because the reference goes through narrow, one of another interface raises BAD_PARAM here.
    return narrow (istream.read_Object ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb ().create_interface_tc (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.id (), "ActiveProcess");
    }
    return _type;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_LocatorAdmin.ActiveProcess value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

}
