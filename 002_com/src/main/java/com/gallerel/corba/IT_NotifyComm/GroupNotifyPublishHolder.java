/*
 * Wraps a GroupNotifyPublish reference in a mutable holder so it can be passed as an out or inout
 * argument. _read replaces the public value field from a stream, and _write marshals that field,
 * both through GroupNotifyPublishHelper.
 */
package com.gallerel.corba.IT_NotifyComm;

public final class GroupNotifyPublishHolder 
   implements org.omg.CORBA.portable.Streamable
{
   /* constructors */
   public GroupNotifyPublishHolder()
   {
   }

   public GroupNotifyPublishHolder(GroupNotifyPublish value)
   {
      this.value = value;
   }

   public void _read(org.omg.CORBA.portable.InputStream _stream)
   {
      value = GroupNotifyPublishHelper.read(_stream);
   } // _read()

   public void _write(org.omg.CORBA.portable.OutputStream _stream)
   {
      GroupNotifyPublishHelper.write(_stream,value);
   } // _write()

   public org.omg.CORBA.TypeCode _type()
   {
      return GroupNotifyPublishHelper.type();
   } // _type()

   public GroupNotifyPublish value;
}
