/*
 * Client-side CORBA proxy for the ClusterActivity interface. Each operation either marshals its
 * arguments into a request to a remote object or, when the object is collocated, calls the
 * servant's operations directly. Both methods retry in a loop when the ORB asks for remarshalling
 * or when no local servant is available. The static initializer resolves the operations class
 * once, and _servant_preinvoke uses that class to find the local servant.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ClusterActivityStub extends ObjectImpl implements ClusterActivity
{

    public void heartbeat(int heartbeatIntervalS, boolean clearReferences, MessageBroker mb, String clientBrokerID)
    {
        // The loop runs until one attempt completes. A remarshal request or a null servant
        // restarts the choice between the remote and local paths, because the object's location
        // can change between attempts.
        while(true)
        {
            if(!_is_local())
            {
                InputStream istream = null;
                try
                {
                    // The false flag tells the ORB that no reply is expected. Arguments must be
                    // written in IDL order: interval, flag, broker, then ID.
                    OutputStream out = this._request("heartbeat", false);
                    out.write_long(heartbeatIntervalS);
                    out.write_boolean(clearReferences);
                    MessageBrokerHelper.write(out, mb);
                    out.write_string(clientBrokerID);
                    istream = this._invoke(out);
                    // Leaving the loop ends the method, because no code follows the loop.
                    break;
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                catch(ApplicationException appException)
                {
                    // No user exceptions are handled here, so any application exception is
                    // rethrown as a system exception that carries its repository ID.
                    throw new UNKNOWN("Unexpected User Exception;" + appException.getId());
                }
                finally
                {
                    // This runs on every exit, including retries, and receives null when _invoke
                    // did not return.
                    this._releaseReply(istream);
                }
            }
            ServantObject so = this._servant_preinvoke("heartbeat", _opsClass);
            if(so == null)
                continue;
            ClusterActivityOperations operationsImpl = (ClusterActivityOperations)so.servant;
            try
            {
                operationsImpl.heartbeat(heartbeatIntervalS, clearReferences, mb, clientBrokerID);
                return;
            }
            finally
            {
                // This is paired with _servant_preinvoke on every path, including when the servant
                // throws.
                this._servant_postinvoke(so);
            }
        }
    }

    public void getReferences(ClusterClient cc)
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream istream = null;
                try
                {
                    // As with heartbeat, no reply is requested, and only the client reference is
                    // marshalled.
                    OutputStream out = this._request("getReferences", false);
                    ClusterClientHelper.write(out, cc);
                    istream = this._invoke(out);
                    break;
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                catch(ApplicationException appException)
                {
                    throw new UNKNOWN("Unexpected User Exception;" + appException.getId());
                }
                finally
                {
                    this._releaseReply(istream);
                }
            }
            ServantObject so = this._servant_preinvoke("getReferences", _opsClass);
            if(so == null)
                continue;
            ClusterActivityOperations operationsImpl = (ClusterActivityOperations)so.servant;
            try
            {
                operationsImpl.getReferences(cc);
                return;
            }
            finally
            {
                this._servant_postinvoke(so);
            }
        }
    }

    public String[] _ids()
    {
        return _interfaces;
    }

    public static final Class _opsClass;
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_JMS/ClusterActivity:1.0"
    };

    // Resolve the operations class once and cache it
    static 
    {
        // The cache field is declared later without an initializer, so its declaration does not
        // reset the value set here. A missing class makes initialization fail with
        // NoClassDefFoundError from loadClass.
        if(_ClusterActivityStub.clusterActivityOperationsClass == null)
            _ClusterActivityStub.clusterActivityOperationsClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterActivityOperations");
        _opsClass = _ClusterActivityStub.clusterActivityOperationsClass;
    }
    
    static Class clusterActivityOperationsClass;
    
    static Class loadClass(String class_name)
    {
        try
        {
            return Class.forName(class_name);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
}
