/*
 * Server-side dispatch base for the Observer callback interface, built in the same way as the
 * registry skeleton. A static map, filled when the class loads, links each operation name to a
 * static skeleton. _invoke calls the matching skeleton through reflection, passing the request
 * stream, the response handler and this servant as target. Each of the three skeletons unmarshals
 * one argument, calls the notify operation and returns an empty normal reply. Subclasses or
 * ObserverPOATie supply the notify implementations.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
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

public abstract class ObserverPOA extends Servant
        implements InvokeHandler,ObserverOperations {

    /**
     * Returns this servant's reference typed as Observer by narrowing the generic reference from
     * _this_object.
     */
    public Observer _this () {
        return ObserverHelper.narrow(_this_object());
    }

    public Observer _this (ORB orb) {
        return ObserverHelper.narrow(_this_object(orb));
    }

    /**
     * Maps each operation name to its static skeleton Method; it is written only during class
     * initialisation.
     */
    private static HashMap _Observer_hashtable;
    /**
     * Class objects loaded by name on first use and reused for every lookup in
     * _Observer_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class servantClass;

    static {
        // An Exception raised while filling the map is printed and not rethrown, so the class
        // still loads and any operation left out fails in _invoke with BAD_OPERATION; a
        // NoClassDefFoundError is not caught.
        try {  
            _Observer_hashtable = new HashMap();
            _Observer_init_hash(_Observer_hashtable);
        } catch (Exception e) {  
            e.printStackTrace();
        }
    }

    public OutputStream _invoke(String operation,
         InputStream _in,ResponseHandler rh)
    {
        // The order must match every skeleton's parameters: the request stream, the response
        // handler, then the target.
        Object[] args = new Object[3];
        args[0] = _in;
        args[1] = rh;
        args[2] = this;

        Method method = (Method) _Observer_hashtable.get(operation);
        // An operation name not in the map ends as BAD_OPERATION.
        if (method == null) {
            throw new BAD_OPERATION();
        }

        OutputStream _return = null;
        try {
            // The skeletons are static, so the receiver argument is ignored and the target comes
            // from args[2].
            _return = (OutputStream)method.invoke(this,args);
        } catch (InvocationTargetException ex) {
            // System exceptions pass through unchanged; any other exception becomes a
            // RuntimeException carrying its stack trace as the message.
            if (ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ex.getTargetException();
            } else {
                StringWriter  sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }
        return _return;
    }

    /**
     * Reads the _ActivePOA, passes it to add_notify and creates a reply with no body; the reply is
     * created only after the call returns, so an exception from add_notify reaches _invoke before
     * any reply is started.
     */
    public static OutputStream _add_notify_static(InputStream _in,
            ResponseHandler rh,ObserverOperations target) {
        _ActivePOA ref = _ActivePOAHelper.read(_in);
        target.add_notify(ref);
        OutputStream _out = rh.createReply();
        return _out;
    }

    /**
     * A removal is identified by the fully qualified name, read as a string sequence, and not by a
     * reference.
     */
    public static OutputStream _remove_notify_static(InputStream _in,
            ResponseHandler rh,ObserverOperations target) {
        String fullyQualifiedName[] = FullyQualifiedNameHelper.read(_in);
        target.remove_notify(fullyQualifiedName);
        OutputStream _out = rh.createReply();
        return _out;
    }

    /**
     * Same shape as _add_notify_static, but calls modify_notify.
     */
    public static OutputStream _modify_notify_static(InputStream _in,
            ResponseHandler rh,ObserverOperations target) {
        _ActivePOA ref = _ActivePOAHelper.read(_in);
        target.modify_notify(ref);
        OutputStream _out = rh.createReply();
        return _out;
    }

    /**
     * Returns the single Observer repository ID whatever POA and object ID are passed.
     */
    public String[] _all_interfaces(POA poa, byte[] objectID) {
        String[] _ob_ids_ =
        { "IDL:iona.com/IT_POALocatorAdmin/Observer:1.0" };
        return _ob_ids_;
    }

    /**
     * getDeclaredMethod needs an exact match with the types in argc; a mismatch becomes
     * BAD_OPERATION and leaves the later operations unregistered.
     */
    public static void _Observer_init_hash(HashMap hashtable) {
        Class[] argc = new Class[3];

        argc[0] = inputStreamClass == null?
                inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"):
                inputStreamClass;
        argc[1] = responseHandlerClass == null?
                responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"):
                responseHandlerClass;
        argc[2] = operationsClass == null?
                operationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverOperations"):
                operationsClass;

        try {
            // The lookup is made on ObserverPOA by name because the static skeletons are declared
            // there.
            hashtable.put("add_notify",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"):
                servantClass).getDeclaredMethod("_add_notify_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 

        try {
            hashtable.put("remove_notify",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"):
                servantClass).getDeclaredMethod("_remove_notify_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 

        try {
            hashtable.put("modify_notify",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ObserverPOA"):
                servantClass).getDeclaredMethod("_modify_notify_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 

    } // _init_hash

    /**
     * A missing class becomes NoClassDefFoundError instead of a null Class.
     */
    static Class loadClass (String className)  {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    } // loadClass

}
