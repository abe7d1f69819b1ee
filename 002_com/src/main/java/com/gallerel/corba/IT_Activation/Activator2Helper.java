/*
 * Converts Activator2 object references to and from Any values and CORBA streams, and narrows
 * generic references to Activator2. read takes a reference off the stream and passes it through
 * narrow, and write emits it as a plain CORBA Object. type() builds an interface TypeCode from
 * id() on first call and caches it.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class Activator2Helper
{

  public static void insert (Any a, Activator2 that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static Activator2 extract (Any a)
  {
    // Uses equal, so the Any's TypeCode must match exactly, including its name.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (com.gallerel.corba.IT_Activation.Activator2Helper.id (), "Activator2");
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/Activator2:1.0";
  }

  public static Activator2 read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Activator2 value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static Activator2 narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null stays null, and an object that already implements Activator2 is cast. A reference whose
    // _is_a accepts id() is wrapped in a new _Activator2Stub that shares its delegate, and
    // anything else gets BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_Activation.Activator2)
      return (com.gallerel.corba.IT_Activation.Activator2)obj;
    else if (obj._is_a (id()))
    {
      _Activator2Stub stub = new _Activator2Stub ();
      stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      return stub;
    }

    throw new org.omg.CORBA.BAD_PARAM ();
  }

}
