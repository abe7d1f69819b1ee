/*
 * Converts GroupPushConsumer references to and from CORBA Any values and marshalling streams, and
 * narrows untyped object references. insert and extract delegate to write and read, and read
 * delegates to narrow. The interface TypeCode is built from id() on first use and cached in a
 * static field.
 */
package com.gallerel.corba.IT_NotifyComm;

public class GroupPushConsumerHelper 
{
   /* methods */
   public static void insert(org.omg.CORBA.Any any, GroupPushConsumer value)
   {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream 
         = any.create_output_stream();
      write(_stream,value);
   } // insert()

   public static GroupPushConsumer extract(org.omg.CORBA.Any any) 
   {
      // A mismatched TypeCode raises BAD_TYPECODE, and the Any's contents are left unread.
      if (!any.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
   } // extract()

   private static org.omg.CORBA.TypeCode _type;

   public static org.omg.CORBA.TypeCode type() 
   {
      // Built once on the first call; later calls return the cached TypeCode.
      if (_type == null)
         _type = _orb().create_interface_tc(id(),"GroupPushConsumer");
      return _type;
   } // type()

   public static org.omg.CORBA.ORB _orb()
   {
      return org.omg.CORBA.ORB.init();
   } // _orb()

   public static String id() 
   {
      return
         "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0";
   } // id()

   public static GroupPushConsumer read(org.omg.CORBA.portable.InputStream _stream)
   {
      return narrow(_stream.read_Object());
   } // read()

   public static void write(org.omg.CORBA.portable.OutputStream _stream, GroupPushConsumer value)
   {
      _stream.write_Object(value);
   } // write()

   public static GroupPushConsumer narrow(org.omg.CORBA.Object _obj)
      throws org.omg.CORBA.BAD_PARAM
   {
      if (_obj == null)
         return null;
      if (_obj instanceof GroupPushConsumer)
         return (GroupPushConsumer)_obj;
      // If the object reports this repository ID, a new stub is given the same delegate as the
      // original reference. Otherwise BAD_PARAM is thrown; null input returns null.
      if (_obj._is_a(id()))
      {
         _GroupPushConsumerStub _ref = new _GroupPushConsumerStub();
         _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
         return _ref;
      } // end if
      else
         throw new org.omg.CORBA.BAD_PARAM();
   } // narrow()

}
