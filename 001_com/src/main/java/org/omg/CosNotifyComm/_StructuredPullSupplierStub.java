/*
 * Client-side CORBA stub for a structured pull supplier that forwards four operations either to a
 * remote object or to a servant in the same process. Each method loops: when the object is remote
 * it marshals arguments into a request, invokes it and unmarshals the reply. A declared user
 * exception is rethrown as its typed exception, and any other application exception becomes
 * UNKNOWN. When the object is local it borrows the servant through _servant_preinvoke, typed by
 * _opsClass, and calls it directly. A remarshal request or an unavailable local servant sends
 * control round the loop to start again.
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

public class _StructuredPullSupplierStub extends ObjectImpl implements StructuredPullSupplier, NotifySubscribe {
  /**
   * Repository ids of both IDL interfaces this stub implements; _ids returns this same array.
   */
  public static final String[] _interfaces = {"IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
  static Class structuredPullSupplierOperationsClass;
  /**
   * Evaluated once during class initialisation and cached in the field above; every local call
   * passes it to _servant_preinvoke to ask for a servant of this operations type.
   */
  public static final Class _opsClass = (structuredPullSupplierOperationsClass != null) ? structuredPullSupplierOperationsClass : (structuredPullSupplierOperationsClass = loadClass("org.omg.CosNotifyComm.StructuredPullSupplierOperations")); 
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * Turns the checked ClassNotFoundException into an error, so a missing operations class fails
   * class initialisation outright.
   */
  static Class loadClass(String className) {
    try {
       return Class.forName(className);
    } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError(e.getMessage());
    }
  }
  public void disconnect_structured_pull_supplier() {
    // The loop exits only by return or throw; continue restarts the whole call, re-checking
    // _is_local, so a retry can switch between remote and local paths.
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          // The true flag asks for a reply, so _invoke waits for the server's answer.
          _output = _request("disconnect_structured_pull_supplier",true);
          _input = _invoke(_output);
          return;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          // The ORB asks for the request to be sent again; the next pass builds a fresh request
          // rather than reusing this stream.
          continue;
        } finally {
          // Runs on every exit from the try, including return; _input is still null when _invoke
          // itself threw.
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        // This operation declares no user exceptions, so any application exception is reported as
        // UNKNOWN with its repository id appended.
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("disconnect_structured_pull_supplier",_opsClass);
        // A null result means the servant cannot be used in-process right now, so the call is
        // retried from the top.
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPullSupplierOperations _servant = (org.omg.CosNotifyComm.StructuredPullSupplierOperations)_so.servant;
        try {
          _servant.disconnect_structured_pull_supplier();
          return;
        } finally {
          // Pairs every successful preinvoke with a postinvoke, even when the servant throws.
          _servant_postinvoke(_so);
        }
      }
    }
  }
  public StructuredEvent pull_structured_event() throws Disconnected {
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("pull_structured_event",true);
          _input = _invoke(_output);
          StructuredEvent _result;
          _result = StructuredEventHelper.read(_input);
          return _result;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        // Only the Disconnected repository id is recognised; its body is then decoded from the
        // exception's own stream and thrown as the typed exception.
        if (_exception_id.equals(DisconnectedHelper.id())) {
          throw DisconnectedHelper.read(_exception.getInputStream());
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("pull_structured_event",_opsClass);
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPullSupplierOperations _servant = (org.omg.CosNotifyComm.StructuredPullSupplierOperations)_so.servant;
        try {
          return _servant.pull_structured_event();
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
  public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType {
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("subscription_change",true);
          // The two sequences go out as added then removed; the server reads them positionally, so
          // swapping these lines would swap their meaning.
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
        // InvalidEventType is the only user exception this operation maps back to its typed form.
        if (_exception_id.equals(InvalidEventTypeHelper.id())) {
          throw InvalidEventTypeHelper.read(_exception.getInputStream());
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("subscription_change",_opsClass);
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPullSupplierOperations _servant = (org.omg.CosNotifyComm.StructuredPullSupplierOperations)_so.servant;
        try {
          _servant.subscription_change(added,removed);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
  public StructuredEvent try_pull_structured_event(BooleanHolder has_event) throws Disconnected {
    while (true) {
      if (!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        ApplicationException _exception;
        String _exception_id;
        try {
          _output = _request("try_pull_structured_event",true);
          _input = _invoke(_output);
          StructuredEvent _result;
          _result = StructuredEventHelper.read(_input);
          // The reply carries the event first and the flag second, so this read must follow the
          // event read; the caller's holder must be non-null and is filled only on success.
          has_event.value = _input.read_boolean();
          return _result;
        } catch (ApplicationException e) {
          _exception = e;
        } catch (RemarshalException e) {
          continue;
        } finally {
          _releaseReply(_input);
        }
        _exception_id = _exception.getId();
        if (_exception_id.equals(DisconnectedHelper.id())) {
          throw DisconnectedHelper.read(_exception.getInputStream());
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
      } else {
        ServantObject _so = _servant_preinvoke("try_pull_structured_event",_opsClass);
        if (_so == null) {
          continue;
        }
        org.omg.CosNotifyComm.StructuredPullSupplierOperations _servant = (org.omg.CosNotifyComm.StructuredPullSupplierOperations)_so.servant;
        try {
          // Locally the same holder object goes straight to the servant, which sets its value
          // itself.
          return _servant.try_pull_structured_event(has_event);
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  }
}
