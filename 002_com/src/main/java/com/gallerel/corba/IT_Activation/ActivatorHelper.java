/*
 * Marshals Activator object references for Any values and portable streams. read takes a reference
 * from the stream and narrows it, and write emits it as a plain CORBA Object. type() caches, on
 * first call, an interface TypeCode named from id(), which narrow also uses for its remote _is_a
 * check.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ActivatorHelper
{

  public static void insert (Any a, Activator that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static Activator extract (Any a)
  {
    // Because equal is strict, an Any carrying a differently named or aliased TypeCode is rejected
    // with BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static TypeCode _type = null;
  public static TypeCode type ()
  {
    if (_type == null)
    {
      // Built once and reused; later calls return the same TypeCode object.
      _type = _orb().create_interface_tc (com.gallerel.corba.IT_Activation.ActivatorHelper.id (), "Activator");
    }
    return _type;
  }

  public static ORB _orb()
  {
    return ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_Activation/Activator:1.0";
  }

  public static Activator read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Activator value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static Activator narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Null maps to null, and an existing Activator is cast. A reference answering _is_a(id()) is
    // wrapped in an _ActivatorStub that shares its delegate, and any other object raises
    // BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_Activation.Activator)
      return (com.gallerel.corba.IT_Activation.Activator)obj;
    else if (obj._is_a (id()))
    {
      _ActivatorStub stub = new _ActivatorStub ();
      stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      return stub;
    }

    throw new org.omg.CORBA.BAD_PARAM ();
  }

}
