/*
 * Converts ProxyConsumer object references to and from CORBA streams and Any values, and narrows
 * generic references to ProxyConsumer. insert and extract are built on write and read. write sends
 * the reference as a plain CORBA object, and read gets the typed value back through narrow. When a
 * reference is not already a ProxyConsumer, narrow wraps its delegate in a _ProxyConsumerStub.
 */
package org.omg.CosNotifyChannelAdmin;

public class ProxyConsumerHelper
{
  private static String  _id = "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0";

  public static void insert (org.omg.CORBA.Any a, ProxyConsumer that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static ProxyConsumer extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so the Any's type code must match this interface type code exactly, not just be
    // equivalent.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // The type code is built once with the default ORB and cached in the static field for later
    // calls.
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (ProxyConsumerHelper.id (), "ProxyConsumer");
    }
    return __typeCode;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static ProxyConsumer read (org.omg.CORBA.portable.InputStream istream)
  {
      return narrow (istream.read_Object ());
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ProxyConsumer value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static ProxyConsumer narrow (org.omg.CORBA.Object obj) throws org.omg.CORBA.BAD_PARAM
  {
    // A null reference gives null, and an object that already implements ProxyConsumer is returned
    // as it is. A reference whose _is_a check fails for this id raises BAD_PARAM.
    if (obj == null)
      return null;
    else if (obj instanceof ProxyConsumer)
      return (ProxyConsumer)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub takes over obj's delegate, so calls made on the stub go to the same target as
      // obj.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ProxyConsumerStub stub = new _ProxyConsumerStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
