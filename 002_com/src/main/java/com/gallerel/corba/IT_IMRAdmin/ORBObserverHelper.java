/*
 * Marshals ORBObserver references and narrows generic CORBA objects to ORBObserver, with an
 * interface TypeCode built lazily and cached. read passes each incoming reference through narrow,
 * so callers get null, an object already of that type, or an _ORBObserverStub, unless narrow
 * throws.
 */
package com.gallerel.corba.IT_IMRAdmin;

public class ORBObserverHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_IMRAdmin.ORBObserver that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static com.gallerel.corba.IT_IMRAdmin.ORBObserver extract (org.omg.CORBA.Any a)
  {
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      _type = _orb().create_interface_tc (id (), "ORBObserver");
    }
    return _type;
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0";
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  } // _orb

  public static com.gallerel.corba.IT_IMRAdmin.ORBObserver read (org.omg.CORBA.portable.InputStream in)
  {
    return narrow (in.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IMRAdmin.ORBObserver that)
  {
    out.write_Object (that);
  }

  /**
   * The cast is tried first to avoid a remote _is_a call. The stub fallback reuses the original
   * delegate, so it talks to the same remote object, and an object failing _is_a causes BAD_PARAM.
   */
  public static ORBObserver narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    ORBObserver result = null;
    if (obj == null)
      return null;
    try
    {
      result = (ORBObserver)obj;
      return result;
    }
    catch (ClassCastException c)
    {
      // Right, do the is_a thing
    }
    if (obj._is_a (id ()))
    {
      _ORBObserverStub stub = new _ORBObserverStub ();
      stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
      return stub;
    }

    throw new org.omg.CORBA.BAD_PARAM ();
  }

} // class ORBObserverHelper
