/*
 * Marshals push-consumer object references. write sends the reference, and read takes one back and
 * narrows it to the typed interface. insert and extract do the same through an Any, checking its
 * type code, which is created once from the repository id and then cached.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;

public class PushConsumerHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyComm/PushConsumer:1.0";

    public static void insert (org.omg.CORBA.Any a, org.omg.CosNotifyComm.PushConsumer that)
  {
    // The type code is set first so the Any records what kind of reference it holds.
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static org.omg.CosNotifyComm.PushConsumer extract (org.omg.CORBA.Any a)
  {
    // Rejects an Any of any other type with BAD_TYPECODE before reading from it.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Lazily built through the singleton ORB on first request and reused afterwards.
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc(org.omg.CosNotifyComm.PushConsumerHelper.id(),"PushConsumer");
    }
    return __typeCode;
  }
  public static String id ()
  {
    return _id;
  }

  public static org.omg.CosNotifyComm.PushConsumer read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosNotifyComm.PushConsumer value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * A null reference stays null. A local object of this type is cast. A reference that passes
   * _is_a for the id is wrapped in a fresh stub sharing its delegate. Otherwise BAD_PARAM is
   * thrown.
   */
  public static org.omg.CosNotifyComm.PushConsumer narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.omg.CosNotifyComm.PushConsumer)
      return (org.omg.CosNotifyComm.PushConsumer)obj;
    else if (obj._is_a (id()))
    {
      _PushConsumerStub stub = new _PushConsumerStub ();
      stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
      return stub;
    }
    else
      throw new BAD_PARAM ();
  }
	public static org.omg.CORBA.ORB _orb () {
		return org.omg.CORBA.ORB.init();
	}
}
