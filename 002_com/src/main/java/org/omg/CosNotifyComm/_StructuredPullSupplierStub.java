/*
 * Client-side proxy for a structured pull supplier: callers report subscription changes, pull
 * events in blocking or polling form, and disconnect. Every operation chooses between a remote
 * request and a direct call on a colocated servant typed by _opsClass. On the remote path, results
 * are decoded from the reply before finally releases it. The two pull methods decode Disconnected
 * from a user-exception reply, subscription_change decodes InvalidEventType, and any other id
 * becomes UNKNOWN.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;

public class _StructuredPullSupplierStub extends ObjectImpl
    implements StructuredPullSupplier, NotifySubscribe
{
  /**
   * added is marshalled before removed, which is the order the receiver reads them in.
   */
  public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("subscription_change", true);
        EventTypeSeqHelper.write(_output, added);
        EventTypeSeqHelper.write(_output, removed);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        // Retries the whole operation with a freshly built request.
        subscription_change(added, removed);
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if(_exception_id.equals(InvalidEventTypeHelper.id()))
      throw InvalidEventTypeHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
      if (_so == null) {
    subscription_change(added, removed);
    return;
      }
      StructuredPullSupplierOperations _self = (StructuredPullSupplierOperations) _so.servant;
      try {
    _self.subscription_change(added, removed);
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }
  /**
   * The result comes only from the reply stream; there are no arguments to marshal.
   */
  public StructuredEvent pull_structured_event() throws Disconnected {
    StructuredEvent _result;
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("pull_structured_event", true);
        _input = _invoke(_output);
        // Decoded inside the try so that the return value is complete before finally releases the
        // reply.
        _result = StructuredEventHelper.read(_input);
        return _result;
      } catch(RemarshalException _exception) {
        // On remarshal the retry's result is returned directly, so no value is read from this
        // attempt.
        return pull_structured_event();
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if(_exception_id.equals(DisconnectedHelper.id()))
      throw DisconnectedHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    // Runs after the return value has been computed, and also on every exception path.
    _releaseReply(_input);
      }
    } else {
      ServantObject _so = _servant_preinvoke("pull_structured_event", _opsClass);
      if (_so == null) {
    // Without a usable servant the call starts over and re-tests _is_local, possibly sending it
    // remotely.
    return pull_structured_event();
      }
      StructuredPullSupplierOperations _self = (StructuredPullSupplierOperations) _so.servant;
      try {
    return _self.pull_structured_event();
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }
  /**
   * has_event is dereferenced on the remote path and handed to the servant on the local one, so a
   * caller must pass a non-null holder and read its value after the call.
   */
  public StructuredEvent try_pull_structured_event(BooleanHolder has_event) throws Disconnected {
    StructuredEvent _result;
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("try_pull_structured_event", true);
        _input = _invoke(_output);
        _result = StructuredEventHelper.read(_input);
        // The boolean out parameter follows the returned event in the reply, so it is read second;
        // reading it first would misparse both values.
        has_event.value = _input.read_boolean();
        return _result;
      } catch(RemarshalException _exception) {
        // The same holder goes into the retry, which sets its value again.
        return try_pull_structured_event(has_event);
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // Disconnected is decoded and thrown; any other user exception id is reported as UNKNOWN.
    if(_exception_id.equals(DisconnectedHelper.id()))
      throw DisconnectedHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
    } else {
      ServantObject _so = _servant_preinvoke("try_pull_structured_event", _opsClass);
      if (_so == null) {
    return try_pull_structured_event(has_event);
      }
      StructuredPullSupplierOperations _self = (StructuredPullSupplierOperations) _so.servant;
      try {
    // The servant sets has_event itself; this path does not touch the holder.
    return _self.try_pull_structured_event(has_event);
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }
  public void disconnect_structured_pull_supplier() {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("disconnect_structured_pull_supplier", true);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        disconnect_structured_pull_supplier();
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // The disconnect operation declares no user exceptions, so every id becomes UNKNOWN.
    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("disconnect_structured_pull_supplier", _opsClass);
      if (_so == null) {
    disconnect_structured_pull_supplier();
    return;
      }
      StructuredPullSupplierOperations _self = (StructuredPullSupplierOperations) _so.servant;
      try {
    _self.disconnect_structured_pull_supplier();
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0",
    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
  };

  /**
   * Returns the shared static array, not a copy.
   */
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * Resolved by name once at class initialisation and also stored in the static field below;
   * classForName rethrows a missing class as NoClassDefFoundError.
   */
  public static final Class _opsClass = _StructuredPullSupplierStub.structuredPullSupplierOperationsClass == null ? _StructuredPullSupplierStub.structuredPullSupplierOperationsClass = _StructuredPullSupplierStub.classForName("org.omg.CosNotifyComm.StructuredPullSupplierOperations") : _StructuredPullSupplierStub.structuredPullSupplierOperationsClass;
  static Class structuredPullSupplierOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);  
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
