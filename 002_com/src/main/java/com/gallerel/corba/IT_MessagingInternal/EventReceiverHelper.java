/*
 * Converts EventReceiver object references to and from CORBA streams and Any values, and narrows
 * plain object references to the EventReceiver type. insert and extract go through write and read,
 * read narrows what it reads from the stream, and type() builds the interface TypeCode once from
 * id() and reuses it.
 */
package com.gallerel.corba.IT_MessagingInternal;

import org.omg.CORBA.Any;

public class EventReceiverHelper {


  /**
   * Sets the Any's TypeCode before writing, so a later extract on the same Any passes its check.
   */
  public static void insert (Any any,  EventReceiver value)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();

    write(_out, value);
  }

  public static  EventReceiver extract(Any any)
  {

    // Exact TypeCode equality is required, so an Any of any other type fails here before its
    // stream is read.
    if ( !any.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );

    return read( any.create_input_stream() );
  }     
  
  private static org.omg.CORBA.TypeCode _type = null;

  public static org.omg.CORBA.TypeCode type()
  {
    if (_type  == null) {
      _type = _orb().create_interface_tc( id(), "EventReceiver" );
    }
 
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() 
  {
    org.omg.CORBA.ORB _o = org.omg.CORBA.ORB.init();
    return _o;
  }
  
  public static String id(){
    return "IDL:iona.com/IT_MessagingInternal/EventReceiver:1.0";
  }

  public static EventReceiver read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object());

  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, EventReceiver value)
  {
    ostream.write_Object(value);
  }

  public static  EventReceiver narrow(org.omg.CORBA.Object _obj)
    throws org.omg.CORBA.BAD_PARAM
  {
    if (_obj == null)
      return null;
    if (_obj instanceof EventReceiver)
      return (EventReceiver) _obj;
    // A reference that is not a local EventReceiver but reports this repository id gets a new stub
    // sharing its delegate, so calls on the stub go through the same ORB delegate.
    if (_obj._is_a(id())) {

      _EventReceiverStub stub = new _EventReceiverStub ();
      stub._set_delegate ((((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate ()));

      return stub;
    }
    else {
      throw new org.omg.CORBA.BAD_PARAM();
    }
  }

     
}
