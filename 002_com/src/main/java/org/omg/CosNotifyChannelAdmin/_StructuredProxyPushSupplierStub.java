/*
 * Client-side stub for a structured proxy push supplier in a CORBA notification channel. Each
 * method either marshals its arguments into a request to a remote object and unmarshals the reply,
 * or, when the reference is served inside this ORB, borrows the servant and calls it through the
 * operations interface. Every method runs the same retry loop: it re-checks _is_local() on each
 * pass and starts over on a RemarshalException or on a null ServantObject, so a call ends only by
 * returning or throwing. User exceptions that an operation declares are rebuilt as their Java
 * types from the reply, and any other user exception id becomes org.omg.CORBA.UNKNOWN. The static
 * _opsClass gives the local path its expected servant type, and _interfaces supplies the
 * repository ids returned by _ids().
 */
package org.omg.CosNotifyChannelAdmin;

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
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyComm.StructuredPushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends ObjectImpl, which holds the delegate that carries out _request, _invoke, _is_local and
 * the servant pre- and post-invoke calls used by every method below.
 */
public class _StructuredProxyPushSupplierStub extends ObjectImpl implements StructuredProxyPushSupplier, ProxySupplier, StructuredPushSupplier {

  /**
   * Returns the QoS property list. This method shows the pattern every other method repeats: pick
   * remote or local dispatch, loop again when the ORB asks for a rebuild or no servant is
   * available, and release the reply or the servant on every exit.
   */
  public Property[] get_qos() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      // Remote path, taken when the reference is not served by an object in this ORB.
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          // The true flag asks for a reply. get_qos writes no arguments, so the request goes
          // straight to _invoke.
          _output = _self._request("get_qos",true);
          _input = _self._invoke(_output);
          // The whole reply body is the property sequence, decoded by QoSPropertiesHelper.
          Property[] _result = QoSPropertiesHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          // The ORB wants the request built again, for example after it has been forwarded to a
          // new location. Continue discards this request and starts a fresh pass at the top of the
          // loop.
          continue;
        } catch (ApplicationException _exception) {
          // get_qos declares no user exceptions, so whatever repository id the server sends back
          // is carried into the message of the system exception UNKNOWN.
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          // Runs on return, on retry and on throw. _input is still null if _request or _invoke
          // failed, and _releaseReply is called in that case too.
          _self._releaseReply(_input);
        }
      } else {
        // Local path: asks the delegate for the servant, with _opsClass as the expected type. A
        // null result means the servant can't be used in-process right now, so the loop re-checks
        // _is_local() and tries again.
        ServantObject _so = _self._servant_preinvoke("get_qos",_opsClass);
        if (_so == null) {
          continue;
        }
        // The cast relies on the servant implementing the operations interface named by _opsClass.
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          // On this path the servant's own exceptions reach the caller directly, without the
          // UNKNOWN mapping of the remote path.
          return _self_.get_qos();
        } finally {
          // Each successful _servant_preinvoke must be matched by _servant_postinvoke, so the call
          // sits in finally and runs even when the servant throws.
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Sends a new QoS property list. UnsupportedQoS is the only user exception that reaches the
   * caller as its own type.
   */
  public void set_qos(Property[] qos)throws UnsupportedQoS {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("set_qos",true);
          // Arguments are written after _request creates the stream and before _invoke sends it.
          QoSPropertiesHelper.write(_output,qos);
          _input = _self._invoke(_output);
          // Nothing to read back. Returning here still runs the finally block that releases the
          // reply.
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The reply's repository id is compared with the id of UnsupportedQoS. On a match the
          // exception body is read from the reply stream and thrown, so a server-side
          // UnsupportedQoS arrives as an UnsupportedQoS here.
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          // Any id other than the declared one falls through to UNKNOWN.
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("set_qos",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.set_qos(qos);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Checks required_qos and reports the ranges the proxy could offer through the available_qos
   * holder. The caller must pass a holder object, since its value field is assigned.
   */
  public void validate_qos(Property[] required_qos,NamedPropertyRangeSeqHolder available_qos)throws UnsupportedQoS {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("validate_qos",true);
          QoSPropertiesHelper.write(_output,required_qos);
          _input = _self._invoke(_output);
          // The out parameter comes back as the reply body and replaces available_qos.value. On
          // the local path the servant fills the same holder itself.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        // The local path passes the caller's holder straight to the servant, so it gets the out
        // value without any marshalling.
        ServantObject _so = _self._servant_preinvoke("validate_qos",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.validate_qos(required_qos,available_qos);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Attaches a filter and returns the integer id assigned to it. That id is what remove_filter and
   * get_filter take.
   */
  public int add_filter(Filter new_filter) {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("add_filter",true);
          // The filter travels as an object reference, because Filter is an IDL interface.
          FilterHelper.write(_output,new_filter);
          _input = _self._invoke(_output);
          // FilterIDHelper reads the id as a plain int from the reply.
          int _result = FilterIDHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("add_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.add_filter(new_filter);
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Detaches the filter with the given id. An id the server does not hold comes back as
   * FilterNotFound.
   */
  public void remove_filter(int filter)throws FilterNotFound {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("remove_filter",true);
          FilterIDHelper.write(_output,filter);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // FilterNotFound is the only user exception mapped to its own type here. Any other id
          // becomes UNKNOWN.
          if (_exception_id.equals(FilterNotFoundHelper.id())) {
            throw FilterNotFoundHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("remove_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.remove_filter(filter);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Looks up a filter reference by id and maps FilterNotFound in the same way as remove_filter.
   */
  public Filter get_filter(int filter)throws FilterNotFound {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("get_filter",true);
          FilterIDHelper.write(_output,filter);
          _input = _self._invoke(_output);
          // The reply holds an object reference, which FilterHelper turns into a Filter.
          Filter _result = FilterHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(FilterNotFoundHelper.id())) {
            throw FilterNotFoundHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("get_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.get_filter(filter);
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Returns the ids of the filters currently attached, decoded from the reply as an int array by
   * FilterIDSeqHelper.
   */
  public int[] get_all_filters() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("get_all_filters",true);
          _input = _self._invoke(_output);
          int[] _result = FilterIDSeqHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("get_all_filters",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.get_all_filters();
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Drops every attached filter. Only the request header and an empty reply travel, and no user
   * exception is mapped.
   */
  public void remove_all_filters() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("remove_all_filters",true);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("remove_all_filters",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.remove_all_filters();
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the MyType attribute. The remote request uses the operation name _get_MyType, while the
   * local path asks for the servant under the plain name MyType.
   */
  public ProxyType MyType() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          // Calls _request on this rather than _self, which is the same object here, so the
          // behaviour matches the other methods.
          _output = _request("_get_MyType",true);
          _input = _self._invoke(_output);
          // ProxyTypeHelper decodes the enum value carried in the reply.
          ProxyType _result = ProxyTypeHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Attribute accesses declare no user exceptions, so any user exception reply becomes
          // UNKNOWN.
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("MyType",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.MyType();
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the MyAdmin attribute, a ConsumerAdmin reference, through the remote operation
   * _get_MyAdmin or directly from the servant.
   */
  public ConsumerAdmin MyAdmin() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_MyAdmin",true);
          _input = _self._invoke(_output);
          // ConsumerAdminHelper builds the reference from the reply.
          ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("MyAdmin",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.MyAdmin();
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the priority_filter attribute. This getter and the setter below share the local name
   * priority_filter and are told apart remotely as _get_priority_filter and _set_priority_filter.
   */
  public MappingFilter priority_filter() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_priority_filter",true);
          _input = _self._invoke(_output);
          // The reply holds a MappingFilter reference, decoded by MappingFilterHelper.
          MappingFilter _result = MappingFilterHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("priority_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.priority_filter();
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Writes the priority_filter attribute. The new reference is the only argument of
   * _set_priority_filter, and the reply carries no value.
   */
  public void priority_filter(MappingFilter _val) {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_set_priority_filter",true);
          MappingFilterHelper.write(_output,_val);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        // The local lookup uses the same name as the getter, and the overload called on the
        // servant decides which one runs.
        ServantObject _so = _self._servant_preinvoke("priority_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.priority_filter(_val);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reads the lifetime_filter attribute through the remote operation _get_lifetime_filter, the
   * same way as priority_filter.
   */
  public MappingFilter lifetime_filter() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_get_lifetime_filter",true);
          _input = _self._invoke(_output);
          MappingFilter _result = MappingFilterHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("lifetime_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.lifetime_filter();
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Writes the lifetime_filter attribute. _val is marshalled as a MappingFilter reference into
   * _set_lifetime_filter.
   */
  public void lifetime_filter(MappingFilter _val) {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("_set_lifetime_filter",true);
          MappingFilterHelper.write(_output,_val);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("lifetime_filter",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.lifetime_filter(_val);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Asks which event types the proxy offers. The mode is written as an ObtainInfoMode enum, and
   * the types come back as an EventType array.
   */
  public EventType[] obtain_offered_types(ObtainInfoMode mode) {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("obtain_offered_types",true);
          // The mode is the only argument, so it must be written before _invoke sends the request.
          ObtainInfoModeHelper.write(_output,mode);
          _input = _self._invoke(_output);
          EventType[] _result = EventTypeSeqHelper.read(_input);
          return _result;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("obtain_offered_types",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          return _self_.obtain_offered_types(mode);
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Has the same shape as validate_qos: required_qos goes out, the holder is filled from the
   * reply, and UnsupportedQoS is the one typed failure.
   */
  public void validate_event_qos(Property[] required_qos,NamedPropertyRangeSeqHolder available_qos)throws UnsupportedQoS {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("validate_event_qos",true);
          QoSPropertiesHelper.write(_output,required_qos);
          _input = _self._invoke(_output);
          // The NamedPropertyRange sequence from the reply overwrites whatever available_qos.value
          // held before.
          available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(UnsupportedQoSHelper.id())) {
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("validate_event_qos",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.validate_event_qos(required_qos,available_qos);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Reports added and removed event types in a single call. InvalidEventType is the only user
   * exception mapped to its own type.
   */
  public void subscription_change(EventType[] added,EventType[] removed)throws InvalidEventType {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("subscription_change",true);
          // added is written before removed, and the receiver reads them in that order, so
          // swapping the two writes would swap their meaning.
          EventTypeSeqHelper.write(_output,added);
          EventTypeSeqHelper.write(_output,removed);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // An InvalidEventType reply is rebuilt and thrown. Any other id becomes UNKNOWN.
          if (_exception_id.equals(InvalidEventTypeHelper.id())) {
            throw InvalidEventTypeHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("subscription_change",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.subscription_change(added,removed);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Asks the proxy to disconnect the structured push supplier. It takes no arguments, gets an
   * empty reply and maps no user exceptions.
   */
  public void disconnect_structured_push_supplier() {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("disconnect_structured_push_supplier",true);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("disconnect_structured_push_supplier",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.disconnect_structured_push_supplier();
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Connects a structured push consumer to this proxy. Two declared user exceptions can come back.
   */
  public void connect_structured_push_consumer(StructuredPushConsumer push_consumer)throws AlreadyConnected,TypeError {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("connect_structured_push_consumer",true);
          // The consumer is sent as an object reference, through which the server can reach it.
          StructuredPushConsumerHelper.write(_output,push_consumer);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The ids are checked in turn, AlreadyConnected first and then TypeError. Only an id
          // that matches neither reaches UNKNOWN.
          if (_exception_id.equals(AlreadyConnectedHelper.id())) {
            throw AlreadyConnectedHelper.read(_exception.getInputStream());
          }
          if (_exception_id.equals(TypeErrorHelper.id())) {
            throw TypeErrorHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("connect_structured_push_consumer",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.connect_structured_push_consumer(push_consumer);
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Asks the proxy to suspend its connection. NotConnected and ConnectionAlreadyInactive are each
   * rebuilt by their own helper.
   */
  public void suspend_connection()throws NotConnected,ConnectionAlreadyInactive {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("suspend_connection",true);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Each declared exception is checked against the reply id before the UNKNOWN fallback.
          // Adding a new declared exception means adding another check above that line.
          if (_exception_id.equals(NotConnectedHelper.id())) {
            throw NotConnectedHelper.read(_exception.getInputStream());
          }
          if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
            throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("suspend_connection",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.suspend_connection();
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Asks the proxy to resume its connection. It mirrors suspend_connection, with
   * ConnectionAlreadyActive in place of ConnectionAlreadyInactive.
   */
  public void resume_connection()throws NotConnected,ConnectionAlreadyActive {
    _StructuredProxyPushSupplierStub _self = this;
    while (true) {
      if (!_self._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _self._request("resume_connection",true);
          _input = _self._invoke(_output);
          return;
        } catch (RemarshalException _exception) {
          continue;
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(NotConnectedHelper.id())) {
            throw NotConnectedHelper.read(_exception.getInputStream());
          }
          if (_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
            // ConnectionAlreadyActive is rebuilt from the reply stream in the same way as
            // NotConnected above.
            throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _self._releaseReply(_input);
        }
      } else {
        ServantObject _so = _self._servant_preinvoke("resume_connection",_opsClass);
        if (_so == null) {
          continue;
        }
        StructuredProxyPushSupplierOperations _self_ = (StructuredProxyPushSupplierOperations) _so.servant;
        try {
          _self_.resume_connection();
          return;
        } finally {
          _self._servant_postinvoke(_so);
        }
      }
    }
  }

  /**
   * Set once during class initialization. opsClassCache has no initializer and is still null at
   * this point, so classForName loads the operations interface and the result is stored in both
   * fields. Every local path passes this class to _servant_preinvoke as the expected servant type.
   */
  public static final Class _opsClass = _StructuredProxyPushSupplierStub.opsClassCache == null ? _StructuredProxyPushSupplierStub.opsClassCache = _StructuredProxyPushSupplierStub.classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPushSupplierOperations") : _StructuredProxyPushSupplierStub.opsClassCache;
  /**
   * Repository ids the stub reports: the most-derived interface first, then the interfaces it
   * inherits, six entries in all.
   */
  public static final String[] _interfaces = {
  "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushSupplier:1.0",
"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
"IDL:omg.org/CosNotification/QoSAdmin:1.0",
"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
"IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0",
"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
  /**
   * Returns the shared static array itself, not a copy, so writing into the returned array changes
   * the ids for every instance.
   */
  public String[] _ids() {
    return _interfaces;
  }
  /**
   * Package-private static cache for the operations class, filled while _opsClass is being
   * initialized.
   */
  static Class opsClassCache;
  /**
   * Loads a class by name with Class.forName. A missing class turns the checked
   * ClassNotFoundException into NoClassDefFoundError, an Error that a static field initializer is
   * allowed to throw.
   */
  static Class classForName(String className) {
    Class clazz = null;
    try {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return clazz;
  }
  
}
