/*
 * Client-side proxy for a remote notification-channel object that pulls event sequences from a
 * supplier and manages its filters, QoS properties and connection state. Each public method takes
 * one of two paths. If the target is remote, it marshals the arguments into a request, waits for
 * the reply and unmarshals the result. If the ORB reports the object as collocated, it calls the
 * servant directly through the operations interface. Every method shares the static `_opsClass`
 * and `_interfaces`. Remote calls always release the reply stream. Local calls always pair
 * `_servant_preinvoke` with `_servant_postinvoke`.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.SequencePullSupplier;
import org.omg.CosNotifyComm.SequencePullSupplierHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;

/**
 * Stub extending `ObjectImpl`, so its delegate supplies `_request`, `_invoke`, `_releaseReply` and
 * the servant pre/post hooks used throughout. It implements three interfaces at once, so one
 * reference can be handed to code expecting any of them. The class keeps no per-instance fields of
 * its own.
 */
public class _SequenceProxyPullConsumerStub extends ObjectImpl implements com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumer, org.omg.CosNotifyChannelAdmin.SequenceProxyPullConsumer, com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumer {

  /**
   * Reads the `MyType` attribute. This method sets the pattern every method below repeats: branch
   * on `_is_local`, retry the whole call by recursion on `RemarshalException` or a null servant,
   * and map undeclared user exceptions to `UNKNOWN`.
   */
  public ProxyType MyType() {
        // `_is_local` is asked on every call, so the same stub can move between remote and
        // collocated dispatch during its lifetime.
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    // Attribute reads go out under the operation name prefixed with "_get_". The
                    // `true` argument marks the request as expecting a reply, which `_invoke` then
                    // waits for.
                    _os = _request("_get_MyType",true);
                    // `_invoke` sends the request and blocks for the reply. A user exception
                    // raised by the server comes back as `ApplicationException`, and a request the
                    // ORB wants resent comes back as `RemarshalException`.
                    _is = _invoke(_os);
                    // Unmarshals the enum with the standard notification `ProxyTypeHelper`, giving
                    // a `ProxyType` object rather than a number.
                    ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    // Retries by calling the same public method again, which builds a fresh
                    // request stream and re-checks `_is_local` before sending.
                    return MyType();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    // The attribute declares no user exceptions, so any id that arrives is wrapped
                    // in an `UNKNOWN` system exception whose message carries the repository id.
                    throw new UNKNOWN("Unexpected UserException : " + _id);
              } finally {
                    // Runs on every exit path, including success, retry and exception, so the ORB
                    // gets the reply stream back. On a failed `_request` or `_invoke` the stream
                    // is still null here.
                    _releaseReply(_is);
              }
        } else {
              // Asks the ORB for the collocated servant. It passes the expected operations class
              // so the returned servant can be cast safely below.
              ServantObject _so = _servant_preinvoke("MyType", this._opsClass);
              // A null result means the ORB will not serve this call locally right now. Calling
              // the method again re-evaluates `_is_local` and may take the remote path.
              if (_so == null) return MyType();
              // The cast relies on the servant implementing the operations interface named by
              // `_opsClass`.
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.MyType();
              } finally {
                    // Must follow every non-null `_servant_preinvoke`. Placing it in `finally`
                    // keeps the pairing intact even when the servant throws.
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Reads the `MyAdmin` attribute: an object reference to the owning supplier admin, unmarshalled
   * from the reply by its helper.
   */
  public org.omg.CosNotifyChannelAdmin.SupplierAdmin MyAdmin() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("_get_MyAdmin",true);
                    _is = _invoke(_os);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin _result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return MyAdmin();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("MyAdmin", this._opsClass);
              if (_so == null) return MyAdmin();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.MyAdmin();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Reads the `proxy_info` attribute, a `ProxyConsumerInfo` value from this package, unmarshalled
   * by the same-package helper.
   */
  public ProxyConsumerInfo proxy_info() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("_get_proxy_info",true);
                    _is = _invoke(_os);
                    ProxyConsumerInfo _result = ProxyConsumerInfoHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return proxy_info();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("proxy_info", this._opsClass);
              if (_so == null) return proxy_info();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.proxy_info();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Reads the `proxy_name` attribute. An IDL string needs no helper, so the reply is decoded
   * directly with `read_string`.
   */
  public String proxy_name() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("_get_proxy_name",true);
                    _is = _invoke(_os);
                    // `read_string` consumes the length-prefixed string from the reply, which
                    // holds nothing else.
                    String _result = _is.read_string();
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return proxy_name();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("proxy_name", this._opsClass);
              if (_so == null) return proxy_name();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.proxy_name();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Reads the `proxy_type` attribute as a `short`. The unqualified `ProxyTypeHelper` resolves to
   * this package, not the standard one used by `MyType`, so the two methods return different
   * representations of a proxy type.
   */
  public short proxy_type() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("_get_proxy_type",true);
                    _is = _invoke(_os);
                    // This helper yields a primitive `short`, so there is no object to null-check
                    // on the result.
                    short _result = ProxyTypeHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return proxy_type();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("proxy_type", this._opsClass);
              if (_so == null) return proxy_type();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.proxy_type();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Operations interface handed to every `_servant_preinvoke`. It is assigned once in the static
   * initialiser below.
   */
  public static final Class _opsClass;
  /**
   * Repository ids this stub reports through `_ids`. The ORB matches type queries against them, so
   * a listed id must correspond to an interface the servant really supports. The array has nine
   * entries.
   */
  public static final String[] _interfaces = new String[] {
    "IDL:omg.org/CosNotifyComm/SequencePullConsumer:1.0",
    "IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPullConsumer:1.0",
    "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxyConsumer:1.0",
    "IDL:omg.org/CosNotification/QoSAdmin:1.0",
    "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxyConsumer:1.0",
    "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPullConsumer:1.0",
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
    "IDL:omg.org/CosNotifyChannelAdmin/ProxyConsumer:1.0",
    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
  };

  /**
   * Cache slot for the looked-up operations class. It is only written by the static initialiser.
   */
  static Class sequenceProxyPullConsumerOperationsClass;
  static {
    // Runs once at class initialisation, when the cache field is still null, so the name is always
    // resolved here. If the class cannot be found, the resulting error makes initialisation of
    // this stub fail.
    _opsClass = sequenceProxyPullConsumerOperationsClass != null ? sequenceProxyPullConsumerOperationsClass : (sequenceProxyPullConsumerOperationsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPullConsumerOperations"));
  }

  /**
   * Returns the shared static array itself, not a copy, so callers must not modify it.
   */
  public String[] _ids() {
	  return _interfaces;
  }

  /**
   * Turns the checked `ClassNotFoundException` into `NoClassDefFoundError`, which may be thrown
   * from a static initialiser. The original message is kept.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch( ClassNotFoundException ex ) {
	throw new NoClassDefFoundError( ex.getMessage() );
    }
  }

  /**
   * Fetches the ids of every filter attached to the remote object. From here on the `UNKNOWN`
   * message text reads "Unexpected User Exception;" instead of the form used above.
   */
  public int[] get_all_filters() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("get_all_filters",true);
                    _is = _invoke(_os);
                    // Reads a sequence of filter ids. An object with no filters yields an empty
                    // array.
                    int[] _result = FilterIDSeqHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return get_all_filters();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("get_all_filters", this._opsClass);
              if (_so == null) return get_all_filters();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.get_all_filters();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Looks up one filter by id. Its only declared user exception is `FilterNotFound`, so that id is
   * the only one turned back into a typed exception.
   */
  public Filter get_filter(int filter) throws FilterNotFound {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("get_filter",true);
                    // Arguments must be written after `_request` and before `_invoke`, in the
                    // order the interface declares them. Here there is a single filter id.
                    FilterIDHelper.write(_os,filter);
                    _is = _invoke(_os);
                    Filter _result = FilterHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return get_filter(filter );
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    // Compares the reply's repository id with the helper's id to choose the
                    // exception type. Any other id falls through to `UNKNOWN`.
                    if (_id.equals(FilterNotFoundHelper.id())) {
                          // Rebuilds the `FilterNotFound` from the exception's own input stream
                          // and throws it as the declared checked exception.
                          throw FilterNotFoundHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("get_filter", this._opsClass);
              if (_so == null) return get_filter(filter );
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.get_filter(filter);
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Fetches the current QoS settings as a property sequence. The operation takes no arguments,
     * so the request body stays empty.
     */
    public Property[] get_qos() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("get_qos",true);
                    _is = _invoke(_os);
                    Property[] _result = QoSPropertiesHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return get_qos();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("get_qos", this._opsClass);
              if (_so == null) return get_qos();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.get_qos();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Asks for the event types offered to this particular proxy. No user exception is declared, so
   * any failure reported by the server surfaces as `UNKNOWN`.
   */
  public EventType[] obtain_offered_types_for_proxy() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("obtain_offered_types_for_proxy",true);
                    _is = _invoke(_os);
                    EventType[] _result = EventTypeSeqHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return obtain_offered_types_for_proxy();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("obtain_offered_types_for_proxy", this._opsClass);
              if (_so == null) return obtain_offered_types_for_proxy();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.obtain_offered_types_for_proxy();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Asks for subscription types. `caller_mode` is encoded by its helper, so a null value would
     * fail during marshalling before anything is sent.
     */
    public EventType[] obtain_subscription_types(ObtainInfoMode caller_mode) {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("obtain_subscription_types",true);
                    // The local named with "Helper" is only an alias of the parameter. It is not a
                    // helper class.
                    ObtainInfoMode caller_modeHelper = caller_mode;
                    ObtainInfoModeHelper.write(_os,caller_modeHelper);
                    _is = _invoke(_os);
                    EventType[] _result = EventTypeSeqHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return obtain_subscription_types(caller_mode );
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("obtain_subscription_types", this._opsClass);
              if (_so == null) return obtain_subscription_types(caller_mode );
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.obtain_subscription_types(caller_mode);
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Tells the remote object which event types were added and which removed. Both sequences are
     * written, added first, in declaration order.
     */
    public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("offer_change",true);
                    EventType[] addedHelper = added;
                    EventTypeSeqHelper.write(_os,addedHelper);
                    EventType[] removedHelper = removed;
                    EventTypeSeqHelper.write(_os,removedHelper);
                    // There is no result to read, but the reply is still awaited so a server-side
                    // `InvalidEventType` reaches the caller.
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    // The method is void, so after the retried call it returns directly rather
                    // than falling through to the `finally` block's caller path.
                    offer_change(added,removed );
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(InvalidEventTypeHelper.id())) {
                          // `InvalidEventType` is the one declared user exception. It is read from
                          // the exception stream and rethrown.
                          throw InvalidEventTypeHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("offer_change", this._opsClass);
              // In void methods the null-servant retry needs an explicit block so it can return
              // after the recursive call.
              if (_so == null) {
                    offer_change(added,removed );
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.offer_change(added,removed);
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Connects a sequence pull supplier to this consumer proxy. The supplier reference is
     * marshalled by its helper.
     */
    public void connect_sequence_pull_supplier( SequencePullSupplier pull_supplier) throws AlreadyConnected, TypeError{
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("connect_sequence_pull_supplier",true);
                    SequencePullSupplier pull_supplierHelper = pull_supplier;
                    SequencePullSupplierHelper.write(_os,pull_supplierHelper);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    connect_sequence_pull_supplier(pull_supplier );
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    // Two user exceptions are declared. `AlreadyConnected` is tested first and
                    // `TypeError` second, and each is rebuilt from the same exception stream.
                    if (_id.equals(AlreadyConnectedHelper.id())) {
                          throw AlreadyConnectedHelper.read(_ex.getInputStream());
                    } else if (_id.equals(TypeErrorHelper.id())) {
                          throw TypeErrorHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("connect_sequence_pull_supplier", this._opsClass);
              if (_so == null) {
                    connect_sequence_pull_supplier(pull_supplier );
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.connect_sequence_pull_supplier(pull_supplier);
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Disconnects the consumer. The request carries no arguments, and no user exception is
     * declared, so any failure reported by the server becomes `UNKNOWN`.
     */
    public void disconnect_sequence_pull_consumer() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("disconnect_sequence_pull_consumer",true);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    disconnect_sequence_pull_consumer();
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("disconnect_sequence_pull_consumer", this._opsClass);
              if (_so == null) {
                    disconnect_sequence_pull_consumer();
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.disconnect_sequence_pull_consumer();
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Attaches a filter and returns the id the remote side assigned to it. That id is read with
     * the same `FilterIDHelper` used to send ids in `get_filter` and `remove_filter`.
     */
    public int add_filter(Filter new_filter) {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("add_filter",true);
                    Filter new_filterHelper = new_filter;
                    FilterHelper.write(_os,new_filterHelper);
                    _is = _invoke(_os);
                    // The id is a plain `int` taken from the reply body that follows a successful
                    // invocation.
                    int _result = FilterIDHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return add_filter(new_filter );
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("add_filter", this._opsClass);
              if (_so == null) return add_filter(new_filter );
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.add_filter(new_filter);
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Removes every filter in one call. The request carries no arguments, so only system
     * exceptions or `UNKNOWN` can come back.
     */
    public void remove_all_filters() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("remove_all_filters",true);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    remove_all_filters();
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("remove_all_filters", this._opsClass);
              if (_so == null) {
                    remove_all_filters();
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.remove_all_filters();
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Removes one filter by id. A `FilterNotFound` from the server is rethrown typed, as in
   * `get_filter`.
   */
  public void remove_filter(int filter) throws FilterNotFound {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("remove_filter",true);
                    FilterIDHelper.write(_os,filter);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    remove_filter(filter );
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(FilterNotFoundHelper.id())) {
                          throw FilterNotFoundHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("remove_filter", this._opsClass);
              if (_so == null) {
                    remove_filter(filter );
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.remove_filter(filter);
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Sends a full QoS property sequence. If the server refuses it with `UnsupportedQoS`, that
     * exception is rebuilt for the caller.
     */
    public void set_qos(Property[] qos ) throws UnsupportedQoS {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("set_qos",true);
                    Property[] qosHelper = qos;
                    QoSPropertiesHelper.write(_os,qosHelper);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    set_qos(qos );
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(UnsupportedQoSHelper.id())) {
                          throw UnsupportedQoSHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("set_qos", this._opsClass);
              if (_so == null) {
                    set_qos(qos );
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.set_qos(qos);
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Checks whether `required_qos` could be satisfied. Only the required properties are sent; the
     * acceptable ranges come back through the holder, an out parameter.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("validate_qos",true);
                    Property[] required_qosHelper = required_qos;
                    QoSPropertiesHelper.write(_os,required_qosHelper);
                    _is = _invoke(_os);

                    // Overwrites the holder's value with the returned range sequence, so
                    // `available_qos` must be non-null. Its previous value is discarded.
                    available_qos.value=NamedPropertyRangeSeqHelper.read(_is);
              } catch(RemarshalException remarshalEx) {
                    validate_qos(required_qos,available_qos );
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(UnsupportedQoSHelper.id())) {
                          throw UnsupportedQoSHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("validate_qos", this._opsClass);
              if (_so == null) {
                    validate_qos(required_qos,available_qos );
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    // Locally, the servant fills the same holder itself, so both paths leave the
                    // result in `available_qos.value`.
                    _self.validate_qos(required_qos,available_qos);
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Suspends delivery on this connection. Two user exceptions are possible: already inactive, or
   * not connected at all.
   */
  public void suspend_connection() throws ConnectionAlreadyInactive, NotConnected {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("suspend_connection",true);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    suspend_connection();
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    // The id checks run in order. A reply matching neither declared exception
                    // becomes `UNKNOWN`.
                    if (_id.equals(ConnectionAlreadyInactiveHelper.id())) {
                          throw ConnectionAlreadyInactiveHelper.read(_ex.getInputStream());
                    } else if (_id.equals(NotConnectedHelper.id())) {
                          throw NotConnectedHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("suspend_connection", this._opsClass);
              if (_so == null) {
                    suspend_connection();
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.suspend_connection();
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }


  /**
   * Resumes delivery. The declared exceptions mirror `suspend_connection`, with
   * `ConnectionAlreadyActive` replacing the inactive case.
   */
  public void resume_connection() throws  ConnectionAlreadyActive, NotConnected {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("resume_connection",true);
                    _is = _invoke(_os);
              } catch(RemarshalException remarshalEx) {
                    resume_connection();
                    return;
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(ConnectionAlreadyActiveHelper.id())) {
                          throw ConnectionAlreadyActiveHelper.read(_ex.getInputStream());
                    } else if (_id.equals(NotConnectedHelper.id())) {
                          throw NotConnectedHelper.read(_ex.getInputStream());
                    } else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("resume_connection", this._opsClass);
              if (_so == null) {
                    resume_connection();
                    return;
                 }
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    _self.resume_connection();
                    return;
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

  /**
   * Fetches the update mode. It is sent under the plain operation name "update_mode" without the
   * "_get_" prefix used by the attribute reads above, so the server receives it as an ordinary
   * operation.
   */
  public ObtainInfoMode update_mode() {
        if (!_is_local()) {
              OutputStream _os = null;
              InputStream _is = null;
              try {
                    _os = _request("update_mode",true);
                    _is = _invoke(_os);
                    // The result is decoded by `ObtainInfoModeHelper`, the same helper that
                    // encodes the mode argument of `obtain_subscription_types`.
                    ObtainInfoMode _result = ObtainInfoModeHelper.read(_is);
                    return _result;
              } catch(RemarshalException remarshalEx) {
                    return update_mode();
              } catch(ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + _id);
              } finally {
                    _releaseReply(_is);
              }
        } else {
              ServantObject _so = _servant_preinvoke("update_mode", this._opsClass);
              if (_so == null) return update_mode();
              SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
              try {
                    return _self.update_mode();
              } finally {
                    _servant_postinvoke(_so);
              }
        }
  }

    /**
     * Same shape as `validate_qos`, but sent as "validate_event_qos", so the server treats it as a
     * separate operation. The holder again receives the acceptable ranges.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
      if (!_is_local()) {
            OutputStream _os = null;
            InputStream _is = null;
            try {
                  _os = _request("validate_event_qos",true);
                  Property[] required_qosHelper = required_qos;
                  QoSPropertiesHelper.write(_os,required_qosHelper);
                  _is = _invoke(_os);
                  // Reading into the holder happens only after a normal reply. On a user exception
                  // the holder keeps whatever value it had.
                  available_qos.value =NamedPropertyRangeSeqHelper.read(_is);

            } catch(RemarshalException remarshalEx) {
                  validate_event_qos(required_qos,available_qos );
                  return;
            } catch(ApplicationException _ex) {
                  String _id = _ex.getId();
                  if (_id.equals(UnsupportedQoSHelper.id())) {
                        throw UnsupportedQoSHelper.read( _ex.getInputStream());
                  } else
                        throw new UNKNOWN("Unexpected User Exception;" + _id);
            } finally {
                  _releaseReply(_is);
            }
      } else {
            // The collocated path again hands the holder to the servant unchanged, so the caller's
            // object receives the result.
            ServantObject _so = _servant_preinvoke("validate_event_qos", this._opsClass);
            if (_so == null) {
                  validate_event_qos(required_qos,available_qos );
                  return;
               }
            SequenceProxyPullConsumerOperations _self = (SequenceProxyPullConsumerOperations) _so.servant;
            try {
                  _self.validate_event_qos(required_qos,available_qos);
                  return;
            } finally {
                  _servant_postinvoke(_so);
            }
      }
}

} // class _SequenceProxyPullConsumerStub
