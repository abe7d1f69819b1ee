/*
 * Server-side skeleton for an enumerated attribute. A static table maps each IDL operation name to
 * a static handler method found by reflection. _invoke looks up the incoming name and calls that
 * handler with the request stream, the response handler and this servant, then returns the
 * handler's reply stream. The table is filled once when the class loads, first with the base
 * ConstructedAttributeType operations and then with this type's three. Each handler reads its
 * arguments, calls the matching EnumeratedOperations method on the servant, and writes either a
 * normal reply or a ManagementException reply. Subclasses such as the tie supply the operations.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;

public abstract class EnumeratedPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, EnumeratedOperations, ConstructedAttributeTypeOperations {

    /**
     * Shared by every instance of this class. It is filled once in the static block and afterwards
     * only read by _invoke, so each key must be the exact operation name a client sends.
     */
    private static HashMap _Enumerated_hashtable;

    static {
        try {
            _Enumerated_hashtable = new HashMap();
            // Base operations are registered first, so _invoke can also dispatch requests for the
            // inherited ConstructedAttributeType operations.
            ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash(_Enumerated_hashtable);
            _Enumerated_init_hash(_Enumerated_hashtable);
        } catch (Exception e) {
            // An Exception during registration is only printed. Names not yet registered then fail
            // their lookup in _invoke with BAD_OPERATION.
            e.printStackTrace();
        }
    }

    public Enumerated _this() {
        // Narrows the object reference activated for this servant to the Enumerated interface
        // through the helper.
        return EnumeratedHelper.narrow(_this_object());
    }

    public Enumerated _this(org.omg.CORBA.ORB orb) {
        return EnumeratedHelper.narrow(_this_object(orb));
    }

    @Override
    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
        org.omg.CORBA.portable.InputStream in,
        org.omg.CORBA.portable.ResponseHandler handler) {
        // The argument order matches argPattern in _Enumerated_init_hash: request stream, response
        // handler, then this servant acting as the operations object.
        Object args [] = new Object[]{in, handler, this};
        Object result = null;

        // For example, "change_state" maps to _change_state_static, while an unregistered name
        // finds no entry and is rejected.
        Method operationMethod = (Method) _Enumerated_hashtable.get(opName);
        if (null == operationMethod) {
          throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // The handlers are static, so Method.invoke ignores the receiver. The servant reaches
            // the handler only as the third element of args.
            result = operationMethod.invoke(this, args);
        } catch (IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (InvocationTargetException ite) {
            // Runtime exceptions from the handler, which include CORBA system exceptions, are
            // rethrown unchanged. Any other cause is wrapped in a RuntimeException whose message
            // is its stack trace text.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ite.getTargetException();
            } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }


        // The handler's stream already holds either the result or an exception reply, and the ORB
        // sends it back as is.
        return (org.omg.CORBA.portable.OutputStream)result;
    } // _invoke

    // Cached classes for _Enumerated_init_hash
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class enumeratedOperationsClass;
    /**
     * These are loaded lazily by _Enumerated_init_hash and reused for the argument pattern and the
     * method lookups.
     */
    static Class enumeratedPOAClass;

    /**
     * Handler for reading current_state. Its table key is "_get_current_state", the accessor name
     * the request uses. The request carries no arguments, so in is never read.
     */
    public static org.omg.CORBA.portable.OutputStream __get_current_state_static (
        org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler,
        EnumeratedOperations obj) {
        ORB orb = null;
        org.omg.CORBA.portable.OutputStream out = null;

        String result = obj.current_state();
        out = handler.createReply();
        out.write_string(result);

        return out;
    } // _get_current_state

    public static org.omg.CORBA.portable.OutputStream _list_states_static(
        org.omg.CORBA.portable.InputStream in ,org.omg.CORBA.portable.ResponseHandler handler,
         EnumeratedOperations obj) {
        ORB orb = null ;
        org.omg.CORBA.portable.OutputStream out = null;

        // The array goes back as an IDL string sequence written by seq_stringHelper.
        String[] result = obj.list_states();
        out = handler.createReply();
        seq_stringHelper.write(out,result);

        return out;
    }  // _list_states

    public static org.omg.CORBA.portable.OutputStream _change_state_static(
        org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler,
         EnumeratedOperations obj) {
        ORB orb = null;
        org.omg.CORBA.portable.OutputStream out = null;

        try {
            // Reads the single string argument the client marshalled for change_state.
            String newState = in.read_string();
            obj.change_state(newState);
            // The reply is created only after the change succeeds, so a thrown ManagementException
            // skips it and an exception reply is built instead. On success the reply carries no
            // body.
            out = handler.createReply();
        } catch (ManagementException ex) {
            // Only ManagementException becomes a user-exception reply. Any other exception
            // propagates up to _invoke.
            out = handler.createExceptionReply();
            ManagementExceptionHelper.write(out,ex);
        }
        return out;
    } // _change_state

    @Override
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId) {
        // Repository IDs this servant reports: the first is the Enumerated type and the second is
        // its base type.
        return new String[] { 
            "IDL:com.sun.javax.management/JMXRemote/Enumerated:1.0",
            "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
        };
    } // _all_interfaces
                        

    // Operation Initialization
    public static void _Enumerated_init_hash(java.util.HashMap hashtable) {
        // All three handlers share one signature, so a single parameter array serves every lookup.
        // Each class is loaded on first use and kept in the static fields.
        Class[] argPattern = new Class[]
           {
            inputStreamClass != null ?
                inputStreamClass :
                (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
            responseHandlerClass != null ?
                responseHandlerClass :
                (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
            enumeratedOperationsClass != null ?
                enumeratedOperationsClass :
                (enumeratedOperationsClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedOperations")) 
           };
        try {
            // The key is the IDL accessor name for the current_state attribute, not the Java
            // handler name.
            hashtable.put("_get_current_state", 
               (enumeratedPOAClass != null ?
                enumeratedPOAClass :
                (enumeratedPOAClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedPOA")))
               .getDeclaredMethod("__get_current_state_static", argPattern));
        } catch (NoSuchMethodException nsme) {
            // A missing handler aborts the remaining registrations with BAD_OPERATION, which the
            // static block catches and prints.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // The list_states and change_state handlers are keyed by their plain operation names.
            hashtable.put("list_states", 
               (enumeratedPOAClass != null ?
                enumeratedPOAClass :
                (enumeratedPOAClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedPOA")))
               .getDeclaredMethod("_list_states_static", argPattern));
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            hashtable.put("change_state", 
               (enumeratedPOAClass != null ?
                enumeratedPOAClass :
                (enumeratedPOAClass = loadClass("com.gallerel.management.JMXRemote.EnumeratedPOA")))
                .getDeclaredMethod("_change_state_static",argPattern));
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }


    } // _init_hash

    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name. A missing class becomes NoClassDefFoundError, an
            // Error that the static block's catch of Exception does not intercept.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // loadClass

}
