/*
 * Holder carrying one ServerFactoryManager in a public value field for out and inout arguments.
 * Its stream and type calls forward to the helper, whose read and write throw MARSHAL.
 */
package com.gallerel.corba.IT_GIOP_Binding;

public final class ServerFactoryManagerHolder
        implements org.omg.CORBA.portable.Streamable
{
   public ServerFactoryManager value;

   public ServerFactoryManagerHolder ()
   {
   }

   public ServerFactoryManagerHolder (ServerFactoryManager initial)
   { 
     value = initial;

   }

   public void _read (org.omg.CORBA.portable.InputStream i)
   {
     value = ServerFactoryManagerHelper.read (i);

   }

   public void _write (org.omg.CORBA.portable.OutputStream o)
   {
     ServerFactoryManagerHelper.write (o, value);

   }

   public org.omg.CORBA.TypeCode _type ()
   {
     return ServerFactoryManagerHelper.type ();

   }

}
