/*
 * Holds a GroupSequencePushConsumer reference so it can serve as an out or inout argument. _read
 * fills the public value field from a stream, _write sends that field, and _type reports the
 * interface TypeCode, each by calling GroupSequencePushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

public final class GroupSequencePushConsumerHolder 
   implements org.omg.CORBA.portable.Streamable
{
   /* constructors */
   public GroupSequencePushConsumerHolder()
   {
   }

   public GroupSequencePushConsumerHolder(GroupSequencePushConsumer value)
   {
      this.value = value;
   }

   public void _read(org.omg.CORBA.portable.InputStream _stream)
   {
      value = GroupSequencePushConsumerHelper.read(_stream);
   } // _read()

   public void _write(org.omg.CORBA.portable.OutputStream _stream)
   {
      GroupSequencePushConsumerHelper.write(_stream,value);
   } // _write()

   public org.omg.CORBA.TypeCode _type()
   {
      return GroupSequencePushConsumerHelper.type();
   } // _type()

   public GroupSequencePushConsumer value;
}
