/*
 * Client-side proxy for a TypedPullSupplier reference that forwards pull, try_pull,
 * disconnect_pull_supplier and get_typed_supplier either over the ORB or straight to a servant in
 * the same process. Each operation loops. When the reference is remote, it marshals a request,
 * invokes it and reads the reply. When it is local, it fetches the servant with _servant_preinvoke
 * and calls it directly, always followed by _servant_postinvoke. A RemarshalException or a null
 * servant sends control back round the loop, so locality is checked again before each retry.
 * TypedPullSupplierHelper.narrow creates these stubs and gives them their delegate.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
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
import org.omg.CosEventComm.PullSupplier;

/**
 * Implements both the typed and the untyped pull supplier interfaces, so one reference serves
 * callers of either.
 */
public class _TypedPullSupplierStub extends ObjectImpl
  implements TypedPullSupplier, PullSupplier

{
  public Any pull()
    throws
      Disconnected
  {
    ServantObject _so;
    while(true) {
      if(!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("pull", true);
          _input = _invoke(_output);
          Any _result = _input.read_any();
          return _result;
        } catch(RemarshalException _exception) {
          // The ORB asked for the request to be sent again, so the loop builds a fresh request.
          continue;
        } catch(ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Disconnected is the only user exception this operation unmarshals; any other exception
          // id becomes UNKNOWN, with the id appended to its message.
          if(_exception_id.equals(DisconnectedHelper.id()))
            throw DisconnectedHelper.read(_exception.getInputStream());
          else
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          // Runs on success and on failure, so the reply stream is handed back; if the exception
          // came before a reply arrived, _input is still null here.
          _releaseReply(_input);
        }
      } else _so = _servant_preinvoke("pull", _opsClass);
      // A null ServantObject means the local call cannot proceed, so the loop starts over and may
      // take the remote path instead.
      if(_so != null) break;
    }
    TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
    try {
      return _self.pull();
    } finally {
      _servant_postinvoke(_so);
    }
 }

  public Any try_pull(BooleanHolder has_event)
    throws
      Disconnected
  {
    ServantObject _so;
    while(true) {
      if(!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("try_pull", true);
          _input = _invoke(_output);
          Any _result = _input.read_any();
          // The reply carries the event Any first and the has_event flag second, and it must be
          // read in that order to match the stream.
          has_event.value = _input.read_boolean();

          return _result;
        } catch(RemarshalException _exception) {
          continue;
        } catch(ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if(_exception_id.equals(DisconnectedHelper.id()))
            throw DisconnectedHelper.read(_exception.getInputStream());
          else
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _releaseReply(_input);
        }
      } else _so = _servant_preinvoke("try_pull", _opsClass);
      if(_so != null) break;
    }
    TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
    try {
      return _self.try_pull(has_event);
    } finally {
      _servant_postinvoke(_so);
    }
 }

  public void disconnect_pull_supplier()
  {
    ServantObject _so;
    while(true) {
      if(!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("disconnect_pull_supplier", true);
          _input = _invoke(_output);
          // No reply body is read, since the operation returns nothing.
          return;
        } catch(RemarshalException _exception) {
          continue;
        } catch(ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // This operation declares no user exceptions, so every one is reported as UNKNOWN.
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _releaseReply(_input);
        }
      } else _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
      if(_so != null) break;
    }
    TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
    try {
      _self.disconnect_pull_supplier();
    } finally {
      _servant_postinvoke(_so);
    }
 }

  public org.omg.CORBA.Object get_typed_supplier()
  {
    ServantObject _so;
    while(true) {
      if(!_is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        try {
          _output = _request("get_typed_supplier", true);
          _input = _invoke(_output);
          // Returns the reference exactly as read, without narrowing; callers narrow it to the
          // interface they expect.
          org.omg.CORBA.Object _result = _input.read_Object();          return _result;
        } catch(RemarshalException _exception) {
          continue;
        } catch(ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          _releaseReply(_input);
        }
      } else _so = _servant_preinvoke("get_typed_supplier", _opsClass);
      if(_so != null) break;
    }
    TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
    try {
      return _self.get_typed_supplier();
    } finally {
      _servant_postinvoke(_so);
    }
 }

  public String[] _ids()
  {
    // Repository ids of the typed interface and its untyped base, with the more derived one first.
    return _interfaces;
  }
  /**
   * Static initialization evaluates this before the cache field below has been assigned, so the
   * ternary finds null and loads the class by name; a missing class makes loading the stub fail
   * with NoClassDefFoundError.
   */
  public static final Class _opsClass = _TypedPullSupplierStub.typedPullSupplierOperationsClass == null ? (_TypedPullSupplierStub.typedPullSupplierOperationsClass = classForName("org.omg.CosTypedEventComm.TypedPullSupplierOperations")) : _TypedPullSupplierStub.typedPullSupplierOperationsClass;
  static Class typedPullSupplierOperationsClass;

  public static final String[] _interfaces = { "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0"};
  
  static Class classForName(String className)
  {
    try{
      // Turns the checked ClassNotFoundException into an Error so that the static field
      // initializer above can call this method.
      return Class.forName(className);
    }catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}
  }
}
