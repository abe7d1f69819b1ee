/*
 * Client-side CORBA proxy for ClusterClient. Its single operation passes a master broker and a
 * server context either to a remote object or, when the object is collocated, straight to the
 * local servant. The same loop retries on remarshal requests and when no local servant is
 * available. The static initializer caches the operations class used to find that servant.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ClusterClientStub extends ObjectImpl implements ClusterClient
{

    public void setReferences(MessageBroker masterBroker, ServerContext sc)
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream istream = null;
                try
                {
                    // The true flag requests a reply, so _invoke waits for the remote call to
                    // finish before the loop exits.
                    OutputStream out = this._request("setReferences", true);
                    MessageBrokerHelper.write(out, masterBroker);
                    ServerContextHelper.write(out, sc);
                    istream = this._invoke(out);
                    break;
                }
                catch(RemarshalException remarshalexception)
                {
                    continue;
                }
                catch(ApplicationException appException)
                {
                    // No user exceptions are handled, so any application exception becomes an
                    // UNKNOWN system exception tagged with its ID.
                    throw new UNKNOWN("Unexpected User Exception;" + appException.getId());
                }
                finally
                {
                    this._releaseReply(istream);
                }
            }
            ServantObject so = this._servant_preinvoke("setReferences", _opsClass);
            // A null result means the servant cannot be used locally, so the loop retries the
            // call, possibly through the remote path.
            if(so == null)
                continue;
            ClusterClientOperations operationsImpl = (ClusterClientOperations)so.servant;
            try
            {
                operationsImpl.setReferences(masterBroker, sc);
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
        "IDL:iona.com/IT_JMS/ClusterClient:1.0"
    };

    // Resolve the operations class once and cache it
    static 
    {
        // The field is declared later without an initializer, so its declaration does not undo
        // this assignment.
        if(_ClusterClientStub.clusterClientOperationsClass == null)
            _ClusterClientStub.clusterClientOperationsClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterClientOperations");
        _opsClass = _ClusterClientStub.clusterClientOperationsClass;
    }
    
    static Class clusterClientOperationsClass;
    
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
