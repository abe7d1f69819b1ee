/*
 * Dispatches incoming CORBA requests for an ActiveProcess servant by operation name to static
 * per-operation methods that unmarshal arguments, call the servant through ActiveProcessOperations
 * and marshal the reply. When the class loads, the static block fills a shared map from operation
 * names such as "_get_pid" or "kill" to reflected Method objects. _invoke looks up the requested
 * name and calls the method with the request stream, the response handler and this servant, then
 * returns the stream that method built. Concrete servants supply the operations, either directly
 * as subclasses or through the tie subclass that forwards to a delegate.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessHelper;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;
import org.omg.TimeBase.TimeTHelper;

public abstract class ActiveProcessPOA extends Servant implements InvokeHandler, ActiveProcessOperations {
    /**
     * Maps each operation name the servant accepts to its static dispatch Method. It is filled
     * once in the static block and afterwards only read by _invoke, so an operation missing here
     * is answered with BAD_OPERATION.
     */
    private static java.util.HashMap _ActiveProcess_hashtable;

    static {
        try {
            _ActiveProcess_hashtable = new java.util.HashMap();
            _ActiveProcess_init_hash(_ActiveProcess_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a typed reference for this servant by narrowing the generic reference that
     * Servant._this_object produces; the overload taking an ORB lets the caller choose the ORB
     * used for that step.
     */
    public ActiveProcess _this() {
        return ActiveProcessHelper.narrow(_this_object());
    }

    public ActiveProcess _this(org.omg.CORBA.ORB orb) {
        return ActiveProcessHelper.narrow(_this_object(orb));
    }

    /**
     * Called by the ORB for each request: s is the operation name, in carries the arguments and r
     * builds the reply. For example, a request named "_get_pid" reaches __get_pid_static, which
     * calls pid() and returns a reply stream holding the string.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String s, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler r) {
        java.lang.reflect.Method opsm;
        final Object[] args = new Object[] {
            in, r, this
        };
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Object returnValue;

        // Unknown operation names have no entry, so they end in BAD_OPERATION before any servant
        // code runs.
        opsm = (java.lang.reflect.Method) _ActiveProcess_hashtable.get(s);
        if (opsm == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        try {
            // The dispatch methods are static, so the receiver passed here is ignored; the servant
            // reaches them as the third element of args.
            returnValue = opsm.invoke(this, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unchecked exceptions, which include CORBA system exceptions, are rethrown unchanged
            // so the ORB can report them to the client as they are.
            if (e.getTargetException() instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException) e.getTargetException();
            else {
                // Any checked exception leaving a dispatch method is turned into a
                // RuntimeException whose message is the full stack trace text of the cause.
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);

                e.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch (java.lang.IllegalAccessException e) {
            // Raised if reflection is not allowed to call the method.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        out = (org.omg.CORBA.portable.OutputStream) returnValue;
        return out;
    }

    /**
     * Each attribute getter follows the same pattern: read no arguments from in, ask the servant
     * for the value, open a normal reply with createReply and write the value with the marshalling
     * call for its IDL type.
     */
    public static org.omg.CORBA.portable.OutputStream __get_name_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            com.gallerel.corba.IT_LocatorAdmin.ActiveProcessOperations servant_var) {
        java.lang.String __result = null;
        org.omg.CORBA.portable.OutputStream out;

        __result = servant_var.name();

        out = r.createReply();
        out.write_string(__result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_process_info_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        com.gallerel.corba.IT_IMRAdmin.Process __result = null;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.process_info();
        out = r.createReply();
        ProcessHelper.write(out, __result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_node_daemon_name_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        java.lang.String __result = null;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.node_daemon_name();
        out = r.createReply();
        out.write_string(__result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_start_time_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        long __result = 0;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.start_time();
        out = r.createReply();
        // start_time is a TimeT value, so it is written through its helper rather than as a bare
        // long.
        TimeTHelper.write(out, __result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_pid_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        java.lang.String __result = null;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.pid();
        out = r.createReply();
        out.write_string(__result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_is_activated_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        boolean __result = false;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.is_activated();
        out = r.createReply();
        out.write_boolean(__result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_active_orbs_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        com.gallerel.corba.IT_LocatorAdmin.ActiveORBEntry[] __result = null;
        org.omg.CORBA.portable.OutputStream out;
        __result = servant_var.active_orbs();
        out = r.createReply();
        ActiveORBListHelper.write(out, __result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream _kill_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        // The signal arrives as an IDL long, which maps to a 32-bit Java int. The reply carries no
        // data, and any exception from kill goes up to _invoke unhandled here.
        int signal = in.read_long();

        servant_var.kill(signal);
        org.omg.CORBA.portable.OutputStream out;
        out = r.createReply();
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream _shutdown_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler r,
            ActiveProcessOperations servant_var) {
        org.omg.CORBA.portable.OutputStream out;
        try {
            servant_var.shutdown();
            out = r.createReply();
        } catch (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnected __ex) {
            out = r.createExceptionReply();
            com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPackage.NotConnectedHelper.write(out, __ex);
        }
        return out;
    }

    // lazily loaded classes used to look up the dispatch methods
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class operationsClass;
    /**
     * poaClass is this class itself, looked up by name. All four fields are set on first use in
     * _ActiveProcess_init_hash and reused for every later lookup.
     */
    static java.lang.Class poaClass;


    /**
     * Reports the single repository id of this interface, whatever POA or object id is passed.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return new String[] {"IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0"};
    }

    public static void _ActiveProcess_init_hash(java.util.HashMap hashtable) {
        // These types must match the dispatch methods' parameters exactly and in order
        // (InputStream, ResponseHandler, ActiveProcessOperations), or getDeclaredMethod finds
        // nothing.
        java.lang.Class[] argTypes = new Class[] {
            (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            (operationsClass == null) ? (operationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessOperations")) : operationsClass
        };
        try {
            // Attribute reads use "_get_" plus the attribute name, e.g. "_get_name" mapped to
            // "__get_name_static"; plain operations such as "kill" map to "_kill_static". Nine
            // names are registered in all.
            hashtable.put("_get_name",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_name_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            // A missing method raises BAD_OPERATION. During class loading the static block catches
            // and prints it, so names put before the failure stay in the map while the rest are
            // absent, and _invoke later answers those with BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_process_info",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_process_info_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_node_daemon_name",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_node_daemon_name_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_start_time",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_start_time_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_pid",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_pid_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_is_activated",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_is_activated_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("_get_active_orbs",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("__get_active_orbs_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("kill",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("_kill_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hashtable.put("shutdown",
                    ((poaClass == null) ? (poaClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessPOA")) : poaClass).getDeclaredMethod("_shutdown_static", argTypes));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Resolves a class by name. A missing class becomes NoClassDefFoundError, which is an Error,
     * so it passes the static block's catch of Exception and makes class initialization fail.
     */
    static java.lang.Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
}
