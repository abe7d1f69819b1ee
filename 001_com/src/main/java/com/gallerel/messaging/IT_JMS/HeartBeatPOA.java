/*
 * Serves the HeartBeat interface as a CORBA servant with one operation. _invoke looks up the
 * operation name in a static map built by _HeartBeat_init_hash and reflectively calls
 * _isAlive_static. That method asks the subclass's isAlive and writes the boolean into a normal
 * reply. The map is filled once when the class initializes, and any unknown name produces
 * BAD_OPERATION.
 */
package com.gallerel.messaging.IT_JMS;

public abstract class HeartBeatPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.messaging.IT_JMS.HeartBeatOperations {

    // Maps operation names to their static dispatch methods
    private static java.util.HashMap _HeartBeat_hashtable = null;

    static {
        // If registering the dispatch method fails with an Exception, the error is printed and the
        // map stays empty, so every isAlive request then gets BAD_OPERATION.
        try {
            _HeartBeat_hashtable = new java.util.HashMap();
            _HeartBeat_init_hash(_HeartBeat_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to retrieve reference to the corresponding CORBA object
    public com.gallerel.messaging.IT_JMS.HeartBeat _this() {
        return com.gallerel.messaging.IT_JMS.HeartBeatHelper.narrow(_this_object());
    }

    // Method to retrieve reference to the corresponding CORBA object
    public com.gallerel.messaging.IT_JMS.HeartBeat _this(org.omg.CORBA.ORB orb) {
        return com.gallerel.messaging.IT_JMS.HeartBeatHelper.narrow(_this_object(orb));
    }

    // Method to handle incoming client method invocations
    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The arguments follow the three-parameter signature registered in _HeartBeat_init_hash:
        // request stream, reply handler, then this servant as the operations target.
        Object[] params = new java.lang.Object[3];
        params[0] = input;
        params[1] = handler;
        params[2] = this;

        java.lang.reflect.Method m = (java.lang.reflect.Method) _HeartBeat_hashtable.get(method);

        if (m == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            out = (org.omg.CORBA.portable.OutputStream) m.invoke(this, params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Exceptions thrown inside _isAlive_static are rethrown to the ORB unwrapped.
            throw (java.lang.RuntimeException) ite.getTargetException();
        } catch (java.lang.IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return out;
    }

    /**
     * These are filled lazily by loadClass and have no initializer, so the static block's
     * assignments survive.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class operationsClass;
    static Class poaClass;

    // Methods for CORBA operation isAlive
    public static org.omg.CORBA.portable.OutputStream _isAlive_static(
            org.omg.CORBA.portable.InputStream in,
            org.omg.CORBA.portable.ResponseHandler rh,
            com.gallerel.messaging.IT_JMS.HeartBeatOperations obj) {
        // isAlive takes no arguments and declares no exceptions, so nothing is read from the
        // request, and any runtime exception propagates through _invoke instead of becoming a
        // reply.
        org.omg.CORBA.portable.OutputStream out = null;
        boolean _result = obj.isAlive();
        out = rh.createReply();
        out.write_boolean(_result);
        return out;
    }

    // Operation for getting all the name of interfaces implemented by this servant
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte dummy[]) {
        // Reports the HeartBeat repository id whatever POA and object id are passed.
        String[] all_interfaces = {"IDL:iona.com/IT_JMS/HeartBeat:1.0"};
        return all_interfaces;
    }

    public static void _HeartBeat_init_hash(java.util.HashMap hashtable) {
        String[] operation_Names = {"isAlive"};
        Class[] Argument_in;

        Argument_in = new Class[3];

        Argument_in[0] = inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
        Argument_in[1] = responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
        Argument_in[2] = operationsClass == null ? (operationsClass = loadClass("com.gallerel.messaging.IT_JMS.HeartBeatOperations")) : operationsClass;

        java.lang.reflect.Method mtemp = null;

        try {
            // getDeclaredMethod must find a static method in this class with exactly the three
            // parameter types above; otherwise BAD_OPERATION is thrown.
            mtemp = (poaClass == null ? (poaClass = loadClass("com.gallerel.messaging.IT_JMS.HeartBeatPOA")) : poaClass).getDeclaredMethod("_isAlive_static", Argument_in);
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        hashtable.put(operation_Names[0], mtemp);

    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}  // End Class HeartBeatPOA
