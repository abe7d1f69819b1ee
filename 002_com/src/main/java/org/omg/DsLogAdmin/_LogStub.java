/*
 * Client-side proxy for the log interface. Each operation either marshals its arguments into a
 * request, sends it and decodes the reply, or, when the target object is colocated, calls the
 * servant directly. `_is_local()` picks the path on every call. The remote path turns user
 * exceptions carried in the reply into their typed Java exceptions by matching repository IDs, and
 * wraps any other ID in `org.omg.CORBA.UNKNOWN`. Both paths retry by calling the same method
 * again: after a `RemarshalException`, or when no local servant is handed out. `_opsClass` is the
 * type every local dispatch expects the servant to implement.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _LogStub extends ObjectImpl implements Log
{
  /**
   * Cache slot for the operations interface class. Only the initializer of `_opsClass` writes it,
   * so it is null during class initialization and the class lookup runs once.
   */
  static Class logOperationsClass;
  /**
   * Resolved once when the class is initialized, then passed to every `_servant_preinvoke` call as
   * the type the colocated servant must satisfy. If the class cannot be loaded, `classForName`
   * raises `NoClassDefFoundError` and initialization of this proxy class fails.
   */
  public static final Class _opsClass = logOperationsClass == null ? (org.omg.DsLogAdmin._LogStub.logOperationsClass = classForName("org.omg.DsLogAdmin.LogOperations")) : org.omg.DsLogAdmin._LogStub.logOperationsClass;
  /**
   * Repository IDs reported by `_ids()`. The single entry names the log interface at version 1.0.
   */
  public static final String[] _interfaces = { "IDL:omg.org/DsLogAdmin/Log:1.0" };

  /**
   * Returns the factory reference for this log. The remote path builds a request that expects a
   * reply, sends it and decodes an object reference with `LogMgrHelper`. The local path obtains
   * the servant, calls it and releases it. Every operation below repeats this two-branch shape, so
   * a change to retry or exception handling has to be made in each of them to keep behaviour
   * consistent.
   */
  public LogMgr my_factory()
  {
    // The test is made on each call, including each recursive retry, so one call can start local
    // and finish remote.
    if (!_is_local())
    {
      // Declared outside the try so the finally block can see the reply stream. It stays null when
      // `_invoke` throws before returning one.
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        // The second argument `true` asks for a reply. The operation name must match the interface
        // operation exactly, because the server dispatches on this string.
        _output = _request("my_factory", true);
        // Blocks until the reply arrives. A user exception raised by the server surfaces as
        // `ApplicationException`. A request that must be sent again, such as after a location
        // forward, surfaces as `RemarshalException`.
        _input = _invoke(_output);
        LogMgr _result = LogMgrHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        // The whole call starts over by recursion, which builds a fresh request. The finally block
        // of this attempt runs only after the retry has returned or thrown.
        return my_factory(); } catch (ApplicationException _exception) {
          // `my_factory` declares no user exceptions, so any ID found here is unexpected. It is
          // reported as the system exception `UNKNOWN`, with the ID appended after `"Unexpected
          // User Exception;"`.
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          // Hands the reply stream back to the ORB on success, on any exception and after a retry.
          // `_input` may be null here when `_invoke` did not return.
          _releaseReply(_input);
        }
    }
    else
    {
      // Requests the colocated servant, checked against `_opsClass`. The `ServantObject` obtained
      // here must be handed back through `_servant_postinvoke`.
      ServantObject _so = _servant_preinvoke("my_factory", _opsClass);
      // Null means the ORB did not grant local dispatch. The call then restarts from the top,
      // where `_is_local()` is tested again and the remote branch may be taken.
      if (_so == null) {
        return my_factory();
      }
      // The cast depends on the servant implementing `LogOperations`, the same type passed as
      // `_opsClass`.
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        // No marshalling happens here. Arguments and results pass as Java references, and
        // exceptions thrown by the servant propagate as thrown rather than being mapped through
        // repository IDs.
        return _self.my_factory();
      }
      finally {
        // In a finally block so the servant is released even when the servant method throws.
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns this log's identifier. The remote reply is decoded as the `LogId` type by
   * `LogIdHelper`; the local path returns whatever the servant returns.
   */
  public int id()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        // No arguments follow the request header, so the request is sent as soon as it is created.
        _output = _request("id", true);
        _input = _invoke(_output);
        int _result = LogIdHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        // Same retry as in `my_factory`: a fresh request is built and the reply stream of this
        // attempt is released afterwards in finally.
        return id(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      // If this returns null, the recursive call at the next line re-enters `id()` and re-tests
      // locality before anything is dispatched.
      ServantObject _so = _servant_preinvoke("id", _opsClass);
      if (_so == null) {
        return id();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.id();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the log's QoS settings as short codes decoded by `QoSListHelper`.
   */
  public short[] get_log_qos()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_log_qos", true);
        _input = _invoke(_output);
        // The helper consumes the whole sequence from the reply, so nothing else is read from
        // `_input` after it.
        short[] _result = QoSListHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_log_qos(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      // Local dispatch hands back the servant's own array reference.
      ServantObject _so = _servant_preinvoke("get_log_qos", _opsClass);
      if (_so == null) {
        return get_log_qos();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_log_qos();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends the requested QoS codes. The server may reject them with `UnsupportedQoS`, the only user
   * exception this method rebuilds from a reply.
   */
  public void set_log_qos(short[] qos)
    throws UnsupportedQoS
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_log_qos", true);
        // Arguments are written after `_request` and before `_invoke`. The server reads them by
        // position, so the write order must follow the parameter order of the operation.
        QoSListHelper.write(_output, qos);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        // For a void operation, the retry's completion is the result. After the recursive call
        // returns, control leaves through finally with nothing more to do.
        set_log_qos(qos); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The reported ID is compared with `UnsupportedQoSHelper.id()`. On a match, the
          // exception body is decoded from the exception's own stream and thrown as the declared
          // checked exception.
          if (_exception_id.equals(UnsupportedQoSHelper.id()))
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          // Reached only when the ID matched none of the declared exceptions.
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_log_qos", _opsClass);
      // The explicit return after the retry keeps the method from going on to cast the servant of
      // a null `ServantObject`.
      if (_so == null) {
        set_log_qos(qos);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_log_qos(qos);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the maximum record life as the server reports it.
   */
  public int get_max_record_life()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_max_record_life", true);
        _input = _invoke(_output);
        // The wire value is an unsigned 32-bit number read into a signed int. Values above
        // 2,147,483,647 come back negative: 3,000,000,000 on the wire reads as -1,294,967,296.
        int _result = _input.read_ulong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_max_record_life(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_max_record_life", _opsClass);
      if (_so == null) {
        return get_max_record_life();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_max_record_life();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new maximum record life. No user exceptions are declared, so any the server reports
   * become `UNKNOWN`.
   */
  public void set_max_record_life(int life)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_max_record_life", true);
        // Sends the int's 32 bits unchanged as an unsigned value, so a Java argument of -1 reaches
        // the server as 4,294,967,295.
        _output.write_ulong(life);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_max_record_life(life); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_max_record_life", _opsClass);
      if (_so == null) {
        set_max_record_life(life);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_max_record_life(life);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the maximum log size as an unsigned 64-bit value held in a long.
   */
  public long get_max_size()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_max_size", true);
        _input = _invoke(_output);
        // Values above 9,223,372,036,854,775,807 read as negative longs. For example, 2^64 − 1 on
        // the wire becomes -1.
        long _result = _input.read_ulonglong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_max_size(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_max_size", _opsClass);
      if (_so == null) {
        return get_max_size();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_max_size();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new maximum size. The server may answer with `InvalidParam`, which is decoded and
   * rethrown; other user exceptions become `UNKNOWN`.
   */
  public void set_max_size(long size)
    throws InvalidParam
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_max_size", true);
        // Writes the long's 64 bits as unsigned, so -1 is sent as 18,446,744,073,709,551,615.
        _output.write_ulonglong(size);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_max_size(size); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Only `InvalidParam` is recognized here; the check is skipped on the local path, where
          // the servant throws it directly.
          if (_exception_id.equals(InvalidParamHelper.id()))
            throw InvalidParamHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_max_size", _opsClass);
      if (_so == null) {
        set_max_size(size);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_max_size(size);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the current log size, decoded the same unsigned 64-bit way as `get_max_size`.
   */
  public long get_current_size()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_current_size", true);
        _input = _invoke(_output);
        // Signed comparison with the maximum size orders values wrongly once either exceeds
        // `Long.MAX_VALUE`. `Long.compareUnsigned` treats both as unsigned.
        long _result = _input.read_ulonglong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_current_size(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_current_size", _opsClass);
      if (_so == null) {
        return get_current_size();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_current_size();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the number of records as an unsigned 64-bit value held in a long. A count above
   * `Long.MAX_VALUE` reads as negative.
   */
  public long get_n_records()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_n_records", true);
        _input = _invoke(_output);
        // Read with `read_ulonglong`, matching how `get_max_size` and `get_current_size` decode
        // their results.
        long _result = _input.read_ulonglong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_n_records(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_n_records", _opsClass);
      if (_so == null) {
        return get_n_records();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_n_records();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the log-full action as a short code decoded by `LogFullActionTypeHelper`.
   */
  public short get_log_full_action()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_log_full_action", true);
        _input = _invoke(_output);
        // The code is passed through as a short; this proxy does not interpret or check it.
        short _result = LogFullActionTypeHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_log_full_action(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_log_full_action", _opsClass);
      if (_so == null) {
        return get_log_full_action();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_log_full_action();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a log-full action code. The server can refuse it with `InvalidLogFullAction`, which is
   * rebuilt and thrown.
   */
  public void set_log_full_action(short action)
    throws InvalidLogFullAction
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_log_full_action", true);
        // Encoded by the same helper type that `get_log_full_action` uses to decode, so a value
        // set here reads back in the same form.
        LogFullActionTypeHelper.write(_output, action);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_log_full_action(action); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidLogFullActionHelper.id()))
            throw InvalidLogFullActionHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_log_full_action", _opsClass);
      if (_so == null) {
        set_log_full_action(action);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_log_full_action(action);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the administrative state, decoded by `AdministrativeStateHelper` into an
   * `AdministrativeState` object.
   */
  public AdministrativeState get_administrative_state()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_administrative_state", true);
        _input = _invoke(_output);
        AdministrativeState _result = AdministrativeStateHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_administrative_state(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_administrative_state", _opsClass);
      if (_so == null) {
        return get_administrative_state();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_administrative_state();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new administrative state. No user exceptions are declared, so every
   * `ApplicationException` becomes `UNKNOWN`.
   */
  public void set_administrative_state(AdministrativeState state)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_administrative_state", true);
        // The state object is marshalled by its helper. On the local path the same object is
        // passed straight to the servant.
        AdministrativeStateHelper.write(_output, state);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_administrative_state(state); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_administrative_state", _opsClass);
      if (_so == null) {
        set_administrative_state(state);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_administrative_state(state);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the forwarding state, decoded by `ForwardingStateHelper`.
   */
  public ForwardingState get_forwarding_state()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_forwarding_state", true);
        _input = _invoke(_output);
        ForwardingState _result = ForwardingStateHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_forwarding_state(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_forwarding_state", _opsClass);
      if (_so == null) {
        return get_forwarding_state();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_forwarding_state();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new forwarding state. Like `set_administrative_state`, it declares no user exceptions,
   * so every `ApplicationException` becomes `UNKNOWN`.
   */
  public void set_forwarding_state(ForwardingState state)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_forwarding_state", true);
        // Written with `ForwardingStateHelper`, the helper that `get_forwarding_state` reads with.
        ForwardingStateHelper.write(_output, state);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_forwarding_state(state); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_forwarding_state", _opsClass);
      if (_so == null) {
        set_forwarding_state(state);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_forwarding_state(state);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the operational state, decoded by `OperationalStateHelper`. This proxy has no matching
   * setter.
   */
  public OperationalState get_operational_state()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_operational_state", true);
        _input = _invoke(_output);
        OperationalState _result = OperationalStateHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_operational_state(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_operational_state", _opsClass);
      if (_so == null) {
        return get_operational_state();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_operational_state();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the log's time interval, decoded as a `TimeInterval` structure by
   * `TimeIntervalHelper`.
   */
  public TimeInterval get_interval()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_interval", true);
        _input = _invoke(_output);
        TimeInterval _result = TimeIntervalHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_interval(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_interval", _opsClass);
      if (_so == null) {
        return get_interval();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_interval();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new time interval. Two user exceptions may come back: `InvalidTime` and
   * `InvalidTimeInterval`.
   */
  public void set_interval(TimeInterval interval)
    throws InvalidTime, InvalidTimeInterval
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_interval", true);
        TimeIntervalHelper.write(_output, interval);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_interval(interval); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // IDs are checked one after another, and the first match is decoded and thrown. An ID
          // matching neither falls through to `UNKNOWN`.
          if (_exception_id.equals(InvalidTimeHelper.id()))
            throw InvalidTimeHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidTimeIntervalHelper.id()))
            throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_interval", _opsClass);
      if (_so == null) {
        set_interval(interval);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_interval(interval);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the availability status, decoded by `AvailabilityStatusHelper`.
   */
  public AvailabilityStatus get_availability_status()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_availability_status", true);
        _input = _invoke(_output);
        AvailabilityStatus _result = AvailabilityStatusHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_availability_status(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_availability_status", _opsClass);
      if (_so == null) {
        return get_availability_status();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_availability_status();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the capacity alarm thresholds as an array of shorts decoded by
   * `CapacityAlarmThresholdListHelper`.
   */
  public short[] get_capacity_alarm_thresholds()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_capacity_alarm_thresholds", true);
        _input = _invoke(_output);
        short[] _result = CapacityAlarmThresholdListHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_capacity_alarm_thresholds(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_capacity_alarm_thresholds", _opsClass);
      if (_so == null) {
        return get_capacity_alarm_thresholds();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_capacity_alarm_thresholds();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new list of capacity alarm thresholds. The server can reject it with
   * `InvalidThreshold`, which is rebuilt from the reply and thrown.
   */
  public void set_capacity_alarm_thresholds(short[] threshs)
    throws InvalidThreshold
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_capacity_alarm_thresholds", true);
        // The whole array is written as one sequence by the helper; `_invoke` is not reached if
        // writing fails.
        CapacityAlarmThresholdListHelper.write(_output, threshs);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_capacity_alarm_thresholds(threshs); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidThresholdHelper.id()))
            throw InvalidThresholdHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_capacity_alarm_thresholds", _opsClass);
      if (_so == null) {
        set_capacity_alarm_thresholds(threshs);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_capacity_alarm_thresholds(threshs);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the week mask as an array of `WeekMaskItem` entries decoded by `WeekMaskHelper`.
   */
  public WeekMaskItem[] get_week_mask()
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_week_mask", true);
        _input = _invoke(_output);
        WeekMaskItem[] _result = WeekMaskHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_week_mask(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_week_mask", _opsClass);
      if (_so == null) {
        return get_week_mask();
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_week_mask();
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a new week mask. Three user exceptions are recognized: `InvalidTime`,
   * `InvalidTimeInterval` and `InvalidMask`.
   */
  public void set_week_mask(WeekMaskItem[] masks)
    throws InvalidTime, InvalidTimeInterval, InvalidMask
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_week_mask", true);
        WeekMaskHelper.write(_output, masks);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_week_mask(masks); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // The checks run in declaration order, and each one reads the exception body only when
          // its ID matches. An unmatched ID becomes `UNKNOWN` without reading the body.
          if (_exception_id.equals(InvalidTimeHelper.id()))
            throw InvalidTimeHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidTimeIntervalHelper.id()))
            throw InvalidTimeIntervalHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidMaskHelper.id()))
            throw InvalidMaskHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_week_mask", _opsClass);
      if (_so == null) {
        set_week_mask(masks);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_week_mask(masks);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Runs a query and returns the first batch of records, storing a reference for fetching more in
   * the holder `i`. Two user exceptions may come back: `InvalidGrammar` and `InvalidConstraint`.
   */
  public LogRecord[] query(String grammar, String c, org.omg.DsLogAdmin.IteratorHolder i)
    throws InvalidGrammar, InvalidConstraint
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("query", true);
        // The grammar is written as a plain string and the constraint through its helper, in
        // parameter order.
        _output.write_string(grammar);
        ConstraintHelper.write(_output, c);
        _input = _invoke(_output);
        // The return value is decoded before the out parameter, matching the reply layout.
        // Swapping these two reads would misparse the reply.
        LogRecord[] _result = RecordListHelper.read(_input);
        // `i` must not be null; the assignment throws `NullPointerException` after the reply has
        // been read. On the local path, the servant fills the holder itself.
        i.value = IteratorHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return query(grammar, c, i); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidGrammarHelper.id()))
            throw InvalidGrammarHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidConstraintHelper.id()))
            throw InvalidConstraintHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("query", _opsClass);
      if (_so == null) {
        return query(grammar, c, i);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.query(grammar, c, i);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Retrieves records starting from `from_time`, returning up to a batch and setting the holder to
   * a reference for the remainder. No user exceptions are declared, so every
   * `ApplicationException` becomes `UNKNOWN`.
   */
  public LogRecord[] retrieve(long from_time, int how_many, org.omg.DsLogAdmin.IteratorHolder i)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("retrieve", true);
        // `from_time` is written through `TimeTHelper` before the count, following the parameter
        // order.
        TimeTHelper.write(_output, from_time);
        // `how_many` goes out as a signed 32-bit value, unlike the unsigned counts this proxy
        // reads back from `match` and `delete_records`.
        _output.write_long(how_many);
        _input = _invoke(_output);
        LogRecord[] _result = RecordListHelper.read(_input);
        // As in `query`, the record list comes first in the reply and the holder's value second;
        // `i` must be non-null.
        i.value = IteratorHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return retrieve(from_time, how_many, i); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("retrieve", _opsClass);
      if (_so == null) {
        return retrieve(from_time, how_many, i);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.retrieve(from_time, how_many, i);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a grammar and a constraint and returns the server's count. The count is decoded as
   * unsigned 32-bit, so values above 2,147,483,647 appear negative.
   */
  public int match(String grammar, String c)
    throws InvalidGrammar, InvalidConstraint
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("match", true);
        _output.write_string(grammar);
        ConstraintHelper.write(_output, c);
        _input = _invoke(_output);
        // The count is the only value in the reply.
        int _result = _input.read_ulong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return match(grammar, c); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidGrammarHelper.id()))
            throw InvalidGrammarHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidConstraintHelper.id()))
            throw InvalidConstraintHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("match", _opsClass);
      if (_so == null) {
        return match(grammar, c);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.match(grammar, c);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends the same grammar-and-constraint pair as `match` under the name `delete_records` and
   * returns the server's count, decoded the same unsigned way.
   */
  public int delete_records(String grammar, String c)
    throws InvalidGrammar, InvalidConstraint
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("delete_records", true);
        _output.write_string(grammar);
        ConstraintHelper.write(_output, c);
        _input = _invoke(_output);
        int _result = _input.read_ulong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return delete_records(grammar, c); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Recognizes the same two exceptions as `query` and `match`, in the same order.
          if (_exception_id.equals(InvalidGrammarHelper.id()))
            throw InvalidGrammarHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidConstraintHelper.id()))
            throw InvalidConstraintHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("delete_records", _opsClass);
      if (_so == null) {
        return delete_records(grammar, c);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.delete_records(grammar, c);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends an array of record IDs and returns the server's count. No user exceptions are declared,
   * so every `ApplicationException` becomes `UNKNOWN`.
   */
  public int delete_records_by_id(long[] ids)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("delete_records_by_id", true);
        // The ID list is marshalled in one piece by `RecordIdListHelper`.
        RecordIdListHelper.write(_output, ids);
        _input = _invoke(_output);
        int _result = _input.read_ulong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return delete_records_by_id(ids); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("delete_records_by_id", _opsClass);
      if (_so == null) {
        return delete_records_by_id(ids);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.delete_records_by_id(ids);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends an array of `Any` values for the log to store. The reply carries no result, but four
   * user exceptions may come back: `LogFull`, `LogOffDuty`, `LogLocked` and `LogDisabled`.
   */
  public void write_records(Any[] records)
    throws LogFull, LogOffDuty, LogLocked, LogDisabled
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("write_records", true);
        // `AnysHelper` writes the length and every `Any` with its type code before the request is
        // sent.
        AnysHelper.write(_output, records);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        write_records(records); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          // Each of the four IDs is tested in turn. The matched exception is decoded from the
          // exception's stream, so its fields reflect what the server sent.
          if (_exception_id.equals(LogFullHelper.id()))
            throw LogFullHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogOffDutyHelper.id()))
            throw LogOffDutyHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogLockedHelper.id()))
            throw LogLockedHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogDisabledHelper.id()))
            throw LogDisabledHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("write_records", _opsClass);
      if (_so == null) {
        write_records(records);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.write_records(records);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends full `LogRecord` structures instead of bare values. It recognizes the same four
   * exceptions as `write_records`.
   */
  public void write_recordlist(LogRecord[] list)
    throws LogFull, LogOffDuty, LogLocked, LogDisabled
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("write_recordlist", true);
        // `RecordListHelper` is also the helper that decodes the record lists returned by `query`
        // and `retrieve`.
        RecordListHelper.write(_output, list);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        write_recordlist(list); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(LogFullHelper.id()))
            throw LogFullHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogOffDutyHelper.id()))
            throw LogOffDutyHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogLockedHelper.id()))
            throw LogLockedHelper.read(_exception.getInputStream());
          if (_exception_id.equals(LogDisabledHelper.id()))
            throw LogDisabledHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("write_recordlist", _opsClass);
      if (_so == null) {
        write_recordlist(list);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.write_recordlist(list);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sets attributes on the record with the given ID. `InvalidRecordId` and `InvalidAttribute` are
   * the user exceptions rebuilt from a reply.
   */
  public void set_record_attribute(long id, NVPair[] attr_list)
    throws InvalidRecordId, InvalidAttribute
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_record_attribute", true);
        // The record ID is written before the name-value list, following the parameter order.
        RecordIdHelper.write(_output, id);
        NVListHelper.write(_output, attr_list);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        set_record_attribute(id, attr_list); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidRecordIdHelper.id()))
            throw InvalidRecordIdHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidAttributeHelper.id()))
            throw InvalidAttributeHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_record_attribute", _opsClass);
      if (_so == null) {
        set_record_attribute(id, attr_list);
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.set_record_attribute(id, attr_list);
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Applies an attribute list to the records selected by a grammar and constraint, and returns the
   * server's count as unsigned 32-bit in an int.
   */
  public int set_records_attribute(String grammar, String c, NVPair[] attr_list)
    throws InvalidGrammar, InvalidConstraint, InvalidAttribute
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("set_records_attribute", true);
        // Three arguments are written in order: grammar string, constraint, then attribute list.
        _output.write_string(grammar);
        ConstraintHelper.write(_output, c);
        NVListHelper.write(_output, attr_list);
        _input = _invoke(_output);
        int _result = _input.read_ulong();
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return set_records_attribute(grammar, c, attr_list); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidGrammarHelper.id()))
            throw InvalidGrammarHelper.read(_exception.getInputStream());
          if (_exception_id.equals(InvalidConstraintHelper.id()))
            throw InvalidConstraintHelper.read(_exception.getInputStream());
          // `InvalidAttribute` is checked last, after the grammar and constraint exceptions that
          // `query` also recognizes.
          if (_exception_id.equals(InvalidAttributeHelper.id()))
            throw InvalidAttributeHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("set_records_attribute", _opsClass);
      if (_so == null) {
        return set_records_attribute(grammar, c, attr_list);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.set_records_attribute(grammar, c, attr_list);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Fetches the attribute list of one record, decoded by `NVListHelper`. `InvalidRecordId` is
   * rebuilt when the server reports it.
   */
  public NVPair[] get_record_attribute(long id)
    throws InvalidRecordId
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("get_record_attribute", true);
        RecordIdHelper.write(_output, id);
        _input = _invoke(_output);
        NVPair[] _result = NVListHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return get_record_attribute(id); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(InvalidRecordIdHelper.id()))
            throw InvalidRecordIdHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("get_record_attribute", _opsClass);
      if (_so == null) {
        return get_record_attribute(id);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.get_record_attribute(id);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Requests a copy of this log and returns its reference; the new log's identifier comes back
   * through the holder. No user exceptions are declared.
   */
  public Log copy(org.omg.CORBA.IntHolder id)
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("copy", true);
        _input = _invoke(_output);
        // The log reference is read before the out parameter, matching the reply layout.
        Log _result = LogHelper.read(_input);
        // `id` must not be null, or the assignment fails after the reply has been consumed. On the
        // local path, the servant sets the holder.
        id.value = LogIdHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return copy(id); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("copy", _opsClass);
      if (_so == null) {
        return copy(id);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.copy(id);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Requests a copy that uses a caller-chosen identifier. `LogIdAlreadyExists` is rebuilt from the
   * reply when the server reports it.
   */
  public Log copy_with_id(int id)
    throws LogIdAlreadyExists
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("copy_with_id", true);
        // The requested identifier is written with `LogIdHelper`, the same helper `id()` and
        // `copy` use to read identifiers.
        LogIdHelper.write(_output, id);
        _input = _invoke(_output);
        Log _result = LogHelper.read(_input);
        return _result;
      }
      catch (RemarshalException _exception)
      {
        return copy_with_id(id); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(LogIdAlreadyExistsHelper.id()))
            throw LogIdAlreadyExistsHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("copy_with_id", _opsClass);
      if (_so == null) {
        return copy_with_id(id);
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        return _self.copy_with_id(id);
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends a request with no arguments and no result. `UnsupportedQoS` is the only user exception
   * rebuilt.
   */
  public void flush()
    throws UnsupportedQoS
  {
    if (!_is_local()) {
      org.omg.CORBA.portable.OutputStream _output = null;
      org.omg.CORBA.portable.InputStream _input = null;
      try
      {
        _output = _request("flush", true);
        _input = _invoke(_output);
        return;
      }
      catch (RemarshalException _exception)
      {
        // Retried by recursion exactly as the other void operations are.
        flush(); } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          if (_exception_id.equals(UnsupportedQoSHelper.id()))
            throw UnsupportedQoSHelper.read(_exception.getInputStream());
          throw new org.omg.CORBA.UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
        }
        finally {
          _releaseReply(_input);
        }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("flush", _opsClass);
      if (_so == null) {
        // As in the other void methods, the return keeps control out of the local-dispatch code.
        flush();
        return;
      }
      LogOperations _self = (LogOperations)_so.servant;
      try
      {
        _self.flush();
        return;
      }
      finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns the shared static array rather than a copy, so a caller that changes an element
   * changes it for every instance.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

  /**
   * Turns the checked `ClassNotFoundException` into `NoClassDefFoundError`, which is unchecked, so
   * the method can be used in the static field initializer above. Only the exception message is
   * carried over.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
