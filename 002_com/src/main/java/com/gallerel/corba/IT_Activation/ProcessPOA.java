/*
 * Server-side skeleton for the process interface, built like the monitor skeleton. _invoke maps
 * the incoming operation name through a static table to one of eleven static dispatchers and calls
 * it with the request stream, the response handler and this servant. Nine dispatchers serve
 * attribute reads keyed by the "_get_" names CORBA uses for attribute accessors; they read nothing
 * from the request and write the value in its IDL type. The other two, remove and kill, turn their
 * declared user exceptions into exception replies. Subclasses or the tie supply the
 * ProcessOperations methods.
 */
package com.gallerel.corba.IT_Activation;

public abstract class ProcessPOA extends org.omg.PortableServer.Servant implements ProcessOperations, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Maps each operation name to its static dispatcher Method; it is filled once during class
     * initialization and then only read by _invoke.
     */
    private static java.util.HashMap _Process_hashtable ;
    static
    {
        // If registration throws part-way, the exception is printed and class loading continues.
        // Names registered before the failure still work, while later ones fail in _invoke with
        // BAD_OPERATION.
        try {
            _Process_hashtable = new java.util.HashMap();
            _Process_init_hash( _Process_hashtable );
        }
        catch( java.lang.Exception e ) {
            e.printStackTrace();
        }
    }


    /**
     * Typed reference to this servant, obtained from Servant._this_object() and narrowed by the
     * helper.
     */
    public com.gallerel.corba.IT_Activation.Process _this() {
        return com.gallerel.corba.IT_Activation.ProcessHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but obtains the reference through the given ORB.
     */
    public com.gallerel.corba.IT_Activation.Process _this(org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.IT_Activation.ProcessHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke( String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
        Object[] opArgs = { in, rh, this };
        Object returnValue = null;
        // The key is the operation name from the request, e.g. "_get_pid" for reading pid, or
        // "kill"; unknown names yield null.
        java.lang.reflect.Method method = (java.lang.reflect.Method )_Process_hashtable.get(opName);
        if (method == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        else {
            try {
                // The dispatchers are static, so the receiver argument is ignored; the servant
                // arrives as the third element of opArgs, typed as ProcessOperations.
                returnValue = method.invoke(this, opArgs);
            }
            catch (java.lang.reflect.InvocationTargetException e) {
                // Runtime exceptions, which include the CORBA system exceptions, are rethrown
                // unchanged so the ORB can report them to the client.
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
                // A reflection access failure is reported in the same way as an unknown operation.
                throw new org.omg.CORBA.BAD_OPERATION();
            }
        }
        // The returned stream is the reply the dispatcher created from rh, either normal or
        // exception.
        return (org.omg.CORBA.portable.OutputStream)returnValue;
    }


    /**
     * Takes no arguments from in, calls the servant, then creates the reply and writes the string.
     * Because the reply is created only after the call returns, an exception from name() leaves no
     * reply and propagates to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.String result = obj.name();
        _out = rh.createReply();
        _out.write_string(result);
        return _out;
    }

    /**
     * start_time is marshalled with the TimeBase TimeT helper as a 64-bit value, matching its Java
     * long type.
     */
    public static org.omg.CORBA.portable.OutputStream __get_start_time_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        long result = obj.start_time();
        _out = rh.createReply();
        org.omg.TimeBase.TimeTHelper.write(_out,result);
        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_domain_name_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.String result = obj.domain_name();
        _out = rh.createReply();
        _out.write_string(result);
        return _out;
    }

    /**
     * The int timestamps go out with write_long because an IDL long is 32 bits, the size of a Java
     * int; the died and expiration timestamps below work the same way.
     */
    public static org.omg.CORBA.portable.OutputStream __get_startup_timestamp_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        int result = obj.startup_timestamp();
        _out = rh.createReply();
        _out.write_long(result);
        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_died_timestamp_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        int result = obj.died_timestamp();
        _out = rh.createReply();
        _out.write_long(result);
        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_expiration_timestamp_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        int result = obj.expiration_timestamp();
        _out = rh.createReply();
        _out.write_long(result);
        return _out;
    }

    /**
     * termination_status is sent as a plain string, like name and domain_name.
     */
    public static org.omg.CORBA.portable.OutputStream __get_termination_status_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.String result = obj.termination_status();
        _out = rh.createReply();
        _out.write_string(result);
        return _out;
    }

    /**
     * The state value is written by its own helper, so its encoding is decided there rather than
     * here.
     */
    public static org.omg.CORBA.portable.OutputStream __get_state_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        com.gallerel.corba.IT_Activation.ProcessPackage.StateValue result = obj.state();
        _out = rh.createReply();
        com.gallerel.corba.IT_Activation.ProcessPackage.StateValueHelper.write(_out,result);
        return _out;
    }

    /**
     * pid is a String in Java but goes through the ProcessId helper, so its wire form is whatever
     * that helper writes.
     */
    public static org.omg.CORBA.portable.OutputStream __get_pid_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        java.lang.String result = obj.pid();
        _out = rh.createReply();
        com.gallerel.corba.IT_Activation.ProcessPackage.ProcessIdHelper.write(_out,result);
        return _out;
    }

    /**
     * remove takes no arguments, and a normal reply is created only if remove returns.
     */
    public static org.omg.CORBA.portable.OutputStream _remove_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        try {
            obj.remove();
            _out = rh.createReply();
        }
        catch (com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActive e) {
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessPackage.ProcessStillActiveHelper.write(_out,e);
        }
        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream _kill_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_Activation.ProcessOperations obj) {
        org.omg.CORBA.portable.OutputStream _out = null;
        // The signal number is read as a 32-bit IDL long before the call, so it is consumed from
        // the stream even when kill then throws.
        int arg0_in = in.read_long();
        try {
            obj.kill(arg0_in);
            _out = rh.createReply();
        }
        catch (com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActive e) {
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessPackage.ProcessNotActiveHelper.write(_out,e);
        }
        catch (com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailed e) {
            _out = rh.createExceptionReply();
            com.gallerel.corba.IT_Activation.ProcessPackage.KillProcessFailedHelper.write(_out,e);
        }
        return _out;
    }

    /**
     * Returns one repository id, the same for every POA and object id passed in.
     */
    public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] objectId ) {
        return new String[] { "IDL:iona.com/IT_Activation/Process:1.0"};
    }

    /**
     * Registers eleven operation names, one per dispatcher. Each key must equal the operation name
     * the client sends, and each parameter array must match the dispatcher's signature exactly for
     * getDeclaredMethod to find it.
     */
    public static void _Process_init_hash( java.util.HashMap hashtable ) {

        // Every dispatcher has the same three parameter types, so all the arrays below hold the
        // same classes.
        Class[] argPars0 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_name",processPOAClass().getDeclaredMethod("__get_name_static", argPars0) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars1 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_start_time",processPOAClass().getDeclaredMethod("__get_start_time_static", argPars1) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars2 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_domain_name",processPOAClass().getDeclaredMethod("__get_domain_name_static", argPars2) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars3 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_startup_timestamp",processPOAClass().getDeclaredMethod("__get_startup_timestamp_static", argPars3) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars4 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_died_timestamp",processPOAClass().getDeclaredMethod("__get_died_timestamp_static", argPars4) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars5 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_expiration_timestamp",processPOAClass().getDeclaredMethod("__get_expiration_timestamp_static", argPars5) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars6 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_termination_status",processPOAClass().getDeclaredMethod("__get_termination_status_static", argPars6) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars7 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_state",processPOAClass().getDeclaredMethod("__get_state_static", argPars7) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars8 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("_get_pid",processPOAClass().getDeclaredMethod("__get_pid_static", argPars8) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars9 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            // The names "remove" and "kill" carry no prefix, unlike the attribute reads, because
            // they are ordinary operations.
            hashtable.put("remove",processPOAClass().getDeclaredMethod("_remove_static", argPars9) );
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Class[] argPars10 = { inputStreamClass(), responseHandlerClass(), processOperationsClass() };
        try {
            hashtable.put("kill",processPOAClass().getDeclaredMethod("_kill_static", argPars10) );
        }
        catch (java.lang.NoSuchMethodException e) {
            // A missing dispatcher surfaces as BAD_OPERATION, which the static initializer catches
            // and prints.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    // Lazily resolved classes used for the dispatch method signatures.
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class processOperationsClass;
    static Class processPOAClass;

    /**
     * Resolves the class on first call and caches it; the other accessors below do the same for
     * their classes.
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

    static Class processOperationsClass() {
        if (processOperationsClass == null) {
            processOperationsClass = loadClass("com.gallerel.corba.IT_Activation.ProcessOperations");
        }
        return processOperationsClass;
    }

    static Class processPOAClass() {
        if (processPOAClass == null) {
            processPOAClass = loadClass("com.gallerel.corba.IT_Activation.ProcessPOA");
        }
        return processPOAClass;
    }

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, an Error. It escapes the static
     * initializer's Exception handler, so class initialization fails.
     */
    static Class loadClass(final String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }


}
