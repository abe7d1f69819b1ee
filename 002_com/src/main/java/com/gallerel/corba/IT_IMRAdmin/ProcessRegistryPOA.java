/*
 * Dispatches incoming requests on the process-registry interface to a servant. A static map, built
 * once when the class loads, links each IDL operation name to one of the static *_static methods.
 * _invoke looks the name up and calls that method reflectively with the request stream, the
 * response handler and this servant. Each static method reads its arguments from the stream in IDL
 * order and calls the matching ProcessRegistryOperations method. It then writes either a normal
 * reply with the result or an exception reply for a declared user exception; subclasses supply the
 * operations themselves.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper;

import java.lang.reflect.Method;

public abstract class ProcessRegistryPOA
    extends org.omg.PortableServer.Servant
    implements ProcessRegistryOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Shared by all instances; keys are operation names exactly as they arrive in a request,
     * values are java.lang.reflect.Method objects. It is written only during class initialisation
     * and read afterwards by _invoke.
     */
    static private java.util.HashMap _ProcessRegistry_hashtable;

    static
    {
        try
        {
            _ProcessRegistry_hashtable = new java.util.HashMap();
            // If filling the map throws, the exception is printed and the class still loads. Names
            // registered before the failure stay usable, and later names make _invoke answer
            // BAD_OPERATION.
            _ProcessRegistry_init_hash(_ProcessRegistry_hashtable);
        }
        catch(java.lang.Exception e)
        {
            e.printStackTrace();
        }
    }

    public ProcessRegistry _this()
    {
        // Narrows the generic reference from _this_object() to the ProcessRegistry type; the
        // overload below does the same through the ORB passed in.
        return ProcessRegistryHelper.narrow(_this_object());
    }

    public ProcessRegistry _this(org.omg.CORBA.ORB orb)
    {
        return ProcessRegistryHelper.narrow(_this_object(orb));
    }

    /**
     * Standard skeleton
     */

    public org.omg.CORBA.portable.OutputStream _invoke(
        java.lang.String opName,
        org.omg.CORBA.portable.InputStream in,
        org.omg.CORBA.portable.ResponseHandler rh)
    {
        Object servant = this;
        // The order must match the parameter list registered in _ProcessRegistry_init_hash: input
        // stream, response handler, then the servant typed as ProcessRegistryOperations.
        final Object [] args = new Object[3];
        args[0] = in;
        args[1] = rh;
        args[2] = servant;
        java.lang.reflect.Method method =
            (Method) _ProcessRegistry_hashtable.get(opName);
        // A name with no entry, such as a misspelt or unsupported operation, reaches the caller as
        // the CORBA system exception BAD_OPERATION.
        if(method == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        org.omg.CORBA.portable.OutputStream result = null;
        try
        {
            // The target methods are static, so reflection ignores the receiver passed to invoke;
            // the servant reaches them through args[2].
            result=( org.omg.CORBA.portable.OutputStream ) method.invoke(this, args);
        }
        catch(java.lang.reflect.InvocationTargetException invEx)
        {
            // Declared user exceptions are already caught inside the static methods, so only
            // undeclared ones arrive here. Runtime exceptions, which include CORBA system
            // exceptions, are rethrown unchanged so the ORB can marshal them. Any other type is
            // wrapped in a RuntimeException whose message is its stack trace.
            if(invEx.getTargetException() instanceof java.lang.RuntimeException)
            {
                throw (java.lang.RuntimeException) invEx.getTargetException();
            }
            else
            {
                java.io.StringWriter strWriter = new java.io.StringWriter();
                java.io.PrintWriter prtWriter = new java.io.PrintWriter(strWriter);
                invEx.getTargetException().printStackTrace(prtWriter);
                throw new RuntimeException(strWriter.toString());
            }
        }
        catch(java.lang.IllegalAccessException illAccEx)
        {
            // Reflection refusing access looks to the client the same as an unknown operation
            // name.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return result;
    }

    public static  org.omg.CORBA.portable.OutputStream _register_observer_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read in arguments
        ProcessObserver observer = ProcessObserverHelper.read(_input);

        int _result = _self.register_observer(observer);

        // prepare reply
        _output = rh.createReply();
        ObserverIdHelper.write(_output, _result);

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _unregister_observer_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        // Only ObserverNotRegistered becomes an exception reply; anything else thrown while
        // reading or inside unregister_observer propagates to _invoke.
        int observer_id = ObserverIdHelper.read(_input);

        // try normal exit
        try
        {
            // createReply runs only after the operation returns, so a thrown ObserverNotRegistered
            // leaves no normal reply started and the catch builds an exception reply instead.
            _self.unregister_observer(observer_id);
            _output = rh.createReply();
        }

        // otherwise, try user exceptions
        catch(com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered $ee)
        {
            _output = rh.createExceptionReply();
            ObserverNotRegisteredHelper.write(_output, $ee);
        }

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _add_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        // try normal exit
        try
        {
            // Java evaluates call arguments left to right, so the five values are read in wire
            // order: display name, location, startup mode, argument string, then startup
            // information. Reordering these reads would misparse the request.
            com.gallerel.corba.IT_IMRAdmin.Process _result = _self.add(_input.read_string(), _input.read_string(), com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper.read(_input), _input.read_string(), com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.read(_input));
            // prepare reply
            _output = rh.createReply();
            com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_output, _result);
        }

        // otherwise, try user exceptions
        catch(com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists $ee)
        {
            // The client receives the declared ProcessAlreadyExists user exception, marshalled by
            // its helper after the exception-reply header.
            _output = rh.createExceptionReply();
            com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper.write(_output, $ee);
        }

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _find_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        // read in arguments
        java.lang.String process_name = _input.read_string();

        // find declares no user exception, so there is no try block and anything it throws
        // propagates to _invoke.
        com.gallerel.corba.IT_IMRAdmin.Process _result = _self.find(process_name);

        // prepare reply
        _output = rh.createReply();
        com.gallerel.corba.IT_IMRAdmin.ProcessHelper.write(_output, _result);

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _number_of_entries_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        int _result = _self.number_of_entries();

        // prepare reply
        _output = rh.createReply();
        // Written as an IDL unsigned long, which is the same 32 bits as the Java int, so a count
        // above 2147483647 would read back negative on a Java client.
        _output.write_ulong(_result);

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _list_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        // list and list_entries take no arguments and differ only in element type and marshalling
        // helper; each array result is written in one helper call.
        com.gallerel.corba.IT_IMRAdmin.Process[] _result = _self.list();

        // prepare reply
        _output = rh.createReply();
        com.gallerel.corba.IT_IMRAdmin.ProcessListHelper.write(_output, _result);

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _list_entries_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        com.gallerel.corba.IT_IMRAdmin.ProcessEntry[] _result = _self.list_entries();

        // prepare reply
        _output = rh.createReply();
        com.gallerel.corba.IT_IMRAdmin.ProcessEntryListHelper.write(_output, _result);

        return _output;
    }

    public static  org.omg.CORBA.portable.OutputStream _start_transient_process_static(
        org.omg.CORBA.portable.InputStream _input,
        org.omg.CORBA.portable.ResponseHandler rh,
        ProcessRegistryOperations _self)
    {
        org.omg.CORBA.portable.OutputStream _output = null;

        // try normal exit
        try
        {
            // Arguments are read in order: process name, startup information, then application
            // arguments. The operation returns nothing, so a successful reply carries no body.
            _self.start_transient_process(_input.read_string(), com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.read(_input), _input.read_string());
            // prepare reply
            _output = rh.createReply();
        }

        // otherwise, try user exceptions
        catch(com.gallerel.corba.IT_LocationCommon.CreateProcessFailed $ee)
        {
            // Each declared failure gets its own exception reply from its own helper, so the
            // client can tell a failed creation from a failed start.
            _output = rh.createExceptionReply();
            com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.write(_output, $ee);
        }
        catch(com.gallerel.corba.IT_LocationCommon.StartProcessFailed $ee)
        {
            _output = rh.createExceptionReply();
            com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.write(_output, $ee);
        }

        return _output;
    }

    /**
     * Handle POA inheritance - return all repository IDs of interfaces
     * implemented.
     */

    public java.lang.String[] _all_interfaces(
        org.omg.PortableServer.POA poa,
        byte[] objectId)
    {
        // poa and objectId are not consulted, so every object served through this class reports
        // the same single repository ID.
        return new String[]
        {
            "IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0"
        };
    }

    /**
     * Each entry looks up a static method by name with the fixed three-parameter signature
     * (InputStream, ResponseHandler, ProcessRegistryOperations) that the argument array in _invoke
     * matches.
     */
    public static void _ProcessRegistry_init_hash(java.util.HashMap ht)
    {
        try
        {
            ht.put( "register_observer",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_register_observer_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            // BAD_OPERATION is unchecked, so a missing method stops filling the table at this
            // entry.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "unregister_observer",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_unregister_observer_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "add",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_add_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "find",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_find_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "number_of_entries",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_number_of_entries_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "list",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_list_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            ht.put( "list_entries",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_list_entries_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            // Adding an operation needs both a new static dispatcher and an entry here keyed by
            // the exact IDL name clients send.
            ht.put( "start_transient_process",  ProcessRegistryPOA.class.getDeclaredMethod(
            "_start_transient_process_static", new java.lang.Class[]
            {
                org.omg.CORBA.portable.InputStream.class,
                org.omg.CORBA.portable.ResponseHandler.class,
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations.class
            }
            ) );
        }
        catch(java.lang.NoSuchMethodException $ex)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
}
