/*
 * Streamable wrapper around one MessageInterceptorPolicyBase in its public value field, for out
 * and inout arguments. _read, _write and _type delegate to the helper, so _read and _write throw
 * MARSHAL just as the helper's read and write do.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public final class MessageInterceptorPolicyBaseHolder
        implements org.omg.CORBA.portable.Streamable
{
   public MessageInterceptorPolicyBase value;

   public MessageInterceptorPolicyBaseHolder ()
   {
   }

   public MessageInterceptorPolicyBaseHolder (MessageInterceptorPolicyBase initial)
   { 
     value = initial;

   }

   public void _read (org.omg.CORBA.portable.InputStream i)
   {
     value = MessageInterceptorPolicyBaseHelper.read (i);

   }

   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
     MessageInterceptorPolicyBaseHelper.write (o, value);

   }

   public org.omg.CORBA.TypeCode _type ()
   {
     return MessageInterceptorPolicyBaseHelper.type ();

   }

}
