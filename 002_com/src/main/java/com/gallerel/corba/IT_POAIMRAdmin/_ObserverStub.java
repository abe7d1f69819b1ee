/*
 * Client-side proxy for the Observer interface. Each notify method loops. For a remote target it
 * marshals the argument, invokes the request and releases the reply, retrying when the ORB signals
 * a remarshal. For a colocated target it obtains the servant through _servant_preinvoke, calls it
 * directly and pairs that with _servant_postinvoke. A user exception from the remote side is
 * reported as CORBA UNKNOWN, since these methods declare none.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ObserverStub extends ObjectImpl
    implements Observer
{

    public _ObserverStub()
    {
    }

    public void add_notify(POA poa)
    {
        ServantObject servantobject;
        // Retry until the remote call completes or a local servant is obtained
        while(true)
        {
            if(!_is_local())
            {
                InputStream inputstream = null;
                try
                {
                    // The true argument asks for a response, so the call waits for the reply even
                    // though nothing is read from it.
                    OutputStream outputstream = _request("add_notify", true);
                    POAHelper.write(outputstream, poa);
                    // The reply has no result; inputstream is kept only so the finally block can
                    // release it.
                    inputstream = _invoke(outputstream);
                    return;
                }
                catch(RemarshalException _ex)
                {
                    // A RemarshalException means the request must be rebuilt, so the loop restarts
                    // and checks locality again.
                    continue;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    // The message is "Unexpected User Exception;" followed directly by the
                    // reported repository id.
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally
                {
                    // Runs on every exit, including return and retry; inputstream is still null if
                    // _invoke did not complete.
                    _releaseReply(inputstream);
                }
            }
            // Reached only for a local target. A null ServantObject means the direct path is not
            // available, so the loop tries again and may go remote.
            servantobject = _servant_preinvoke("add_notify", _opsClass);
            if(servantobject != null)
                break;
        }
        // The cast relies on _opsClass, which preinvoke was given as the expected operations type.
        ObserverOperations observeroperations = (ObserverOperations)servantobject.servant;
        try
        {
            observeroperations.add_notify(poa);
        }
        finally
        {
            // Must follow every successful preinvoke, even when the servant throws.
            _servant_postinvoke(servantobject);
        }
    }

    public void remove_notify(String name[])
    {
        ServantObject servantobject;
        // Retry until the remote call completes or a local servant is obtained
        while(true)
        {
            if(!_is_local())
            {
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = _request("remove_notify", true);
                    // The name sequence is marshaled through FullyQualifiedNameHelper.
                    FullyQualifiedNameHelper.write(outputstream, name);
                    inputstream = _invoke(outputstream);
                    return;
                }
                catch(RemarshalException _ex)
                {
                    continue;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            servantobject = _servant_preinvoke("remove_notify", _opsClass);
            if(servantobject != null)
                break;
        }
        ObserverOperations observeroperations = (ObserverOperations)servantobject.servant;
        try
        {
            observeroperations.remove_notify(name);
        }
        finally
        {
            _servant_postinvoke(servantobject);
        }
    }

    public void modify_notify(POA poa)
    {
        ServantObject servantobject;
        // Retry until the remote call completes or a local servant is obtained
        while(true)
        {
            if(!_is_local())
            {
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = _request("modify_notify", true);
                    // The POA reference is marshaled with POAHelper, as in add_notify.
                    POAHelper.write(outputstream, poa);
                    inputstream = _invoke(outputstream);
                    return;
                }
                catch(RemarshalException _ex)
                {
                    continue;
                }
                catch(ApplicationException applicationexception)
                {
                    String id = applicationexception.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            }
            servantobject = _servant_preinvoke("modify_notify", _opsClass);
            if(servantobject != null)
                break;
        }
        ObserverOperations observeroperations = (ObserverOperations)servantobject.servant;
        try
        {
            observeroperations.modify_notify(poa);
        }
        finally
        {
            _servant_postinvoke(servantobject);
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class fails this stub's
     * class initialization.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Returns the shared static array, which holds one Observer repository id.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Resolved once when the class initializes and passed to _servant_preinvoke on every colocated
     * call.
     */
    public static final Class _opsClass = _ObserverStub.observerOperationsClass != null ? _ObserverStub.observerOperationsClass : (_ObserverStub.observerOperationsClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.ObserverOperations"));
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_POAIMRAdmin/Observer:1.0"
    };
    static Class observerOperationsClass;

}
