/*
 * Client-side stub that sends Activator2 calls either straight to a collocated servant or through
 * the ORB as marshalled requests. Each operation first loops while _is_local() holds. In that loop
 * it asks _servant_preinvoke for the servant under the Activator2Operations class in _opsClass,
 * then releases it with _servant_postinvoke. Otherwise it builds a request with _request, writes
 * the arguments in parameter order, runs _invoke and decodes the reply. Declared user exceptions
 * are rebuilt from their repository id, other ids become UNKNOWN, and a RemarshalException makes
 * the method call itself again with the same arguments. _ids reports both repository ids, so the
 * stub passes type checks for Activator2 and for Activator.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ActivatorPackage.SecureDirectoryListHelper;

import org.omg.TimeBase.TimeTHelper;

/**
 * Implementing both Activator2 and Activator lets this stub be handed to any code that holds a
 * plain Activator reference.
 */
public class _Activator2Stub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Activation.Activator2, com.gallerel.corba.IT_Activation.Activator
{
    // Cached Activator2Operations class, loaded lazily for _opsClass
    static Class activator2OperationsClass;


    /**
     * Get the secure directories of this activator.
     */
    public String[] secure_directories()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            // Locality is re-checked on every pass. If no servant can be pinned yet, the loop
            // spins; if the reference stops being local, the loop exits and the call falls through
            // to the remote path below.
            while (_is_local())
            {
                // Passing _opsClass lets the ORB check that the servant implements
                // Activator2Operations before returning it; a null result means no servant can be
                // used right now.
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("secure_directories", _opsClass);
                // continue goes back to the _is_local() test instead of failing, so a null here
                // leads to another attempt rather than an exception.
                if (servObj == null) continue;
        
                // The cast holds because preinvoke was given Activator2Operations as the expected
                // type.
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    return servant.secure_directories();
                }
                finally
                {
                    // postinvoke sits in finally so the servant is released whether the call
                    // returns or throws; skipping it would leave the preinvoke pairing open.
                    _servant_postinvoke(servObj);
                }
            }
        }

        // Both streams start null, so the finally block can still run when _request or _invoke
        // throws before _is is assigned.
        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // secure_directories is read as an IDL attribute, so the wire operation name carries
            // the _get_ prefix while the local preinvoke uses the bare name; true asks for a
            // reply.
            _os = _request("_get_secure_directories", true);
            _is = _invoke(_os);
            // The reply body is a sequence of strings, which SecureDirectoryListHelper decodes
            // into the returned array.
            return SecureDirectoryListHelper.read(_is);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // The attribute declares no user exceptions, so any user exception id arriving here is
            // reported as a CORBA UNKNOWN system exception carrying that id.
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+ _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // A remarshal request from the ORB restarts the whole call, locality check included;
            // each remarshal adds one level of recursion.
            return secure_directories();
        }
        finally
        {
            // Hands the reply stream back to the ORB on every exit, including the retry and
            // exception paths.
            _releaseReply(_is);
        }


        
    } // secure_directories


    
    /**
     * Checks whether this activator is local only.
     */
    public boolean is_local_only()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("is_local_only", _opsClass);
                if (servObj == null) continue;
    
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    return servant.is_local_only();
                }
                finally
                {
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // Uses the same _get_ attribute naming as secure_directories; the reply holds a single
            // IDL boolean.
            _os = _request("_get_is_local_only", true);
            _is = _invoke(_os);
            return _is.read_boolean();
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+ _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            return is_local_only( );
        }
        finally
        {
            _releaseReply(_is);
        }
    
    } // is_local_only



    /**
     * Shut down this activator.
     */
    public void shutdown()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("shutdown", _opsClass);
                if (servObj == null) continue;
    
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    servant.shutdown();
                    // The explicit return ends the loop after one successful local call; without
                    // it the while would invoke shutdown again.
                    return;
                }
                finally
                {
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // shutdown returns nothing, so the reply is only awaited for completion or an
            // exception and is never read.
            _os = _request("shutdown", true);
            _is = _invoke(_os);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // After the retried call finishes, control leaves through finally and the method
            // returns normally.
            shutdown();
        }
        finally
        {
            _releaseReply(_is);
        }



    } // shutdown


    /**
     *  Server informs Activator that it has completed initialisation
     *  and is ready to process requests.
     */
    public void init_complete()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("init_complete", _opsClass);
                if (servObj == null) continue;

                Activator2Operations servant = (Activator2Operations) servObj.servant;

            try
            {
                servant.init_complete();
                return;
            }
            finally
            {
                _servant_postinvoke(servObj);
            }
            }
        }

    org.omg.CORBA.portable.OutputStream _os = null;
    org.omg.CORBA.portable.InputStream  _is = null;
    try
        {
            // Sent with a reply expected, so the caller blocks until the activator acknowledges
            // the notification or an exception arrives.
            _os = _request("init_complete", true);
            _is = _invoke(_os);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            init_complete();
        }
        finally
        {
            _releaseReply(_is);
    }


    
    } // init_complete




    /**
     *  Activate a process 
     */
    public com.gallerel.corba.IT_Activation.Process create_process(String implementationName, 
                                                               String commandLine,  
                                                               long timeOut, 
                                                               com.gallerel.corba.IT_LocationCommon.StartUpInformation info, 
                                                               com.gallerel.corba.IT_Activation.ProcessMonitor monitor, 
                                                               boolean inMonitorRecovery) 
                                  throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,
                                         com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("create_process", _opsClass);
                if (servObj == null) continue;
    
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    // Arguments go to the servant unchanged, so CreateProcessFailed and
                    // StartProcessFailed propagate directly from it without any marshalling.
                    return servant.create_process(implementationName, 
                                                  commandLine, 
                                                  timeOut, 
                                                  info, 
                                                  monitor,
                                                  inMonitorRecovery);
            
                }
                finally
                {
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
    
            // Arguments are written in IDL parameter order, and the server reads them back in that
            // order, so reordering these writes would break decoding.
            _os = _request("create_process", true);
            _os.write_string(implementationName);
            _os.write_string(commandLine);
            // timeOut is marshalled as TimeBase::TimeT, an unsigned 64-bit type. The long's bits
            // are sent as they are, so a negative Java value arrives as a very large time.
            TimeTHelper.write(_os,timeOut);
            com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_os,info);
            // The monitor goes over as an object reference that the receiver can call back on.
            com.gallerel.corba.IT_Activation.ProcessMonitorHelper.write(_os,monitor);
            _os.write_boolean(inMonitorRecovery);
            _is = _invoke(_os);
            // The result is a Process object reference read from the reply.
            return com.gallerel.corba.IT_Activation.ProcessHelper.read(_is);
    
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // The repository id selects which declared exception to rebuild; its fields are then
            // read from the exception's own stream and it is thrown as the typed Java exception.
            if  (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))
            {
                throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_ex.getInputStream());
            }
            if  (_id.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id()))
            {
                throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_ex.getInputStream());
            }

            // Any id that matches neither declared exception falls through to UNKNOWN.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // The retry marshals all six arguments again into a fresh request.
            return create_process(implementationName, 
                                  commandLine, 
                                  timeOut, 
                                  info, 
                                  monitor,
                                  inMonitorRecovery);
        }
        finally
        {
            _releaseReply(_is);
        }
    
    
    
    } // create_process



    /**
     * Invoke kill on the activator.
     */
    public void kill()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("kill", _opsClass);
                if (servObj == null) continue;
    
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    servant.kill();
                    return;
                }
                finally
                {
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // kill sends no arguments and reads no result; as with shutdown, only completion or an
            // exception comes back.
            _os = _request("kill", true);
            _is = _invoke(_os);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            kill();
        }
        finally
        {
            _releaseReply(_is);
        }
            
    } // kill


    /**
     *  Create a Process object from Process ID.
     */
    public com.gallerel.corba.IT_Activation.Process create_process_from_pid( String processName, 
                                                                         String implementationName,
                                                                         String processID)
                                                                         throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("create_process_from_pid", _opsClass);
                if (servObj == null) continue;
    
                Activator2Operations servant = (Activator2Operations) servObj.servant;
    
                try
                {
                    return servant.create_process_from_pid(processName,implementationName,processID);
                }
                finally
                {
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // Three strings in parameter order: process name, then implementation name, then
            // process id.
            _os = _request("create_process_from_pid", true);
            _os.write_string(processName);
            _os.write_string(implementationName);
            _os.write_string(processID);
            _is = _invoke(_os);
            return com.gallerel.corba.IT_Activation.ProcessHelper.read(_is);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // CreateProcessFailed is the only declared exception here; every other id becomes
            // UNKNOWN below.
            if  (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))
            {
                throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_ex.getInputStream());
            }
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            return create_process_from_pid( processName,implementationName,processID);
        }
        finally
        {
            _releaseReply(_is);
        }
    } // create_process_from_pid



    /**
     * Return the repository ids of the interfaces this stub supports.
     */
    public String[] _ids()
    {
        // Returns the shared static array itself rather than a copy, so a change made by a caller
        // would be seen by every instance of this stub.
        return _interfaces;
    }
    
    /**
     * Static fields initialize in textual order, and activator2OperationsClass has no initializer.
     * It is therefore still null here, so classForName loads the operations class during class
     * initialization and the result is stored in both fields.
     */
    public static final Class _opsClass = 
        (activator2OperationsClass != null)
            ? activator2OperationsClass
            : (activator2OperationsClass = classForName("com.gallerel.corba.IT_Activation.Activator2Operations"));
    
    /**
     * Wraps Class.forName so that a missing class surfaces as an Error, which a static field
     * initializer may throw, rather than a checked exception, which it cannot.
     */
    static Class classForName(String className)
    {
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        // Only the message of the ClassNotFoundException is carried over; the original exception
        // is not attached as a cause.
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
    
    /**
     * Listing the base Activator id next to Activator2 lets is_a checks against either type
     * succeed on this stub.
     */
    public static final String[] _interfaces = 
    {
        "IDL:iona.com/IT_Activation/Activator2:1.0",
        "IDL:iona.com/IT_Activation/Activator:1.0"
    };

} // _Activator2Stub

/*============= End Module _Activator2Stub.java ==============================*/
