/*
 * Client-side proxy for a structured push consumer in a notification channel. Each operation
 * either marshals its arguments into a request to a remote object or, when the target lives in the
 * same process, calls the servant directly through the ORB's local dispatch. Every method runs the
 * same retry loop: a remote attempt that is repeated on a remarshal signal, or a local attempt
 * that falls back to re-checking locality when no servant is handed out. Declared user exceptions
 * are recognised by repository id and rebuilt from the reply, and any other user exception becomes
 * a CORBA UNKNOWN system exception. The operations class cached at load time is what every local
 * call hands to the ORB, and the repository id list tells the ORB which interfaces this reference
 * claims.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyComm.StructuredPushSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Implements three interfaces at once, so one reference can be used as a structured proxy, a
 * generic proxy consumer or a plain structured push consumer; all calls still go through the
 * delegate inherited from ObjectImpl.
 */
public class _StructuredProxyPushConsumerStub extends ObjectImpl implements StructuredProxyPushConsumer, ProxyConsumer, StructuredPushConsumer {

    /**
     * Static fields initialise in textual order, so the cache field declared further down is still
     * null here and classForName runs exactly once, storing the loaded class in the cache and in
     * this constant; a missing class makes class loading fail with NoClassDefFoundError.
     */
    public static final Class _opsClass = (_StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass == null) ? (_StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushConsumerOperations")) : _StructuredProxyPushConsumerStub.structuredProxyPushConsumerOperationsClass;
    
    public Property[] get_qos() {
        // The loop ends only by return or throw; each pass re-evaluates _is_local, so a failed
        // local attempt or a remarshal request leads to a fresh try down whichever path now
        // applies.
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    // The second argument asks for a reply, so _invoke blocks until the target
                    // answers and hands back the reply stream the result is read from.
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    Property[] _result = QoSPropertiesHelper.read(_input);
                    return _result;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    // get_qos declares no user exceptions, so any id that arrives is wrapped in
                    // UNKNOWN with the id appended to the message for diagnosis.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }finally{
                    // Runs after success, retry and throw alike, so the reply of this attempt is
                    // released before the caller sees the result or before the next pass of the
                    // loop.
                    _releaseReply(_input);
                }
            }else{
                // Asks the ORB for a colocated servant, passing the operation name and the
                // expected operations type so the servant can be checked against it.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if( _so == null ){
                    // No servant was granted; loop back so locality is checked again instead of
                    // failing the call.
                    continue;
                }
                // The cast relies on the servant matching _opsClass, the type given to preinvoke
                // just above.
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.get_qos();
                }finally{
                    // Every successful preinvoke must be paired with postinvoke, including when
                    // the servant throws, which is why it sits in a finally block.
                    _servant_postinvoke(_so);

                }
            }
        }
    }
    
    
    public void set_qos(Property[] qos) throws UnsupportedQoS {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("set_qos", true);
                    // Arguments are written after _request opens the stream and before _invoke
                    // sends it; writing them after _invoke would leave them out of the request.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // Compares the reply's repository id with that of UnsupportedQoS; on a match
                    // the exception body is read from the reply stream and thrown as the typed
                    // exception.
                    if(_exception_id.equals(UnsupportedQoSHelper.id())){
                        throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    // Any other user exception id is not declared by set_qos and so is reported as
                    // UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    _self.set_qos(qos);
                }finally{
                    _servant_postinvoke(_so);

                }
                // The return comes after the finally block because the void servant call yields
                // nothing; without it the loop would call the servant again.
                return;
            }
        }
    }
    
    /**
     * The holder is output only: just required_qos goes on the wire, and on the remote path
     * available_qos.value is replaced by the decoded ranges, so a null holder fails with
     * NullPointerException after the call has already been made.
     */
    public void validate_qos(Property[] required_qos,NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The reply body carries only the output parameter, since the operation
                    // returns void.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // Same UnsupportedQoS helper as imported above, written out in full; the typed
                    // exception is rebuilt from the reply.
                    if(_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    // Locally the servant fills the caller's holder itself; the stub does not
                    // touch available_qos on this path.
                    _self.validate_qos(required_qos, available_qos);
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
    
    /**
     * Returns the id the target assigns to the filter; the filter travels as an object reference
     * and the id comes back through the FilterID helper as an int.
     */
    public int add_filter(Filter new_filter) {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("add_filter", true);
                    FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    int _result = FilterIDHelper.read(_input);
                    return _result;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // add_filter declares no user exceptions, so every user exception id ends up
                    // in UNKNOWN.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    // The return inside try still lets the finally run postinvoke before the value
                    // reaches the caller.
                    return _self.add_filter(new_filter);
                }finally{
                    _servant_postinvoke(_so);

                }
            }
        }
    }
    
    public void remove_filter(int filter) throws FilterNotFound {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("remove_filter", true);
                    // The id is encoded with the same helper that decodes ids in add_filter, so
                    // ids from one can be passed to the other.
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // An unknown filter id comes back as FilterNotFound and is rethrown typed;
                    // every other user exception becomes UNKNOWN.
                    if(_exception_id.equals(FilterNotFoundHelper.id())){
                            throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    _self.remove_filter(filter);
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
    
    /**
     * Looks a filter up by its id and returns it as a typed Filter reference, or throws
     * FilterNotFound when the target reports that id as unknown.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("get_filter", true);
                    FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The reference is read through FilterHelper, so the caller gets a Filter
                    // rather than a raw object.
                    Filter _result = FilterHelper.read(_input);
                    return _result;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(FilterNotFoundHelper.id())){
                            throw FilterNotFoundHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.get_filter(filter);
                }finally{
                    _servant_postinvoke(_so);

                }
            }
        }
    }
    
    /**
     * Sends no arguments and reads back the whole id sequence from the reply.
     */
    public int[] get_all_filters() {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    int[] _result = FilterIDSeqHelper.read(_input);
                    return _result;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.get_all_filters();
                }finally{
                    _servant_postinvoke(_so);

                }
            }
        }
    }
    
    /**
     * Sends no arguments and declares no user exceptions; completion is known only when the reply
     * arrives.
     */
    public void remove_all_filters() {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    _self.remove_all_filters();
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
    
    public ProxyType MyType() {
        while(true){
             if( !(_is_local()) ){
                 OutputStream _output = null;
                 InputStream _input = null;
                 try{
                    // Attribute reads go on the wire under the IDL getter name with the _get_
                    // prefix, while the local preinvoke below passes the plain attribute name.
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // The enum value is decoded from the reply through ProxyTypeHelper.
                    ProxyType _result=ProxyTypeHelper.read(_input);
                    return _result;
                 }catch (RemarshalException _exception){
                      // retry the invocation
                 }catch (ApplicationException _exception){
                  String _exception_id = _exception.getId();
                  // This attribute read declares no user exceptions, so any user exception id is
                  // reported as UNKNOWN.
                  throw new UNKNOWN("Unexpected UserException : " +  _exception_id);
                 }finally{
                    _releaseReply(_input);
                 }
             }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.MyType();
                }finally{
                    _servant_postinvoke(_so);

                }
             }
        }
    }
    
    public SupplierAdmin MyAdmin() {
        while(true){
             if( !(_is_local()) ){
                 OutputStream _output = null;
                 InputStream _input = null;
                 try{
                    // Same getter naming as MyType: the remote request carries the _get_ prefix.
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    // The admin reference is read through SupplierAdminHelper, giving the caller a
                    // typed SupplierAdmin.
                    SupplierAdmin _result = SupplierAdminHelper.read(_input);
                    return _result;
                 }catch (RemarshalException _exception){
                          // retry the invocation
                 }catch (ApplicationException _exception){
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected UserException : " + _exception_id);
                 }finally{
                    _releaseReply(_input);
                 }
             }else{
                 // Locally the attribute name without prefix is passed to preinvoke.
                 org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if( _so == null ){
                 continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.MyAdmin();
                }finally{
                    _servant_postinvoke(_so);
                }
            }
        }
    }
    
    /**
     * Sends the requested mode and returns the event types the target reports back.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode mode) {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("obtain_subscription_types", true);
                    // The mode enum is written before invoking; the reply holds a sequence of
                    // event types and nothing else.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    EventType[] _result = EventTypeSeqHelper.read(_input);
                    return _result;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_subscription_types", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    return _self.obtain_subscription_types(mode);
                }finally{
                    _servant_postinvoke(_so);

                }
            }
        }
    }
    
    /**
     * Mirrors validate_qos with a different operation name: only required_qos is sent and the
     * holder receives the available ranges, with UnsupportedQoS rethrown typed.
     */
    public void validate_event_qos(Property[] required_qos,NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("validate_event_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    // The reply's only content is the output parameter decoded on the next line.
                    _input=_invoke(_output);
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(UnsupportedQoSHelper.id())){
                            // The typed UnsupportedQoS is rebuilt from the reply stream when the
                            // id matches.
                            throw UnsupportedQoSHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    // The servant fills the holder itself on the local path.
                    _self.validate_event_qos(required_qos, available_qos);
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
    
    /**
     * Reports event types the supplier starts and stops offering; an InvalidEventType reply is
     * rethrown typed.
     */
    public void offer_change(EventType[] added,EventType[] removed) throws InvalidEventType {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("offer_change", true);
                    // added is written before removed and the receiver reads them in that order,
                    // so swapping these two writes would swap the meaning of the lists.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // InvalidEventType is the only declared user exception here; its body is read
                    // from the reply stream.
                    if(_exception_id.equals(InvalidEventTypeHelper.id())){
                            throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    // Locally both arrays go straight to the servant in the same argument order.
                    _self.offer_change(added, removed);
                }finally{
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }
    
    /**
     * Sends one structured event and waits for the reply, so the push returns only once the target
     * has answered; a Disconnected reply is rethrown typed.
     */
    public void push_structured_event(StructuredEvent notification) throws Disconnected {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("push_structured_event", true);
                    // The whole event is marshalled through StructuredEventHelper before the
                    // request is sent.
                    StructuredEventHelper.write(_output, notification);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // Disconnected is recognised by repository id and read from the reply; any
                    // other user exception becomes UNKNOWN.
                    if(_exception_id.equals(DisconnectedHelper.id())){
                            throw DisconnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_structured_event", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    _self.push_structured_event(notification);
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
     }
    
    /**
     * Takes no arguments and declares no user exceptions; the call returns once the target
     * replies.
     */
    public void disconnect_structured_push_consumer() {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                   // A reply is requested even though nothing is returned, so the caller knows
                   // when the disconnect has been handled.
                   _output = _request("disconnect_structured_push_consumer", true);
                   _input = _invoke(_output);
                   return;
               }catch (RemarshalException _exception){
                    // retry the invocation
               }catch (ApplicationException _exception){
                   String _exception_id = _exception.getId();
                   // No user exceptions are declared, so any id reported here is wrapped in
                   // UNKNOWN.
                   throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
               }finally{
                    _releaseReply(_input);
               }
           }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_structured_push_consumer", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                       _self.disconnect_structured_push_consumer();
                }finally{
                       _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
    
    /**
     * Passes the supplier reference to the proxy; when the target reports AlreadyConnected the
     * typed exception is rethrown.
     */
    public void connect_structured_push_supplier(StructuredPushSupplier push_supplier) throws AlreadyConnected {
        while(true){
            if( !(_is_local()) ){
                OutputStream _output = null;
                InputStream _input = null;
                try{
                    _output = _request("connect_structured_push_supplier", true);
                    // The supplier goes on the wire as an object reference through
                    // StructuredPushSupplierHelper.
                    StructuredPushSupplierHelper.write(_output, push_supplier);
                    _input = _invoke(_output);
                    return;
                }catch (RemarshalException _exception){
                    // retry the invocation
                }catch (ApplicationException _exception){
                    String _exception_id = _exception.getId();
                    // The id is matched against AlreadyConnected and the exception body is read
                    // from the reply stream.
                    if(_exception_id.equals(AlreadyConnectedHelper.id())){
                          throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id );
                }finally{
                    _releaseReply(_input);
                }
            }else{
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect_structured_push_supplier", _opsClass);
                if( _so == null ){
                    continue;
                }
                StructuredProxyPushConsumerOperations _self = (StructuredProxyPushConsumerOperations)_so.servant;
                try{
                    _self.connect_structured_push_supplier(push_supplier);
                }finally{
                    _servant_postinvoke(_so);

                }
                return;
            }
        }
    }
        
    /**
     * Repository ids this reference reports, with the most derived interface first followed by the
     * interfaces it inherits; there are six entries.
     */
    public static final String[] _interfaces = {
        "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushConsumer:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
        "IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0",
        "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
    };
    
    /**
     * Hands back the static array itself rather than a copy, so any change to its elements is seen
     * by every instance.
     */
    public String[] _ids(){ return  _interfaces;   }
    
    /**
     * Cache for the loaded operations class, filled while _opsClass is initialised.
     */
    static java.lang.Class structuredProxyPushConsumerOperationsClass;
    
    /**
     * Loads a class by name through Class.forName.
     */
    static java.lang.Class classForName(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	}
	catch (java.lang.ClassNotFoundException e) {
	    // Turns the checked ClassNotFoundException into an Error with the same message, which lets
	    // the static initialiser above call this without a try block.
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

}
