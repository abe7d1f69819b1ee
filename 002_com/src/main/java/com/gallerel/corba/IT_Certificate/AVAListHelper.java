/*
 * Moves AVAList object references through streams and Any values. write sends a reference with
 * write_Object. read decodes one and hands it to narrow, which turns a generic reference into an
 * AVAList. type() creates the interface typecode from the repository id on first use, then returns
 * the cached copy. narrow's stub path shares the source object's delegate instead of opening a new
 * connection.
 */
package com.gallerel.corba.IT_Certificate;


public class AVAListHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, AVAList that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static AVAList extract (org.omg.CORBA.Any a)
  {
    // Exact typecode equality is required; an Any holding any other interface type raises
    // BAD_TYPECODE.
    if ( ! a.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc( com.gallerel.corba.IT_Certificate.AVAListHelper.id (), "AVAList");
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
  private static String _id = "IDL:iona.com/IT_Certificate/AVAList:1.0";

  public static AVAList read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, AVAList value)
  {
    ostream.write_Object((org.omg.CORBA.Object)value);
  }

  public static AVAList narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Checks run in order: a null reference gives null, a local AVAList is cast directly, and a
    // failed remote _is_a check raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof AVAList)
      return(AVAList)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new _AVAListStub forwards through obj's delegate, so obj must be an ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _AVAListStub stub = new _AVAListStub();
      stub._set_delegate(delegate);
      return (AVAList)stub;
    }
  }

}
