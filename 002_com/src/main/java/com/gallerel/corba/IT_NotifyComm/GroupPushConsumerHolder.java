/*
 * Wraps a GroupPushConsumer reference so it can be passed as an out or inout argument. _read
 * overwrites the public value field from a stream, and _write marshals it, both through
 * GroupPushConsumerHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

public final class GroupPushConsumerHolder 
   implements org.omg.CORBA.portable.Streamable
{
   /* constructors */
   public GroupPushConsumerHolder()
   {
   }

   public GroupPushConsumerHolder(GroupPushConsumer value)
   {
      this.value = value;
   }

   public void _read(org.omg.CORBA.portable.InputStream _stream)
   {
      value = GroupPushConsumerHelper.read(_stream);
   } // _read()

   public void _write(org.omg.CORBA.portable.OutputStream _stream)
   {
      GroupPushConsumerHelper.write(_stream,value);
   } // _write()

   public org.omg.CORBA.TypeCode _type()
   {
      return GroupPushConsumerHelper.type();
   } // _type()

   public GroupPushConsumer value;
}
