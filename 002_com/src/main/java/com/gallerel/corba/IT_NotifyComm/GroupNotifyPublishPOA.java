/*
 * Server-side skeleton for GroupNotifyPublish, where a servant subclass supplies offer_change and
 * the ORB calls _invoke with an operation name. _invoke looks the name up in a static table that
 * _GroupNotifyPublish_init_hash fills when the class loads. It then reflectively calls the
 * matching static handler, which unmarshals the arguments from the request stream and calls back
 * into the servant. GroupPushConsumerPOA reuses the public init method to add the same entry to
 * its own table.
 */
package com.gallerel.corba.IT_NotifyComm;

public abstract class GroupNotifyPublishPOA
   extends org.omg.PortableServer.Servant 
   implements org.omg.CORBA.portable.InvokeHandler, 
              GroupNotifyPublishOperations
{
   /**
    * Maps operation names to the static Method objects that handle them; in this class only the
    * static block below writes to it.
    */
   private static java.util.HashMap _GroupNotifyPublish_hashtable; 
   /**
    * If filling the table throws an Exception, the stack trace is printed and the class still
    * loads, so an unregistered name later surfaces as BAD_OPERATION from _invoke.
    */
   static
   {
      try
      {
      _GroupNotifyPublish_hashtable = new java.util.HashMap(); 
      _GroupNotifyPublish_init_hash(_GroupNotifyPublish_hashtable);
      }
      catch(Exception excep)
      {
         excep.printStackTrace();
      }
   }

   /* methods */
   public GroupNotifyPublish _this()
   {
      // Narrows the reference that _this_object returns for this servant into the typed interface.
      return GroupNotifyPublishHelper.narrow(_this_object());
   } // _this()

   public GroupNotifyPublish _this(org.omg.CORBA.ORB orb)
   {
      return GroupNotifyPublishHelper.narrow(_this_object(orb));
   } // _this(orb)

   public org.omg.CORBA.portable.OutputStream _invoke(
      String opName, 
      org.omg.CORBA.portable.InputStream input,
      org.omg.CORBA.portable.ResponseHandler handler)
   {
      // The order must match the three parameter types recorded in the table: request stream,
      // response handler, then the servant acting as GroupNotifyPublishOperations.
      Object[] _params = {input,handler,this};
      java.lang.reflect.Method _meth 
         = (java.lang.reflect.Method)_GroupNotifyPublish_hashtable.get(opName);
       // Any name not in the table, which here means anything other than "offer_change", is
       // rejected with BAD_OPERATION.
       if ( _meth == null )
          throw new org.omg.CORBA.BAD_OPERATION();
      Object return_value = null;
      try
      {
          // The handlers are static, so reflection ignores the first argument to invoke.
          return_value = _meth.invoke(this,_params);
      }
      catch(java.lang.reflect.InvocationTargetException ite)
      {
          // Runtime exceptions from the operation, including CORBA system exceptions, propagate
          // unchanged. Checked exceptions are folded into a RuntimeException whose message is
          // their printed stack trace.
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
      // Whatever stream the handler returns goes back to the ORB; for offer_change this is null.
      return (org.omg.CORBA.portable.OutputStream) return_value;
   } // _invoke()

   public static org.omg.CORBA.portable.OutputStream _offer_change_static(
      org.omg.CORBA.portable.InputStream _input,
      org.omg.CORBA.portable.ResponseHandler handler,
      GroupNotifyPublishOperations _obj)
   {
      // Stays null because offer_change returns nothing and the response handler is not used, so
      // no reply stream is created.
      org.omg.CORBA.portable.OutputStream _output 
         = null;
         org.omg.CosNotification.EventType[] added;
         // The two sequences are read in declaration order, added before removed, matching the
         // order in which the caller marshalled them.
         added = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
         org.omg.CosNotification.EventType[] removed;
         removed = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
      _obj.offer_change(added,removed);
      return _output;
   } // _offer_change_static()

   public String[] _all_interfaces(
      org.omg.PortableServer.POA poa, byte[] objectId)
   {
      // The only repository ID this servant reports supporting.
      String[] __ids = {
         "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0"};
      return __ids;
   } // _all_interfaces()

   /**
    * Public and static so a derived skeleton can register offer_change into its own table, as
    * GroupPushConsumerPOA does.
    */
   public static void _GroupNotifyPublish_init_hash(java.util.HashMap _hash)
   {
      //arg classes
      Class[] params = new Class[3];
      // Each Class is loaded the first time it is needed and cached in a static field; loadClass
      // turns a missing class into NoClassDefFoundError.
      params[0] = inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass;
      params[1] = responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass;
      params[2] = groupNotifyPublishOperationsClass==null?(groupNotifyPublishOperationsClass=loadClass("com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishOperations")):groupNotifyPublishOperationsClass;
      try
      {
         //meth name -> method
         _hash.put("offer_change", (groupNotifyPublishPOAClass==null?
                          (groupNotifyPublishPOAClass=loadClass("com.gallerel.corba.IT_NotifyComm.GroupNotifyPublishPOA")):
                          groupNotifyPublishPOAClass).getDeclaredMethod("_offer_change_static", params));
      }  // try
      catch(NoSuchMethodException nsme)
      {
         // Reached only if no declared method named _offer_change_static has exactly these three
         // parameter types.
         throw new org.omg.CORBA.BAD_OPERATION();
      }
   } // _init_hash()

   //classes for the various arguments
   static Class inputStreamClass = null;
   static Class responseHandlerClass = null;
   static Class groupNotifyPublishOperationsClass = null;
   static Class groupNotifyPublishPOAClass = null;
   /**
    * Turns the checked ClassNotFoundException into an Error, which the static block's catch of
    * Exception does not intercept, so class loading itself fails.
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
} // End class GroupNotifyPublishPOA
