/*
 * Marshals pull-supplier object references. write sends the reference, and read receives one and
 * narrows it. insert and extract wrap those calls around an Any after checking its type code,
 * which is created lazily from the repository id and reused after that.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;

public class PullSupplierHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyComm/PullSupplier:1.0";

	public static void insert (org.omg.CORBA.Any a,
			org.omg.CosNotifyComm.PullSupplier that) {

		// The Any takes this interface's type code before the reference is written into it.
		a.type(type());
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		write (out, that);
	}

	public static org.omg.CosNotifyComm.PullSupplier extract (
			org.omg.CORBA.Any a)
	{
		// An Any holding a different type fails with BAD_TYPECODE before its stream is opened.
		if (!a.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read (a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call from the singleton ORB and returned from the cache afterwards.
    if (__typeCode == null)
    {
      __typeCode = _orb().create_interface_tc(org.omg.CosNotifyComm.PullSupplierHelper.id(),"PullSupplier");
    }
    return __typeCode;
  }
  public static String id ()
  {
    return _id;
  }

  public static org.omg.CosNotifyComm.PullSupplier read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.CosNotifyComm.PullSupplier value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null. A local implementation is cast directly. A reference whose _is_a accepts
   * the id is wrapped in a new stub that shares its delegate. Anything else throws BAD_PARAM.
   */
  public static org.omg.CosNotifyComm.PullSupplier narrow (org.omg.CORBA.Object obj) throws BAD_PARAM
  {
    if (obj == null)
      return null;
    else if (obj instanceof org.omg.CosNotifyComm.PullSupplier)
      return (org.omg.CosNotifyComm.PullSupplier)obj;
    else if (obj._is_a (id()))
    {
      _PullSupplierStub stub = new _PullSupplierStub ();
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
