/*
 * Server-side dispatch for the ActiveORB interface, which has three read-only attributes and one
 * operation. The operation name of each request selects a static skeleton method from a reflective
 * table built once in the static initializer. Attribute skeletons read nothing from the request:
 * they call the target's getter and marshal the result into the reply. The destroy skeleton
 * returns an empty reply. Subclasses such as the tie provide the real getter and destroy
 * behaviour.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBHelper;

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

public abstract class ActiveORBPOA extends Servant implements InvokeHandler, ActiveORBOperations {

    // collection of the methods
    private static HashMap _ActiveORB_hashtable;

    static {
        // An Exception while filling the table is printed, not rethrown, so the table keeps only
        // the entries put before it. An Error from loadClass still escapes and fails class
        // initialization.
        try {
            _ActiveORB_hashtable = new java.util.HashMap();
            _ActiveORB_init_hash(_ActiveORB_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Type-specific CORBA::Object operations

    public ActiveORB _this() {
        // Narrows the servant's own reference so that callers get a typed ActiveORB rather than a
        // generic object reference.
        return ActiveORBHelper.narrow(_this_object());
    }

    public ActiveORB _this(ORB orb) {

        return ActiveORBHelper.narrow(_this_object(orb));

    }

    /**
     * Dispatches the request to the static skeleton method registered for the operation name.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {

        // This array must match the parameter list registered in _ActiveORB_init_hash: input
        // stream, response handler, then this servant as the target.
        Object args[] = {input, handler, this};
        Method dy_Method = null;
        Object returnValue = null;
        dy_Method = (Method) _ActiveORB_hashtable.get(opName);

        // Unknown operation names, including unsupported attribute writes, are rejected with
        // BAD_OPERATION.
        if (dy_Method == null)
            throw new BAD_OPERATION();

        try {
            // Static methods ignore the receiver given to invoke. The target is supplied only
            // through args.
            returnValue = dy_Method.invoke(this, args);
        } catch (InvocationTargetException ex) {
            // CORBA system exceptions extend RuntimeException and pass through unchanged. A
            // checked exception is flattened into a RuntimeException carrying its stack trace as
            // text.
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
     *  Operation name
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    String name()
     * </pre>
     */
    public static OutputStream __get_name_static(InputStream input, ResponseHandler rsp, ActiveORBOperations target) {

        // The input stream is unused because attribute reads carry no arguments.
        String __result = null;
        __result = target.name();

        // The reply is created only after the target returns, so an exception from name()
        // propagates and no partial reply is written.
        OutputStream __out = rsp.createReply();

        __out.write_string(__result);

        return __out;

    }

    /**
     *  Operation orb_info
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    com.gallerel.corba.IT_IMRAdmin.ORB orb_info()
     * </pre>
     */
    public static OutputStream __get_orb_info_static(InputStream input, ResponseHandler rsp, ActiveORBOperations target) {

        com.gallerel.corba.IT_IMRAdmin.ORB __result = null;
        __result = target.orb_info();

        OutputStream __out = rsp.createReply();

        // The orb_info value is an IT_IMRAdmin.ORB and is marshalled with that package's helper,
        // not with org.omg.CORBA.ORB.
        ORBHelper.write(__out, __result);

        return __out;

    }

    /**
     *  Operation process
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    ActiveProcess process()
     * </pre>
     */
    public static OutputStream __get_process_static(InputStream input, ResponseHandler rsp, ActiveORBOperations target) {

        ActiveProcess __result = null;
        __result = target.process();

        OutputStream __out = rsp.createReply();

        // Marshals the process attribute through its own helper, after the reply header has been
        // created.
        ActiveProcessHelper.write(__out, __result);

        return __out;

    }

    /**
     *  Operation destroy
     *
     * <p>
     * Java mapping of:
     *
     * <pre>
     *    void destroy()
     * </pre>
     */
    public static OutputStream _destroy_static(InputStream input, ResponseHandler rsp, ActiveORBOperations target) {

        // Destroy has no result, so the reply carries no body. Any exception from the target is
        // raised before the reply exists.
        target.destroy();

        return rsp.createReply();

    }

    public String[] _all_interfaces(POA poa, byte[] oid) {
        // Exactly one repository id is reported, the one for ActiveORB.
        return new String[] { "IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0" };
    }

    // collection of the methods init
    public static void _ActiveORB_init_hash(HashMap hashtable) {

        Class[] methodArgs;
        // The parameter types shared by all four skeleton lookups are loaded once and cached in
        // the static fields below.
        methodArgs = new java.lang.Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, operationsClass == null ? operationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations") : operationsClass };
        try {
            // Attribute reads travel as an operation named _get_ followed by the attribute name.
            // For example, a read of name arrives as _get_name and dispatches to
            // __get_name_static.
            hashtable.put("_get_name", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA") : servantClass).getDeclaredMethod("__get_name_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            hashtable.put("_get_orb_info", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA") : servantClass).getDeclaredMethod("__get_orb_info_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            hashtable.put("_get_process", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA") : servantClass).getDeclaredMethod("__get_process_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

        try {
            // Destroy is a normal operation, so its table key has no _get_ prefix.
            hashtable.put("destroy", (servantClass == null ? servantClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA") : servantClass).getDeclaredMethod("_destroy_static", methodArgs));

        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }

    } // init

    // classes cached for the skeleton method lookup
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class servantClass;

    /**
     * Class.forName failure is turned into NoClassDefFoundError. The fields it fills have no
     * initializers, so values set during the static block persist.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
