/*
 * Server-side skeleton for Control: an implementation extends it and supplies startup and
 * shutdown, and the ORB dispatches incoming requests through _invoke. A static map, filled once
 * when the class loads, ties each operation name to a static unmarshalling method, and _invoke
 * looks the name up and calls that method by reflection. Each static method reads the arguments in
 * wire order and calls the servant. It then writes either a normal reply holding the boolean
 * result or an exception reply carrying ManagementException.
 */
package com.gallerel.management.IT_ManagementService;

public abstract class ControlPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler, ControlOperations
{
        static private java.util.HashMap _Control_hashtable = new java.util.HashMap ();
        /**
         * If filling the map throws, the error is only printed, so the map can be left partly
         * filled, and a request for a missing name then ends in BAD_OPERATION.
         */
        static
        {
                try
                {
                _Control_init_hash (_Control_hashtable);
                }
                catch(Exception excep)
                {
                        excep.printStackTrace();
                }
        } // static

        /**
         * Narrows _this_object to a typed Control reference.
         */
        public com.gallerel.management.IT_ManagementService.Control _this ()
        {
                return com.gallerel.management.IT_ManagementService.ControlHelper.narrow (_this_object ());
        }

        /**
         * Same, but _this_object receives the given ORB.
         */
        public com.gallerel.management.IT_ManagementService.Control _this (org.omg.CORBA.ORB orb)
        {
                return com.gallerel.management.IT_ManagementService.ControlHelper.narrow (_this_object (orb));
        }

        public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
        {
                // The argument order matches the parameter list used in _Control_init_hash and the
                // static methods; this servant goes last as the ControlOperations target.
                Object[] _params = new Object[3];
                _params[0] = input;
                _params[1] = handler;
                _params[2] = this;
              java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Control_hashtable.get (opName);
                if (_meth == null)
                {
                        // An operation name that is not in the map is answered with BAD_OPERATION.
                        throw new org.omg.CORBA.BAD_OPERATION ();
                }

              Object return_value = null;
                try
                {
                        // The methods looked up are static, so the receiver passed here is
                        // ignored, and the servant reaches them through _params[2].
                        return_value = _meth.invoke (this, _params);
                }
              catch(java.lang.reflect.InvocationTargetException ite)
                {
                        // Runtime exceptions, including CORBA system exceptions, are rethrown
                        // unchanged; a checked exception is wrapped in a RuntimeException whose
                        // message is its stack trace.
                        if (ite.getTargetException() instanceof RuntimeException)
                        throw (RuntimeException)ite.getTargetException();
                        java.io.StringWriter sw = new java.io.StringWriter();
                        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
                        ite.getTargetException().printStackTrace(pw);
                        throw new RuntimeException(sw.toString());
                }
                catch(IllegalAccessException iae)
                {
                        throw new org.omg.CORBA.BAD_OPERATION ();
                }

              return (org.omg.CORBA.portable.OutputStream) return_value;
        }

        public static org.omg.CORBA.portable.OutputStream _startup_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ControlOperations _obj)
        {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
            String process_name = _input.read_string ();

                 boolean _result = _obj.startup( process_name);
                // The reply is created only after startup returns, so if startup throws
                // ManagementException, no normal reply exists and the exception reply below is
                // used instead.
                _output = handler.createReply ();
            _output.write_boolean (_result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException _exception0)
        {
            // An exception reply carrying ManagementException lets the client proxy match its id
            // and rethrow it; other exceptions leave this method and pass to _invoke.
            _output = handler.createExceptionReply ();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);
            
        }
        return _output;
    }

        public static org.omg.CORBA.portable.OutputStream _shutdown_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ControlOperations _obj)
        {
        org.omg.CORBA.portable.OutputStream _output = null;
        try
        {
            String process_name = _input.read_string ();

            // hard is read after process_name, the order in which the client writes them.
            boolean hard = _input.read_boolean ();

                 boolean _result = _obj.shutdown( process_name, hard);
                _output = handler.createReply ();
            _output.write_boolean (_result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException _exception0)
        {
            _output = handler.createExceptionReply ();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (_output, _exception0);
            
        }
        return _output;
    }

    private static String[] __ids = { "IDL:IT_ManagementService/Control:1.0"};
        public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
        {
                // Returns a copy, so callers cannot alter __ids.
                return __ids.clone ();
        }

        public static void _Control_init_hash (java.util.HashMap _hash)
        {
                // Every entry must have exactly this signature, InputStream, ResponseHandler and
                // ControlOperations, or getDeclaredMethod finds nothing.
                java.lang.Class[] params = new java.lang.Class[3];
                params[0] = org.omg.CORBA.portable.InputStream.class;
                params[1] = org.omg.CORBA.portable.ResponseHandler.class;
                params[2] = com.gallerel.management.IT_ManagementService.ControlOperations.class;
                try
                {
                _hash.put ("startup",com.gallerel.management.IT_ManagementService.ControlPOA.class.getDeclaredMethod("_startup_static", params));
                }
                catch(java.lang.NoSuchMethodException nsme)
                {
                        throw new org.omg.CORBA.BAD_OPERATION ();
                }
                try
                {
                _hash.put ("shutdown",com.gallerel.management.IT_ManagementService.ControlPOA.class.getDeclaredMethod("_shutdown_static", params));
                }
                catch(java.lang.NoSuchMethodException nsme)
                {
                        throw new org.omg.CORBA.BAD_OPERATION ();
                }
        }
} // class ControlPOA
