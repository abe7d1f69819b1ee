/*
 * Server-side dispatch for the observer interface. An incoming request's operation name is looked
 * up in a static table of reflective Method objects. The matching static skeleton method
 * unmarshals the single argument, calls the target's operations method and builds an empty reply.
 * The table is filled once in the static initializer, before any request can be dispatched.
 * Subclasses supply the actual add, remove and modify behaviour.
 */
package com.gallerel.corba.IT_LocatorAdmin;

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

public abstract class ActiveORBObserverPOA extends Servant implements InvokeHandler, ActiveORBObserverOperations {

    // collection of the methods
    static private HashMap _ActiveORBObserver_hashtable;

    static {
        // If filling the table throws an Exception, it is printed and not rethrown. The table then
        // keeps only the entries put before the failure, and later requests for the missing names
        // get BAD_OPERATION.
        try {
            _ActiveORBObserver_hashtable = new java.util.HashMap();
            _ActiveORBObserver_init_hash(_ActiveORBObserver_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Type-specific CORBA::Object operations

    public ActiveORBObserver _this() {
        // _this_object() yields the CORBA reference for this servant. Narrowing it through the
        // helper gives a typed observer reference instead of a plain org.omg.CORBA.Object.
        return ActiveORBObserverHelper.narrow(_this_object());
    }

    /**
     * Same as the no-argument form, but the given ORB is used to obtain the reference.
     */
    public ActiveORBObserver _this(ORB orb) {

        return ActiveORBObserverHelper.narrow(_this_object(orb));

    }

    /**
     * Dispatches the request to the static skeleton method registered for the operation name.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {

        // The order must match the parameter types registered in _ActiveORBObserver_init_hash:
        // stream, then response handler, then this servant as the operations target.
        Object args[] = {input, handler, this};
        Method dy_Method = null;
        Object returnValue = null;
        // A name not in the table gets BAD_OPERATION, including any operation this interface does
        // not define.
        dy_Method = (Method) _ActiveORBObserver_hashtable.get(opName);

        if (dy_Method == null)
            throw new BAD_OPERATION();

        try {
            // The skeleton methods are static, so invoke ignores the receiver. The servant reaches
            // the method only as the third argument.
            returnValue = dy_Method.invoke(this, args);
        } catch (InvocationTargetException ex) {
            // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so
            // the ORB can marshal them. A checked exception becomes a RuntimeException whose
            // message is its full stack trace text.
            if (ex.getTargetException() instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException();
            else {
                StringWriter writer = new StringWriter();
                ex.getTargetException().printStackTrace(new PrintWriter(writer));
                throw new RuntimeException(writer.toString());
            }
        } catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }

        return (OutputStream) returnValue;

    }

    /**
     *  Operation add_notify
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void add_notify(ActiveORB)
     * </pre>
     */
    public static OutputStream _add_notify_static(InputStream input, ResponseHandler rsp, ActiveORBObserverOperations target) {

        InputStream in = input;
        ActiveORB arg0_in;
        // The ActiveORB reference is read through its helper, and the target runs before the reply
        // is created. An exception from add_notify therefore leaves _invoke instead of producing
        // an empty reply.
        arg0_in = ActiveORBHelper.read(in);
        target.add_notify(arg0_in);

        return rsp.createReply();

    }

    /**
     *  Operation remove_notify
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void remove_notify(String)
     * </pre>
     */
    public static OutputStream _remove_notify_static(InputStream input, ResponseHandler rsp, ActiveORBObserverOperations target) {

        InputStream in = input;
        String arg0_in;
        // The removal argument is a plain string rather than an object reference, so it is read
        // directly from the stream.
        arg0_in = in.read_string();
        target.remove_notify(arg0_in);

        return rsp.createReply();

    }

    /**
     *  Operation modify_notify
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void modify_notify(ActiveORB)
     * </pre>
     */
    public static OutputStream _modify_notify_static(InputStream input, ResponseHandler rsp, ActiveORBObserverOperations target) {

        InputStream in = input;
        ActiveORB arg0_in;
        arg0_in = ActiveORBHelper.read(in);
        target.modify_notify(arg0_in);

        return rsp.createReply();

    }

    public String[] _all_interfaces(POA poa, byte[] oid) {
        // The servant reports exactly one repository id, the one for this interface. Type checks
        // made through the servant compare against this list.
        return new String[] { "IDL:iona.com/IT_LocatorAdmin/ActiveORBObserver:1.0" };
    }

    // collection of the methods init
    public static void _ActiveORBObserver_init_hash(HashMap hashtable) {

        Class[] methodArgs;
        // Every skeleton has the parameters (InputStream, ResponseHandler,
        // ActiveORBObserverOperations). The three Class objects are loaded once, cached in the
        // static fields below and reused for every lookup.
        methodArgs = new java.lang.Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, operationsClass == null ? operationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverOperations") : operationsClass };
        try {
            // Maps the request name add_notify to its skeleton. A missing method surfaces as
            // BAD_OPERATION, which the static initializer catches and prints.
            hashtable.put("add_notify", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA") : servantClass).getDeclaredMethod("_add_notify_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            hashtable.put("remove_notify", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA") : servantClass).getDeclaredMethod("_remove_notify_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            hashtable.put("modify_notify", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBObserverPOA") : servantClass).getDeclaredMethod("_modify_notify_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

    }

    // classes cached for the skeleton method lookup
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class servantClass;

    /**
     * Resolves a class with Class.forName. A ClassNotFoundException becomes NoClassDefFoundError,
     * an Error that the static initializer's catch of Exception does not trap, so class
     * initialization fails.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
