/*
 * Server-side skeleton for the List factory. When the class loads, a static table maps the
 * operation name "create" to the static handler _create_static, found by reflection. _invoke looks
 * up the requested name and calls the handler with the request stream, the response handler and
 * this servant. The handler reads the five arguments in order, calls create on the servant, and
 * writes either the new List reference or a ManagementException reply. Subclasses such as the tie
 * supply the create implementation.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;

public abstract class ListFactoryPOA extends org.omg.PortableServer.Servant
                                     implements org.omg.CORBA.portable.InvokeHandler,ListFactoryOperations
{

    /**
     * Shared by every instance. It is filled once by the static block and only read by _invoke
     * afterwards.
     */
    private static HashMap _ListFactory_hashtable;

    static {
        try {
            _ListFactory_hashtable = new HashMap();
            _ListFactory_init_hash(_ListFactory_hashtable);
        } catch (Exception e) {
            // An Exception during registration is only printed, which leaves "create"
            // unregistered, so every call then fails its lookup with BAD_OPERATION.
            e.printStackTrace();
        }
    }

    public ListFactory _this() {
        return ListFactoryHelper.narrow(_this_object());
    }

    public ListFactory _this(org.omg.CORBA.ORB orb) {
        return ListFactoryHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler handler) {
        // The argument order must match argPattern: request stream, response handler, then this
        // servant as the operations object.
        Object args [] = new Object[]{in, handler, this};
        Object result = null;

        // Only "create" is registered. Any other name, for example "destroy", finds no entry and
        // is rejected.
        Method operationMethod = (Method) _ListFactory_hashtable.get(opName);
        if (null == operationMethod) {
          throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // The handler is static, so the receiver is ignored and the servant travels in args.
            result = operationMethod.invoke(this, args);
        } catch (IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (InvocationTargetException ite) {
            // Runtime exceptions, including CORBA system exceptions, are rethrown as they are. Any
            // other cause is wrapped with its stack trace text as the message.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ite.getTargetException();
            } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }

        // The handler's stream already holds either the normal reply or the exception reply.
        return (org.omg.CORBA.portable.OutputStream)result;
    }


    public static org.omg.CORBA.portable.OutputStream _create_static(
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler,
            ListFactoryOperations obj) {
        ORB orb = null;
        org.omg.CORBA.portable.OutputStream out = null;
        try {
            // Java evaluates the arguments left to right, so the reads follow the marshalling
            // order: type, id, container reference, MBean reference, then the filter list.
            // Reordering them would misread the stream.
            List result = obj.create(in.read_string(),in.read_string(),
                                     ConstructedAttributeTypeHelper.read(in),
                                     MBeanHelper.read(in),
                                     AttributeListHelper.read(in));
            // The reply is created only after create returns, so a thrown ManagementException gets
            // an exception reply instead.
            out = handler.createReply();
            ListHelper.write(out,result);
        } catch (ManagementException ex) {
            // Only ManagementException is turned into a user-exception reply. Other exceptions
            // reach _invoke.
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    } // _create

    // Cached classes for _ListFactory_init_hash
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class listFactoryOperationsClass;
    static Class listFactoryPOAClass;

    public String [] _all_interfaces(org.omg.PortableServer.POA poa, byte [] obj_id) {
        // Reports the single repository ID this servant implements, the same ID ListFactoryHelper
        // uses.
        return new String[] {"IDL:com.sun.javax.management/JMXRemote/ListFactory:1.0"};
    } // _all_interfaces

                        
    // Operation Maps
    public static void _ListFactory_init_hash(HashMap hashtable) {
        // These are the parameter types of _create_static. Each class is loaded on first use and
        // cached in the static fields.
        Class[] argPattern = new Class[]
           {
            inputStreamClass != null ?
               inputStreamClass :
               (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ?
               responseHandlerClass :
               (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
            listFactoryOperationsClass != null ?
               listFactoryOperationsClass :
               (listFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.ListFactoryOperations"))
           };
        try {
            hashtable.put("create", 
               (listFactoryPOAClass != null ?
                listFactoryPOAClass :
                (listFactoryPOAClass = loadClass("com.gallerel.management.JMXRemote.ListFactoryPOA")))
               .getDeclaredMethod("_create_static",argPattern));
        } catch (NoSuchMethodException nsme) {
            // A missing handler raises BAD_OPERATION, which the static block catches and prints.
            throw new org.omg.CORBA.BAD_OPERATION();
        }


    } // _init_hash

    static Class loadClass(String className) {
        try {
            // A class that cannot be found becomes NoClassDefFoundError, an Error that the static
            // block's catch of Exception does not intercept.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // loadClass

}
