/*
 * Forwards every NotifyLog, EventLog and notification EventChannel operation to one target object,
 * either across the ORB or straight into a servant in the same JVM. Each method first asks
 * _is_local(). The remote path opens a request named after the operation, writes the arguments,
 * calls _invoke, then reads the result and any out values in reply order. The local path gets the
 * servant through _servant_preinvoke with _opsClass, calls the matching method, and always pairs
 * it with _servant_postinvoke. A RemarshalException, or a null ServantObject, makes the method
 * call itself again with the same arguments.
 */
package org.omg.DsNotifyLogAdmin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.DsEventLogAdmin.EventLog;

/**
 * Implements three interfaces at once, so one reference can be used as a notify log, an event log
 * or a notification event channel. The only fields are the two static ones below. Each method
 * follows the same two-path shape, and methods never call one another except to retry themselves.
 */
public class _NotifyLogStub extends ObjectImpl implements NotifyLog, EventLog, EventChannel
{
  /**
   * Expected operations type handed to _servant_preinvoke on every local call. The servant it
   * returns is then cast to NotifyLogOperations, so a servant that does not implement that
   * interface fails with ClassCastException at the cast rather than at the call.
   */
  public static final Class _opsClass = NotifyLogOperations.class;
  /**
   * Seven repository ids, with NotifyLog first; _ids hands this array out. The entries besides the
   * three implemented interfaces name the log, QoS and admin-property interfaces from the
   * DsLogAdmin and CosNotification modules.
   */
  public static final java.lang.String[] _interfaces = { "IDL:omg.org/DsNotifyLogAdmin/NotifyLog:1.0", "IDL:omg.org/DsEventLogAdmin/EventLog:1.0", "IDL:omg.org/DsLogAdmin/Log:1.0", "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0", "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0" };
  /**
   * Returns the log manager reference. The request carries no arguments and the reply carries only
   * the return value, which LogMgrHelper decodes. The detailed comments in this method apply
   * equally to every method below that has the same shape.
   */
  public org.omg.DsLogAdmin.LogMgr my_factory()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    // false means the target lives outside this ORB's reach for direct dispatch, so the call is
    // marshalled. true only means a servant may be colocated, which the local branch confirms
    // through _servant_preinvoke.
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        // The second argument true asks for a reply, so the call blocks for the result instead of
        // being sent one-way. The first argument is the operation name the target dispatches on,
        // so it must match the IDL spelling exactly.
        _output = _request("my_factory", true);
        // _invoke sends the request and waits. It throws ApplicationException when the target
        // raises a user exception, and RemarshalException when the ORB wants the request sent
        // again, for example after a forward.
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.LogMgr _arg_result = org.omg.DsLogAdmin.LogMgrHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        // A retry rebuilds the whole request from the original arguments by calling the method
        // again. There is no retry counter, so each remarshal adds one stack frame until an
        // attempt completes or throws something else.
        return my_factory();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        // my_factory declares no user exceptions, so any id that arrives is wrapped in a CORBA
        // UNKNOWN system exception. Its message is the fixed text followed by the repository id,
        // which is the only trace of what the target raised.
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        // Runs on every exit from the try, including when _invoke threw and _input is still null.
        // Each retry attempt has its own finally, so every reply stream read in an attempt is
        // handed back by that same attempt.
        this._releaseReply(_input);
      }
    } else {
      // Returns null when the ORB declines local dispatch, for example because the servant is no
      // longer colocated. Control then re-enters this method, which tests _is_local() again and
      // may now take the remote branch.
      _so = _servant_preinvoke("my_factory", _opsClass);
      if (_so == null) return my_factory();
      // No marshalling happens on this path: arguments and results pass as plain Java references,
      // so the caller and the servant may end up sharing the same objects.
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.LogMgr _arg_result;
      try 
      {
        _arg_result = _self.my_factory();
      } 
      finally {
        // _servant_postinvoke must follow every non-null preinvoke even if the servant throws.
        // That is why it sits in finally and why the result is held in a local and returned only
        // after the finally has run.
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Fetches the log id. LogIdHelper decodes it from the reply into a Java int, and the local path
   * returns the servant's int unchanged. No user exceptions are declared, so anything raised
   * becomes UNKNOWN.
   */
  public int id()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("id", true);
        _input = this._invoke(_output);
        // The id is read with the LogId helper rather than a bare primitive read, so the wire type
        // follows whatever that helper defines for the log id.
        int _arg_result = org.omg.DsLogAdmin.LogIdHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return id();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("id", _opsClass);
      if (_so == null) return id();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.id();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the log's QoS settings as a short array decoded by QoSListHelper. The array comes
   * straight from the reply decode or from the servant, and this method makes no copy of it.
   */
  public short[] get_log_qos()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_log_qos", true);
        _input = this._invoke(_output);
        short[] _arg_result = org.omg.DsLogAdmin.QoSListHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_log_qos();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_log_qos", _opsClass);
      if (_so == null) return get_log_qos();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      short[] _arg_result;
      try 
      {
        _arg_result = _self.get_log_qos();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the QoS short array and expects no result. A reply that carries the DsLogAdmin
   * UnsupportedQoS id is rethrown as that typed exception, and any other user exception id becomes
   * UNKNOWN.
   */
  public void set_log_qos(short[] qos) throws org.omg.DsLogAdmin.UnsupportedQoS
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_log_qos", true);
        // Arguments are written between _request and _invoke. Moving the write after _invoke would
        // send the request with an empty body.
        org.omg.DsLogAdmin.QoSListHelper.write(_output, qos);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_log_qos(qos);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        // The raised id is compared with the helper's repository id. On a match, the helper reads
        // the exception body from the ApplicationException stream, so its fields reach the caller
        // intact.
        if (_exception_id.equals(org.omg.DsLogAdmin.UnsupportedQoSHelper.id())) {
          throw org.omg.DsLogAdmin.UnsupportedQoSHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_log_qos", _opsClass);
      // A void method cannot return the retry's result, so it calls itself and then returns
      // explicitly. Without the return, execution would fall through and dereference a null _so.
      if (_so == null)
      {
        set_log_qos(qos);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_log_qos(qos);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Reads the maximum record life as an IDL unsigned long into a signed int. A wire value of
   * 4294967295 therefore arrives as -1, and any value above 2147483647 shows up negative.
   */
  public int get_max_record_life()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_max_record_life", true);
        _input = this._invoke(_output);
        // A raw primitive read with no helper. Reading any other width here would shift every
        // later byte of the reply.
        int _arg_result = _input.read_ulong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_max_record_life();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_max_record_life", _opsClass);
      if (_so == null) return get_max_record_life();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.get_max_record_life();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sets the record life and returns nothing. No user exceptions are declared, so a value the
   * target refuses comes back as UNKNOWN rather than as a typed exception.
   */
  public void set_max_record_life(int life)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_max_record_life", true);
        // write_ulong sends the int's 32 bits as unsigned, so passing -1 transmits 4294967295. A
        // caller who needs a value above 2147483647 must pass it as the matching negative int.
        _output.write_ulong(life);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_max_record_life(life);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_max_record_life", _opsClass);
      if (_so == null)
      {
        set_max_record_life(life);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_max_record_life(life);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Reads an IDL unsigned long long into a Java long. Values at or above 2^63 come back negative;
   * for example 18446744073709551615 reads as -1. Use Long.compareUnsigned when comparing such
   * values.
   */
  public long get_max_size()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_max_size", true);
        _input = this._invoke(_output);
        long _arg_result = _input.read_ulonglong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_max_size();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_max_size", _opsClass);
      if (_so == null) return get_max_size();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      long _arg_result;
      try 
      {
        _arg_result = _self.get_max_size();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the new size as an unsigned 64-bit value. InvalidParam is the only user exception mapped
   * back to its own type; every other id is wrapped in UNKNOWN.
   */
  public void set_max_size(long size) throws org.omg.DsLogAdmin.InvalidParam
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_max_size", true);
        // All 64 bits go out unchanged. A negative long therefore asks for a size above 2^63
        // rather than being refused here, so only the target can reject it through InvalidParam.
        _output.write_ulonglong(size);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_max_size(size);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidParamHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidParamHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_max_size", _opsClass);
      if (_so == null)
      {
        set_max_size(size);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_max_size(size);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Uses the same unsigned 64-bit decoding as get_max_size, so the two can be compared directly
   * with Long.compareUnsigned. The local path returns the servant's long without any conversion.
   */
  public long get_current_size()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_current_size", true);
        _input = this._invoke(_output);
        long _arg_result = _input.read_ulonglong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_current_size();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_current_size", _opsClass);
      if (_so == null) return get_current_size();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      long _arg_result;
      try 
      {
        _arg_result = _self.get_current_size();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Record count, read as an unsigned 64-bit value. A result of 0 is returned like any other value
   * and is not treated specially anywhere in this class.
   */
  public long get_n_records()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_n_records", true);
        _input = this._invoke(_output);
        long _arg_result = _input.read_ulonglong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_n_records();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_n_records", _opsClass);
      if (_so == null) return get_n_records();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      long _arg_result;
      try 
      {
        _arg_result = _self.get_n_records();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * The full-log action comes back as a short through LogFullActionTypeHelper. The stub passes the
   * value through without checking it against any set of known actions.
   */
  public short get_log_full_action()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_log_full_action", true);
        _input = this._invoke(_output);
        short _arg_result = org.omg.DsLogAdmin.LogFullActionTypeHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_log_full_action();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_log_full_action", _opsClass);
      if (_so == null) return get_log_full_action();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      short _arg_result;
      try 
      {
        _arg_result = _self.get_log_full_action();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Writes the action with LogFullActionTypeHelper and checks nothing first. Only the target can
   * refuse a value, and that refusal reaches the caller as InvalidLogFullAction.
   */
  public void set_log_full_action(short action) throws org.omg.DsLogAdmin.InvalidLogFullAction
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_log_full_action", true);
        org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, action);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_log_full_action(action);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_log_full_action", _opsClass);
      if (_so == null)
      {
        set_log_full_action(action);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_log_full_action(action);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Decodes the administrative state with AdministrativeStateHelper. Like every getter in this
   * class it declares no user exceptions, so anything raised by the target surfaces as UNKNOWN.
   */
  public org.omg.DsLogAdmin.AdministrativeState get_administrative_state()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_administrative_state", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.AdministrativeState _arg_result = org.omg.DsLogAdmin.AdministrativeStateHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_administrative_state();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_administrative_state", _opsClass);
      if (_so == null) return get_administrative_state();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.AdministrativeState _arg_result;
      try 
      {
        _arg_result = _self.get_administrative_state();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Writes the state through AdministrativeStateHelper and declares no user exceptions. A
   * target-raised exception therefore surfaces as UNKNOWN, carrying its repository id in the
   * message.
   */
  public void set_administrative_state(org.omg.DsLogAdmin.AdministrativeState state)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_administrative_state", true);
        org.omg.DsLogAdmin.AdministrativeStateHelper.write(_output, state);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_administrative_state(state);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_administrative_state", _opsClass);
      if (_so == null)
      {
        set_administrative_state(state);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_administrative_state(state);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Decodes the forwarding state through ForwardingStateHelper. The two paths differ only in
   * transport: the remote one decodes a fresh object, while the local one returns whatever the
   * servant hands back.
   */
  public org.omg.DsLogAdmin.ForwardingState get_forwarding_state()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_forwarding_state", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.ForwardingState _arg_result = org.omg.DsLogAdmin.ForwardingStateHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_forwarding_state();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_forwarding_state", _opsClass);
      if (_so == null) return get_forwarding_state();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.ForwardingState _arg_result;
      try 
      {
        _arg_result = _self.get_forwarding_state();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Writes the forwarding state and waits for the reply. Because the request expects a response,
   * returning normally means the target finished the call, not merely that the request was sent.
   */
  public void set_forwarding_state(org.omg.DsLogAdmin.ForwardingState state)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_forwarding_state", true);
        org.omg.DsLogAdmin.ForwardingStateHelper.write(_output, state);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_forwarding_state(state);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_forwarding_state", _opsClass);
      if (_so == null)
      {
        set_forwarding_state(state);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_forwarding_state(state);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Decodes the operational state with OperationalStateHelper. This class offers only this getter
   * and no matching setter, so that state can be read but not set through this interface.
   */
  public org.omg.DsLogAdmin.OperationalState get_operational_state()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_operational_state", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.OperationalState _arg_result = org.omg.DsLogAdmin.OperationalStateHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_operational_state();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_operational_state", _opsClass);
      if (_so == null) return get_operational_state();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.OperationalState _arg_result;
      try 
      {
        _arg_result = _self.get_operational_state();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the TimeInterval struct decoded by TimeIntervalHelper. On the local path the object is
   * whatever the servant returns, which may be the servant's own instance, so changing it could
   * affect the servant.
   */
  public org.omg.DsLogAdmin.TimeInterval get_interval()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_interval", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.TimeInterval _arg_result = org.omg.DsLogAdmin.TimeIntervalHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_interval();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_interval", _opsClass);
      if (_so == null) return get_interval();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.TimeInterval _arg_result;
      try 
      {
        _arg_result = _self.get_interval();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Two user exceptions are recognised, checked in order: InvalidTime first, then
   * InvalidTimeInterval. An id that matches neither becomes UNKNOWN.
   */
  public void set_interval(org.omg.DsLogAdmin.TimeInterval interval) throws org.omg.DsLogAdmin.InvalidTime, org.omg.DsLogAdmin.InvalidTimeInterval
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_interval", true);
        // The whole struct is written by one helper call. Its field layout is fixed by
        // TimeIntervalHelper, so both sides must agree on the same struct definition.
        org.omg.DsLogAdmin.TimeIntervalHelper.write(_output, interval);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_interval(interval);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidTimeHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidTimeHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_interval", _opsClass);
      if (_so == null)
      {
        set_interval(interval);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_interval(interval);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Decodes the availability status through AvailabilityStatusHelper. No arguments are sent, and
   * this method adds no handling beyond the common pattern.
   */
  public org.omg.DsLogAdmin.AvailabilityStatus get_availability_status()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_availability_status", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.AvailabilityStatus _arg_result = org.omg.DsLogAdmin.AvailabilityStatusHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_availability_status();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_availability_status", _opsClass);
      if (_so == null) return get_availability_status();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.AvailabilityStatus _arg_result;
      try 
      {
        _arg_result = _self.get_availability_status();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the capacity alarm thresholds as a short array through
   * CapacityAlarmThresholdListHelper. The same helper type encodes the setter's argument, so what
   * is read back has the same shape that is sent.
   */
  public short[] get_capacity_alarm_thresholds()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_capacity_alarm_thresholds", true);
        _input = this._invoke(_output);
        short[] _arg_result = org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_capacity_alarm_thresholds();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_capacity_alarm_thresholds", _opsClass);
      if (_so == null) return get_capacity_alarm_thresholds();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      short[] _arg_result;
      try 
      {
        _arg_result = _self.get_capacity_alarm_thresholds();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the threshold array. InvalidThreshold is the only typed user exception; ordering and
   * range of the values are not checked here, so any rejection comes from the target.
   */
  public void set_capacity_alarm_thresholds(short[] threshs) throws org.omg.DsLogAdmin.InvalidThreshold
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_capacity_alarm_thresholds", true);
        // The whole array, including an empty one, is handed to the helper in a single write.
        // Whether a zero-length list is acceptable is decided by the target.
        org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, threshs);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_capacity_alarm_thresholds(threshs);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_capacity_alarm_thresholds", _opsClass);
      if (_so == null)
      {
        set_capacity_alarm_thresholds(threshs);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_capacity_alarm_thresholds(threshs);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Returns the week mask as an array of WeekMaskItem decoded by WeekMaskHelper. No user
   * exceptions are declared for reading it.
   */
  public org.omg.DsLogAdmin.WeekMaskItem[] get_week_mask()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_week_mask", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.WeekMaskItem[] _arg_result = org.omg.DsLogAdmin.WeekMaskHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_week_mask();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_week_mask", _opsClass);
      if (_so == null) return get_week_mask();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.WeekMaskItem[] _arg_result;
      try 
      {
        _arg_result = _self.get_week_mask();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the week mask array and maps three user exceptions: InvalidTime, InvalidTimeInterval and
   * InvalidMask. The first id that matches decides which typed exception is rethrown.
   */
  public void set_week_mask(org.omg.DsLogAdmin.WeekMaskItem[] masks) throws org.omg.DsLogAdmin.InvalidTime, org.omg.DsLogAdmin.InvalidTimeInterval, org.omg.DsLogAdmin.InvalidMask
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_week_mask", true);
        org.omg.DsLogAdmin.WeekMaskHelper.write(_output, masks);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_week_mask(masks);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        // These checks are exclusive else-if tests on exact id strings. Adding a new declared
        // exception means adding one more test before the final UNKNOWN branch.
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidTimeHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidTimeHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidMaskHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidMaskHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_week_mask", _opsClass);
      if (_so == null)
      {
        set_week_mask(masks);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_week_mask(masks);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Runs a constraint query and returns the first batch of records plus an iterator through the
   * holder. The grammar goes out as a plain string and the constraint through ConstraintHelper, in
   * that order.
   */
  public org.omg.DsLogAdmin.LogRecord[] query(String grammar, String c, org.omg.DsLogAdmin.IteratorHolder i) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("query", true);
        _output.write_string(grammar);
        org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
        _input = this._invoke(_output);
        // The return value is read before the out iterator because the reply carries the result
        // first and out parameters after it. Swapping these two reads would misparse the stream.
        org.omg.DsLogAdmin.LogRecord[] _arg_result = org.omg.DsLogAdmin.RecordListHelper.read(_input);
        // i.value is set only after both reads succeed. If an exception is thrown, the holder
        // keeps whatever it held before the call.
        i.value = org.omg.DsLogAdmin.IteratorHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        // The retry passes the same holder, so whichever attempt completes is the one that fills
        // i.value.
        return query(grammar, c, i);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidGrammarHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidConstraintHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("query", _opsClass);
      if (_so == null) return query(grammar, c, i);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.LogRecord[] _arg_result;
      try 
      {
        // Locally, the caller's holder object itself goes to the servant, and the servant is the
        // one that fills it.
        _arg_result = _self.query(grammar, c, i);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Requests records starting at from_time, with how_many as the count. It writes from_time
   * through TimeTHelper and how_many as a signed IDL long, unlike the unsigned counts returned
   * elsewhere, and declares no user exceptions.
   */
  public org.omg.DsLogAdmin.LogRecord[] retrieve(long from_time, int how_many, org.omg.DsLogAdmin.IteratorHolder i)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("retrieve", true);
        org.omg.DsLogAdmin.TimeTHelper.write(_output, from_time);
        _output.write_long(how_many);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.LogRecord[] _arg_result = org.omg.DsLogAdmin.RecordListHelper.read(_input);
        // As in query, the iterator is read after the record list and stored into the caller's
        // holder only when the whole reply has decoded.
        i.value = org.omg.DsLogAdmin.IteratorHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return retrieve(from_time, how_many, i);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("retrieve", _opsClass);
      if (_so == null) return retrieve(from_time, how_many, i);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.LogRecord[] _arg_result;
      try 
      {
        _arg_result = _self.retrieve(from_time, how_many, i);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Evaluates a grammar and constraint pair and returns an unsigned 32-bit result read into an
   * int, so values above 2147483647 appear negative. InvalidGrammar and InvalidConstraint are
   * mapped to their typed exceptions.
   */
  public int match(String grammar, String c) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("match", true);
        _output.write_string(grammar);
        org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
        _input = this._invoke(_output);
        int _arg_result = _input.read_ulong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return match(grammar, c);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidGrammarHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidConstraintHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("match", _opsClass);
      if (_so == null) return match(grammar, c);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.match(grammar, c);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Uses the same argument order, unsigned int result and two mapped exceptions as match, so the
   * only difference on the wire is the operation name delete_records.
   */
  public int delete_records(String grammar, String c) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("delete_records", true);
        _output.write_string(grammar);
        org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
        _input = this._invoke(_output);
        int _arg_result = _input.read_ulong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return delete_records(grammar, c);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidGrammarHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidConstraintHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("delete_records", _opsClass);
      if (_so == null) return delete_records(grammar, c);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.delete_records(grammar, c);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the id array through RecordIdListHelper, with an empty array sent as is. The result is
   * again an unsigned long read into an int, and no user exceptions are declared.
   */
  public int delete_records_by_id(long[] ids)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("delete_records_by_id", true);
        // Record ids are 64-bit on the Java side, matching the long id taken by
        // set_record_attribute and get_record_attribute.
        org.omg.DsLogAdmin.RecordIdListHelper.write(_output, ids);
        _input = this._invoke(_output);
        int _arg_result = _input.read_ulong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return delete_records_by_id(ids);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("delete_records_by_id", _opsClass);
      if (_so == null) return delete_records_by_id(ids);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.delete_records_by_id(ids);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Writes an array of Any values through AnysHelper. Four user exceptions are tried in order:
   * LogFull, LogOffDuty, LogLocked, LogDisabled. Each test compares exact ids, so the order
   * affects only speed, not which exception is chosen.
   */
  public void write_records(org.omg.CORBA.Any[] records) throws org.omg.DsLogAdmin.LogFull, org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("write_records", true);
        org.omg.DsLogAdmin.AnysHelper.write(_output, records);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        write_records(records);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.LogFullHelper.id())) {
          throw org.omg.DsLogAdmin.LogFullHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogOffDutyHelper.id())) {
          throw org.omg.DsLogAdmin.LogOffDutyHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogLockedHelper.id())) {
          throw org.omg.DsLogAdmin.LogLockedHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogDisabledHelper.id())) {
          throw org.omg.DsLogAdmin.LogDisabledHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("write_records", _opsClass);
      if (_so == null)
      {
        write_records(records);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.write_records(records);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Same four mapped exceptions as write_records, but the records travel as LogRecord structs
   * through RecordListHelper, the same helper that decodes query and retrieve results.
   */
  public void write_recordlist(org.omg.DsLogAdmin.LogRecord[] list) throws org.omg.DsLogAdmin.LogFull, org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("write_recordlist", true);
        org.omg.DsLogAdmin.RecordListHelper.write(_output, list);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        write_recordlist(list);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.LogFullHelper.id())) {
          throw org.omg.DsLogAdmin.LogFullHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogOffDutyHelper.id())) {
          throw org.omg.DsLogAdmin.LogOffDutyHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogLockedHelper.id())) {
          throw org.omg.DsLogAdmin.LogLockedHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.LogDisabledHelper.id())) {
          throw org.omg.DsLogAdmin.LogDisabledHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("write_recordlist", _opsClass);
      if (_so == null)
      {
        write_recordlist(list);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.write_recordlist(list);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Sets the attributes of one record. The record id is written first, then the name-value list,
   * and InvalidRecordId and InvalidAttribute are the typed exceptions.
   */
  public void set_record_attribute(long id, org.omg.DsLogAdmin.NVPair[] attr_list) throws org.omg.DsLogAdmin.InvalidRecordId, org.omg.DsLogAdmin.InvalidAttribute
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_record_attribute", true);
        // Argument order on the wire follows the parameter order. Writing attr_list before the id
        // would make the target read the list bytes as the id.
        org.omg.DsLogAdmin.RecordIdHelper.write(_output, id);
        org.omg.DsLogAdmin.NVListHelper.write(_output, attr_list);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_record_attribute(id, attr_list);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidRecordIdHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidRecordIdHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidAttributeHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidAttributeHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_record_attribute", _opsClass);
      if (_so == null)
      {
        set_record_attribute(id, attr_list);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_record_attribute(id, attr_list);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Applies attributes to every record matching the grammar and constraint, and returns an
   * unsigned 32-bit result as an int. Three arguments are written in order: grammar, constraint,
   * attribute list.
   */
  public int set_records_attribute(String grammar, String c, org.omg.DsLogAdmin.NVPair[] attr_list) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint, org.omg.DsLogAdmin.InvalidAttribute
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_records_attribute", true);
        _output.write_string(grammar);
        org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
        org.omg.DsLogAdmin.NVListHelper.write(_output, attr_list);
        _input = this._invoke(_output);
        int _arg_result = _input.read_ulong();
        return _arg_result;
      } catch(RemarshalException _exception) {
        return set_records_attribute(grammar, c, attr_list);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        // Three user exceptions are mapped, checked in this order: InvalidGrammar,
        // InvalidConstraint, then InvalidAttribute.
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidGrammarHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidConstraintHelper.read(_exception.getInputStream());
        } else if (_exception_id.equals(org.omg.DsLogAdmin.InvalidAttributeHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidAttributeHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_records_attribute", _opsClass);
      if (_so == null) return set_records_attribute(grammar, c, attr_list);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int _arg_result;
      try 
      {
        _arg_result = _self.set_records_attribute(grammar, c, attr_list);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Fetches the name-value attributes of one record by its 64-bit id. An id the target does not
   * know comes back as InvalidRecordId; any other user exception becomes UNKNOWN.
   */
  public org.omg.DsLogAdmin.NVPair[] get_record_attribute(long id) throws org.omg.DsLogAdmin.InvalidRecordId
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_record_attribute", true);
        org.omg.DsLogAdmin.RecordIdHelper.write(_output, id);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.NVPair[] _arg_result = org.omg.DsLogAdmin.NVListHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_record_attribute(id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.InvalidRecordIdHelper.id())) {
          throw org.omg.DsLogAdmin.InvalidRecordIdHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_record_attribute", _opsClass);
      if (_so == null) return get_record_attribute(id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.NVPair[] _arg_result;
      try 
      {
        _arg_result = _self.get_record_attribute(id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends no arguments. The reply holds the new Log reference followed by its id; the reference is
   * decoded first, and only then is the id stored into the caller's IntHolder.
   */
  public org.omg.DsLogAdmin.Log copy(org.omg.CORBA.IntHolder id)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("copy", true);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.Log _arg_result = org.omg.DsLogAdmin.LogHelper.read(_input);
        // The out id is stored only after LogHelper has decoded the reference, so a failure while
        // reading the reference leaves id.value as it was.
        id.value = org.omg.DsLogAdmin.LogIdHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return copy(id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("copy", _opsClass);
      if (_so == null) return copy(id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.Log _arg_result;
      try 
      {
        _arg_result = _self.copy(id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Copies the log under a caller-chosen id written through LogIdHelper. LogIdAlreadyExists is the
   * only typed exception, raised when the target refuses that id.
   */
  public org.omg.DsLogAdmin.Log copy_with_id(int id) throws org.omg.DsLogAdmin.LogIdAlreadyExists
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("copy_with_id", true);
        org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
        _input = this._invoke(_output);
        org.omg.DsLogAdmin.Log _arg_result = org.omg.DsLogAdmin.LogHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return copy_with_id(id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id())) {
          throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("copy_with_id", _opsClass);
      if (_so == null) return copy_with_id(id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.DsLogAdmin.Log _arg_result;
      try 
      {
        _arg_result = _self.copy_with_id(id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends no arguments and returns nothing. The DsLogAdmin UnsupportedQoS id is mapped to its
   * typed exception, the same type thrown by set_log_qos.
   */
  public void flush() throws org.omg.DsLogAdmin.UnsupportedQoS
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("flush", true);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        flush();
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.DsLogAdmin.UnsupportedQoSHelper.id())) {
          throw org.omg.DsLogAdmin.UnsupportedQoSHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("flush", _opsClass);
      if (_so == null)
      {
        flush();
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.flush();
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Returns a CosEventChannelAdmin ConsumerAdmin, which is a different type from the
   * CosNotifyChannelAdmin ConsumerAdmin returned by default_consumer_admin. Which helper decodes
   * the reply decides which interface the caller receives.
   */
  public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("for_consumers", true);
        _input = this._invoke(_output);
        org.omg.CosEventChannelAdmin.ConsumerAdmin _arg_result = org.omg.CosEventChannelAdmin.ConsumerAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return for_consumers();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("for_consumers", _opsClass);
      if (_so == null) return for_consumers();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosEventChannelAdmin.ConsumerAdmin _arg_result;
      try 
      {
        _arg_result = _self.for_consumers();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Event-channel counterpart of for_consumers. It decodes the reply with the CosEventChannelAdmin
   * SupplierAdmin helper rather than the notification one.
   */
  public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("for_suppliers", true);
        _input = this._invoke(_output);
        org.omg.CosEventChannelAdmin.SupplierAdmin _arg_result = org.omg.CosEventChannelAdmin.SupplierAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return for_suppliers();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("for_suppliers", _opsClass);
      if (_so == null) return for_suppliers();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosEventChannelAdmin.SupplierAdmin _arg_result;
      try 
      {
        _arg_result = _self.for_suppliers();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * A void call with no arguments and no user exceptions. Because it asks for a reply, a normal
   * return means the target processed the request; a RemarshalException resends the request.
   */
  public void destroy()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("destroy", true);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        destroy();
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("destroy", _opsClass);
      if (_so == null)
      {
        destroy();
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.destroy();
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Returns the notification QoS as a CosNotification Property array through QoSPropertiesHelper.
   * This is separate from the short-array log QoS handled by get_log_qos and set_log_qos.
   */
  public org.omg.CosNotification.Property[] get_qos()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_qos", true);
        _input = this._invoke(_output);
        org.omg.CosNotification.Property[] _arg_result = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_qos();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_qos", _opsClass);
      if (_so == null) return get_qos();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotification.Property[] _arg_result;
      try 
      {
        _arg_result = _self.get_qos();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Maps the CosNotification UnsupportedQoS id. That is a different exception type, with a
   * different repository id, from the DsLogAdmin UnsupportedQoS thrown by set_log_qos and flush.
   */
  public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_qos", true);
        org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_qos(qos);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
          throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_qos", _opsClass);
      if (_so == null)
      {
        set_qos(qos);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_qos(qos);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Sends the required QoS properties and gives back nothing directly. The available ranges arrive
   * through the holder, which is read only after _invoke returns, so the holder is untouched if
   * UnsupportedQoS is raised.
   */
  public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("validate_qos", true);
        org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
        _input = this._invoke(_output);
        // The out value is the only thing in the reply body because the operation is void, so it
        // is read straight after _invoke.
        available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
        return;
      } catch(RemarshalException _exception) {
        validate_qos(required_qos, available_qos);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
          throw org.omg.CosNotification.UnsupportedQoSHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("validate_qos", _opsClass);
      if (_so == null)
      {
        validate_qos(required_qos, available_qos);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.validate_qos(required_qos, available_qos);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Returns the admin properties through AdminPropertiesHelper. Like get_qos it yields Property
   * arrays, but it is decoded with its own helper.
   */
  public org.omg.CosNotification.Property[] get_admin()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_admin", true);
        _input = this._invoke(_output);
        org.omg.CosNotification.Property[] _arg_result = org.omg.CosNotification.AdminPropertiesHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_admin();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_admin", _opsClass);
      if (_so == null) return get_admin();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotification.Property[] _arg_result;
      try 
      {
        _arg_result = _self.get_admin();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the admin properties and maps only CosNotification UnsupportedAdmin to a typed
   * exception; all other ids become UNKNOWN.
   */
  public void set_admin(org.omg.CosNotification.Property[] admin) throws org.omg.CosNotification.UnsupportedAdmin
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_admin", true);
        org.omg.CosNotification.AdminPropertiesHelper.write(_output, admin);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_admin(admin);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.CosNotification.UnsupportedAdminHelper.id())) {
          throw org.omg.CosNotification.UnsupportedAdminHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_admin", _opsClass);
      if (_so == null)
      {
        set_admin(admin);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_admin(admin);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Reads an IDL attribute. The remote request uses the _get_MyFactory operation name, while the
   * local path passes MyFactory to _servant_preinvoke.
   */
  public org.omg.CosNotifyChannelAdmin.EventChannelFactory MyFactory()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("_get_MyFactory", true);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.EventChannelFactory _arg_result = org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return MyFactory();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        // This attribute getter builds its UNKNOWN message with the 'Unexpected UserException : '
        // wording, not the 'Unexpected User Exception;' form used by the operation methods, so log
        // matching must allow for both.
        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("MyFactory", _opsClass);
      if (_so == null) return MyFactory();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.EventChannelFactory _arg_result;
      try 
      {
        _arg_result = _self.MyFactory();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * An attribute read sent as _get_default_consumer_admin, decoded with the CosNotifyChannelAdmin
   * ConsumerAdmin helper. The local path passes the Java method name to _servant_preinvoke
   * instead.
   */
  public org.omg.CosNotifyChannelAdmin.ConsumerAdmin default_consumer_admin()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("_get_default_consumer_admin", true);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return default_consumer_admin();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("default_consumer_admin", _opsClass);
      if (_so == null) return default_consumer_admin();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result;
      try 
      {
        _arg_result = _self.default_consumer_admin();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * An attribute read sent as _get_default_supplier_admin. It uses the same UNKNOWN message
   * wording as MyFactory and the other attribute getters.
   */
  public org.omg.CosNotifyChannelAdmin.SupplierAdmin default_supplier_admin()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("_get_default_supplier_admin", true);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return default_supplier_admin();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("default_supplier_admin", _opsClass);
      if (_so == null) return default_supplier_admin();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result;
      try 
      {
        _arg_result = _self.default_supplier_admin();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * An attribute read sent as _get_default_filter_factory and decoded by FilterFactoryHelper. Like
   * the other attribute getters, it has no arguments and no user exceptions.
   */
  public org.omg.CosNotifyFilter.FilterFactory default_filter_factory()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("_get_default_filter_factory", true);
        _input = this._invoke(_output);
        org.omg.CosNotifyFilter.FilterFactory _arg_result = org.omg.CosNotifyFilter.FilterFactoryHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return default_filter_factory();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("default_filter_factory", _opsClass);
      if (_so == null) return default_filter_factory();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyFilter.FilterFactory _arg_result;
      try 
      {
        _arg_result = _self.default_filter_factory();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends the inter-filter group operator and receives a ConsumerAdmin plus its AdminID. id.value
   * is set only after the admin reference has been decoded.
   */
  public org.omg.CosNotifyChannelAdmin.ConsumerAdmin new_for_consumers(org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator op, org.omg.CORBA.IntHolder id)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("new_for_consumers", true);
        org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write(_output, op);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
        // The admin id is read with AdminIDHelper, the same helper get_consumeradmin uses to send
        // an id. A value received here can therefore be passed back there unchanged.
        id.value = org.omg.CosNotifyChannelAdmin.AdminIDHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return new_for_consumers(op, id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("new_for_consumers", _opsClass);
      if (_so == null) return new_for_consumers(op, id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result;
      try 
      {
        _arg_result = _self.new_for_consumers(op, id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Supplier-side mirror of new_for_consumers. It sends the same operator and reads the same two
   * values in the same order, then fills the caller's IntHolder.
   */
  public org.omg.CosNotifyChannelAdmin.SupplierAdmin new_for_suppliers(org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator op, org.omg.CORBA.IntHolder id)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("new_for_suppliers", true);
        org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write(_output, op);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
        id.value = org.omg.CosNotifyChannelAdmin.AdminIDHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return new_for_suppliers(op, id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("new_for_suppliers", _opsClass);
      if (_so == null) return new_for_suppliers(op, id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result;
      try 
      {
        _arg_result = _self.new_for_suppliers(op, id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Looks up a consumer admin by an AdminID written through AdminIDHelper. An id the target does
   * not know reaches the caller as AdminNotFound; any other user exception becomes UNKNOWN.
   */
  public org.omg.CosNotifyChannelAdmin.ConsumerAdmin get_consumeradmin(int id) throws org.omg.CosNotifyChannelAdmin.AdminNotFound
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_consumeradmin", true);
        org.omg.CosNotifyChannelAdmin.AdminIDHelper.write(_output, id);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_consumeradmin(id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.id())) {
          throw org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_consumeradmin", _opsClass);
      if (_so == null) return get_consumeradmin(id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.ConsumerAdmin _arg_result;
      try 
      {
        _arg_result = _self.get_consumeradmin(id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Supplier-side mirror of get_consumeradmin, with the same single id argument and the same
   * AdminNotFound mapping.
   */
  public org.omg.CosNotifyChannelAdmin.SupplierAdmin get_supplieradmin(int id) throws org.omg.CosNotifyChannelAdmin.AdminNotFound
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_supplieradmin", true);
        org.omg.CosNotifyChannelAdmin.AdminIDHelper.write(_output, id);
        _input = this._invoke(_output);
        org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_supplieradmin(id);
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.id())) {
          throw org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.read(_exception.getInputStream());
        } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_supplieradmin", _opsClass);
      if (_so == null) return get_supplieradmin(id);
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyChannelAdmin.SupplierAdmin _arg_result;
      try 
      {
        _arg_result = _self.get_supplieradmin(id);
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the consumer admin ids as an int array through AdminIDSeqHelper. Each entry is an id
   * suitable for get_consumeradmin.
   */
  public int[] get_all_consumeradmins()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_all_consumeradmins", true);
        _input = this._invoke(_output);
        int[] _arg_result = org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_all_consumeradmins();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_all_consumeradmins", _opsClass);
      if (_so == null) return get_all_consumeradmins();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int[] _arg_result;
      try 
      {
        _arg_result = _self.get_all_consumeradmins();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the supplier admin ids as an int array. These are decoded with the same sequence
   * helper as the consumer ids, so the two lists share one format.
   */
  public int[] get_all_supplieradmins()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_all_supplieradmins", true);
        _input = this._invoke(_output);
        int[] _arg_result = org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_all_supplieradmins();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_all_supplieradmins", _opsClass);
      if (_so == null) return get_all_supplieradmins();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      int[] _arg_result;
      try 
      {
        _arg_result = _self.get_all_supplieradmins();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Returns the Filter reference through FilterHelper. The remote path decodes an object
   * reference, while the local path returns whatever Filter object the servant holds.
   */
  public org.omg.CosNotifyFilter.Filter get_filter()
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("get_filter", true);
        _input = this._invoke(_output);
        org.omg.CosNotifyFilter.Filter _arg_result = org.omg.CosNotifyFilter.FilterHelper.read(_input);
        return _arg_result;
      } catch(RemarshalException _exception) {
        return get_filter();
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("get_filter", _opsClass);
      if (_so == null) return get_filter();
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      org.omg.CosNotifyFilter.Filter _arg_result;
      try 
      {
        _arg_result = _self.get_filter();
      } 
      finally {
        _servant_postinvoke(_so);
      }
      return _arg_result;
    }
  }
  /**
   * Sends a Filter object reference through FilterHelper and waits for the reply. No user
   * exceptions are declared, so anything the target raises is wrapped in UNKNOWN.
   */
  public void set_filter(org.omg.CosNotifyFilter.Filter filter)
  {
    org.omg.CORBA.portable.InputStream _input = null;
    ServantObject _so;
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      try {
        _output = _request("set_filter", true);
        org.omg.CosNotifyFilter.FilterHelper.write(_output, filter);
        _input = this._invoke(_output);
        return;
      } catch(RemarshalException _exception) {
        set_filter(filter);
        return;
      } catch(ApplicationException _exception) {
        String _exception_id = _exception.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
      } finally {
        this._releaseReply(_input);
      }
    } else {
      _so = _servant_preinvoke("set_filter", _opsClass);
      if (_so == null)
      {
        set_filter(filter);
        return;
      }
      NotifyLogOperations _self = (NotifyLogOperations) _so.servant;
      try {
        _self.set_filter(filter);
        return;
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }
  /**
   * Returns the static _interfaces array itself, the same instance on every call, so writing into
   * the result changes what every instance of this class reports.
   */
  public java.lang.String[] _ids()
  {
    return _interfaces;
  }
}
