/*
 * Forwards each notification-proxy operation either through the ORB to a remote object or directly
 * to a servant in the same process. Every public operation runs the same loop. When _is_local() is
 * false, it marshals the arguments into a request, invokes it, unmarshals the reply and maps
 * declared user exceptions back to typed Java exceptions. When it is true, it asks the ORB for the
 * colocated servant, casts it to SequenceProxyPushConsumerOperations and calls it directly. A
 * RemarshalException on the remote path, or a null servant on the local path, restarts the loop,
 * so the local or remote choice is made again on each pass.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePushSupplier;
import org.omg.CosNotifyComm.SequencePushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Declares no instance fields of its own. The object reference and ORB binding live in the
 * delegate inherited from ObjectImpl, and every method reaches it through _request, _invoke,
 * _releaseReply and the servant pre- and post-invoke calls. The static _opsClass and _interfaces
 * are shared by all instances.
 */
public class _SequenceProxyPushConsumerStub extends org.omg.CORBA.portable.ObjectImpl
    implements SequenceProxyPushConsumer, NotifyProxyConsumer, org.omg.CosNotifyChannelAdmin.SequenceProxyPushConsumer
{
    
    /**
     * Reads the MyAdmin attribute. On the wire it is sent as "_get_MyAdmin", the usual name for an
     * IDL attribute read, while the local path passes the bare name "MyAdmin" to
     * _servant_preinvoke.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin()
    {
        // Declared outside the loop and set to null so the finally block can always release
        // whatever reply exists; if _request or _invoke throws before a reply arrives, null is
        // what gets passed on.
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        // Each pass re-checks _is_local(), so after a remarshal or an unavailable colocated
        // servant the call may switch between the remote and local paths. The loop ends only by
        // returning or by an exception escaping.
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    // The second argument true marks the request as expecting a reply, so _invoke
                    // waits for the response or for an exception.
                    $out = _request("_get_MyAdmin", true);
                    // _invoke sends the marshalled request and returns the reply stream; user
                    // exceptions arrive as ApplicationException rather than as a stream.
                    $in = _invoke($out);
                    // The result must be unmarshalled here, before the finally block releases the
                    // reply stream it is read from.
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin $result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read($in);
                    return $result;
                }
                
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // MyAdmin declares no user exceptions, so any ApplicationException carries an
                    // ID the stub cannot map; it is reported as the system exception UNKNOWN with
                    // that repository ID appended to the message.
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " +$_id);           
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // RemarshalException means the ORB wants the request built again, for example
                    // after a location forward; continuing the loop creates a completely fresh
                    // request.
                    continue;
                }
                finally
                {
                    // Runs on return, on exceptions and before continue, so each reply stream is
                    // handed back before the next pass or before leaving the method.
                    _releaseReply($in);
                }
            }
            else
            {
                // Asks the ORB for the colocated servant, checked against the operations type in
                // _opsClass; every non-null ServantObject obtained here is paired with
                // _servant_postinvoke below.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("MyAdmin", _opsClass);
                // Null means the servant cannot be used in-process at this moment, so the loop
                // goes round again and may take the remote path instead.
                if ($so == null)
                {
                    continue;
                }
                // The cast depends on the servant implementing the operations interface that
                // _opsClass names.
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    // A plain Java call: nothing is marshalled, so the returned reference and any
                    // runtime exception come straight from the servant.
                    return $self.MyAdmin();
                }
                finally
                {
                    // Undoes the preinvoke even when the servant throws, keeping the pre/post
                    // calls balanced.
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    /**
     * Reads the MyType attribute as the standard ProxyType enum. Unlike proxy_type further down,
     * which yields a short, this result is decoded with ProxyTypeHelper from the standard
     * notification package.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("_get_MyType", true);
                    $in = _invoke($out);
                    // The enum value is read from the reply with the standard helper, before the
                    // stream is released.
                    org.omg.CosNotifyChannelAdmin.ProxyType $result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read($in);
                    return $result;
                }
                
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " +$_id);           
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("MyType", _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    return $self.MyType();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    /**
     * Returns the shared static array itself, not a copy. ObjectImpl uses this list for its type
     * checks, so writing into the returned array would change the IDs for every stub instance.
     */
    public String[] _ids()
    {
    	return _interfaces;
    }
    
    /**
     * Attaches a filter and returns the numeric filter ID assigned by the target. The Filter
     * reference is marshalled with FilterHelper, and the reply is read as a FilterID, which maps
     * to a Java int.
     */
    public int add_filter(Filter new_filter)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("add_filter", true);
                    // Arguments must be written after _request and before _invoke, in IDL
                    // parameter order; here there is just the one filter reference.
                    FilterHelper.write($out, new_filter);
                    $in = _invoke($out);
                    // A FilterID is a plain int on the wire, so this reads a single 32-bit value.
                    int $result = FilterIDHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local path skips FilterHelper entirely; the same Filter reference object is
                // handed to the servant.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("add_filter" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	// The ID the servant returns reaches the caller unchanged, matching what the
                	// remote path would decode.
                	return $self.add_filter(new_filter);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    // Operations interface, resolved lazily and cached, used for local servant dispatch
    final public static java.lang.Class _opsClass = _SequenceProxyPushConsumerStub.class$com$iona$corba$IT_NotifyChannelAdmin$SequenceProxyPushConsumerOperations != null ? _SequenceProxyPushConsumerStub.class$com$iona$corba$IT_NotifyChannelAdmin$SequenceProxyPushConsumerOperations : (_SequenceProxyPushConsumerStub.class$com$iona$corba$IT_NotifyChannelAdmin$SequenceProxyPushConsumerOperations = _SequenceProxyPushConsumerStub.class$("com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushConsumerOperations"));
    
    /**
     * Cache slot read by the _opsClass initializer. It starts as null, and that initializer stores
     * the class it looks up by name the first time it finds the slot empty during class
     * initialisation.
     */
    static java.lang.Class class$com$iona$corba$IT_NotifyChannelAdmin$SequenceProxyPushConsumerOperations;
    
    /**
     * Resolves a class by fully qualified name through Class.forName, which also initialises it. A
     * missing class is rethrown as NoClassDefFoundError with the original message. Because
     * _opsClass calls this from a static initializer, such a failure surfaces the first time the
     * stub class is initialised.
     */
    static java.lang.Class class$(java.lang.String s)
    {   
        try
        {
            return java.lang.Class.forName(s);
        }
        catch (java.lang.ClassNotFoundException cnfe)
        {
           
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    } 
    
    
    
    
    /**
     * Connects a sequence push supplier to this proxy. Only AlreadyConnected is mapped back: the
     * exception's repository ID is compared with the helper's ID, and the exception body is
     * unmarshalled from the ApplicationException's stream.
     */
    public void connect_sequence_push_supplier(SequencePushSupplier push_supplier) throws AlreadyConnected
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    // The supplier reference is written as an object reference so the target can
                    // call it back.
                    $out = _request("connect_sequence_push_supplier", true);
                    SequencePushSupplierHelper.write($out, push_supplier);
                    // The operation returns nothing, yet a reply is still awaited so that
                    // AlreadyConnected can come back to the caller.
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    // Repository IDs are matched by exact string equality, so a different version
                    // suffix would fall through to UNKNOWN.
                    if ($_id.equals(AlreadyConnectedHelper.id()))
                    {
                        // The typed exception is rebuilt from the reply body and thrown, so
                        // callers catch AlreadyConnected whether the target is local or remote.
                        throw AlreadyConnectedHelper.read($ex.getInputStream());
                    }
                    
                    // Any other user exception ID is reported as the system exception UNKNOWN
                    // carrying that ID.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("connect_sequence_push_supplier" , _opsClass);
                if ($so == null)
                {
                    // With no usable servant, retrying lets _is_local() decide afresh, possibly
                    // sending the call over the wire.
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    // Locally, AlreadyConnected propagates directly from the servant without any
                    // ID matching.
                    $self.connect_sequence_push_supplier(push_supplier);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    /**
     * Disconnects. It has no arguments and no declared user exceptions, so the request body is
     * empty and every ApplicationException becomes UNKNOWN.
     */
    public void disconnect_sequence_push_consumer()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("disconnect_sequence_push_consumer", true);
                    // $in is kept only so the finally block can release the reply; nothing is read
                    // from it.
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The operation name here has no "_get_" prefix because this is an operation, not
                // an attribute read.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("disconnect_sequence_push_consumer" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    $self.disconnect_sequence_push_consumer();
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    /**
     * Returns the IDs of every attached filter, unmarshalled as a FilterIDSeq into an int array;
     * an empty sequence yields a zero-length array rather than null.
     */
    public int[] get_all_filters()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("get_all_filters", true);
                    $in = _invoke($out);
                    // The sequence helper reads the length first and then that many ints from the
                    // reply.
                    int $result[] = FilterIDSeqHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local path looks the servant up under the same operation name the remote
                // request uses.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_all_filters" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	return $self.get_all_filters();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Looks up one filter by its int ID. A FilterNotFound reply is rebuilt from the
     * ApplicationException's input stream and thrown as the typed exception, so callers handle the
     * same exception for local and remote targets.
     */
    public Filter get_filter(int filter) throws FilterNotFound
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("get_filter", true);
                    // The ID goes out as a FilterID, which is a plain int.
                    FilterIDHelper.write($out, filter);
                    $in = _invoke($out);
                    // The reply holds an object reference, which FilterHelper turns into a Filter
                    // for the caller.
                    Filter $result = FilterHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(FilterNotFoundHelper.id()))
                    {
                        // Unmarshals the FilterNotFound body from the exception stream before
                        // throwing it.
                        throw FilterNotFoundHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_filter" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	// A FilterNotFound thrown by the servant passes through unchanged, since the
                	// direct call does not catch it.
                	return $self.get_filter(filter);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
        
    
    /**
     * Fetches this proxy's QoS settings as a Property array read with QoSPropertiesHelper; no user
     * exceptions are declared.
     */
    public Property[] get_qos()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("get_qos", true);
                    $in = _invoke($out);
                    // The QoSProperties sequence is decoded into name/value Property entries.
                    Property $result[] = QoSPropertiesHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // Local dispatch is keyed by the name "get_qos" together with _opsClass.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("get_qos" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self =
                    (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	return $self.get_qos();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Returns the event types offered to this proxy. It takes no arguments and maps no user
     * exceptions.
     */
    public EventType[] obtain_offered_types_for_proxy()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("obtain_offered_types_for_proxy", true);
                    $in = _invoke($out);
                    // The EventTypeSeq in the reply is decoded into an EventType array.
                    EventType $result[] = EventTypeSeqHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // If the servant is not available, the loop retries rather than failing.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("obtain_offered_types_for_proxy" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	return $self.obtain_offered_types_for_proxy();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Sends the ObtainInfoMode enum value, then reads back an EventTypeSeq of subscription types.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("obtain_subscription_types", true);
                    // The enum is marshalled with its helper before the request is invoked.
                    ObtainInfoModeHelper.write($out, mode);
                    $in = _invoke($out);
                    // The same sequence helper as obtain_offered_types_for_proxy decodes the
                    // reply.
                    EventType $result[] = EventTypeSeqHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("obtain_subscription_types" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    // Locally the same mode object is passed to the servant.
                    return $self.obtain_subscription_types(mode);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
 
    
    /**
     * Reports offer changes. The two sequences are written in the order added then removed, and
     * the target reads them positionally, so swapping the writes would swap their meaning.
     * InvalidEventType is the only user exception mapped back.
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("offer_change", true);
                    // The added types go first, matching the IDL parameter order.
                    EventTypeSeqHelper.write($out, added);
                    EventTypeSeqHelper.write($out, removed);
                     $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(InvalidEventTypeHelper.id()))
                    {
                        // Rebuilds InvalidEventType from the reply so its details reach the
                        // caller.
                        throw InvalidEventTypeHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so =  _servant_preinvoke("offer_change" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    // Both arrays go to the servant as-is, in the same order as on the wire.
                    $self.offer_change(added, removed);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Reads the proxy_info attribute, sent as "_get_proxy_info", and unmarshals a
     * ProxyConsumerInfo with this package's ProxyConsumerInfoHelper.
     */
    public ProxyConsumerInfo proxy_info()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("_get_proxy_info", true);
                    $in = _invoke($out);
                    // The struct is decoded field by field by the package helper before the reply
                    // is released.
                    ProxyConsumerInfo $result = ProxyConsumerInfoHelper.read($in);
                    return $result;
                }
                
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " +$_id);           
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local lookup uses the attribute's plain name, without the "_get_" prefix.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("proxy_info", _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    return $self.proxy_info();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Reads the proxy_name attribute. The reply is a bare string, read straight from the stream
     * without a helper.
     */
    public String proxy_name()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("_get_proxy_name", true);
                    $in = _invoke($out);
                    // read_string consumes one marshalled string from the reply.
                    String $result = $in.read_string();
                    return $result;
                }
                
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " +$_id);           
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // As with the other attributes, the colocated path is keyed by "proxy_name" rather
                // than "_get_proxy_name".
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("proxy_name", _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    return $self.proxy_name();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Reads proxy_type as a short using this package's ProxyTypeHelper, not the standard ProxyType
     * enum that MyType returns. Both are sent as attribute reads with a "_get_" prefix.
     */
    public short proxy_type()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("_get_proxy_type", true);
                    $in = _invoke($out);
                    // This package's helper yields a short rather than an enum object.
                    short $result = ProxyTypeHelper.read($in);
                    return $result;
                }
                
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " +$_id);           
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local path returns whatever short the servant reports, without any
                // conversion.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("proxy_type", _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    return $self.proxy_type();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Pushes a batch of structured events. The array is marshalled as an EventBatch, and a
     * Disconnected reply is turned back into the typed event-communication exception.
     */
    public void push_structured_events(StructuredEvent[] notifications) throws org.omg.CosEventComm.Disconnected
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("push_structured_events", true);
                    // The whole array is marshalled before _invoke, so one request carries every
                    // event in the batch.
                    EventBatchHelper.write($out, notifications);
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(DisconnectedHelper.id()))
                    {
                        // The Disconnected body is read from the exception stream, then thrown to
                        // the caller.
                        throw DisconnectedHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("push_structured_events" , _opsClass);
                if ($so == null)
                {
                    // A null servant means retrying; the batch is not delivered on this pass.
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	// The servant receives the caller's array directly, with no EventBatch
                	// marshalling.
                	$self.push_structured_events(notifications);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Removes every filter. It has no arguments, no result and no mapped user exceptions.
     */
    public void remove_all_filters()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("remove_all_filters", true);
                    // The reply carries no data, but waiting for it confirms the target finished
                    // the removal or raised an error.
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();

                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // Local dispatch follows the same preinvoke, call and postinvoke sequence as the
                // other operations.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("remove_all_filters" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	$self.remove_all_filters();
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Removes the filter with the given int ID. FilterNotFound is mapped back as in get_filter,
     * and on the local path it surfaces directly from the servant.
     */
    public void remove_filter(int filter) throws FilterNotFound
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("remove_filter", true);
                    // The ID is encoded exactly as in get_filter.
                    FilterIDHelper.write($out, filter);
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(FilterNotFoundHelper.id()))
                    {
                        // Rebuilds FilterNotFound from the exception stream so the caller receives
                        // the declared exception type.
                        throw FilterNotFoundHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("remove_filter" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	$self.remove_filter(filter);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Applies new QoS properties to the proxy. An UnsupportedQoS reply is unmarshalled and
     * rethrown.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("set_qos", true);
                    // The Property array is marshalled as a QoSProperties sequence.
                    QoSPropertiesHelper.write($out, qos);
                    $in = _invoke($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(UnsupportedQoSHelper.id()))
                    {
                        // Any details UnsupportedQoS carries are read from the reply body before
                        // it is thrown.
                        throw UnsupportedQoSHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("set_qos" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	// The servant receives the same Property array the caller supplied.
                	$self.set_qos(qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Returns the update mode as an ObtainInfoMode. It is sent as an operation named
     * "update_mode", not as an attribute read with a "_get_" prefix.
     */
    public ObtainInfoMode update_mode()
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("update_mode", true);
                    $in = _invoke($out);
                    // The enum value is read with the same helper obtain_subscription_types uses
                    // to write its argument.
                    ObtainInfoMode $result = ObtainInfoModeHelper.read($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                   
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local lookup uses the same "update_mode" name as the remote request.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("update_mode" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	return $self.update_mode();
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    
    /**
     * Checks the required event QoS. The result comes back through the holder: after a successful
     * remote call, available_qos.value is replaced with the NamedPropertyRangeSeq from the reply.
     * On UnsupportedQoS the exception is thrown before that assignment, so the holder keeps its
     * old value.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("validate_event_qos", true);
                    // Only the in-parameter is marshalled; the holder's current contents are not
                    // sent.
                    QoSPropertiesHelper.write($out, required_qos);
                    $in = _invoke($out);
                    // The out-parameter is stored in the caller's holder rather than returned, so
                    // a null holder makes this line throw NullPointerException after the reply has
                    // arrived.
                    available_qos.value = NamedPropertyRangeSeqHelper.read($in);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(UnsupportedQoSHelper.id()))
                    {
                        // Rebuilds UnsupportedQoS from the reply, leaving available_qos untouched.
                        throw UnsupportedQoSHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
                
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                // The local path is chosen again on each pass, after any earlier retry.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("validate_event_qos" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                	// Locally the holder itself is handed to the servant, so whatever value the
                	// servant stores in it is what the caller sees.
                	$self.validate_event_qos(required_qos , available_qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    } 
    
    
    
    /**
     * Has the same in/out shape as validate_event_qos under the operation name "validate_qos":
     * required_qos goes out, and the reply's range sequence is stored into the holder.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
    {
        org.omg.CORBA.portable.InputStream $in = null;
        org.omg.CORBA.portable.OutputStream $out = null;
        for (;;)
        {
            if (!_is_local())
            {
                try
                {
                    $out = _request("validate_qos", true);
                    QoSPropertiesHelper.write($out, required_qos);
                    $in = _invoke($out);
                    // On success, the ranges in the reply overwrite whatever the caller's holder
                    // contained before.
                    available_qos.value = NamedPropertyRangeSeqHelper.read($in);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $_id = $ex.getId();
                    if ($_id.equals(UnsupportedQoSHelper.id()))
                    {
                        throw UnsupportedQoSHelper.read($ex.getInputStream());
                    }
                    
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $_id);
            
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("validate_qos" , _opsClass);
                if ($so == null)
                {
                    continue;
                }
                SequenceProxyPushConsumerOperations $self = (SequenceProxyPushConsumerOperations) $so.servant;
                
                try
                {
                    // The servant receives the caller's holder and fills it directly; nothing is
                    // copied back afterwards.
                    $self.validate_qos(required_qos , available_qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
    }
    
    /**
     * The nine repository IDs returned by _ids(). Type checks compare these strings exactly, so
     * each entry must match its interface's ID including the trailing version suffix.
     */
    public final static String[] _interfaces = { 
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0", 
        "IDL:omg.org/CosNotification/QoSAdmin:1.0", 
        "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushConsumer:1.0", 
        "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushConsumer:1.0", 
        "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0", 
        "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0", 
        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", 
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0", 
    	"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};
    
}
