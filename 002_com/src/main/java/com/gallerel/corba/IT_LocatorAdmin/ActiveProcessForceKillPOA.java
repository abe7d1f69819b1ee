/*
 * Serves requests for the forced-kill process interface by reflective dispatch through a table of
 * static dispatchers keyed by operation name. The static block first fills the table with the
 * entries ActiveProcessPOA registers for the inherited process operations, then adds
 * killWithForce, so one lookup in _invoke covers both interfaces. _invoke calls the dispatcher it
 * finds with the request stream, the reply handler and this servant. Subclasses supply the
 * operation bodies.
 */
package com.gallerel.corba.IT_LocatorAdmin;

import java.util.HashMap;

public abstract class ActiveProcessForceKillPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ActiveProcessForceKillOperations, ActiveProcessOperations {
    /**
     * Shared by all instances and written only during class initialization.
     */
    private static HashMap _ActiveProcessForceKill_hashtable;
    static {
        try {
            _ActiveProcessForceKill_hashtable = new HashMap();
            // Registering the inherited operations in this same table lets _invoke serve them. A
            // RuntimeException from either call is only printed, leaving whatever entries were
            // added before it.
            ActiveProcessPOA._ActiveProcess_init_hash(_ActiveProcessForceKill_hashtable);
            _ActiveProcessForceKill_init_hash(_ActiveProcessForceKill_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public ActiveProcessForceKill _this() {
        return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillHelper.narrow(super._this_object());
    }
    public ActiveProcessForceKill _this(org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillHelper.narrow(super._this_object(orb));
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply) {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Object[] _o = { in, reply, this };
        java.lang.reflect.Method method = (java.lang.reflect.Method)_ActiveProcessForceKill_hashtable.get(opName);
        // Unknown operation names are answered with BAD_OPERATION.
        if (method == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        java.lang.Object _r = null;
        try {
            // The dispatcher is static, so reflection ignores the receiver argument. Its return
            // value is the reply stream.
            _r = method.invoke(this, _o);
        } catch (IllegalAccessException ia) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Runtime exceptions, including CORBA system exceptions, pass through unchanged. Other
            // causes become a RuntimeException whose message is their stack trace.
            if (ite.getTargetException() instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)ite.getTargetException();
            else {
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new java.lang.RuntimeException(sw.toString());
            }
        }
        out = (org.omg.CORBA.portable.OutputStream)_r;
        return out;
    }
    static public org.omg.CORBA.portable.OutputStream _killWithForce_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler reply, ActiveProcessForceKillOperations _self) {
        org.omg.CORBA.portable.InputStream _in = null;
        org.omg.CORBA.portable.OutputStream _out = null;
        int terminationCode;
        // The IDL long argument is read as a 32-bit Java int. The reply carries no body because
        // the operation returns nothing.
        terminationCode =  in.read_long();
        _self.killWithForce(terminationCode );
        _out = reply.createReply();
        return _out;
    } //_killWithForce_static
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Lists the most-derived repository id first, then the inherited one, whatever POA or
        // object id is passed.
        return new String[] { "IDL:iona.com/IT_LocatorAdmin/ActiveProcessForceKill:1.0", "IDL:iona.com/IT_LocatorAdmin/ActiveProcess:1.0" };
    } //_all_interfaces
    static Class activeProcessForceKillOperationsClass;
    static Class activeProcessForceKillPOAClass;
    static Class responseHandlerClass;
    static Class inputStreamClass;
    public static void _ActiveProcessForceKill_init_hash(HashMap hash) {
        // The third parameter type is ActiveProcessForceKillOperations, matching the dispatcher's
        // declared signature exactly as getDeclaredMethod requires. The Class objects are cached
        // in the static fields above.
        Class[] KillWithForceParmTypes = { 
            (inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass),
            (responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
            (activeProcessForceKillOperationsClass == null ? (activeProcessForceKillOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillOperations")) : activeProcessForceKillOperationsClass)
        };
        try {
            hash.put("killWithForce", (activeProcessForceKillPOAClass == null ? (activeProcessForceKillPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessForceKillPOA")) : activeProcessForceKillPOAClass).getDeclaredMethod("_killWithForce_static", KillWithForceParmTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    } //_ActiveProcessForceKill_init_hash
    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the static block's catch of
     * Exception does not stop.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    } //loadClass
} //class ActiveProcessForceKillPOA
