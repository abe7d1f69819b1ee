/*
 * Converts SequenceProxyPushSupplier object references to and from CORBA Any values and
 * marshalling streams, and narrows generic object references to this interface. insert and extract
 * go through write and read, which send the reference as a plain CORBA object and narrow it again
 * on the way back in. type() builds the interface TypeCode from id() on first use and caches it in
 * a static field, so extract compares against the cached value on later calls.
 */
package org.omg.CosNotifyChannelAdmin;

public class SequenceProxyPushSupplierHelper
{
  /**
   * Null until type() first runs; after that it holds the TypeCode that insert stamps on an Any
   * and extract checks against.
   */
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  /**
   * Cast the Any obj to SequenceProxyPushSupplier
   */
  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier extract (org.omg.CORBA.Any any)
  {
    // Fails with BAD_TYPECODE unless the Any's TypeCode equals this interface's, so an Any holding
    // some other type is never read as this one.
    if ( !any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id()
  {
    return "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0";
  }

  /**
   * Insert SequenceProxyPushSupplier into an any
   */
  public static void insert (org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }

  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier narrow (org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    // Cases are tried in order: null stays null, a local implementation is returned unchanged, a
    // remote object confirmed by _is_a is wrapped in a new stub, and anything else raises
    // BAD_PARAM.
    if (_obj == null)
    {
      return null;
    }
    else if (_obj instanceof org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier)
      return (org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier) _obj;
    else if (_obj._is_a (id ())) {
      org.omg.CosNotifyChannelAdmin._SequenceProxyPushSupplierStub _ref =
        new org.omg.CosNotifyChannelAdmin._SequenceProxyPushSupplierStub ();
      // The new stub takes over _obj's delegate, so calls on it are routed through the same
      // delegate as _obj.
      _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl) _obj)._get_delegate ());
      return _ref;
    }
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  /**
   * Read SequenceProxyPushSupplier from stream
   */
  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier read (org.omg.CORBA.portable.InputStream _stream)
  {
    org.omg.CORBA.Object _obj = _stream.read_Object ();
    return narrow (_obj);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null) {
      _type = _orb().create_interface_tc (id (), "SequenceProxyPushSupplier");
    }
    return _type;
  }

  /**
   * Write SequenceProxyPushSupplier to stream
   */
  public static void write (org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier value)
  {
    _stream.write_Object(value);
  }

}
