/*
 * Client proxy for PullConsumer, with one operation, disconnect_pull_consumer. When the target is
 * remote, the call is marshalled through the ORB delegate. When the target is in the same process,
 * the call goes straight to the servant between _servant_preinvoke and _servant_postinvoke. The
 * loop retries whenever the ORB asks for remarshalling or gives no local servant.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
* Client stub for the IDL interface "PullConsumer"
*/

public class _PullConsumerStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.CosEventComm.PullConsumer
{
    /**
     * The operations interface is resolved once at class load and passed to _servant_preinvoke, so
     * a co-located servant can be checked against it.
     */
    public static final Class _opsClass = _PullConsumerStub.pullConsumerOperationsClass == null ? (_PullConsumerStub.pullConsumerOperationsClass = classForName("org.omg.CosEventComm.PullConsumerOperations")) : _PullConsumerStub.pullConsumerOperationsClass;
    public static final String[] _interfaces =
            {
                    "IDL:omg.org/CosEventComm/PullConsumer:1.0"
            };

    public void disconnect_pull_consumer()
    {
        // Each pass either returns, breaks, throws, or continues to retry, so the loop ends only
        // after a completed call or an exception.
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        // true asks for a reply, so _invoke waits for completion and raises errors
                        // from the target.
                        _output = _request("disconnect_pull_consumer",true);
                        _input = _invoke(_output);
                        return;
                    }
                    catch(RemarshalException _exception)
                    {
                        // The ORB asked for the request to be built again, for example after a
                        // forwarded location, so the whole call is redone.
                        continue;
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        // The operation declares no user exceptions, so any user exception id in
                        // the reply is reported as UNKNOWN with that id attached.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        // Runs on return, retry and throw alike; _input is still null if _invoke
                        // failed.
                        _releaseReply(_input);
                    }
                }
                else
                {
                    ServantObject _so = _servant_preinvoke("disconnect_pull_consumer",_opsClass);
                    // A null result means the local servant cannot be used this time, so the loop
                    // retries and may take the remote path.
                    if(_so == null)
                        continue;
                    PullConsumerOperations _self = (PullConsumerOperations)_so.servant;
                    try
                    {
                        _self.disconnect_pull_consumer();
                    }
                    finally
                    {
                        // Must pair with every successful preinvoke, even when the servant throws.
                        _servant_postinvoke(_so);
                    }
                }
                // Ends the loop after a local call; the remote path leaves through return instead.
                break;
            }
    }

    public String[] _ids() { return _interfaces; }

    static Class pullConsumerOperationsClass;

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
