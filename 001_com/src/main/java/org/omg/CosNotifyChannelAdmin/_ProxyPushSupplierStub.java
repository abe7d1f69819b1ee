/*
 * Client-side proxy for a notification-channel push supplier: each public method forwards one call
 * either directly to a servant in the same process or over the ORB as a marshalled request. Every
 * forwarding method runs the same loop. If _is_local reports a collocated servant, the method
 * borrows it through _servant_preinvoke, calls the matching ProxyPushSupplierOperations method and
 * hands it back in _servant_postinvoke. Otherwise it opens a request, writes the arguments with
 * helper classes, invokes it and reads the result from the reply. Declared user exceptions in a
 * reply are rebuilt by repository id and rethrown, any other id becomes UNKNOWN, and a
 * RemarshalException restarts the loop. The only shared state is the static _opsClass and
 * _interfaces, plus the delegate kept by ObjectImpl.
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
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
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
import org.omg.CosNotifyComm.PushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Stub object held by clients. ObjectImpl supplies the delegate that _is_local, _request, _invoke
 * and _releaseReply act on, so the stub cannot forward calls until the ORB has set that delegate.
 */
public class _ProxyPushSupplierStub extends ObjectImpl implements ProxyPushSupplier, ProxySupplier, PushSupplier
{
  /**
   * Passed to every _servant_preinvoke as the type the collocated servant must offer. It is
   * resolved once when the class initialises, so a missing operations interface fails class
   * loading rather than a single call.
   */
  public static final Class _opsClass = class$("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierOperations");
  /**
   * Repository ids returned unchanged by _ids, covering this interface and each interface it
   * inherits from.
   */
  public static final String[] _interfaces = { "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyComm/PushSupplier:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0", 
	"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };

  /**
   * Connects a consumer to this supplier. Only AlreadyConnected and TypeError are passed through
   * as typed exceptions; any other user exception id reaches the caller as UNKNOWN.
   */
  public void connect_any_push_consumer(PushConsumer push_consumer)
    throws AlreadyConnected, TypeError
  {
    // The loop only repeats when no local servant is handed out or the ORB asks for remarshalling;
    // every other path returns or throws.
    while (true) {
      if (_is_local()) {
        // The operation name here must match the servant method, and the ORB may decline by
        // returning null.
        ServantObject _so = _servant_preinvoke("connect_any_push_consumer", _opsClass);
        if (_so == null) {
          // A declined local call goes back to the top, where _is_local is evaluated again before
          // the next attempt.
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        // On the local path the servant's own exceptions, including AlreadyConnected and
        // TypeError, propagate as thrown; the finally releases the servant either way.
        try {
          _self.connect_any_push_consumer(push_consumer); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      // Both streams start as null so that the finally can call _releaseReply even when _request
      // or _invoke fails before any reply exists.
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        // The second argument requests a reply, so _invoke blocks until the server answers or
        // reports an exception.
        _output = _request("connect_any_push_consumer", true);
        // Arguments are written in the same order the server reads them; the consumer reference
        // travels as an object reference.
        PushConsumerHelper.write(_output, push_consumer);
        // The operation returns nothing, so the reply body is never read; the finally still
        // releases it.
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        // The repository id in the reply tells which user exception the server raised; its body
        // stays unread in the exception's input stream until a helper decodes it.
        String _exception_id = _exception.getId();

        // Each declared exception is matched by exact id, and its helper rebuilds the typed
        // exception from the reply body before it is thrown.
        if (_exception_id.equals(AlreadyConnectedHelper.id()))
          throw AlreadyConnectedHelper.read(_exception.getInputStream());

        if (_exception_id.equals(TypeErrorHelper.id()))
          throw TypeErrorHelper.read(_exception.getInputStream());

        // Any id not matched above ends the call as a system exception whose message includes that
        // id.
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        // A remarshal request restarts the loop, which builds a new request and writes the
        // argument again from scratch.
        continue;
      } finally {
        // Runs on normal return as well as on exceptions, so each pass releases whatever reply
        // stream it received.
        _releaseReply(_input);
      }
    }
  }

  /**
   * Tears down the connection from the client side. No user exceptions are declared, so any
   * ApplicationException reaching this stub is converted to UNKNOWN.
   */
  public void disconnect_push_supplier() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("disconnect_push_supplier", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.disconnect_push_supplier(); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("disconnect_push_supplier", true);
        // The request carries no arguments; only the operation name is sent.
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        // Having no declared exceptions, the method skips the id comparisons and converts
        // unconditionally.
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal) {
        continue; 
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Attaches a filter and returns the integer id the supplier assigned to it. That id is the key
   * that get_filter and remove_filter take later.
   */
  public int add_filter(Filter new_filter) {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          // The local servant's returned id goes straight back to the caller without marshalling.
          return _self.add_filter(new_filter); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("add_filter", true);
        // The filter is sent as an object reference, so the server gets a handle to it, not its
        // contents.
        FilterHelper.write(_output, new_filter);
        _input = _invoke(_output);
        // The return expression is evaluated before the finally runs, so the id is decoded from
        // the reply before _releaseReply gives the stream back.
        return FilterIDHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Fetches the current quality-of-service settings as a property sequence.
   */
  public Property[] get_qos() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.get_qos(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("get_qos", true);
        _input = _invoke(_output);
        // QoSPropertiesHelper decodes the whole sequence, including its length, from the reply.
        return QoSPropertiesHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Lists the ids of every filter attached to this supplier, the same ids add_filter returns.
   */
  public int[] get_all_filters() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.get_all_filters(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("get_all_filters", true);
        _input = _invoke(_output);
        // An empty result is a zero-length array, which the stub returns as read.
        return FilterIDSeqHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Pauses delivery on the connection. NotConnected and ConnectionAlreadyInactive are thrown as
   * typed exceptions; their helpers come from this package, so no import names them.
   */
  public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.suspend_connection(); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("suspend_connection", true);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        // Checked first, though ids are unique, so the order of these checks does not change which
        // exception is thrown.
        if (_exception_id.equals(NotConnectedHelper.id()))
          throw NotConnectedHelper.read(_exception.getInputStream());

        if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id()))
          throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Restarts delivery after suspend_connection. It reports NotConnected or ConnectionAlreadyActive
   * as typed exceptions and maps every other user exception to UNKNOWN.
   */
  public void resume_connection()
    throws NotConnected, ConnectionAlreadyActive
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.resume_connection(); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("resume_connection", true);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        if (_exception_id.equals(NotConnectedHelper.id()))
          throw NotConnectedHelper.read(_exception.getInputStream());

        if (_exception_id.equals(ConnectionAlreadyActiveHelper.id()))
          throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Looks up an attached filter by the id add_filter returned. For example, if add_filter returned
   * 3, get_filter(3) fetches that filter's reference, and an id with no filter yields
   * FilterNotFound.
   */
  public Filter get_filter(int filter)
    throws FilterNotFound
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try
        {
          return _self.get_filter(filter);
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("get_filter", true);
        // The id is written with FilterIDHelper, the same encoding add_filter reads back, so ids
        // move between the calls unchanged.
        FilterIDHelper.write(_output, filter);
        _input = _invoke(_output);
        // The reply holds an object reference that FilterHelper narrows to Filter before it is
        // returned.
        return FilterHelper.read(_input);
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        // FilterNotFound is the only user exception passed through typed here.
        if (_exception_id.equals(FilterNotFoundHelper.id()))
          throw FilterNotFoundHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Detaches one filter by id. An unknown id surfaces as FilterNotFound on either path, and a
   * removed id is no longer valid for get_filter.
   */
  public void remove_filter(int filter)
    throws FilterNotFound
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.remove_filter(filter); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("remove_filter", true);
        // Only the id crosses the wire; the filter object itself is not sent.
        FilterIDHelper.write(_output, filter);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        if (_exception_id.equals(FilterNotFoundHelper.id()))
          throw FilterNotFoundHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Detaches every filter in one request without naming any ids.
   */
  public void remove_all_filters() {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.remove_all_filters(); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("remove_all_filters", true);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception)
      {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Asks which event types the supplier offers; the mode argument selects how the request is
   * handled, and the result is an event type sequence.
   */
  public EventType[] obtain_offered_types(ObtainInfoMode mode) {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.obtain_offered_types(mode); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("obtain_offered_types", true);
        // The mode enum is written before the request is sent; no other argument follows it.
        ObtainInfoModeHelper.write(_output, mode);
        _input = _invoke(_output);
        return EventTypeSeqHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Checks the requested QoS settings and reports the ranges that are available through the
   * holder's value field. The holder is an out parameter: locally it goes to the servant as is,
   * and remotely the stub fills it from the reply.
   */
  public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
    throws UnsupportedQoS
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          // The holder object itself goes to the servant, which fills in its value field directly.
          _self.validate_qos(required_qos, available_qos); return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("validate_qos", true);
        // Only required_qos goes out; the holder's current value is never sent because the
        // parameter is output-only.
        QoSPropertiesHelper.write(_output, required_qos);
        _input = _invoke(_output);
        // The holder must be non-null on this path, since its value field is assigned as soon as
        // the reply is decoded; the method returns nothing else.
        available_qos.value = NamedPropertyRangeSeqHelper.read(_input); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        // UnsupportedQoS comes back typed; its contents are decoded from the exception body, not
        // from the normal reply.
        if (_exception_id.equals(UnsupportedQoSHelper.id()))
          throw UnsupportedQoSHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Same wire shape and exception handling as validate_qos, sent under a different operation name,
   * with the available ranges also returned through the holder.
   */
  public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
    throws UnsupportedQoS
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.validate_event_qos(required_qos, available_qos); return;
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("validate_event_qos", true);
        QoSPropertiesHelper.write(_output, required_qos);
        _input = _invoke(_output);
        // Overwrites whatever value the holder held before the call.
        available_qos.value = NamedPropertyRangeSeqHelper.read(_input); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        if (_exception_id.equals(UnsupportedQoSHelper.id()))
          throw UnsupportedQoSHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Applies new QoS settings; a rejection arrives as UnsupportedQoS and the call returns nothing
   * on success.
   */
  public void set_qos(Property[] qos)
    throws UnsupportedQoS
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.set_qos(qos); return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("set_qos", true);
        // The whole property sequence is sent in a single request.
        QoSPropertiesHelper.write(_output, qos);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        if (_exception_id.equals(UnsupportedQoSHelper.id()))
          throw UnsupportedQoSHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Reports event types the consumer starts and stops wanting. InvalidEventType is the only user
   * exception passed through typed.
   */
  public void subscription_change(EventType[] added, EventType[] removed)
    throws InvalidEventType
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.subscription_change(added, removed); return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("subscription_change", true);
        // added is written before removed; the server reads them by position, so swapping these
        // two writes would swap their meaning.
        EventTypeSeqHelper.write(_output, added);
        EventTypeSeqHelper.write(_output, removed);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        if (_exception_id.equals(InvalidEventTypeHelper.id()))
          throw InvalidEventTypeHelper.read(_exception.getInputStream());

        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Answers with the static id list and never contacts the server.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * Reads the priority mapping filter attribute. Locally the servant getter is called; remotely
   * the attribute read travels as the _get_ operation.
   */
  public MappingFilter priority_filter()
  {
    while (true) {
      if (_is_local()) {
        // The getter and setter use the same name for the local preinvoke; Java overload
        // resolution on the servant call picks the accessor.
        ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.priority_filter(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        // Attribute reads are sent under a _get_ prefixed operation name, not the plain attribute
        // name used locally.
        _output = _request("_get_priority_filter", true);
        _input = _invoke(_output);
        // The reply holds an object reference that MappingFilterHelper turns into a MappingFilter.
        return MappingFilterHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Replaces the priority mapping filter. Remotely the new value is sent as the single argument of
   * a _set_ operation, and the reply has no body to read.
   */
  public void priority_filter(MappingFilter _val)
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.priority_filter(_val); return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        // The _set_ prefix marks an attribute write; it must match the operation name the server
        // dispatches on.
        _output = _request("_set_priority_filter", true);
        MappingFilterHelper.write(_output, _val);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Reads the lifetime mapping filter attribute, following the same getter pattern as
   * priority_filter.
   */
  public MappingFilter lifetime_filter()
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.lifetime_filter(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        // Sent as an attribute read with no arguments; the reply carries the filter reference.
        _output = _request("_get_lifetime_filter", true);
        _input = _invoke(_output);
        return MappingFilterHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Replaces the lifetime mapping filter through a _set_ operation carrying the reference as its
   * one argument.
   */
  public void lifetime_filter(MappingFilter _val)
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          _self.lifetime_filter(_val); return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("_set_lifetime_filter", true);
        MappingFilterHelper.write(_output, _val);
        _input = _invoke(_output); return;
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      }
      catch (RemarshalException _remarshal)
      {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Returns the kind of proxy this object is, read from the MyType attribute; remotely that is a
   * _get_MyType request.
   */
  public ProxyType MyType()
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("MyType", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.MyType(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("_get_MyType", true);
        _input = _invoke(_output);
        // ProxyTypeHelper decodes the enum value from the reply before it is released.
        return ProxyTypeHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Returns the consumer admin object this proxy belongs to, read as the MyAdmin attribute.
   */
  public ConsumerAdmin MyAdmin()
  {
    while (true) {
      if (_is_local()) {
        ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
        if (_so == null) {
          continue;
        }
        ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
        try {
          return _self.MyAdmin(); 
        } finally { _servant_postinvoke(_so);
        }
      }
      OutputStream _output = null;
      InputStream _input = null;
      try
      {
        _output = _request("_get_MyAdmin", true);
        _input = _invoke(_output);
        // The admin comes back as an object reference and is narrowed to ConsumerAdmin by its
        // helper.
        return ConsumerAdminHelper.read(_input);
      } catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();

        throw new UNKNOWN(new StringBuffer().append("Unexpected UserException : ").append(_exception_id).toString());
      } catch (RemarshalException _remarshal) {
        continue;
      } finally {
        _releaseReply(_input);
      }
    }
  }

  /**
   * Loads a class by name for the static field above. A ClassNotFoundException is rethrown as
   * NoClassDefFoundError carrying the same message, so the failure occurs while this stub class is
   * initialising.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }
}
