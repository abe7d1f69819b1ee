/*
 * Client-side CORBA stub that carries out each BasicLog operation either as a remote request or as
 * a direct call on a servant in the same process. Every operation runs in an endless loop. When
 * _is_local() is false, it marshals the arguments into the stream from _request, sends them with
 * _invoke, and decodes the result and any out parameter from the reply; on RemarshalException it
 * loops and sends again. When local, it gets the servant from _servant_preinvoke, casts it to
 * BasicLogOperations and pairs the call with _servant_postinvoke. User exceptions in an
 * ApplicationException are matched by repository id against the helpers of the exceptions the
 * operation declares, and any other id becomes a CORBA UNKNOWN.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both BasicLog and Log, so a reference typed as either interface can hold this stub.
 * The inherited ObjectImpl delegate carries the binding that _request, _invoke, _is_local and the
 * servant calls all work through; the stub keeps no per-instance state of its own.
 */
public class _BasicLogStub
        extends ObjectImpl
        implements BasicLog, Log
{

  /**
   * Reports the repository ids this stub supports by returning the static _interfaces array itself
   * rather than a new array, so the order seen by callers is Log first, then BasicLog.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * Loaded once during class initialization and passed to every _servant_preinvoke call, which
   * lets the ORB match a servant in the same process against the operations interface before the
   * casts below. If the class cannot be found, class$ throws an Error, so initialization of this
   * stub fails.
   */
  public final static Class _opsClass = _BasicLogStub.class$ ("org.omg.DsLogAdmin.BasicLogOperations");
  /**
   * Repository ids of the two supported interfaces, in the order _ids hands them out: the base Log
   * interface, then the BasicLog interface that extends it.
   */
  public final static String[] _interfaces = {
    "IDL:omg.org/DsLogAdmin/Log:1.0", "IDL:omg.org/DsLogAdmin/BasicLog:1.0"
  };

  /**
   * Resolves a class by its fully qualified name with Class.forName and turns the checked
   * ClassNotFoundException into NoClassDefFoundError, which the static initializer of _opsClass
   * may throw without declaring it. The error message is the one from the original exception.
   */
  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  } // class$

  /**
   * Duplicates the target log and returns a reference to the new Log, with the new log's id
   * written into logId.value. The reply holds the object reference first and the id second, so the
   * two reads must stay in that order; if the reference cannot be decoded, logId is left
   * unchanged.
   */
  public Log copy (IntHolder logId)
  {
    while(true)
    {
      // The colocation test is made again on each pass of the loop, so a retry after
      // RemarshalException may take the local branch if the ORB now reports a servant in the same
      // process.
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          // Passing true asks for a reply. copy has no in arguments, so the stream goes to _invoke
          // without anything written after the request header.
          OutputStream os = this._request ("copy", true);
          in = this._invoke (os);
          Log __result = LogHelper.read (in);
          logId.value = LogIdHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          // copy declares no user exceptions, so any repository id that arrives here is wrapped in
          // UNKNOWN; for example, an id X yields the message "Unexpected User Exception;X".
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          // Runs after a return, a retry or a throw. in is still null when _invoke threw before a
          // reply stream existed, because the assignment never took place.
          this._releaseReply (in);
        }
      }
      else
      {
        // The ORB returns null here when it has no servant in the same process that fits _opsClass
        // for this operation; a non-null result must always be matched by the _servant_postinvoke
        // in the finally block.
        ServantObject so = _servant_preinvoke ("copy", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          // The servant fills logId itself on this path, so no unmarshalling takes place and the
          // holder is set only if the servant does so.
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            Log __result;
            __result = servant.copy (logId);
            return __result;
          }
          finally
          {
            // Called even when the servant throws, so that the ORB sees the end of every local
            // call it began with _servant_preinvoke.
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // copy

  /**
   * Like copy, but the caller supplies the id for the new log, sent as the only in argument
   * through LogIdHelper, and no holder is involved. A clash is reported by the server as
   * LogIdAlreadyExists, which is rebuilt here as the typed Java exception.
   */
  public Log copy_with_id (int logId)
          throws LogIdAlreadyExists
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("copy_with_id", true);
          // The argument must be written before _invoke, because the output stream returned by
          // _request is what _invoke sends.
          LogIdHelper.write (os, logId);
          in = this._invoke (os);
          Log __result = LogHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          // On a matching id, the helper reads the exception's contents from the stream that the
          // ApplicationException carries, and the result is thrown as the declared checked
          // exception instead of UNKNOWN.
          if (ex_id.equals (LogIdAlreadyExistsHelper.id ()))
            throw LogIdAlreadyExistsHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("copy_with_id", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            Log __result;
            __result = servant.copy_with_id (logId);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // copy_with_id

  /**
   * Sends a grammar name and a constraint expression, in that order, and returns the unsigned
   * 32-bit count from the reply. The grammar is written as a plain string and the constraint
   * through ConstraintHelper. A count above 2147483647 does not fit a Java int and shows as
   * negative; for example, a count of 2147483648 reads as -2147483648.
   */
  public int delete_records (java.lang.String grammar, java.lang.String constraint_expr)
          throws InvalidGrammar, InvalidConstraint
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("delete_records", true);
          os.write_string (grammar);
          ConstraintHelper.write (os, constraint_expr);
          in = this._invoke (os);
          int __result = in.read_ulong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          // The two declared exceptions are tested in turn against the reply id. An id that
          // matches neither InvalidGrammar nor InvalidConstraint falls through to UNKNOWN, so
          // callers only see those two checked types.
          if (ex_id.equals (InvalidGrammarHelper.id ()))
            throw InvalidGrammarHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidConstraintHelper.id ()))
            throw InvalidConstraintHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("delete_records", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            // Locally the strings reach the servant as Java objects with no encoding step, so the
            // servant receives exactly the arguments the caller passed, including a null.
            __result = servant.delete_records (grammar, constraint_expr);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // delete_records

  /**
   * Sends the list of record ids through RecordIdListHelper and returns the unsigned count from
   * the reply, with the same sign issue above 2147483647 as delete_records. An empty array is
   * still sent and answered like any other, since nothing here checks its length. No user
   * exceptions are declared, so every ApplicationException becomes UNKNOWN.
   */
  public int delete_records_by_id (long[] ids)
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("delete_records_by_id", true);
          RecordIdListHelper.write (os, ids);
          in = this._invoke (os);
          int __result = in.read_ulong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("delete_records_by_id", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            __result = servant.delete_records_by_id (ids);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // delete_records_by_id

  /**
   * Sends a request with no arguments and no result. Because _request was asked for a reply, the
   * call waits for the server to answer, and a system exception raised while invoking reaches the
   * caller from _invoke.
   */
  public void destroy ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("destroy", true);
          in = this._invoke (os);
          // The empty reply is not read, but the finally block still passes the stream to
          // _releaseReply before the method returns.
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("destroy", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.destroy ();
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // destroy

  /**
   * Sends a request with no arguments and no result. The only user exception recognized is
   * UnsupportedQoS, decoded from the exception stream and thrown as the typed checked exception.
   */
  public void flush ()
          throws UnsupportedQoS
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("flush", true);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (UnsupportedQoSHelper.id ()))
            throw UnsupportedQoSHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("flush", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.flush ();
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // flush

  /**
   * Reads the administrative state from the reply through AdministrativeStateHelper, which builds
   * the AdministrativeState object for the caller. Only system exceptions and UNKNOWN can escape.
   */
  public AdministrativeState get_administrative_state ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_administrative_state", true);
          in = this._invoke (os);
          AdministrativeState __result = AdministrativeStateHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_administrative_state", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            AdministrativeState __result;
            __result = servant.get_administrative_state ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_administrative_state

  /**
   * Same shape as get_administrative_state: no arguments, one AvailabilityStatus result decoded by
   * its helper, and no declared user exceptions.
   */
  public AvailabilityStatus get_availability_status ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_availability_status", true);
          in = this._invoke (os);
          AvailabilityStatus __result = AvailabilityStatusHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_availability_status", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            AvailabilityStatus __result;
            __result = servant.get_availability_status ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_availability_status

  /**
   * Returns the alarm thresholds as a short array decoded by CapacityAlarmThresholdListHelper. On
   * the remote path the array is built from the reply, and on the local path it is whatever array
   * object the servant returns.
   */
  public short[] get_capacity_alarm_thresholds ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_capacity_alarm_thresholds", true);
          in = this._invoke (os);
          short[] __result = CapacityAlarmThresholdListHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_capacity_alarm_thresholds", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            short[] __result;
            __result = servant.get_capacity_alarm_thresholds ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_capacity_alarm_thresholds

  /**
   * Reads an unsigned 64-bit size into a Java long. Values above 9223372036854775807 appear
   * negative; for example, 9223372036854775808 reads as -9223372036854775808.
   */
  public long get_current_size ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_current_size", true);
          in = this._invoke (os);
          long __result = in.read_ulonglong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_current_size", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            long __result;
            __result = servant.get_current_size ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_current_size

  /**
   * No arguments; the ForwardingState result is decoded by ForwardingStateHelper, and
   * set_forwarding_state writes the same type with the same helper.
   */
  public ForwardingState get_forwarding_state ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_forwarding_state", true);
          in = this._invoke (os);
          ForwardingState __result = ForwardingStateHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_forwarding_state", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            ForwardingState __result;
            __result = servant.get_forwarding_state ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_forwarding_state

  /**
   * Returns the TimeInterval decoded from the reply by TimeIntervalHelper. set_interval sends the
   * same type, so the two stay symmetric on the wire.
   */
  public TimeInterval get_interval ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_interval", true);
          in = this._invoke (os);
          TimeInterval __result = TimeIntervalHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_interval", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            TimeInterval __result;
            __result = servant.get_interval ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_interval

  /**
   * Returns the full action as a Java short read through LogFullActionTypeHelper, the same helper
   * that set_log_full_action writes with.
   */
  public short get_log_full_action ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_log_full_action", true);
          in = this._invoke (os);
          short __result = LogFullActionTypeHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_log_full_action", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            short __result;
            __result = servant.get_log_full_action ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_log_full_action

  /**
   * Returns the quality-of-service list as a short array decoded by QoSListHelper; set_log_qos
   * sends the same list type, and flush reports UnsupportedQoS.
   */
  public short[] get_log_qos ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_log_qos", true);
          in = this._invoke (os);
          short[] __result = QoSListHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_log_qos", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            short[] __result;
            __result = servant.get_log_qos ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_log_qos

  /**
   * Reads an unsigned 32-bit value into a Java int, so values above 2147483647 come back negative;
   * for example, 4294967295 reads as -1. set_max_record_life writes the same width.
   */
  public int get_max_record_life ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_max_record_life", true);
          in = this._invoke (os);
          int __result = in.read_ulong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_max_record_life", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            __result = servant.get_max_record_life ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_max_record_life

  /**
   * Unsigned 64-bit result read into a long, with the same sign rule as get_current_size;
   * set_max_size sends this width back.
   */
  public long get_max_size ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_max_size", true);
          in = this._invoke (os);
          long __result = in.read_ulonglong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_max_size", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            long __result;
            __result = servant.get_max_size ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_max_size

  /**
   * Returns the record count as an unsigned 64-bit value in a long, so a count past
   * 9223372036854775807 would show as negative.
   */
  public long get_n_records ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_n_records", true);
          in = this._invoke (os);
          long __result = in.read_ulonglong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_n_records", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            long __result;
            __result = servant.get_n_records ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_n_records

  /**
   * No arguments; the OperationalState result is decoded by OperationalStateHelper, with no
   * declared user exceptions.
   */
  public OperationalState get_operational_state ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_operational_state", true);
          in = this._invoke (os);
          OperationalState __result = OperationalStateHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_operational_state", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            OperationalState __result;
            __result = servant.get_operational_state ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_operational_state

  /**
   * Sends one record id through RecordIdHelper and returns that record's attributes as an NVPair
   * array decoded by NVListHelper. An id the log rejects comes back as InvalidRecordId; any other
   * user exception becomes UNKNOWN.
   */
  public NVPair[] get_record_attribute (long id)
          throws InvalidRecordId
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_record_attribute", true);
          RecordIdHelper.write (os, id);
          in = this._invoke (os);
          NVPair[] __result = NVListHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidRecordIdHelper.id ()))
            throw InvalidRecordIdHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_record_attribute", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            NVPair[] __result;
            __result = servant.get_record_attribute (id);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_record_attribute

  /**
   * Returns the week mask as an array of WeekMaskItem decoded by WeekMaskHelper, the type that
   * set_week_mask sends.
   */
  public WeekMaskItem[] get_week_mask ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("get_week_mask", true);
          in = this._invoke (os);
          WeekMaskItem[] __result = WeekMaskHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("get_week_mask", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            WeekMaskItem[] __result;
            __result = servant.get_week_mask ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // get_week_mask

  /**
   * Returns the log's id, decoded by LogIdHelper, the same encoding that copy uses for its out
   * parameter and that copy_with_id uses for its argument.
   */
  public int id ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("id", true);
          in = this._invoke (os);
          int __result = LogIdHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("id", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            __result = servant.id ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // id

  /**
   * Sends the same grammar and constraint pair as delete_records, in the same order and encoding,
   * and returns the unsigned count from the reply. It recognizes the same two user exceptions.
   */
  public int match (java.lang.String grammar, java.lang.String constraint_expr)
          throws InvalidGrammar, InvalidConstraint
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("match", true);
          os.write_string (grammar);
          ConstraintHelper.write (os, constraint_expr);
          in = this._invoke (os);
          int __result = in.read_ulong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidGrammarHelper.id ()))
            throw InvalidGrammarHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidConstraintHelper.id ()))
            throw InvalidConstraintHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("match", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            __result = servant.match (grammar, constraint_expr);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // match

  /**
   * Returns the LogMgr reference decoded by LogMgrHelper; it takes no arguments and declares no
   * user exceptions.
   */
  public LogMgr my_factory ()
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("my_factory", true);
          in = this._invoke (os);
          LogMgr __result = LogMgrHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("my_factory", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            LogMgr __result;
            __result = servant.my_factory ();
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // my_factory

  /**
   * Sends grammar and constraint like match, then decodes a record list followed by an Iterator
   * reference, which is stored in iter.value. On the remote path the holder is assigned only after
   * both reads succeed, so a failed call leaves any earlier value in iter untouched.
   */
  public LogRecord[] query (java.lang.String grammar, java.lang.String constraint_expr, IteratorHolder iter)
          throws InvalidGrammar, InvalidConstraint
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("query", true);
          os.write_string (grammar);
          ConstraintHelper.write (os, constraint_expr);
          in = this._invoke (os);
          LogRecord[] __result = RecordListHelper.read (in);
          // The iterator follows the records in the reply, so it must be read second; swapping
          // these two reads would decode the wrong data.
          iter.value = IteratorHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidGrammarHelper.id ()))
            throw InvalidGrammarHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidConstraintHelper.id ()))
            throw InvalidConstraintHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("query", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            LogRecord[] __result;
            // The servant receives the caller's holder and sets iter.value itself on this path.
            __result = servant.query (grammar, constraint_expr, iter);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // query

  /**
   * Sends a time through TimeTHelper, then how_many, and decodes records and an Iterator into iter
   * exactly as query does. No user exceptions are declared, so any ApplicationException surfaces
   * as UNKNOWN.
   */
  public LogRecord[] retrieve (long time, int how_many, IteratorHolder iter)
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("retrieve", true);
          TimeTHelper.write (os, time);
          // how_many goes out as a signed 32-bit long, so a negative Java int is sent with its
          // sign kept; for example, -1 stays -1.
          os.write_long (how_many);
          in = this._invoke (os);
          LogRecord[] __result = RecordListHelper.read (in);
          iter.value = IteratorHelper.read (in);
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("retrieve", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            LogRecord[] __result;
            __result = servant.retrieve (time, how_many, iter);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // retrieve

  /**
   * Writes the new state through AdministrativeStateHelper and waits for an empty reply. There are
   * no declared user exceptions, so failures reach the caller as system exceptions or UNKNOWN.
   */
  public void set_administrative_state (AdministrativeState state)
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_administrative_state", true);
          AdministrativeStateHelper.write (os, state);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_administrative_state", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_administrative_state (state);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_administrative_state

  /**
   * Sends the thresholds as a short array through CapacityAlarmThresholdListHelper. A list the log
   * refuses comes back as InvalidThreshold and is rethrown as that type.
   */
  public void set_capacity_alarm_thresholds (short[] threshs)
          throws InvalidThreshold
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_capacity_alarm_thresholds", true);
          CapacityAlarmThresholdListHelper.write (os, threshs);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidThresholdHelper.id ()))
            throw InvalidThresholdHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_capacity_alarm_thresholds", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_capacity_alarm_thresholds (threshs);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_capacity_alarm_thresholds

  /**
   * Writes the new forwarding state with ForwardingStateHelper; the reply carries no result and no
   * user exceptions are declared.
   */
  public void set_forwarding_state (ForwardingState value)
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_forwarding_state", true);
          ForwardingStateHelper.write (os, value);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_forwarding_state", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_forwarding_state (value);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_forwarding_state

  /**
   * Sends a TimeInterval and expects an empty reply. Two user exceptions are mapped, InvalidTime
   * and InvalidTimeInterval, tested in that order; set_week_mask recognizes the same pair plus
   * InvalidMask.
   */
  public void set_interval (TimeInterval interval)
          throws InvalidTime, InvalidTimeInterval
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_interval", true);
          TimeIntervalHelper.write (os, interval);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidTimeHelper.id ()))
            throw InvalidTimeHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidTimeIntervalHelper.id ()))
            throw InvalidTimeIntervalHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_interval", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_interval (interval);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_interval

  /**
   * Writes the action value through LogFullActionTypeHelper, matching the read in
   * get_log_full_action. A value the log refuses comes back as InvalidLogFullAction.
   */
  public void set_log_full_action (short value)
          throws InvalidLogFullAction
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_log_full_action", true);
          LogFullActionTypeHelper.write (os, value);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidLogFullActionHelper.id ()))
            throw InvalidLogFullActionHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_log_full_action", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_log_full_action (value);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_log_full_action

  /**
   * Sends the quality-of-service list through QoSListHelper. UnsupportedQoS is the only user
   * exception recognized, the same one flush maps.
   */
  public void set_log_qos (short[] qos)
          throws UnsupportedQoS
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_log_qos", true);
          QoSListHelper.write (os, qos);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (UnsupportedQoSHelper.id ()))
            throw UnsupportedQoSHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_log_qos", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_log_qos (qos);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_log_qos

  /**
   * Sends the record life as an unsigned 32-bit value and expects an empty reply. No user
   * exceptions are declared.
   */
  public void set_max_record_life (int life)
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_max_record_life", true);
          // A negative int goes out as its unsigned bit pattern; for example, -1 is received as
          // 4294967295.
          os.write_ulong (life);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_max_record_life", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_max_record_life (life);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_max_record_life

  /**
   * Sends the size as an unsigned 64-bit value, and a value the log refuses comes back as
   * InvalidParam. A negative long goes out as its unsigned bit pattern; for example, -1 is
   * received as 18446744073709551615.
   */
  public void set_max_size (long size)
          throws InvalidParam
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_max_size", true);
          os.write_ulonglong (size);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidParamHelper.id ()))
            throw InvalidParamHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_max_size", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_max_size (size);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_max_size

  /**
   * Sends a record id followed by the attribute list and expects an empty reply. InvalidRecordId
   * is tested before InvalidAttribute, and either one is rethrown as its typed exception.
   */
  public void set_record_attribute (long id, NVPair[] info)
          throws InvalidRecordId, InvalidAttribute
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_record_attribute", true);
          RecordIdHelper.write (os, id);
          // The list must follow the id, because the receiver reads the arguments in the declared
          // order.
          NVListHelper.write (os, info);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidRecordIdHelper.id ()))
            throw InvalidRecordIdHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidAttributeHelper.id ()))
            throw InvalidAttributeHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_record_attribute", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_record_attribute (id, info);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_record_attribute

  /**
   * Sends grammar, constraint and attribute list, in that order, and returns the unsigned 32-bit
   * count from the reply. The three declared exceptions are tested in turn, and any other
   * repository id becomes UNKNOWN.
   */
  public int set_records_attribute (java.lang.String grammar, java.lang.String constraint_expr, NVPair[] attr_list)
          throws InvalidGrammar, InvalidConstraint, InvalidAttribute
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_records_attribute", true);
          os.write_string (grammar);
          ConstraintHelper.write (os, constraint_expr);
          // Written last, after the two strings, to match the order of the operation's parameters.
          NVListHelper.write (os, attr_list);
          in = this._invoke (os);
          int __result = in.read_ulong ();
          return __result;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidGrammarHelper.id ()))
            throw InvalidGrammarHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidConstraintHelper.id ()))
            throw InvalidConstraintHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidAttributeHelper.id ()))
            throw InvalidAttributeHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_records_attribute", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            int __result;
            __result = servant.set_records_attribute (grammar, constraint_expr, attr_list);
            return __result;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_records_attribute

  /**
   * Sends the WeekMaskItem array through WeekMaskHelper and expects an empty reply. Three user
   * exceptions are recognized, InvalidTime, InvalidTimeInterval and InvalidMask, tested in that
   * order.
   */
  public void set_week_mask (WeekMaskItem[] week_mask)
          throws InvalidTime, InvalidTimeInterval, InvalidMask
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("set_week_mask", true);
          WeekMaskHelper.write (os, week_mask);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (InvalidTimeHelper.id ()))
            throw InvalidTimeHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidTimeIntervalHelper.id ()))
            throw InvalidTimeIntervalHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (InvalidMaskHelper.id ()))
            throw InvalidMaskHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("set_week_mask", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.set_week_mask (week_mask);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // set_week_mask

  /**
   * Sends the LogRecord array through RecordListHelper and expects an empty reply. Four user
   * exceptions are recognized: LogFull, LogOffDuty, LogLocked and LogDisabled. Because each
   * repository id is distinct, the order of the tests only changes how many comparisons run, not
   * which exception is thrown.
   */
  public void write_recordlist (LogRecord[] records)
          throws LogFull, LogOffDuty, LogLocked, LogDisabled
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("write_recordlist", true);
          // The whole array is encoded before _invoke, so an element that cannot be marshalled
          // fails here and no request is sent.
          RecordListHelper.write (os, records);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (LogFullHelper.id ()))
            throw LogFullHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogOffDutyHelper.id ()))
            throw LogOffDutyHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogLockedHelper.id ()))
            throw LogLockedHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogDisabledHelper.id ()))
            throw LogDisabledHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("write_recordlist", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            servant.write_recordlist (records);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // write_recordlist

  /**
   * Like write_recordlist, but the records are an array of Any values encoded by AnysHelper. The
   * same four log-state exceptions are mapped in the same order.
   */
  public void write_records (Any[] records)
          throws LogFull, LogOffDuty, LogLocked, LogDisabled
  {
    while(true)
    {
      if (!this._is_local())
      {
        InputStream in = null;
        try {
          OutputStream os = this._request ("write_records", true);
          AnysHelper.write (os, records);
          in = this._invoke (os);
          return;

        } catch (RemarshalException __ex) {
          // the request has to be sent again
        } catch (ApplicationException __ex) {
          String ex_id = __ex.getId ();
          if (ex_id.equals (LogFullHelper.id ()))
            throw LogFullHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogOffDutyHelper.id ()))
            throw LogOffDutyHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogLockedHelper.id ()))
            throw LogLockedHelper.read (__ex.getInputStream ());
          else if (ex_id.equals (LogDisabledHelper.id ()))
            throw LogDisabledHelper.read (__ex.getInputStream ());
          else
            throw new UNKNOWN ("Unexpected User Exception;" + ex_id);
        } finally {
          this._releaseReply (in);
        }
      }
      else
      {
        ServantObject so = _servant_preinvoke ("write_records", _opsClass);
        // without a local servant the loop tries again
        if (so != null)
        {
          BasicLogOperations servant = (BasicLogOperations)so.servant;
          try
          {
            // Locally the Any array is passed to the servant as it is, with no encoding step, and
            // any declared exception the servant throws reaches the caller directly after
            // _servant_postinvoke runs.
            servant.write_records (records);
            return;
          }
          finally
          {
            _servant_postinvoke (so);
          }
        }
      }
    }
  } // write_records

} // class _BasicLogStub
