/*
 * Server-side skeleton for the process monitor interface. The ORB hands each incoming request to
 * _invoke, which looks up the operation name in a static table of reflected methods. It then calls
 * the matching static dispatcher with the request stream, the response handler and this servant.
 * The dispatcher unmarshals the arguments and calls announce_process on the servant, which is
 * either a subclass or the tie's delegate. It then marshals either a normal reply or one of three
 * user exceptions. The table is filled once in the static initializer, before any request can
 * reach _invoke.
 */
package com.gallerel.corba.IT_Activation;

public abstract class ProcessMonitorPOA extends org.omg.PortableServer.Servant implements ProcessMonitorOperations, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Maps each operation name to its static dispatcher Method; all instances share it, and it is
     * only written during class initialization.
     */
    private static java.util.HashMap _ProcessMonitor_hashtable ;
    static
    {
        // A failure while filling the table is only printed, so class loading still succeeds, and
        // any operation left unregistered later fails in _invoke with BAD_OPERATION.
        try {
            _ProcessMonitor_hashtable = new java.util.HashMap();
            _ProcessMonitor_init_hash( _ProcessMonitor_hashtable );
        }
        catch( java.lang.Exception e ) {
            e.printStackTrace();
        }
    }


    /**
     * Narrows the generic reference from Servant._this_object() to the typed interface through the
     * helper.
     */
    public com.gallerel.corba.IT_Activation.ProcessMonitor _this() {
        return com.gallerel.corba.IT_Activation.ProcessMonitorHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but obtains the reference through the given ORB.
     */
    public com.gallerel.corba.IT_Activation.ProcessMonitor _this(org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.IT_Activation.ProcessMonitorHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
        Object[] opArgs = { in, rh, this };
        Object returnValue = null;
        // The key is the operation name as sent in the request, e.g. "announce_process"; any other
        // name gives a null lookup.
        java.lang.reflect.Method method = (java.lang.reflect.Method )_ProcessMonitor_hashtable.get(opName);
        if (method == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        else {
            try {
                // The dispatchers are static, so the receiver passed here is ignored, and this
                // servant reaches them as the third element of opArgs.
                returnValue = method.invoke(this, opArgs);
            }
            catch (java.lang.reflect.InvocationTargetException e) {
                // CORBA system exceptions are RuntimeExceptions, so rethrowing them unchanged lets
                // the ORB return them to the client.
                if (e.getTargetException() instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException)e.getTargetException();
                }
                // Any other checked exception is wrapped in a RuntimeException whose message is
                // its full stack trace text.
                java.io.StringWriter s = new java.io.StringWriter();
                e.getTargetException().printStackTrace(new java.io.PrintWriter(s));
                throw new java.lang.RuntimeException(s.toString());
            }
            catch (java.lang.IllegalAccessException e) {
                // A reflection access failure is reported to the client in the same way as an
                // unknown operation.
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }
        // The dispatcher's result is the reply stream it created from rh, either normal or
        // exception.
        return (org.omg.CORBA.portable.OutputStream)returnValue;
    }


    /**
     * Reads the three arguments in declared order: the name string, a TimeBase TimeT as a Java
     * long, then the event value. This order must match the order the client marshalled them, or
     * the stream is misparsed.
     */
    public static org.omg.CORBA.portable.OutputStream _announce_process_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessMonitorOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.String arg0_in = in.read_string();
        long arg1_in = org.omg.TimeBase.TimeTHelper.read(in);
        com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValue arg2_in = com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValueHelper.read(in);
        try {
            obj.announce_process(arg0_in, arg1_in, arg2_in);
            // The reply is created only after announce_process returns, so a thrown user exception
            // never leaves a half-written normal reply.
            _out = rh.createReply();
        }
        catch (com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExist e) {
            // Each declared user exception becomes an exception reply carrying the exception as
            // written by its helper; any other exception propagates to _invoke.
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExistHelper.write(_out,e);
        }
        catch (com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActive e) {
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActiveHelper.write(_out,e);
        }
        catch (com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActive e) {
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActiveHelper.write(_out,e);
        }
        return _out;
    }

    /**
     * Returns the single repository id whatever POA and object id are passed; neither argument is
     * consulted.
     */
    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId ) {
        return new String[] { "IDL:iona.com/IT_Activation/ProcessMonitor:1.0"};
    }

    /**
     * Registers each operation name with its dispatcher. getDeclaredMethod needs the exact
     * parameter types of the dispatcher, and a mismatch turns into BAD_OPERATION, which the static
     * initializer only prints.
     */
    public static void _ProcessMonitor_init_hash( java.util.HashMap hashtable ) {

        Class[] argPars0 = { inputStreamClass(), responseHandlerClass(), processMonitorOperationsClass() };
        try {
            hashtable.put("announce_process",processMonitorPOAClass().getDeclaredMethod("_announce_process_static", argPars0) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    // Lazily resolved classes used for the dispatch method signatures.
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class processMonitorOperationsClass;
    static Class processMonitorPOAClass;

    /**
     * Each accessor resolves its class on first call and caches it in the field above; later calls
     * return the cached Class.
     */
    static Class inputStreamClass() {
        if (inputStreamClass == null) {
            inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
        }
        return inputStreamClass;
    }

    static Class responseHandlerClass() {
        if (responseHandlerClass == null) {
            responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
        }
        return responseHandlerClass;
    }

    static Class processMonitorOperationsClass() {
        if (processMonitorOperationsClass == null) {
            processMonitorOperationsClass = loadClass("com.gallerel.corba.IT_Activation.ProcessMonitorOperations");
        }
        return processMonitorOperationsClass;
    }

    static Class processMonitorPOAClass() {
        if (processMonitorPOAClass == null) {
            processMonitorPOAClass = loadClass("com.gallerel.corba.IT_Activation.ProcessMonitorPOA");
        }
        return processMonitorPOAClass;
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error. It escapes the static initializer's
     * Exception handler, so class initialization fails.
     */
    static Class loadClass(final String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
