/*
 * Client stub that sends Activator calls to a collocated servant when one is available and
 * otherwise sends them through the ORB. Every operation follows one pattern. First, a loop over
 * _is_local() pins the servant through _servant_preinvoke with the ActivatorOperations class in
 * _opsClass and releases it with _servant_postinvoke in finally. Then a remote path writes the
 * arguments in parameter order, calls _invoke and decodes the reply. Declared user exceptions are
 * rebuilt from the reply by repository id, undeclared ones become UNKNOWN, and RemarshalException
 * restarts the call recursively. _ids advertises only the Activator repository id.
 */
package com.gallerel.corba.IT_Activation;

import com.gallerel.corba.IT_Activation.ActivatorPackage.SecureDirectoryListHelper;

import org.omg.TimeBase.TimeTHelper;

/**
 * Only Activator is implemented, and this stub defines neither kill nor create_process_from_pid.
 */
public class _ActivatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Activation.Activator
{
    // Cached ActivatorOperations class, loaded lazily for _opsClass
    static Class activatorOperationsClass;


    /*
     * Get the secure directories of this activator.
     */
    public String[] secure_directories()
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            // Loops until a servant is pinned or the reference stops being local; in the second
            // case control drops to the remote request below.
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("secure_directories", _opsClass);
                // A null ServantObject sends control back to the locality test, so the call spins
                // rather than failing.
                if (servObj == null) continue;
        
                ActivatorOperations servant = (ActivatorOperations) servObj.servant;
    
                try
                {
                    return servant.secure_directories();
                }
                finally
                {
                    // Released in finally so that a servant call that throws still completes the
                    // preinvoke pairing.
                    _servant_postinvoke(servObj);
                }
            }
        }

        org.omg.CORBA.portable.OutputStream _os = null;
        org.omg.CORBA.portable.InputStream _is = null;
        try
        {
            // This is an attribute read: the wire operation name uses the _get_ prefix while
            // preinvoke takes the bare attribute name.
            _os = _request("_get_secure_directories", true);
            _is = _invoke(_os);
            return SecureDirectoryListHelper.read(_is);
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // No user exceptions are declared for this attribute, so the id is only reported
            // inside UNKNOWN.
            throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+ _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // Each remarshal recurses once and re-runs the locality check.
            return secure_directories();
        }
        finally
        {
            // Releases the reply stream on every exit; _is is still null if _request or _invoke
            // threw.
            _releaseReply(_is);
        }


        
    } // secure_directories


    
    /*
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
    
                ActivatorOperations servant = (ActivatorOperations) servObj.servant;
    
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
            _os = _request("_get_is_local_only", true);
            _is = _invoke(_os);
            // The reply body is a single IDL boolean.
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
     * Shut down this activator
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
    
                ActivatorOperations servant = (ActivatorOperations) servObj.servant;
    
                try
                {
                    servant.shutdown();
                    // Returning here ends the loop after a single local call.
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
            // No arguments go out and no result comes back; the reply only confirms completion or
            // carries an exception.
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
            // After the retry returns, the method completes normally through finally.
            shutdown();
        }
        finally
        {
            _releaseReply(_is);
        }



    } // shutdown


    /**
     *  Server informs Activator that it has completed initialisation
     *  and is ready to process requests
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

                ActivatorOperations servant = (ActivatorOperations) servObj.servant;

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
            // A reply is requested, so the caller waits until the activator acknowledges.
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
     *  Activate a server process 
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
    
                ActivatorOperations servant = (ActivatorOperations) servObj.servant;
    
                try
                {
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
    
            // The writes follow the IDL parameter order that the server reads back; changing the
            // order breaks decoding.
            _os = _request("create_process", true);
            _os.write_string(implementationName);
            _os.write_string(commandLine);
            // Uses TimeBase::TimeT, an unsigned 64-bit type, so the long's bits are sent unchanged
            // and a negative value is read as a very large time.
            TimeTHelper.write(_os,timeOut);
            com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(_os,info);
            com.gallerel.corba.IT_Activation.ProcessMonitorHelper.write(_os,monitor);
            _os.write_boolean(inMonitorRecovery);
            _is = _invoke(_os);
            return com.gallerel.corba.IT_Activation.ProcessHelper.read(_is);
    
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
            // Compares the id against each declared exception in turn; the matching helper reads
            // that exception's fields from the exception stream.
            if  (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))
            {
                throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_ex.getInputStream());
            }
            if  (_id.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id()))
            {
                throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_ex.getInputStream());
            }

            // Ids that match neither declared exception end up here.
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);

        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // Marshals all six arguments again into a new request.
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
     * Return the repository ids of the interfaces this stub supports.
     */
    public String[] _ids()
    {
    // Returns the static array itself, so all callers share one instance.
    return _interfaces;
    }
    
    /**
     * activatorOperationsClass is declared earlier and has no initializer, so it is null when this
     * runs and classForName loads the class during class initialization.
     */
    public static final Class _opsClass = 
    (activatorOperationsClass != null)
        ? activatorOperationsClass
        : (activatorOperationsClass = classForName("com.gallerel.corba.IT_Activation.ActivatorOperations"));
    
    static Class classForName(String className)
    {
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        // Converts the checked exception into an Error, which a static initializer may throw; only
        // the message is kept.
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
    
    /**
     * A single entry, so this stub claims only the Activator type.
     */
    public static final String[] _interfaces = 
    {
        "IDL:iona.com/IT_Activation/Activator:1.0"
    };

} // _ActivatorStub

/*============= End Module _ActivatorStub.java ==============================*/
