/*
 * Client-side proxy for the BasicLog operations: each operation either goes through the ORB or is
 * handed straight to a servant in the same process. Every operation method runs the same loop.
 * When the reference is not local, it marshals the operation name and arguments into a request
 * stream, invokes it, and unmarshals the return value and any out values from the reply, mapping
 * declared user exceptions back to their Java types. When the reference is local, it asks the ORB
 * for the servant, calls the matching BasicLogOperations method directly, and then releases the
 * servant. A RemarshalException or a null servant sends control back to the top of the loop, so
 * the call is rebuilt from the start.
 */
package org.omg.DsLogAdmin;

/**
 * Extends ObjectImpl, so the ORB delegate behind this reference supplies _is_local, _request,
 * _invoke, _releaseReply and the servant pre- and post-invoke hooks that every operation below
 * depends on. The class declares no instance fields of its own; the only state it adds is the two
 * static fields shared by all instances.
 */
public class _BasicLogStub extends org.omg.CORBA.portable.ObjectImpl implements BasicLog, Log {

  /**
   * Expected servant type passed to _servant_preinvoke in every local branch; the ORB returns a
   * ServantObject only for a servant it accepts as this type, and the casts to BasicLogOperations
   * below rely on that check.
   */
  public final static java.lang.Class _opsClass = org.omg.DsLogAdmin.BasicLogOperations.class;

