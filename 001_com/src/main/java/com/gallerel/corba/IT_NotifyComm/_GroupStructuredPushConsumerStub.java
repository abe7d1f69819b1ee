/*
 * Client stub that invokes the three operations of a structured push consumer, whether its servant
 * lives in another process or in this one. Each operation loops; on each pass `_is_local` chooses
 * the path. Remotely, the arguments are marshalled into a two-way request and the reply stream is
 * released afterwards. Locally, `_servant_preinvoke` hands over the servant, which is called
 * directly and then released with `_servant_postinvoke`. Both paths use `_opsClass`, which is
 * resolved when the class is initialised, and `_interfaces` gives the repository ids the stub
 * reports.
 */
package com.gallerel.corba.IT_NotifyComm;

import org.omg.CORBA.portable.ObjectImpl;

public class _GroupStructuredPushConsumerStub
    extends ObjectImpl
    implements com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer,
               com.gallerel.corba.IT_NotifyComm.GroupNotifyPublish
{

    /**
     * Resolves the Operations interface by name through `class$` while the class is initialised,
     * then hands it to `_servant_preinvoke` on every local call as the type the colocated servant
     * is expected to have.
     */
    public static final java.lang.Class _opsClass = (com.gallerel.corba.IT_NotifyComm._GroupStructuredPushConsumerStub.groupStructuredPushConsumerOperationsClass != null) ? com.gallerel.corba.IT_NotifyComm._GroupStructuredPushConsumerStub.groupStructuredPushConsumerOperationsClass : (com.gallerel.corba.IT_NotifyComm._GroupStructuredPushConsumerStub.groupStructuredPushConsumerOperationsClass = com.gallerel.corba.IT_NotifyComm._GroupStructuredPushConsumerStub.class$("com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations"));

    /**
     * Returns the shared static array itself, not a copy, so anything changed in it by a caller
     * changes it for every instance of the stub.
     */
    public String [] _ids ()
    {
        return _interfaces; 
    }

    /**
     * Repository ids for the two IDL interfaces the stub implements, in the same order as the Java
     * `implements` clause.
     */
    public final static String [] _interfaces = new java.lang.String[] {
                                                     "IDL:iona.com/IT_NotifyComm/GroupNotifyPublish:1.0", 
                                                     "IDL:iona.com/IT_NotifyComm/GroupStructuredPushConsumer:1.0"};

    
    // Internal cache of Class object.
    static Class groupStructuredPushConsumerOperationsClass = null;
    
    /**
     * Turns the checked `ClassNotFoundException` into `NoClassDefFoundError`, an Error, so it can
     * be called from a static field initialiser. A missing Operations class therefore makes
     * initialisation of this stub class fail.
     */
    static Class class$ (String className)
        {
            try
            {
                return Class.forName (className);
            }
            catch (ClassNotFoundException ex)
            {
                throw new NoClassDefFoundError (ex.getMessage ());
            }
        }

    
    public void disconnect_structured_push_consumer ()
    {
        // Retried until the request is delivered without a remarshal
        while (true)
        {
            // Tested again on every pass, so a retry after a remarshal or after a null servant may
            // take the other path.
            if (!_is_local ())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // Passing `false` means a response is expected, so the call is two-way and
                    // `_invoke` waits for the reply.
                    _output = this._request ("disconnect_structured_push_consumer", false);
                    _input = _invoke (_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // The ORB asks for the request to be sent again. The empty handler falls back
                    // into the loop, which builds a new request from scratch.
                    ;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId ();
                    // The operation declares no user exceptions, so any `ApplicationException` is
                    // reported as the system exception `UNKNOWN`, with its repository id appended
                    // to the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    // Runs on return, on retry and on throw alike. `_input` is still null if
                    // `_invoke` did not produce a reply.
                    this._releaseReply (_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("disconnect_structured_push_consumer", _opsClass);
                if (_so == null)
                {
                    // No colocated servant could be handed over this time, so the loop starts
                    // again and rechecks locality.
                    continue;
                }
                
                com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations _self = (com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations) _so.servant;
                try
                {
                    _self.disconnect_structured_push_consumer ();
                    return;
                }
                finally
                {
                    // Every servant obtained from `_servant_preinvoke` is paired with this
                    // release, even when the servant throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    
    public void offer_change (org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed)
    {
        // Retried until the request is delivered without a remarshal
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = this._request ("offer_change", false);
                    // `added` is written before `removed`, and the receiving side must read the
                    // two sequences in that same order.
                    org.omg.CosNotification.EventTypeSeqHelper.write (_output,added);
                    org.omg.CosNotification.EventTypeSeqHelper.write (_output,removed);
                    _input = _invoke (_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    ;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("offer_change", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                
                com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations _self = (com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations) _so.servant;
                try
                {
                    // On the local path the caller's arrays are passed to the servant by
                    // reference, with no marshalling in between.
                    _self.offer_change (added,removed);
                    return;
                }
                finally
                {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    
    public void push_structured_event (org.omg.CosNotification.StructuredEvent notification)
    {
        // Retried until the request is delivered without a remarshal
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = this._request ("push_structured_event", false);
                    // The whole structured event is serialised through its generated helper before
                    // `_invoke` sends it.
                    org.omg.CosNotification.StructuredEventHelper.write (_output,notification);
                    _input = _invoke (_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    ;
                }
                catch (org.omg.CORBA.portable.ApplicationException _exception)
                {
                    String _exception_id = _exception.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _exception_id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("push_structured_event", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                
                com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations _self = (com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerOperations) _so.servant;
                try
                {
                    _self.push_structured_event (notification);
                    return;
                }
                finally
                {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

}
