/*
 * Converts SequenceProxyPushConsumer object references to and from CORBA Any values and portable
 * streams, and narrows generic references to the typed interface. read narrows whatever
 * read_Object returns, write sends the reference unchanged, and extract checks the Any's TypeCode
 * before reading.
 */
package org.omg.CosNotifyChannelAdmin;

/**
 * Helper for the SequenceProxyPushConsumer interface.
 */
public class SequenceProxyPushConsumerHelper
{
  public SequenceProxyPushConsumerHelper()
  {

  }


  public static org.omg.CORBA.ORB _orb()
  {
    // Calls ORB.init with no arguments, which returns the singleton ORB; it is used here only to
    // build the TypeCode.
    return org.omg.CORBA.ORB.init();
  }


  /**
   * Stays null until type() first builds it, and is reused after that.
   */
  private static org.omg.CORBA.TypeCode _type;

  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer extract(org.omg.CORBA.Any any)
  {
    // A value whose TypeCode differs from this interface's is rejected before any stream is read.
    if (!any.type().equal(type()))
      {
        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      }
    else
      {
        return read(any.create_input_stream());
      }
  }


  public static java.lang.String id()
  {
    return _id;
  }
  private static final java.lang.String _id = "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0";


  public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer value)
  {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }


  /**
   * A null reference gives null, and a local instance is simply cast. A remote object that answers
   * _is_a for this id is wrapped in a new stub sharing its delegate, and anything else raises
   * BAD_PARAM.
   */
  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    if (_obj == null)
      {
        return null;
      }
    else if (_obj instanceof org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer)
      {
        return (org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer)_obj;
      }
    else if (_obj._is_a(id()))
      {
        _SequenceProxyPushConsumerStub _ref = new _SequenceProxyPushConsumerStub();
        _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
        return _ref;
      }

    throw new org.omg.CORBA.BAD_PARAM();
  }


  public static org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer read(org.omg.CORBA.portable.InputStream _stream)
  {
    return narrow(_stream.read_Object());
  }


  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
      {
        // Builds the interface TypeCode from the repository id on first call only.
        _type = _orb().create_interface_tc(id(), "SequenceProxyPushConsumer");
      }
    return _type;
  }

  public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer value)
  {
    _stream.write_Object(value);
  }
}
