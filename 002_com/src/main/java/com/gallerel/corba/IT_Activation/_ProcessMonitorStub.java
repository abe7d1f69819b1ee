/*
 * Client stub for the process monitor with one operation, announce_process, which reports an event
 * for a process id. The event goes either to a collocated servant through _servant_preinvoke and
 * _servant_postinvoke, or out as a marshalled ORB request. On the remote path, the three declared
 * exceptions are rebuilt by repository id, other ids become UNKNOWN, and a RemarshalException
 * repeats the call.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.TimeBase.TimeTHelper;

public class _ProcessMonitorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Activation.ProcessMonitor
{
    // Cached ProcessMonitorOperations class, loaded lazily for _opsClass
    static Class processMonitorOperationsClass;


     /*
      * Announces a process event for the given process to this monitor.
      */
    public void announce_process(String processID, 
                                 long timeOut, 
                                 com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValue event)
                                 throws com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExist,
                                        com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActive, 
                                        com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActive
    {
        //
        // Invoke the servant directly if using a collocated invocation.
        //
        if (_is_local())
        {
            // Spins while the reference is local and no servant can be pinned; once locality is
            // lost, the call moves to the remote path.
            while (_is_local())
            {
                org.omg.CORBA.portable.ServantObject servObj = _servant_preinvoke("announce_process", _opsClass);
                if (servObj == null) continue;
    
                ProcessMonitorOperations servant = (ProcessMonitorOperations) servObj.servant;
    
                try
                {
                    servant.announce_process(processID, timeOut, event);
                    // Returns after one local call so the loop does not repeat the announcement.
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
    
                // Writes the process id, then the timeout as TimeBase::TimeT, then the event
                // value, in the order the receiver reads them.
                _os = _request("announce_process", true);
                _os.write_string(processID);
                TimeTHelper.write(_os,timeOut);
                com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessEventValueHelper.write(_os,event);
                // Nothing is read from the reply; it only signals completion or an exception.
                _is = _invoke(_os);
    
        }
        catch  (org.omg.CORBA.portable.ApplicationException _ex)
        {
            String _id = _ex.getId();
                // Each declared exception is checked by repository id in turn; the first match is
                // read from the exception stream and thrown.
                if  (_id.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExistHelper.id()))
            {
                    throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotExistHelper.read(_ex.getInputStream());
                }
                if  (_id.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActiveHelper.id()))
                {
                    throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessNotActiveHelper.read(_ex.getInputStream());
                }
                if  (_id.equals(com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActiveHelper.id()))
                {
                    throw com.gallerel.corba.IT_Activation.ProcessMonitorPackage.ProcessAlreadyActiveHelper.read(_ex.getInputStream());
                }
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        }
        catch  (org.omg.CORBA.portable.RemarshalException _rm)
        {
            // The retry builds a fresh request and sends all three arguments again.
            announce_process(processID, timeOut, event);
        }
        finally
        {
            _releaseReply(_is);
        }
    
        
    } // announce_process


    /**
     * Return the repository ids of the interfaces this stub supports.
     */
    public String[] _ids()
    {
    return _interfaces;
    }

    /**
     * processMonitorOperationsClass is still null at class initialization, so classForName loads
     * the operations class and the result is stored in both fields.
     */
    public static final Class _opsClass = 
    (processMonitorOperationsClass != null)
        ? processMonitorOperationsClass
        : (processMonitorOperationsClass = classForName("com.gallerel.corba.IT_Activation.ProcessMonitorOperations"));
    
    static Class classForName(String className)
    {
    try
    {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
    
    /**
     * Only the ProcessMonitor id is advertised for type checks.
     */
    public static final String[] _interfaces = 
    {
        "IDL:iona.com/IT_Activation/ProcessMonitor:1.0"
    };

} // _ProcessMonitorStub
