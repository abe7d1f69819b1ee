/*
 * Moves AVA object references through streams and Any values, and narrows generic references. An
 * AVA travels as an object reference written by write_Object, not as copied state. read passes
 * each decoded reference through narrow. type() caches an interface typecode built from the
 * repository id. narrow returns the object itself when it already implements AVA; otherwise it
 * asks the target with _is_a and wraps the target's delegate in a new _AVAStub.
 */
package com.gallerel.corba.IT_Certificate;


public class AVAHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, AVA that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static AVA extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so only an Any carrying exactly this interface typecode is accepted.
    if ( ! a.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc( com.gallerel.corba.IT_Certificate.AVAHelper.id (), "AVA");
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {

	return org.omg.CORBA.ORB.init();

}

  public static String id()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_Certificate/AVA:1.0";

  public static AVA read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, AVA value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  public static AVA narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference returns null. A reference whose _is_a check fails raises BAD_PARAM instead
    // of producing a stub.
    if (obj == null)
      return null;
    else if (obj instanceof AVA)
      return(AVA)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The stub reuses obj's delegate, so calls through either one reach the same target. The
      // cast requires obj to be an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _AVAStub stub = new _AVAStub();
      stub._set_delegate(delegate);
      return (AVA)stub;
    }
  }

}
