/*
 * Server-side dispatch base for the ActivePOARegistry interface. The ORB hands each incoming
 * request to _invoke along with the operation name. _invoke looks that name up in a static map
 * that is filled once when the class loads. Each map entry is a reflective handle to a static
 * skeleton, which unmarshals the arguments from the request stream, calls the matching operation
 * on the servant and marshals the result into a reply taken from the response handler. Concrete
 * servants subclass this class or wrap an implementation in the tie subclass, and all instances
 * share the map and the cached Class fields.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPackage.ObserverNotRegisteredHelper;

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

/**
 * Abstract because the five ActivePOARegistryOperations methods are left to subclasses; _invoke
 * passes this object to the skeletons as the target they call.
 */
public abstract class ActivePOARegistryPOA extends Servant
        implements InvokeHandler,ActivePOARegistryOperations {
   
    /**
     * Returns this servant's object reference typed as ActivePOARegistry by narrowing the generic
     * reference from _this_object.
     */
    public ActivePOARegistry _this () {
        return ActivePOARegistryHelper.narrow(_this_object());
    }
    
    /**
     * Same as the no-argument form, but obtains the reference against the given ORB.
     */
    public ActivePOARegistry _this (ORB orb) {
        return ActivePOARegistryHelper.narrow(_this_object(orb));
    }
        
    /**
     * Maps each IDL operation name to the static skeleton Method that handles it; only the static
     * initializer writes it and only _invoke reads it.
     */
    private static HashMap _ActivePOARegistry_hashtable;
    /**
     * Class objects for the three skeleton parameter types and for this class; each is loaded by
     * name on first use and then reused for every lookup in _ActivePOARegistry_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class servantClass;
 
    static {
        // An Exception raised while filling the map, such as BAD_OPERATION for a skeleton that was
        // not found, is printed and not rethrown, so the class still loads; operations whose
        // entries were not added then fail in _invoke with BAD_OPERATION. A NoClassDefFoundError
        // from loadClass is an Error and is not caught here.
        try {  
            _ActivePOARegistry_hashtable = new HashMap();
            _ActivePOARegistry_init_hash(_ActivePOARegistry_hashtable);
        } catch (Exception e) {  
            e.printStackTrace();
        }
    }
   
    public OutputStream _invoke(String operation,
        InputStream _in,ResponseHandler rh)
    {
        // Matches the three parameters of every skeleton, in order: the request stream, the
        // response handler and the target whose operation is called, which is this servant.
        Object[] args = new Object[3];
        args[0] = _in;
        args[1] = rh;
        args[2] = this;

        Method method = (Method) _ActivePOARegistry_hashtable.get(operation);
        // An operation name with no entry, for example one this interface does not define, returns
        // BAD_OPERATION to the caller.
        if (method == null) {
            throw new BAD_OPERATION();
        }

        OutputStream _return = null;
        try {
            // The skeletons are static, so invoke ignores the receiver passed as its first
            // argument and the operation is reached through args[2].
            _return = (OutputStream)method.invoke(this,args);
        } catch (InvocationTargetException ex) {
            // CORBA system exceptions are RuntimeExceptions and are rethrown unchanged so the ORB
            // can report them; any other exception is wrapped in a RuntimeException whose message
            // is its stack trace.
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
     * Reads the observer reference, registers it and writes the returned int as an ObserverId into
     * a normal reply; the reply is created only after register_observer returns, so an exception
     * from that call starts no reply.
     */
    public static OutputStream _register_observer_static(InputStream _in,
            ResponseHandler rh,ActivePOARegistryOperations target) {
        OutputStream _out = null;
        
        Observer _arg_0 = ObserverHelper.read(_in);
        int _result = target.register_observer(_arg_0);
        _out = rh.createReply();
        com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.write(_out, _result);  
        return _out;
    }
    
    public static OutputStream _unregister_observer_static(InputStream _in,
            ResponseHandler rh,ActivePOARegistryOperations target) {
        OutputStream _out = null;
        
        try {
            // If the call throws ObserverNotRegistered, no normal reply is created; control goes
            // to the catch block below.
            int _arg_0 = com.gallerel.corba.IT_POALocatorAdmin.ObserverIdHelper.read(_in);
            target.unregister_observer(_arg_0);
            _out = rh.createReply();
            return _out;
        }	catch (ObserverNotRegistered  ex) {
            // ObserverNotRegistered is the only user exception in this interface; it becomes an
            // exception reply that carries the marshalled exception in place of a normal reply.
            _out = rh.createExceptionReply();
            ObserverNotRegisteredHelper.write(_out,ex);
            return _out;
        }

    }
    
    /**
     * The fully qualified name arrives as a string sequence, and the _ActivePOA found for it is
     * marshalled by its helper.
     */
    public static OutputStream _find_static(InputStream _in,
            ResponseHandler rh,ActivePOARegistryOperations target) {
        OutputStream _out = null;
        
        String[] _arg_0 = FullyQualifiedNameHelper.read(_in);
        _ActivePOA _result = target.find(_arg_0);
        _out = rh.createReply();
        com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.write(_out, _result);  
        return _out;
    }
    
    /**
     * Reads nothing from _in; the count is written as a CORBA unsigned long, so a negative Java
     * int such as -1 reaches the peer as 4294967295.
     */
    public static OutputStream _number_of_entries_static(InputStream _in,
            ResponseHandler rh,ActivePOARegistryOperations target) {
        OutputStream _out = null;
        
        int _result = target.number_of_entries();
        _out = rh.createReply();
        _out.write_ulong(_result);
        return _out;
    }
    
    /**
     * Marshals the whole array returned by list as one sequence.
     */
    public static OutputStream _list_static(InputStream _in,
            ResponseHandler rh,ActivePOARegistryOperations target) {
        OutputStream _out = null;
        
        ActivePOAEntry[] _result = target.list();
        _out = rh.createReply();
        ActivePOAListHelper.write(_out, _result);  
        return _out;
    }
    
    /**
     * Returns the same single repository ID whatever POA and object ID are passed.
     */
    public String[] _all_interfaces(POA poa, byte[] objectID) {
        String[] _ob_ids_ =
        { "IDL:iona.com/IT_POALocatorAdmin/ActivePOARegistry:1.0" };
        return _ob_ids_;
    }

    /**
     * Registers the five skeletons by operation name. getDeclaredMethod matches parameter types
     * exactly, so every skeleton must keep the (InputStream, ResponseHandler,
     * ActivePOARegistryOperations) signature held in argc. A mismatch becomes BAD_OPERATION and
     * leaves the entries after it unregistered.
     */
    public static void _ActivePOARegistry_init_hash(HashMap hashtable) {
        Class[] argc = new Class[3];  

        argc[0] = inputStreamClass == null?
                inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"):
                inputStreamClass;
        argc[1] = responseHandlerClass == null?
                responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"):
                responseHandlerClass;
        argc[2] = operationsClass == null?
                operationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryOperations"):
                operationsClass;
        
        try {
            // The lookup targets this class by name and not the runtime subclass, because the
            // static skeletons are declared here.
            hashtable.put("register_observer",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"):
                servantClass).getDeclaredMethod("_register_observer_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 
        
        try {
            hashtable.put("unregister_observer",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"):
                servantClass).getDeclaredMethod("_unregister_observer_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 
        
        try {
            hashtable.put("find",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"):
                servantClass).getDeclaredMethod("_find_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 
        
        try {
            hashtable.put("number_of_entries",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"):
                servantClass).getDeclaredMethod("_number_of_entries_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 
        
        try {
            hashtable.put("list",(servantClass == null?
                servantClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin.ActivePOARegistryPOA"):
                servantClass).getDeclaredMethod("_list_static",argc));
        } catch (NoSuchMethodException e) {  
            throw new BAD_OPERATION();
        } 
        
    } // _init_hash

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class makes class
     * initialisation fail instead of producing a null Class.
     */
    static Class loadClass (String className)  {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    } // loadClass

}
