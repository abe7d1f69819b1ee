/*
 * Client proxy for PushConsumer. push marshals its any argument into a request, or hands it to a
 * co-located servant, and turns a Disconnected reply back into a thrown Disconnected.
 * disconnect_push_consumer sends no arguments and maps any user exception to UNKNOWN. Both
 * operations retry in a loop when the ORB demands remarshalling or no local servant is available,
 * and release the reply stream on every exit.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
* Client stub for the IDL interface "PushConsumer"
*/

public class _PushConsumerStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.CosEventComm.PushConsumer
{
    /**
     * Computed once when the class loads; it is the expected type passed to _servant_preinvoke on
     * the local path.
     */
    public static final Class _opsClass = _PushConsumerStub.pushConsumerOperationsClass == null ? (_PushConsumerStub.pushConsumerOperationsClass = classForName("org.omg.CosEventComm.PushConsumerOperations")) : _PushConsumerStub.pushConsumerOperationsClass;
    public static final String[] _interfaces =
            {
                    "IDL:omg.org/CosEventComm/PushConsumer:1.0"
            };

    public void push(org.omg.CORBA.Any data)
            throws org.omg.CosEventComm.Disconnected
    {
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        _output = _request("push",true);
                        // The argument must be written after _request and before _invoke, because
                        // _invoke sends whatever the stream holds.
                        _output.write_any(data);
                        // push returns nothing, so the reply stream is only released, never read.
                        _input = _invoke(_output);
                        return;
                    }
                    catch(RemarshalException _exception)
                    {
                        // The request is rebuilt from the start, and data is written again on the
                        // next pass.
                        continue;
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        // A Disconnected id is unmarshalled and rethrown as the declared
                        // exception; any other user exception id is wrapped in UNKNOWN.
                        if(_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        {
                            throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        // _input may be null if _invoke threw; it is released on success, retry
                        // and failure alike.
                        _releaseReply(_input);
                    }
                }
                else
                {
                    ServantObject _so = _servant_preinvoke("push",_opsClass);
                    // A null result sends the loop round again, and the next pass may take the
                    // remote path if _is_local changes.
                    if(_so == null)
                        continue;
                    PushConsumerOperations _self = (PushConsumerOperations)_so.servant;
                    try
                    {
                        // The same Any object is passed directly, so the servant sees the caller's
                        // instance rather than a copy.
                        _self.push(data);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                // Stops looping after a local push; the remote path returns instead.
                break;
            }
    }

    public void disconnect_push_consumer()
    {
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        _output = _request("disconnect_push_consumer",true);
                        _input = _invoke(_output);
                        return;
                    }
                    catch(RemarshalException _exception)
                    {
                        continue;
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        // Without declared user exceptions, the id is the only detail kept in the
                        // UNKNOWN message.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                else
                {
                    ServantObject _so = _servant_preinvoke("disconnect_push_consumer",_opsClass);
                    if(_so == null)
                        continue;
                    PushConsumerOperations _self = (PushConsumerOperations)_so.servant;
                    try
                    {
                        _self.disconnect_push_consumer();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                // Ends the loop once the local disconnect has finished.
                break;
            }
    }

    public String[] _ids() { return _interfaces; }

    static Class pushConsumerOperationsClass;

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