  /**
   * Returns the reference to the factory that manages this log. The loop inside is the pattern
   * every operation in this class repeats, so it is explained in full here; it exits only by
   * returning a result or throwing.
   */
  public LogMgr my_factory() {
    // Both the empty remarshal catch and a null servant fall back to this point, and the locality
    // test is repeated on each pass, so a reference that stops being colocated between attempts
    // switches to the remote path on the next one.
    while (true) {
      // _is_local asks the delegate whether the target servant lives in this ORB and process;
      // false means the call has to travel through request and reply streams.
      if (!this._is_local()) {
        // Both streams start as null so the finally block can still run when _request or _invoke
        // throws before a reply exists; in that case _releaseReply is handed null.
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          // Opens a request for the operation named my_factory. The true argument asks for a
          // reply, which is what lets _invoke return a stream to read the result from. The string
          // has to match the IDL operation name exactly, because it is the only thing identifying
          // the operation in the request.
          _output = this._request("my_factory", true);
          // Sends the request and waits for the reply. A user exception raised by the server
          // arrives as ApplicationException, and a request the ORB wants sent again arrives as
          // RemarshalException; both are caught below. System exceptions are not caught, so they
          // reach the caller after the finally block has run.
          _input = this._invoke(_output);
          // The object reference is unmarshalled while the reply stream is still held; the finally
          // block releases the stream only after this read and the return have been set up.
          LogMgr __result = org.omg.DsLogAdmin.LogMgrHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          // my_factory declares no user exceptions, so any repository id reported here is
          // unexpected and is wrapped in a CORBA UNKNOWN system exception whose message ends with
          // that id. The empty RemarshalException catch just above leaves the loop to build and
          // send a completely new request.
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          // Runs on a normal return, on a thrown exception and on the remarshal retry alike,
          // giving the reply stream back to the ORB before the next attempt or the exit.
          this._releaseReply(_input);
        }
      } else {
        // Local path: asks the ORB for the colocated servant, naming the operation and the
        // expected type. A null result means the servant cannot be used directly for this call, so
        // the loop restarts and _is_local is tested again.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("my_factory", _opsClass);
        if (_so == null) {
          continue;
        }
        // The cast is valid because _servant_preinvoke matched the servant against _opsClass.
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // A plain Java call: nothing is marshalled, and whatever the servant throws propagates
          // unchanged instead of being converted to UNKNOWN.
          LogMgr __result = _self.my_factory();
          return __result;
        } finally {
          // Every successful _servant_preinvoke must be paired with this call; the finally block
          // guarantees the pairing even when the servant throws.
          _servant_postinvoke(_so);
        }
      }
    }
  } // my_factory

  /**
   * Returns the log's numeric id. The remote path decodes it with LogIdHelper, and the local path
   * returns the servant's value directly.
   */
  public int id() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          // The id operation takes no arguments, so the request is invoked as soon as it has been
          // created.
          _output = this._request("id", true);
          _input = this._invoke(_output);
          // Decoded by LogIdHelper, the helper for the type declared in the operation's IDL,
          // rather than by a raw read on the stream.
          int __result = org.omg.DsLogAdmin.LogIdHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          // No user exceptions are declared for id, so any user exception id becomes UNKNOWN.
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        // As in my_factory, a null servant restarts the loop rather than failing the call.
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("id", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          int __result = _self.id();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // id

  /**
   * Fetches the log's quality-of-service list as an array of shorts; the remote path decodes the
   * array with QoSListHelper.
   */
  public short[] get_log_qos() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_log_qos", true);
          _input = this._invoke(_output);
          // The whole list is unmarshalled before returning, so the caller never sees a partly
          // read reply.
          short[] __result = org.omg.DsLogAdmin.QoSListHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_log_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // The stub makes no copy here: the caller gets the same array object the servant
          // returned.
          short[] __result = _self.get_log_qos();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_log_qos

  /**
   * Sends a replacement QoS list. UnsupportedQoS is the only user exception mapped back to its own
   * Java type; any other user exception becomes UNKNOWN.
   */
  public void set_log_qos(final short[] qos) throws org.omg.DsLogAdmin.UnsupportedQoS {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_log_qos", true);
          // Arguments must be written after _request and before _invoke, in IDL parameter order,
          // because the receiving side reads them back in that same order.
          org.omg.DsLogAdmin.QoSListHelper.write(_output, qos);
          _input = this._invoke(_output);
          // A void operation reads nothing from the reply; returning here still runs the finally
          // block, which releases the stream.
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // The repository id from the reply is compared with UnsupportedQoSHelper.id(). On a
          // match, the exception's fields are unmarshalled from the exception's own input stream
          // and it is rethrown with its declared type; otherwise the call fails with UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.UnsupportedQoSHelper.id())) {
            throw org.omg.DsLogAdmin.UnsupportedQoSHelper.read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_log_qos", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the servant receives the very array the caller passed; remotely only a
          // marshalled copy of its contents reaches the server.
          _self.set_log_qos(qos);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_log_qos

  /**
   * Reads the maximum record lifetime, which the reply carries as an IDL unsigned long.
   */
  public int get_max_record_life() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_max_record_life", true);
          _input = this._invoke(_output);
          // read_ulong puts the 32 unsigned bits into a signed Java int, so lifetimes of 2^31 or
          // more come back negative; for example, 3000000000 arrives as -1294967296.
          // Integer.toUnsignedLong recovers the unsigned value.
          int __result = _input.read_ulong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_max_record_life", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          int __result = _self.get_max_record_life();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_max_record_life

  /**
   * Sets a new maximum record lifetime; no user exceptions are declared, so any that arrive become
   * UNKNOWN.
   */
  public void set_max_record_life(final int life) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_max_record_life", true);
          // write_ulong sends the int's 32 bits unchanged, so a negative Java value such as -1
          // goes out as the unsigned value 4294967295; the stub does no range check.
          _output.write_ulong(life);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_max_record_life", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_max_record_life(life);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_max_record_life

  /**
   * Reads the maximum log size, which the reply carries as an IDL unsigned long long.
   */
  public long get_max_size() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_max_size", true);
          _input = this._invoke(_output);
          // read_ulonglong returns a signed Java long with the same 64 bits, so sizes of 2^63 or
          // above show up as negative numbers.
          long __result = _input.read_ulonglong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_max_size", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          long __result = _self.get_max_size();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_max_size

  /**
   * Sends a new maximum size. InvalidParam is the one declared user exception, and it is rebuilt
   * from the reply when its repository id matches.
   */
  public void set_max_size(final long size) throws org.omg.DsLogAdmin.InvalidParam {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_max_size", true);
          // The long is sent as 64 unsigned bits with no check in the stub, so a negative argument
          // reaches the server as a value of 2^63 or more.
          _output.write_ulonglong(size);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // Only InvalidParam's id is recognised; any other user exception id ends in UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.InvalidParamHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidParamHelper.read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_max_size", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_max_size(size);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_max_size

  /**
   * Reports the log's current size, read as an unsigned 64-bit value in the same way as
   * get_max_size.
   */
  public long get_current_size() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_current_size", true);
          _input = this._invoke(_output);
          // As with get_max_size, a reply value of 2^63 or more appears here as a negative long.
          long __result = _input.read_ulonglong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_current_size", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          long __result = _self.get_current_size();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_current_size

  /**
   * Reports the number of records, another unsigned 64-bit count carried in a signed long.
   */
  public long get_n_records() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_n_records", true);
          _input = this._invoke(_output);
          // A count of 2^63 or more would show up as negative, just like the size getters.
          long __result = _input.read_ulonglong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_n_records", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          long __result = _self.get_n_records();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_n_records

  /**
   * Returns the log-full action code as a short, decoded by LogFullActionTypeHelper on the remote
   * path.
   */
  public short get_log_full_action() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_log_full_action", true);
          _input = this._invoke(_output);
          // The same helper encodes the value in set_log_full_action, so the two operations share
          // one wire representation.
          short __result = org.omg.DsLogAdmin.LogFullActionTypeHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_log_full_action", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          short __result = _self.get_log_full_action();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_log_full_action

  /**
   * Sends a new log-full action code. An InvalidLogFullAction reply is rethrown as that type, and
   * any other user exception becomes UNKNOWN.
   */
  public void set_log_full_action(final short action) throws org.omg.DsLogAdmin.InvalidLogFullAction {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_log_full_action", true);
          // Encoded with the helper that get_log_full_action uses to decode, which keeps writes
          // and reads symmetric.
          org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, action);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // The only id matched for this operation is InvalidLogFullAction's; its body is read
          // from the exception stream before it is thrown.
          if (_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_ax
                .getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_log_full_action", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_log_full_action(action);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_log_full_action

  /**
   * Returns the administrative state, decoded by AdministrativeStateHelper remotely and taken
   * directly from the servant locally.
   */
  public AdministrativeState get_administrative_state() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_administrative_state", true);
          _input = this._invoke(_output);
          // The result is built from the reply stream before the finally block releases that
          // stream.
          AdministrativeState __result =
              org.omg.DsLogAdmin.AdministrativeStateHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_administrative_state", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          AdministrativeState __result = _self.get_administrative_state();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_administrative_state

  /**
   * Sends a new administrative state; with no declared user exceptions, any that the server
   * reports surface as UNKNOWN.
   */
  public void set_administrative_state(final AdministrativeState state) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_administrative_state", true);
          // The state object is marshalled by its helper, the same one get_administrative_state
          // uses for reading.
          org.omg.DsLogAdmin.AdministrativeStateHelper.write(_output, state);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_administrative_state", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the servant gets the caller's own state object rather than a marshalled copy.
          _self.set_administrative_state(state);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_administrative_state

  /**
   * Returns the forwarding state, decoded by ForwardingStateHelper on the remote path.
   */
  public ForwardingState get_forwarding_state() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_forwarding_state", true);
          _input = this._invoke(_output);
          ForwardingState __result = org.omg.DsLogAdmin.ForwardingStateHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_forwarding_state", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          ForwardingState __result = _self.get_forwarding_state();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_forwarding_state

  /**
   * Sends a new forwarding state; like the administrative setter, it declares no user exceptions.
   */
  public void set_forwarding_state(final ForwardingState state) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_forwarding_state", true);
          // Written with ForwardingStateHelper, mirroring the read in get_forwarding_state.
          org.omg.DsLogAdmin.ForwardingStateHelper.write(_output, state);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_forwarding_state", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_forwarding_state(state);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_forwarding_state

  /**
   * Returns the operational state; unlike the administrative and forwarding states, this class
   * offers only a getter for it.
   */
  public OperationalState get_operational_state() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_operational_state", true);
          _input = this._invoke(_output);
          // Decoded by OperationalStateHelper while the reply stream is still open.
          OperationalState __result =
              org.omg.DsLogAdmin.OperationalStateHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_operational_state", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          OperationalState __result =
              _self.get_operational_state();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_operational_state

  /**
   * Returns the log's time interval, decoded by TimeIntervalHelper remotely.
   */
  public TimeInterval get_interval() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_interval", true);
          _input = this._invoke(_output);
          TimeInterval __result = org.omg.DsLogAdmin.TimeIntervalHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_interval", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          TimeInterval __result = _self.get_interval();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_interval

  /**
   * Sends a new time interval. Two user exceptions can come back, and the nested ifs test
   * InvalidTime first, then InvalidTimeInterval, falling back to UNKNOWN for any other id.
   */
  public void set_interval(final TimeInterval interval) throws org.omg.DsLogAdmin.InvalidTime,
      org.omg.DsLogAdmin.InvalidTimeInterval {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_interval", true);
          // The interval is written with the same helper get_interval uses to read it.
          org.omg.DsLogAdmin.TimeIntervalHelper.write(_output, interval);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // Ids are compared one at a time, and the first match decides which typed exception is
          // unmarshalled and thrown.
          if (_id.equals(org.omg.DsLogAdmin.InvalidTimeHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidTimeHelper.read(_ax
                .getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper
                  .read(_ax.getInputStream());
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_interval", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_interval(interval);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_interval

  /**
   * Returns the availability status, decoded by AvailabilityStatusHelper on the remote path.
   */
  public AvailabilityStatus get_availability_status() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_availability_status", true);
          _input = this._invoke(_output);
          AvailabilityStatus __result = org.omg.DsLogAdmin.AvailabilityStatusHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_availability_status", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          AvailabilityStatus __result = _self.get_availability_status();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_availability_status

  /**
   * Returns the capacity alarm thresholds as a short array decoded by
   * CapacityAlarmThresholdListHelper.
   */
  public short[] get_capacity_alarm_thresholds() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_capacity_alarm_thresholds", true);
          _input = this._invoke(_output);
          short[] __result = org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_capacity_alarm_thresholds", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the array object is whatever the servant returns; the stub does not copy it.
          short[] __result = _self.get_capacity_alarm_thresholds();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_capacity_alarm_thresholds

  /**
   * Sends a replacement threshold list. InvalidThreshold is the only user exception mapped to its
   * own type.
   */
  public void set_capacity_alarm_thresholds(final short[] threshs)
      throws org.omg.DsLogAdmin.InvalidThreshold {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_capacity_alarm_thresholds", true);
          // The whole threshold array is written as a single argument by its list helper.
          org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, threshs);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // A matching InvalidThreshold id is unmarshalled from the exception stream; any other id
          // becomes UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidThresholdHelper
                .read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_capacity_alarm_thresholds", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_capacity_alarm_thresholds(threshs);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_capacity_alarm_thresholds

  /**
   * Returns the week mask as an array of WeekMaskItem, decoded by WeekMaskHelper.
   */
  public WeekMaskItem[] get_week_mask() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_week_mask", true);
          _input = this._invoke(_output);
          WeekMaskItem[] __result = org.omg.DsLogAdmin.WeekMaskHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_week_mask", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          WeekMaskItem[] __result = _self.get_week_mask();
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_week_mask

  /**
   * Sends a replacement week mask. Three user exceptions are declared, and the reply's id is
   * tested against InvalidTime, InvalidTimeInterval and InvalidMask in that order before falling
   * back to UNKNOWN.
   */
  public void set_week_mask(final WeekMaskItem[] masks) throws org.omg.DsLogAdmin.InvalidTime,
      org.omg.DsLogAdmin.InvalidTimeInterval, org.omg.DsLogAdmin.InvalidMask {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_week_mask", true);
          // The mask array goes out as one argument through WeekMaskHelper.
          org.omg.DsLogAdmin.WeekMaskHelper.write(_output, masks);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // The nested ifs stop at the first matching id, so at most one helper reads the
          // exception stream.
          if (_id.equals(org.omg.DsLogAdmin.InvalidTimeHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidTimeHelper.read(_ax
                .getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper
                  .read(_ax.getInputStream());
            } else {
              if (_id.equals(org.omg.DsLogAdmin.InvalidMaskHelper.id())) {
                throw org.omg.DsLogAdmin.InvalidMaskHelper
                    .read(_ax.getInputStream());
              } else {
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
              }
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_week_mask", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_week_mask(masks);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_week_mask

  /**
   * Sends a grammar name and a constraint, and receives a record list as the result plus an
   * iterator reference written into the holder i. InvalidGrammar and InvalidConstraint are mapped
   * back to their own types.
   */
  public LogRecord[] query(final java.lang.String grammar, final java.lang.String c,
      final org.omg.DsLogAdmin.IteratorHolder i) throws org.omg.DsLogAdmin.InvalidGrammar,
      org.omg.DsLogAdmin.InvalidConstraint {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("query", true);
          // grammar is written as a plain string and c through ConstraintHelper, in the order the
          // parameters are declared.
          _output.write_string(grammar);
          org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
          _input = this._invoke(_output);
          LogRecord[] __result = org.omg.DsLogAdmin.RecordListHelper.read(_input);
          // The reply carries the return value first and the out parameter after it, so the record
          // list has to be read before the iterator. i must not be null, or this assignment throws
          // NullPointerException after the reply has been received.
          i.value = org.omg.DsLogAdmin.IteratorHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // InvalidGrammar is tested before InvalidConstraint; any other id ends as UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidGrammarHelper
                .read(_ax.getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidConstraintHelper
                  .read(_ax.getInputStream());
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("query", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the same holder is passed through, and the servant is expected to fill i.value
          // itself.
          LogRecord[] __result = _self.query(grammar, c, i);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // query

  /**
   * Sends from_time and how_many, and receives a record list plus an iterator reference in the
   * holder i. No user exceptions are declared.
   */
  public LogRecord[] retrieve(final long from_time, final int how_many,
      final org.omg.DsLogAdmin.IteratorHolder i) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("retrieve", true);
          // from_time is encoded by TimeTHelper and how_many by a signed write_long; swapping
          // these two writes would misalign the request the server reads.
          org.omg.DsLogAdmin.TimeTHelper.write(_output, from_time);
          _output.write_long(how_many);
          _input = this._invoke(_output);
          LogRecord[] __result = org.omg.DsLogAdmin.RecordListHelper.read(_input);
          // As in query, the iterator follows the record list in the reply, and a null holder
          // would throw NullPointerException here.
          i.value = org.omg.DsLogAdmin.IteratorHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("retrieve", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          LogRecord[] __result = _self.retrieve(from_time, how_many, i);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // retrieve

  /**
   * Sends a grammar and constraint and returns the unsigned long the server replies with, carried
   * in a Java int.
   */
  public int match(final java.lang.String grammar, final java.lang.String c)
      throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("match", true);
          // The arguments are written in the same order as for query: the grammar string first,
          // then the constraint.
          _output.write_string(grammar);
          org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
          _input = this._invoke(_output);
          // A reply of 2^31 or more comes back negative, as read_ulong fills a signed int.
          int __result = _input.read_ulong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // The same two user exceptions as query are recognised, tested in the same order.
          if (_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidGrammarHelper
                .read(_ax.getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidConstraintHelper
                  .read(_ax.getInputStream());
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("match", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          int __result = _self.match(grammar, c);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // match

  /**
   * Sends a grammar and constraint and returns the server's unsigned long result; the exception
   * handling matches match and query.
   */
  public int delete_records(final java.lang.String grammar, final java.lang.String c)
      throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("delete_records", true);
          _output.write_string(grammar);
          org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
          _input = this._invoke(_output);
          // The result shares read_ulong's signed-int representation, so values of 2^31 or more
          // appear negative.
          int __result = _input.read_ulong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // InvalidGrammar is matched first, then InvalidConstraint; anything else becomes
          // UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidGrammarHelper
                .read(_ax.getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidConstraintHelper
                  .read(_ax.getInputStream());
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("delete_records", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          int __result = _self.delete_records(grammar, c);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // delete_records

  /**
   * Sends an array of record ids and returns the server's unsigned long reply; no user exceptions
   * are declared.
   */
  public int delete_records_by_id(final long[] ids) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("delete_records_by_id", true);
          // The entire id array is one argument, written by RecordIdListHelper.
          org.omg.DsLogAdmin.RecordIdListHelper.write(_output, ids);
          _input = this._invoke(_output);
          int __result = _input.read_ulong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("delete_records_by_id", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the servant receives the caller's own array object, not a copy.
          int __result = _self.delete_records_by_id(ids);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // delete_records_by_id

  /**
   * Sends an array of Any values as one argument. Four user exceptions are declared, and they are
   * tested in the order LogFull, LogOffDuty, LogLocked, LogDisabled before falling back to
   * UNKNOWN.
   */
  public void write_records(final org.omg.CORBA.Any[] records) throws org.omg.DsLogAdmin.LogFull,
      org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("write_records", true);
          // Each Any carries its own type code on the wire, so values of different types can
          // travel in one call.
          org.omg.DsLogAdmin.AnysHelper.write(_output, records);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // The chain of ids is checked top to bottom, and only the first match reads the
          // exception stream.
          if (_id.equals(org.omg.DsLogAdmin.LogFullHelper.id())) {
            throw org.omg.DsLogAdmin.LogFullHelper.read(_ax
                .getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.LogOffDutyHelper.id())) {
              throw org.omg.DsLogAdmin.LogOffDutyHelper.read(_ax
                  .getInputStream());
            } else {
              if (_id.equals(org.omg.DsLogAdmin.LogLockedHelper.id())) {
                throw org.omg.DsLogAdmin.LogLockedHelper.read(_ax
                    .getInputStream());
              } else {
                if (_id.equals(org.omg.DsLogAdmin.LogDisabledHelper.id())) {
                  throw org.omg.DsLogAdmin.LogDisabledHelper
                      .read(_ax.getInputStream());
                } else {
                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
              }
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("write_records", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.write_records(records);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // write_records

  /**
   * Sends an array of LogRecord as one argument, with the same four user exceptions tested in the
   * same order as write_records.
   */
  public void write_recordlist(final LogRecord[] list) throws org.omg.DsLogAdmin.LogFull,
      org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("write_recordlist", true);
          // Written by RecordListHelper, the helper that query and retrieve use to read record
          // lists from replies.
          org.omg.DsLogAdmin.RecordListHelper.write(_output, list);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // Same exception chain as write_records; any id outside it becomes UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.LogFullHelper.id())) {
            throw org.omg.DsLogAdmin.LogFullHelper.read(_ax
                .getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.LogOffDutyHelper.id())) {
              throw org.omg.DsLogAdmin.LogOffDutyHelper.read(_ax
                  .getInputStream());
            } else {
              if (_id.equals(org.omg.DsLogAdmin.LogLockedHelper.id())) {
                throw org.omg.DsLogAdmin.LogLockedHelper.read(_ax
                    .getInputStream());
              } else {
                if (_id.equals(org.omg.DsLogAdmin.LogDisabledHelper.id())) {
                  throw org.omg.DsLogAdmin.LogDisabledHelper
                      .read(_ax.getInputStream());
                } else {
                  throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
              }
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("write_recordlist", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.write_recordlist(list);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // write_recordlist

  /**
   * Sends a record id and a list of name-value pairs; InvalidRecordId and InvalidAttribute are the
   * declared user exceptions.
   */
  public void set_record_attribute(final long id, final org.omg.DsLogAdmin.NVPair[] attr_list)
      throws org.omg.DsLogAdmin.InvalidRecordId, org.omg.DsLogAdmin.InvalidAttribute {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_record_attribute", true);
          // The record id is written first by RecordIdHelper, then the pair list by NVListHelper,
          // matching the parameter order.
          org.omg.DsLogAdmin.RecordIdHelper.write(_output, id);
          org.omg.DsLogAdmin.NVListHelper.write(_output, attr_list);
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // InvalidRecordId is tested before InvalidAttribute, and any other id ends as UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.InvalidRecordIdHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidRecordIdHelper
                .read(_ax.getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidAttributeHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidAttributeHelper
                  .read(_ax.getInputStream());
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_record_attribute", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.set_record_attribute(id, attr_list);
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_record_attribute

  /**
   * Sends a grammar, a constraint and a pair list, and returns the server's unsigned long result.
   * Three user exceptions are tested in the order InvalidGrammar, InvalidConstraint,
   * InvalidAttribute.
   */
  public int set_records_attribute(final java.lang.String grammar, final java.lang.String c,
      final org.omg.DsLogAdmin.NVPair[] attr_list) throws org.omg.DsLogAdmin.InvalidGrammar,
      org.omg.DsLogAdmin.InvalidConstraint, org.omg.DsLogAdmin.InvalidAttribute {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("set_records_attribute", true);
          // Three arguments in declaration order: the grammar string, the constraint through
          // ConstraintHelper, and the pair list through NVListHelper.
          _output.write_string(grammar);
          org.omg.DsLogAdmin.ConstraintHelper.write(_output, c);
          org.omg.DsLogAdmin.NVListHelper.write(_output, attr_list);
          _input = this._invoke(_output);
          // Read with read_ulong, so a result of 2^31 or more comes back as a negative int.
          int __result = _input.read_ulong();
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          if (_id.equals(org.omg.DsLogAdmin.InvalidGrammarHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidGrammarHelper
                .read(_ax.getInputStream());
          } else {
            if (_id.equals(org.omg.DsLogAdmin.InvalidConstraintHelper.id())) {
              throw org.omg.DsLogAdmin.InvalidConstraintHelper
                  .read(_ax.getInputStream());
            } else {
              if (_id.equals(org.omg.DsLogAdmin.InvalidAttributeHelper.id())) {
                throw org.omg.DsLogAdmin.InvalidAttributeHelper
                    .read(_ax.getInputStream());
              } else {
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
              }
            }
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_records_attribute", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          int __result = _self.set_records_attribute(grammar, c, attr_list);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // set_records_attribute

  /**
   * Sends a record id and returns that record's name-value pairs; InvalidRecordId is the only
   * declared user exception.
   */
  public org.omg.DsLogAdmin.NVPair[] get_record_attribute(final long id)
      throws org.omg.DsLogAdmin.InvalidRecordId {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("get_record_attribute", true);
          org.omg.DsLogAdmin.RecordIdHelper.write(_output, id);
          _input = this._invoke(_output);
          // Decoded by NVListHelper, the same helper used to write pair lists in the attribute
          // setters.
          org.omg.DsLogAdmin.NVPair[] __result = org.omg.DsLogAdmin.NVListHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          if (_id.equals(org.omg.DsLogAdmin.InvalidRecordIdHelper.id())) {
            throw org.omg.DsLogAdmin.InvalidRecordIdHelper
                .read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_record_attribute", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          org.omg.DsLogAdmin.NVPair[] __result = _self.get_record_attribute(id);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // get_record_attribute

  /**
   * Takes no in arguments. The reply carries a Log reference as the result and an id for the out
   * parameter, which is stored in the IntHolder.
   */
  public Log copy(final org.omg.CORBA.IntHolder id) {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("copy", true);
          _input = this._invoke(_output);
          Log __result = org.omg.DsLogAdmin.LogHelper.read(_input);
          // The Log reference is read before the id because the result precedes out values in the
          // reply. id must be a non-null holder, or this line throws NullPointerException.
          id.value = org.omg.DsLogAdmin.LogIdHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          // Locally the same IntHolder is passed on, and the servant sets its value directly.
          Log __result = _self.copy(id);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // copy

  /**
   * Sends the requested id as an in parameter and returns a Log reference. LogIdAlreadyExists is
   * the one user exception mapped to its own type.
   */
  public Log copy_with_id(final int id) throws org.omg.DsLogAdmin.LogIdAlreadyExists {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("copy_with_id", true);
          // The id is encoded by LogIdHelper, the same helper used to decode ids in id() and
          // copy().
          org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
          _input = this._invoke(_output);
          Log __result = org.omg.DsLogAdmin.LogHelper.read(_input);
          return __result;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          // A matching LogIdAlreadyExists is rebuilt from the exception stream; any other id
          // becomes UNKNOWN.
          if (_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id())) {
            throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper
                .read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy_with_id", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          Log __result = _self.copy_with_id(id);
          return __result;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // copy_with_id

  /**
   * Takes no arguments and returns nothing; UnsupportedQoS is the declared user exception, handled
   * as in set_log_qos.
   */
  public void flush() throws org.omg.DsLogAdmin.UnsupportedQoS {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("flush", true);
          // There is no result to read, so reaching this return means the server answered without
          // an exception.
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          if (_id.equals(org.omg.DsLogAdmin.UnsupportedQoSHelper.id())) {
            throw org.omg.DsLogAdmin.UnsupportedQoSHelper
                .read(_ax.getInputStream());
          } else {
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("flush", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.flush();
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // flush

  /**
   * Takes no arguments and returns nothing, and declares no user exceptions. Success is signalled
   * only by the absence of an exception.
   */
  public void destroy() {
    while (true) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.portable.InputStream _input = null;
        try {
          _output = this._request("destroy", true);
          // Any user exception from the server is still turned into UNKNOWN by the catch below.
          _input = this._invoke(_output);
          return;
        } catch (final org.omg.CORBA.portable.RemarshalException _rm) {
        } catch (final org.omg.CORBA.portable.ApplicationException _ax) {
          java.lang.String _id = _ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          this._releaseReply(_input);
        }
      } else {
        final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
        if (_so == null) {
          continue;
        }
        final org.omg.DsLogAdmin.BasicLogOperations _self =
            (org.omg.DsLogAdmin.BasicLogOperations) _so.servant;
        try {
          _self.destroy();
          return;
        } finally {
          _servant_postinvoke(_so);
        }
      }
    }
  } // destroy

  // Type-specific CORBA::Object operations
  public final static java.lang.String[] _interfaces = {"IDL:omg.org/DsLogAdmin/BasicLog:1.0",
      "IDL:omg.org/DsLogAdmin/Log:1.0"};

  /**
   * Returns the static repository-id array, most derived interface first, with the Log interface
   * after BasicLog. The same array object is handed out on every call and by every instance, so
   * callers must not write into it.
   */
  public java.lang.String[] _ids() {
    return _interfaces;
  }

} // class _BasicLogStub
