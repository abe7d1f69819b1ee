/*
 * Marshals ConfigRepository object references and converts generic CORBA objects to that
 * interface. read takes an object reference from the stream and passes it through narrow, while
 * write sends the reference unchanged. type() describes the interface with an interface TypeCode
 * built from its repository ID.
 */
package com.gallerel.corba.IT_CFR;

public class ConfigRepositoryHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.IT_CFR.ConfigRepository that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }
  public static com.gallerel.corba.IT_CFR.ConfigRepository extract (org.omg.CORBA.Any a)
  {
    if (!a.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
          _type = _orb().create_interface_tc(id(), "ConfigRepository");
      }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_CFR/ConfigRepository:1.0";
  }

  public static com.gallerel.corba.IT_CFR.ConfigRepository read (org.omg.CORBA.portable.InputStream istream)
  {
    // Going through narrow means a null reference comes back as null, and a reference of the wrong
    // type raises BAD_PARAM.
    return narrow (istream.read_Object());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_CFR.ConfigRepository value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static com.gallerel.corba.IT_CFR.ConfigRepository narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // Checks run from cheapest to costliest: null passes through, and an object that already
    // implements the interface is cast directly. Only otherwise is _is_a called, which may contact
    // the object; a false answer throws BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.IT_CFR.ConfigRepository)
      return (com.gallerel.corba.IT_CFR.ConfigRepository)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Builds a new stub that shares the original object's delegate, so calls on the stub use the
      // same underlying reference.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      com.gallerel.corba.IT_CFR._ConfigRepositoryStub stub = new com.gallerel.corba.IT_CFR._ConfigRepositoryStub ();
      stub._set_delegate(delegate);
      return stub;
    }
}

}
