/*
 * Holder for one TransportInterceptor in a public value field, for out and inout parameters. Its
 * three operations forward to TransportInterceptorHelper, so _read and _write throw MARSHAL.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public final class TransportInterceptorHolder
        implements org.omg.CORBA.portable.Streamable
{
   public TransportInterceptor value;

   public TransportInterceptorHolder ()
   {
   }

   public TransportInterceptorHolder (TransportInterceptor initial)
   { 
     value = initial;

   }

   public void _read (org.omg.CORBA.portable.InputStream i)
   {
     value = TransportInterceptorHelper.read (i);

   }

   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
     TransportInterceptorHelper.write (o, value);

   }

   public org.omg.CORBA.TypeCode _type ()
   {
     return TransportInterceptorHelper.type ();

   }

}
