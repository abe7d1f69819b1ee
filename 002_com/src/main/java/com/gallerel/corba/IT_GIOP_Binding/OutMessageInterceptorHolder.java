/*
 * Streamable holder for one OutMessageInterceptor, used for out and inout parameters. Each of its
 * operations forwards to OutMessageInterceptorHelper, so _read and _write end in MARSHAL.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public final class OutMessageInterceptorHolder
        implements org.omg.CORBA.portable.Streamable
{
   public OutMessageInterceptor value;

   public OutMessageInterceptorHolder ()
   {
   }

   public OutMessageInterceptorHolder (OutMessageInterceptor initial)
   { 
     value = initial;

   }

   public void _read (org.omg.CORBA.portable.InputStream i)
   {
     value = OutMessageInterceptorHelper.read (i);

   }

   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
     OutMessageInterceptorHelper.write (o, value);

   }

   public org.omg.CORBA.TypeCode _type ()
   {
     return OutMessageInterceptorHelper.type ();

   }

}
