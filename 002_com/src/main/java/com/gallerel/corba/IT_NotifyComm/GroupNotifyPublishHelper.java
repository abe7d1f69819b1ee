/*
 * Converts GroupNotifyPublish references to and from CORBA Any values and marshalling streams, and
 * turns untyped object references into typed ones. insert and extract go through write and read,
 * and read relies on narrow. type() builds the interface TypeCode from id() once and keeps it in a
 * static field.
 */
package com.gallerel.corba.IT_NotifyComm;

public class GroupNotifyPublishHelper 
{
   /* methods */
   public static void insert(org.omg.CORBA.Any any, GroupNotifyPublish value)
   {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream 
         = any.create_output_stream();
      write(_stream,value);
   } // insert()

   public static GroupNotifyPublish extract(org.omg.CORBA.Any any) 
   {
      // Only an Any whose TypeCode equals this interface's is accepted; any other content raises
      // BAD_TYPECODE before anything is read.
      if (!any.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
   } // extract()

   private static org.omg.CORBA.TypeCode _type;

   public static org.omg.CORBA.TypeCode type() 
   {
      // Created on the first call and reused on later calls; the TypeCode pairs the repository ID
      // with the interface name.
      if (_type == null)
         _type = _orb().create_interface_tc(id(),"GroupNotifyPublish");
      return _type;
   } // type()

   public static org.omg.CORBA.ORB _orb()
   {
      return org.omg.CORBA.ORB.init();
   } // _orb()

   public static String id() 
   {
      return
         "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0";
   } // id()

   public static GroupNotifyPublish read(org.omg.CORBA.portable.InputStream _stream)
   {
      return narrow(_stream.read_Object());
   } // read()

   public static void write(org.omg.CORBA.portable.OutputStream _stream, GroupNotifyPublish value)
   {
      _stream.write_Object(value);
   } // write()

   public static GroupNotifyPublish narrow(org.omg.CORBA.Object _obj)
      throws org.omg.CORBA.BAD_PARAM
   {
      if (_obj == null)
         return null;
      // A local object that already implements the interface is returned as it is, without a stub.
      if (_obj instanceof GroupNotifyPublish)
         return (GroupNotifyPublish)_obj;
      // _is_a checks the object against this repository ID. On success, a new stub shares the
      // original reference's delegate; otherwise BAD_PARAM is thrown.
      if (_obj._is_a(id()))
      {
         _GroupNotifyPublishStub _ref = new _GroupNotifyPublishStub();
         _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
         return _ref;
      } // end if
      else
         throw new org.omg.CORBA.BAD_PARAM();
   } // narrow()

}
