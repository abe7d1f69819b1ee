/*
 * Client-side CORBA stub for a structured push consumer, forwarding disconnect, offer changes and
 * event pushes to a remote object or to an in-process servant. Each method loops between a remote
 * path, which marshals arguments, invokes and releases the reply, and a local path that borrows
 * the servant through _servant_preinvoke and hands it back afterwards. Declared user exceptions
 * are rebuilt from the reply by repository id, and any other id becomes UNKNOWN. A remarshal
 * request or a missing local servant restarts the call.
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
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.StructuredEventHelper;

public class _StructuredPushConsumerStub extends ObjectImpl implements StructuredPushConsumer, NotifyPublish {
  /**
   * Repository ids of both implemented interfaces, listed with NotifyPublish first; _ids returns
   * this array as is.
   */
  public static final String[] _interfaces = {"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosNotifyComm/StructuredPushConsumer:1.0"};
  static Class structuredPushConsumerOperationsClass;
  /**
   * Cached on first class initialisation and used as the expected servant type on every local
   * call.
   */
  public static final Class _opsClass = (structuredPushConsumerOperationsClass != null) ? structuredPushConsumerOperationsClass : (structuredPushConsumerOperationsClass = loadClass("org.omg.CosNotifyComm.StructuredPushConsumerOperations")); 
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * A missing operations class surfaces as NoClassDefFoundError during static initialisation.
   */
  static Class loadClass(String className) {
    try {
       return Class.forName(className);
    } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
    }
  }
  public void disconnect_structured_push_consumer() {
    // Leaves only by return or throw; each continue rebuilds the call from scratch after
    // remarshalling or when no local servant is available.
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("disconnect_structured_push_consumer",true);
          _input = _invoke(_output);
          return;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          continue;
        } finally {
          // Releases the reply on every path out of the try; _input is null if _invoke never
          // returned.
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        // No user exceptions are declared here, so every application exception becomes UNKNOWN
        // carrying its id.
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("disconnect_structured_push_consumer",_opsClass);
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPushConsumerOperations _servant = (org.omg.CosNotifyComm.StructuredPushConsumerOperations)_so.servant;
        try {
          _servant.disconnect_structured_push_consumer();
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
  public void offer_change(EventType[] added, EventType[] removed) throws InvalidEventType {
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("offer_change",true);
          // Written as added then removed, matching the order the receiver reads them.
          EventTypeSeqHelper.write(_output,added);
          EventTypeSeqHelper.write(_output,removed);
          _input = _invoke(_output);
          return;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        // Only InvalidEventType is recognised; its body is read from the exception's reply stream
        // before rethrowing.
        if (_exception_id.equals(InvalidEventTypeHelper.id())) {
          throw InvalidEventTypeHelper.read(_exception.getInputStream());
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("offer_change",_opsClass);
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPushConsumerOperations _servant = (org.omg.CosNotifyComm.StructuredPushConsumerOperations)_so.servant;
        try {
          _servant.offer_change(added,removed);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
  public void push_structured_event(StructuredEvent notification) throws Disconnected {
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("push_structured_event",true);
          // The event is fully marshalled before _invoke, so a marshalling failure leaves _input
          // null and nothing is sent.
          StructuredEventHelper.write(_output,notification);
          _input = _invoke(_output);
          return;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        // A Disconnected reply is decoded back into the typed exception the method declares.
        if (_exception_id.equals(DisconnectedHelper.id())) {
          throw DisconnectedHelper.read(_exception.getInputStream());
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("push_structured_event",_opsClass);
        if (_so == null) {
          // With no servant granted, the loop retries and may take the remote path instead.
          continue;
        }
        org.omg.CosNotifyComm.StructuredPushConsumerOperations _servant = (org.omg.CosNotifyComm.StructuredPushConsumerOperations)_so.servant;
        try {
          _servant.push_structured_event(notification);
          return;
        } finally {
          // Always hands the servant back, whether the push returns or throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }
}
