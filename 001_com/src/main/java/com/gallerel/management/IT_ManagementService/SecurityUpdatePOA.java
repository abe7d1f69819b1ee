package com.gallerel.management.IT_ManagementService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Skeleton for the SecurityUpdate interface: subclasses supply the operations and _invoke routes
 * each incoming request to the matching static helper by operation name.
 */
public abstract class SecurityUpdatePOA extends Servant
   implements InvokeHandler, SecurityUpdateOperations
{

   //  Map of operation names to the static dispatch methods
   private static HashMap _SecurityUpdate_hashtable;

   static
   {
      try
      {
         _SecurityUpdate_hashtable = new HashMap ();
         // The table is filled once per class load; if filling fails the table stays empty or
         // partial and every later request for a missing name ends in BAD_OPERATION.
         _SecurityUpdate_init_hash(_SecurityUpdate_hashtable);
      }
      catch (Exception excep)
      {
         //  This should not be possible
         excep.printStackTrace();
      }

   }

   //  Return the IDLObject corresponding to this servant.
   public SecurityUpdate _this()
   {
      // Narrowing checks that the activated reference really is a SecurityUpdate before it is
      // handed out.
      return SecurityUpdateHelper.narrow(_this_object());
   }
   
   //  Return the IDLObject corresponding to this servant.
   public SecurityUpdate _this(ORB orb)
   {
      return SecurityUpdateHelper.narrow(_this_object(orb));
   }

   //  Perform the method invocation.
   public OutputStream _invoke(String opName, 
                               InputStream input, 
                               ResponseHandler handler)
   {
      // Prepare the parameter list
      Object _params[] = {input, handler, this};

      // Find the method to invoke from the hashtable
      Method _meth = (Method) _SecurityUpdate_hashtable.get(opName);

      // Names not put in the table by _SecurityUpdate_init_hash are rejected here rather than
      // reaching any servant code.
      if(_meth == null)
      {
         // Throw an exception if the operation name is not valid.
         throw new BAD_OPERATION (); 
      }

      Object return_value = null;
      
      // The helpers are static, so the target passed to invoke is ignored; the servant travels as
      // the third parameter instead.
      try
      {
         // Invoke the static stub and return the results.
         return_value = _meth.invoke (this, _params);
      }
      catch (InvocationTargetException ite)
      {
         // Unwraps the servant's own failure so the ORB sees the original exception; a checked
         // exception thrown here would fail the cast with ClassCastException.
         throw (RuntimeException) ite.getTargetException ();
      }
      catch (IllegalAccessException iae)
      {
         // Should never happen.
         throw new BAD_OPERATION ();
      }

      // Each helper returns the reply stream it created, which the ORB then sends back.
      return (OutputStream)(return_value);
   }

   /**
    * Reads the single string argument before calling the servant; the reply is created only after
    * update_role returns, so a thrown exception produces no normal reply.
    */
   public static OutputStream _update_role_static (InputStream _input, ResponseHandler handler, SecurityUpdateOperations _obj)
   {
      OutputStream _output = null;
      String rolename = null;
 
      rolename = _input.read_string ();

      // ---------------------------------------------------
      // Call the method in the Implementation object.
      // ---------------------------------------------------
      _obj.update_role (rolename);
      _output = handler.createReply();

      return _output;
   }

   /**
    * Same shape as _update_role_static: one string argument in, an empty reply out once the
    * servant returns.
    */
   public static OutputStream _update_resource_permissions_static (InputStream _input, ResponseHandler handler, SecurityUpdateOperations _obj)
   {
      OutputStream _output = null;
      String resource = null;
 
      resource = _input.read_string ();

      // ---------------------------------------------------
      // Call the method in the Implementation object.
      // ---------------------------------------------------
      _obj.update_resource_permissions (resource);
      _output = handler.createReply();

      return _output;
   }

   //  Return a list of IDs supported by this IDLObject.
   public String[] _all_interfaces(POA poa, byte[] objectId)
   {
      // Only one repository id is reported, so this servant claims no other IDL interface.
      String[] __ids = {"IDL:IT_ManagementService/SecurityUpdate:1.0"};
      return __ids;
   }

   /**
    * Parameter types must match the static helpers exactly (InputStream, ResponseHandler,
    * SecurityUpdateOperations) or getDeclaredMethod fails; each key must equal the IDL operation
    * name sent on the wire.
    */
   public static void _SecurityUpdate_init_hash(HashMap _hash)
   {
      // Load the hashtable with instances of the Method object and the
      // initial parameter list.

      Class [] params = new Class[]{inputStreamClass==null?
                        (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")):
                        inputStreamClass,
                        responseHandlerClass==null?
                        (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")):
                        responseHandlerClass,
                        securityUpdateOperationsClass==null?
                        (securityUpdateOperationsClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdateOperations")):
                        securityUpdateOperationsClass};

      try
      {
         // A renamed helper method would surface here as BAD_OPERATION during class
         // initialisation.
         _hash.put("update_role", (securityUpdatePOAClass==null?(securityUpdatePOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdatePOA")):securityUpdatePOAClass).getDeclaredMethod("_update_role_static", params));
      }
      // This should never happen, but if it does convert to runtime exception
      catch (NoSuchMethodException nsme)
      {
         throw new BAD_OPERATION ();
      }
      try
      {
         _hash.put("update_resource_permissions", (securityUpdatePOAClass==null?(securityUpdatePOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdatePOA")):securityUpdatePOAClass).getDeclaredMethod("_update_resource_permissions_static", params));
      }
      // This should never happen, but if it does convert to runtime exception
      catch (NoSuchMethodException nsme)
      {
         throw new BAD_OPERATION ();
      }

   }

   /**
    * Cached Class objects, filled lazily by the conditional expressions above so each name is
    * looked up only once.
    */
   static Class securityUpdateOperationsClass;
   static Class inputStreamClass;
   static Class responseHandlerClass;
   static Class securityUpdatePOAClass;

   /**
    * Turns a missing class into an Error so static initialisers need not declare a checked
    * exception.
    */
   static Class classForName(String className)
   {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }

}
