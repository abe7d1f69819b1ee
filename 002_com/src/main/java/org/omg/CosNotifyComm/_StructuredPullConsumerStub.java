/*
 * Client-side proxy for a structured pull consumer that carries offer changes and a disconnect
 * request. Each operation tests _is_local: remotely it writes the arguments into a request that
 * expects a reply, invokes it, maps user exceptions by repository id and releases the reply in
 * finally. Locally it obtains the servant through _servant_preinvoke with _opsClass, casts it to
 * the operations interface and calls it between preinvoke and postinvoke.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _StructuredPullConsumerStub extends ObjectImpl
    implements StructuredPullConsumer, NotifyPublish
{
  /**
   * The two sequences are written added first, then removed; the reader relies on that order.
   */
  public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("offer_change", true);
        EventTypeSeqHelper.write(_output, added);
        EventTypeSeqHelper.write(_output, removed);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        // A remarshal retries by recursing into this method with the same arguments and a fresh
        // request.
        offer_change(added, removed);
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // Only InvalidEventType is decoded from the exception stream; an unmatched id becomes UNKNOWN
    // carrying that id.
    if(_exception_id.equals(InvalidEventTypeHelper.id()))
      throw InvalidEventTypeHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    // Releases the reply on every exit path, and receives null if no reply was obtained.
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
      // A null result means no direct servant call; re-entering the method repeats the _is_local
      // test.
      if (_so == null) {
    offer_change(added, removed);
    return;
      }
      StructuredPullConsumerOperations _self = (StructuredPullConsumerOperations) _so.servant;
      try {
    _self.offer_change(added, removed);
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }
  public void disconnect_structured_pull_consumer() {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("disconnect_structured_pull_consumer", true);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        disconnect_structured_pull_consumer();
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // With no declared user exceptions, every id returned here is reported as UNKNOWN.
    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("disconnect_structured_pull_consumer", _opsClass);
      if (_so == null) {
    disconnect_structured_pull_consumer();
    return;
      }
      StructuredPullConsumerOperations _self = (StructuredPullConsumerOperations) _so.servant;
      try {
    _self.disconnect_structured_pull_consumer();
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosNotifyComm/StructuredPullConsumer:1.0",
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
  };

  /**
   * The static array itself is returned, so all instances share one copy.
   */
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * Computed once during class initialisation by loading the operations interface by name; a
   * missing class surfaces as NoClassDefFoundError from classForName.
   */
  public static final Class _opsClass = _StructuredPullConsumerStub.structuredPullConsumerOperationsClass == null ? _StructuredPullConsumerStub.structuredPullConsumerOperationsClass = _StructuredPullConsumerStub.classForName("org.omg.CosNotifyComm.StructuredPullConsumerOperations") : _StructuredPullConsumerStub.structuredPullConsumerOperationsClass;
  static Class structuredPullConsumerOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);  
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
