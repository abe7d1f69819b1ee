/*
 * Server-side skeleton that turns an incoming CORBA request into a call on a SetOperations
 * implementation and returns the marshalled reply. A static table, filled once at class load, maps
 * each operation name to a static helper. _invoke finds the helper by name and calls it
 * reflectively with the request stream, the response handler and this servant. Each helper reads
 * its arguments, calls the operation, then creates either a normal reply or, for
 * ManagementException, an exception reply.
 */
package com.gallerel.management.JMXRemote;

import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

public abstract class SetPOA extends Servant
        implements InvokeHandler, SetOperations, ConstructedAttributeTypeOperations {
    /**
     * Keys are operation names and values are the reflective Method objects for the static
     * helpers; the table is shared by all instances.
     */
    static private HashMap _Set_hashtable;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class setOperationsClass;
    static Class setPOAClass;

    public SetPOA() {
    }

    public Set _this() {
        return SetHelper.narrow(super._this_object());
    }

    public Set _this(org.omg.CORBA.ORB orb) {
        return SetHelper.narrow(super._this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _is,
            org.omg.CORBA.portable.ResponseHandler rh) {
        // The order must match paramTypes in _Set_init_hash: stream, response handler, then this
        // servant as the SetOperations target.
        final Object[] args = { _is, rh, this };
        final java.lang.reflect.Method m = (java.lang.reflect.Method) _Set_hashtable.get(method);

        if (m == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        Object result = null;

        try {
            // The helpers are static, so the receiver given here is ignored; the servant reaches
            // them only through args.
            result = m.invoke(this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Unchecked exceptions, CORBA system exceptions included, are rethrown as they are;
            // any other exception becomes a RuntimeException whose message is its stack trace
            // text.
            if (ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ex.getTargetException();
            }

            java.io.StringWriter writer = new java.io.StringWriter();
            java.io.PrintWriter pWriter = new java.io.PrintWriter(writer);

            ex.getTargetException().printStackTrace(pWriter);
            throw new RuntimeException(writer.toString());
        } catch (IllegalAccessException ee) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return (org.omg.CORBA.portable.OutputStream) result;
    }

    public static org.omg.CORBA.portable.OutputStream _get_members_static(org.omg.CORBA.portable.InputStream _is,
            org.omg.CORBA.portable.ResponseHandler rh, SetOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        AttributeCollectionI __result = null;

        __result = obj.get_members();
        _out = rh.createReply();
        AttributeCollectionIHelper.write(_out, __result);

        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream _add_member_static(org.omg.CORBA.portable.InputStream _is,
            org.omg.CORBA.portable.ResponseHandler rh, SetOperations obj) {
        // The argument is read before the call and before any reply exists. A ManagementException
        // goes back as an exception reply, while other exceptions propagate out through _invoke.
        org.omg.CORBA.portable.OutputStream _out = null;

        // read att from _is
        AttributeType att = AttributeTypeHelper.read(_is);

        try {
            obj.add_member(att);
            _out = rh.createReply();
        } catch (ManagementException ex) {
            _out = rh.createExceptionReply();
            ManagementExceptionHelper.write(_out, ex);
        }

        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream _remove_member_static(org.omg.CORBA.portable.InputStream _is,
            org.omg.CORBA.portable.ResponseHandler rh, SetOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;

        // read att from _is
        AttributeType att = AttributeTypeHelper.read(_is);

        try {
            obj.remove_member(att);
            _out = rh.createReply();
        } catch (ManagementException ex) {
            _out = rh.createExceptionReply();
            ManagementExceptionHelper.write(_out, ex);
        }

        return _out;
    }

    /**
     * The Set id comes first, then its base ConstructedAttributeType id; the POA and object id
     * arguments are not used.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return new String[] { "IDL:com.sun.javax.management/JMXRemote/Set:1.0",
                "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0" };
    } // _all_interfaces

    public static void _Set_init_hash(HashMap hashtable) {
        // Each Class is resolved on first use and cached in its static field; all three helpers
        // share this signature.
        Class[] paramTypes = new Class[] {
                inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                        : inputStreamClass,
                responseHandlerClass == null
                        ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
                        : responseHandlerClass,
                setOperationsClass == null
                        ? (setOperationsClass = classForName("com.gallerel.management.JMXRemote.SetOperations"))
                        : setOperationsClass };

        try {
            // A helper absent under its expected name makes registration fail with BAD_OPERATION.
            hashtable.put("get_members", (setPOAClass == null
                    ? (setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA")) : setPOAClass)
                            .getDeclaredMethod("_get_members_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            hashtable.put("add_member", (setPOAClass == null
                    ? (setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA")) : setPOAClass)
                            .getDeclaredMethod("_add_member_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            hashtable.put("remove_member", (setPOAClass == null
                    ? (setPOAClass = classForName("com.gallerel.management.JMXRemote.SetPOA")) : setPOAClass)
                            .getDeclaredMethod("_remove_member_static", paramTypes));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Wraps the checked ClassNotFoundException as NoClassDefFoundError so it can be thrown from
     * field expressions and static initialisation.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        try {
            _Set_hashtable = new java.util.HashMap();
            // Base entries go in first, so a same-named entry put by _Set_init_hash replaces one;
            // the Exception catch does not cover a NoClassDefFoundError from classForName.
            ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash(_Set_hashtable);
            _Set_init_hash(_Set_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
} // class SetPOA
