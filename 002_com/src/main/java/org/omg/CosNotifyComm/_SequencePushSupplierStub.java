/*
 * Client-side proxy for a sequence push supplier that lets a caller report subscription changes
 * and disconnect it. Each call either marshals its arguments into a request that expects a reply
 * and invokes it, or, when the target is colocated, calls the servant returned by
 * _servant_preinvoke. Replies carrying user exceptions are matched by repository id:
 * InvalidEventType is decoded and thrown, and anything else becomes UNKNOWN.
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

public class _SequencePushSupplierStub extends ObjectImpl
    implements SequencePushSupplier, NotifySubscribe
{
  /**
   * added is marshalled before removed, matching the order in which the receiver reads the two
   * sequences.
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
        // Retries by re-entering this method, which opens a new request rather than reusing
        // _output.
        subscription_change(added, removed);
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    if(_exception_id.equals(InvalidEventTypeHelper.id()))
      throw InvalidEventTypeHelper.read(_exception.getInputStream());
    else throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    // Reached after a normal return, a throw or a remarshal; _input stays null when _invoke did
    // not return.
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
      // No usable colocated servant: calling again re-checks _is_local, which may now route the
      // call remotely.
      if (_so == null) {
    subscription_change(added, removed);
    return;
      }
      SequencePushSupplierOperations _self = (SequencePushSupplierOperations) _so.servant;
      try {
    _self.subscription_change(added, removed);
      } finally {
    // Always paired with the preinvoke, even if subscription_change on the servant throws.
    _servant_postinvoke(_so);
      }
    }
  }
  public void disconnect_sequence_push_supplier() {
    if (!_is_local()) {
      OutputStream _output = null;
      InputStream _input = null;
      try {
        _output = _request("disconnect_sequence_push_supplier", true);
        _input = _invoke(_output);
      } catch(RemarshalException _exception) {
        disconnect_sequence_push_supplier();
      } catch(ApplicationException _exception) {
    String _exception_id = _exception.getId();
    // Nothing is declared for disconnect, so any user exception id ends up in an UNKNOWN message.
    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
      } finally {
    _releaseReply(_input);
      }
      return;
    } else {
      ServantObject _so = _servant_preinvoke("disconnect_sequence_push_supplier", _opsClass);
      if (_so == null) {
    disconnect_sequence_push_supplier();
    return;
      }
      SequencePushSupplierOperations _self = (SequencePushSupplierOperations) _so.servant;
      try {
    _self.disconnect_sequence_push_supplier();
      } finally {
    _servant_postinvoke(_so);
      }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0",
    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
  };

  /**
   * Hands out the shared static array rather than a copy.
   */
  public String[] _ids() {
    return _interfaces;
  }

  /**
   * Looked up by name once at class initialisation; classForName rethrows a missing class as
   * NoClassDefFoundError, and the local paths use the result as the servant type.
   */
  public static final Class _opsClass = _SequencePushSupplierStub.sequencePushSupplierOperationsClass == null ? _SequencePushSupplierStub.sequencePushSupplierOperationsClass = _SequencePushSupplierStub.classForName("org.omg.CosNotifyComm.SequencePushSupplierOperations") : _SequencePushSupplierStub.sequencePushSupplierOperationsClass;
  static Class sequencePushSupplierOperationsClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);  
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
