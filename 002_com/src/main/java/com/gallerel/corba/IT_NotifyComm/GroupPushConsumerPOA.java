/*
 * Server-side skeleton for GroupPushConsumer. The ORB calls _invoke with an operation name, and
 * _invoke finds a static handler in a class-wide table and invokes it reflectively. The handler
 * reads the arguments from the request stream and calls the servant. The table holds this class's
 * own two operations plus offer_change, borrowed from GroupNotifyPublishPOA, so the inherited
 * operation is dispatched through the same path.
 */
package com.gallerel.corba.IT_NotifyComm;

public abstract class GroupPushConsumerPOA
   extends org.omg.PortableServer.Servant 
   implements org.omg.CORBA.portable.InvokeHandler, 
              GroupPushConsumerOperations, 
              GroupNotifyPublishOperations
{
   /**
    * Name-to-handler table for all three operations; only the static block below writes to it.
    */
   private static java.util.HashMap _GroupPushConsumer_hashtable; 
   static
   {
      try
      {
      _GroupPushConsumer_hashtable = new java.util.HashMap(); 
      _GroupPushConsumer_init_hash(_GroupPushConsumer_hashtable);

      // Registers offer_change from the parent skeleton into this table. That Method belongs to
      // GroupNotifyPublishPOA but still accepts this servant as its third argument, because the
      // servant implements GroupNotifyPublishOperations. If the call above throws, this line is
      // skipped.
      GroupNotifyPublishPOA._GroupNotifyPublish_init_hash(_GroupPushConsumer_hashtable);
      }
      catch(Exception excep)
      {
         excep.printStackTrace();
      }
   }
   /* methods */
   public GroupPushConsumer _this()
   {
      // Narrows the reference for this servant to GroupPushConsumer rather than to the parent
      // type.
      return GroupPushConsumerHelper.narrow(_this_object());
   } // _this()

   public GroupPushConsumer _this(org.omg.CORBA.ORB orb)
   {
      return GroupPushConsumerHelper.narrow(_this_object(orb));
   } // _this(orb)

   public org.omg.CORBA.portable.OutputStream _invoke(
      String opName, 
      org.omg.CORBA.portable.InputStream input,
      org.omg.CORBA.portable.ResponseHandler handler)
   {
      // Request stream, response handler, then the servant, matching the parameter order of every
      // handler in the table.
      Object[] _params = {input,handler,this};
      java.lang.reflect.Method _meth 
         = (java.lang.reflect.Method)_GroupPushConsumer_hashtable.get(opName);
       // Names other than push, disconnect_push_consumer and offer_change throw BAD_OPERATION.
       if ( _meth == null )
          throw new org.omg.CORBA.BAD_OPERATION();
      Object return_value = null;
      try
      {
          // Static targets ignore the first argument, so passing this is harmless.
          return_value = _meth.invoke(this,_params);
      }
      catch(java.lang.reflect.InvocationTargetException ite)
      {
          // Runtime exceptions, including CORBA system exceptions, are rethrown as they are. Any
          // other exception is wrapped in a RuntimeException whose message carries its printed
          // stack trace.
          if ( ite.getTargetException() instanceof RuntimeException )
             throw (RuntimeException) ite.getTargetException();
          java.io.StringWriter sw = new java.io.StringWriter();
          java.io.PrintWriter pw= new java.io.PrintWriter(sw);
          ite.getTargetException().printStackTrace(pw);
          throw new RuntimeException(sw.toString());
      }
      catch(IllegalAccessException iae)
      {
         throw new org.omg.CORBA.BAD_OPERATION();
      }
      // Each handler here returns null, so no reply stream reaches the ORB.
      return (org.omg.CORBA.portable.OutputStream) return_value;
   } // _invoke()

   public static org.omg.CORBA.portable.OutputStream _push_static(
      org.omg.CORBA.portable.InputStream _input,
      org.omg.CORBA.portable.ResponseHandler handler,
      GroupPushConsumerOperations _obj)
   {
      org.omg.CORBA.portable.OutputStream _output 
         = null;
         org.omg.CORBA.Any data;
         // The event is read as an Any, so its TypeCode travels with the value.
         data = _input.read_any();
      _obj.push(data);
      return _output;
   } // _push_static()

   public static org.omg.CORBA.portable.OutputStream _disconnect_push_consumer_static(
      org.omg.CORBA.portable.InputStream _input,
      org.omg.CORBA.portable.ResponseHandler handler,
      GroupPushConsumerOperations _obj)
   {
      org.omg.CORBA.portable.OutputStream _output 
         = null;
      // The operation takes no arguments, so nothing is read from the stream before the call.
      _obj.disconnect_push_consumer();
      return _output;
   } // _disconnect_push_consumer_static()


   public String[] _all_interfaces(
      org.omg.PortableServer.POA poa, byte[] objectId)
   {
      // The most derived ID comes first, followed by the inherited interface's ID.
      String[] __ids = {
         "IDL:iona.com/IT_NotifyComm/GroupPushConsumer:1.0",
         "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"
         };
      return __ids;
   } // _all_interfaces()

   /**
    * Registers push and disconnect_push_consumer. Both handlers share the same three parameter
    * types, so one params array serves both lookups.
    */
   public static void _GroupPushConsumer_init_hash(java.util.HashMap _hash)
   {
      //arg classes
      Class[] params = new Class[3];
      params[0] = inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass;
      params[1] = responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass;
      // The third type is GroupPushConsumerOperations, matching these handlers; the parent's entry
      // uses GroupNotifyPublishOperations instead.
      params[2] = groupPushConsumerOperationsClass==null?(groupPushConsumerOperationsClass=loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerOperations")):groupPushConsumerOperationsClass;
      try
      {
         //meth name -> method
         _hash.put("push", (groupPushConsumerPOAClass==null?
                          (groupPushConsumerPOAClass=loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerPOA")):
                          groupPushConsumerPOAClass).getDeclaredMethod("_push_static", params));
      }  // try
      catch(NoSuchMethodException nsme)
      {
         throw new org.omg.CORBA.BAD_OPERATION();
      }
      // A failure in the first lookup throws before this point, so disconnect_push_consumer would
      // then stay unregistered.
      try
      {
         //meth name -> method
         _hash.put("disconnect_push_consumer", (groupPushConsumerPOAClass==null?
                          (groupPushConsumerPOAClass=loadClass("com.gallerel.corba.IT_NotifyComm.GroupPushConsumerPOA")):
                          groupPushConsumerPOAClass).getDeclaredMethod("_disconnect_push_consumer_static", params));
      }  // try
      catch(NoSuchMethodException nsme)
      {
         throw new org.omg.CORBA.BAD_OPERATION();
      }
   } // _init_hash()

   //classes for the various arguments
   static Class inputStreamClass = null;
   static Class responseHandlerClass = null;
   static Class groupPushConsumerOperationsClass = null;
   static Class groupPushConsumerPOAClass = null;
   /**
    * Same conversion as in the parent skeleton; the cached Class fields above are this class's own
    * and are not shared with GroupNotifyPublishPOA.
    */
   static Class loadClass(String className) {
      try
      {
          return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
   }
} // End class GroupPushConsumerPOA
