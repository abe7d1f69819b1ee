/*
 * Converts GroupSequencePushConsumer references to and from CORBA Any values and marshalling
 * streams, and narrows generic object references to this type. insert and extract route through
 * write and read, and read routes through narrow. The interface TypeCode comes from id(), is
 * created on first demand, and is kept in a static field for later calls.
 */
package com.gallerel.corba.IT_NotifyComm;

public class GroupSequencePushConsumerHelper 
{
   /* methods */
   public static void insert(org.omg.CORBA.Any any, GroupSequencePushConsumer value)
   {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream 
         = any.create_output_stream();
      write(_stream,value);
   } // insert()

   public static GroupSequencePushConsumer extract(org.omg.CORBA.Any any) 
   {
      // Rejects, with BAD_TYPECODE, an Any holding anything other than this interface type.
      if (!any.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE(
            "Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
   } // extract()

   private static org.omg.CORBA.TypeCode _type;

   public static org.omg.CORBA.TypeCode type() 
   {
      // Created the first time it is needed and then reused.
      if (_type == null)
         _type = _orb().create_interface_tc(id(),"GroupSequencePushConsumer");
      return _type;
   } // type()

   public static org.omg.CORBA.ORB _orb()
   {
      return org.omg.CORBA.ORB.init();
   } // _orb()

   public static String id() 
   {
      return
         "IDL:iona.com/IT_NotifyComm/GroupSequencePushConsumer:1.0";
   } // id()

   public static GroupSequencePushConsumer read(org.omg.CORBA.portable.InputStream _stream)
   {
      return narrow(_stream.read_Object());
   } // read()

   public static void write(org.omg.CORBA.portable.OutputStream _stream, GroupSequencePushConsumer value)
   {
      _stream.write_Object(value);
   } // write()

   public static GroupSequencePushConsumer narrow(org.omg.CORBA.Object _obj)
      throws org.omg.CORBA.BAD_PARAM
   {
      if (_obj == null)
         return null;
      // An object already implementing the interface, such as a local servant reference, is
      // returned without wrapping.
      if (_obj instanceof GroupSequencePushConsumer)
         return (GroupSequencePushConsumer)_obj;
      // Asks the object whether it supports this repository ID; if not, BAD_PARAM is thrown.
      if (_obj._is_a(id()))
      {
         _GroupSequencePushConsumerStub _ref = new _GroupSequencePushConsumerStub();
         // The new stub reuses the existing delegate, so it talks to the same target as the
         // original reference.
         _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
         return _ref;
      } // end if
      else
         throw new org.omg.CORBA.BAD_PARAM();
   } // narrow()

}
