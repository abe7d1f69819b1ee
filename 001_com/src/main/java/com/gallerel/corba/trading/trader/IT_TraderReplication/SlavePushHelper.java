/*
 * Moves SlavePush object references into and out of Any values and streams, and narrows plain
 * references to the SlavePush type. The type code is built once from the repository ID and then
 * reused.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class SlavePushHelper
{
  private static String  _id = "IDL:iona.com/IT_TraderReplication/SlavePush:1.0";

  public static void insert (org.omg.CORBA.Any a, com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush that)
  {
    // The type code is set before writing, so that the type comparison in extract later succeeds
    // for this value.
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush extract (org.omg.CORBA.Any a)
  {
    // An Any whose type code differs fails with BAD_TYPECODE before anything is read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc (com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushHelper.id (), "SlavePush");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * There are four cases: null gives null; an object already of this type is returned as is; a
   * reference that denies the repository ID through _is_a raises BAD_PARAM; otherwise a new stub
   * is made that shares the reference's delegate, so its calls go through the same connection.
   */
  public static com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush)
      return (com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      _SlavePushStub stub = new _SlavePushStub();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
      return stub;
    }
  }

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init returns the process-wide singleton ORB, which is enough for
        // creating type codes.
        return org.omg.CORBA.ORB.init();
        }
}
