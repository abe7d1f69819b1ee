/*
 * Client-side proxy for a consumer that receives batches of structured events and offer changes,
 * where each operation takes either a remote or a colocated path. Remotely, it opens a request
 * that expects a reply, marshals the arguments in declaration order, and invokes it. A returned
 * user exception is matched by repository id, and the reply stream is released in finally. When
 * the target is local, it asks for the servant with _opsClass as the expected type, calls it
 * directly, and pairs each _servant_preinvoke with a _servant_postinvoke.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosNotification.EventBatchHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;

public class _SequencePushConsumerStub extends ObjectImpl
    implements SequencePushConsumer, NotifyPublish
{
  /**
   * Both sequences are written added first, then removed, and the receiver reads them in that
   * order, so swapping the two writes would swap their meaning.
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
        // A remarshal signal restarts the whole call by re-entering this method, which builds a
        // fresh request.
        offer_change(added, removed);
      } catch(ApplicationException _exception) {
    // InvalidEventType is the only user exception matched here, and it is decoded from the reply;
    // any other id surfaces as UNKNOWN, with the message "Unexpected User Exception;" followed by
    // that id.
    String _exception_id = _exception.getId();
    if(_exception_id.equals(InvalidEventTypeHelper.id()))
      throw InvalidEventTypeHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    // Runs on success, on a thrown exception and after a remarshal retry alike; if _invoke never
    // returned, _input is still null here.
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("offer_change", _opsClass);
      // A null ServantObject means the call can't go straight to a servant; calling again re-tests
      // _is_local and may send it remotely.
      if (_so == null) {
    offer_change(added, removed);
    return;
      }
      SequencePushConsumerOperations _self = (SequencePushConsumerOperations) _so.servant;
      try {
    _self.offer_change(added, removed);
      } finally {
    // Matches the preinvoke above even when the servant throws.
    _servant_postinvoke(_so);
      }
    }
  }
  /**
   * The whole array travels as one EventBatch sequence, and Disconnected is the only user
   * exception decoded from a reply.
   */
  public void push_structured_events(StructuredEvent[] notifications) throws Disconnected {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("push_structured_events", true);
        EventBatchHelper.write(_output, notifications);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        push_structured_events(notifications);
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if(_exception_id.equals(DisconnectedHelper.id()))
      throw DisconnectedHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("push_structured_events", _opsClass);
      if (_so == null) {
    push_structured_events(notifications);
    return;
      }
      SequencePushConsumerOperations _self = (SequencePushConsumerOperations) _so.servant;
      try {
    _self.push_structured_events(notifications);
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }
  public void disconnect_sequence_push_consumer() {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("disconnect_sequence_push_consumer", true);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        disconnect_sequence_push_consumer();
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // The operation declares no user exceptions, so every application exception id is folded into
    // UNKNOWN.
    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("disconnect_sequence_push_consumer", _opsClass);
      if (_so == null) {
    disconnect_sequence_push_consumer();
    return;
      }
      SequencePushConsumerOperations _self = (SequencePushConsumerOperations) _so.servant;
      try {
    _self.disconnect_sequence_push_consumer();
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosNotifyComm/SequencePushConsumer:1.0",
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"
  };

  /**
   * Returns the static array itself, not a copy, so every stub of this class shares it.
   */
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * Resolved by name once during class initialisation through classForName, and the result is also
   * stored in the static field below; the local paths pass it to _servant_preinvoke as the servant
   * type they cast to.
   */
  public static final Class _opsClass = _SequencePushConsumerStub.sequencePushConsumerOperationsClass == null ? _SequencePushConsumerStub.sequencePushConsumerOperationsClass = _SequencePushConsumerStub.classForName("org.omg.CosNotifyComm.SequencePushConsumerOperations") : _SequencePushConsumerStub.sequencePushConsumerOperationsClass;
  static Class sequencePushConsumerOperationsClass;
  /**
   * Rethrows a missing class as NoClassDefFoundError, so the static initialiser needs no
   * checked-exception handling.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);  
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
