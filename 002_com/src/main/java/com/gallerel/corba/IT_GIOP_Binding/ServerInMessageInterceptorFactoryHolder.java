/*
 * Streamable holder for a single ServerInMessageInterceptorFactory, used where IDL needs an out or
 * inout argument. _read, _write and _type all delegate to ServerInMessageInterceptorFactoryHelper,
 * so reading or writing throws MARSHAL.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public final class ServerInMessageInterceptorFactoryHolder
        implements org.omg.CORBA.portable.Streamable
{
   public ServerInMessageInterceptorFactory value;

   public ServerInMessageInterceptorFactoryHolder ()
   {
   }

   public ServerInMessageInterceptorFactoryHolder (ServerInMessageInterceptorFactory initial)
   { 
     value = initial;

   }

   public void _read (org.omg.CORBA.portable.InputStream i)
   {
     value = ServerInMessageInterceptorFactoryHelper.read (i);

   }

   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
     ServerInMessageInterceptorFactoryHelper.write (o, value);

   }

   public org.omg.CORBA.TypeCode _type ()
   {
     return ServerInMessageInterceptorFactoryHelper.type ();

   }

}
