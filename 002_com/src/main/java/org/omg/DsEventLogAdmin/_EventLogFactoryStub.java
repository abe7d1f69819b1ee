/*
 * Client-side proxy for the event log factory, which also implements the log manager and consumer
 * admin interfaces, so one reference can list and look up logs, create event logs and hand out
 * proxy suppliers. Every operation follows one loop. For a remote target it writes the arguments
 * in declaration order, invokes, reads the result, and retries from scratch on RemarshalException.
 * For a co-located target it loops until _servant_preinvoke yields a servant, calls the operations
 * interface directly and releases it with _servant_postinvoke. Declared user exceptions are
 * rethrown by matching their repository ids, and any other id becomes UNKNOWN.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ConsumerAdmin;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper;
import org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidLogFullActionHelper;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.InvalidThresholdHelper;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdAlreadyExists;
import org.omg.DsLogAdmin.LogIdAlreadyExistsHelper;
import org.omg.DsLogAdmin.LogIdHelper;
import org.omg.DsLogAdmin.LogIdListHelper;
import org.omg.DsLogAdmin.LogListHelper;
import org.omg.DsLogAdmin.LogMgr;

public class _EventLogFactoryStub extends ObjectImpl implements EventLogFactory, LogMgr, ConsumerAdmin
{
  /**
   * Cache for the operations interface. It has no initializer, so _opsClass below finds it null
   * during class initialisation and performs the lookup that fills it.
   */
  static Class eventLogFactoryOperationsClass;

  /**
   * Passed to every _servant_preinvoke call, so a local servant is accepted only when it
   * implements EventLogFactoryOperations.
   */
  public static final Class _opsClass = _EventLogFactoryStub.eventLogFactoryOperationsClass == null
            ? (eventLogFactoryOperationsClass = classForName ("org.omg.DsEventLogAdmin.EventLogFactoryOperations"))
            : _EventLogFactoryStub.eventLogFactoryOperationsClass;

  /**
   * Repository ids returned by _ids: the factory first, then the two inherited interfaces.
   */
  public static final String[] _interfaces = {
        "IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0",
        "IDL:omg.org/DsLogAdmin/LogMgr:1.0",
        "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"
    };

  public Log[] list_logs ()
  {
    // The remote path never assigns this because it either returns or throws; the loop ends only
    // through break with a non-null value.
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("list_logs", true);
                $input = _invoke ($output);
                Log[] $result = LogListHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                // list_logs declares no user exceptions, so any application exception is reported
                // as UNKNOWN carrying its repository id.
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                // Releases the reply on every path; input is still null when the request failed
                // before _invoke.
                _releaseReply( $input );
              }
              // A remarshal falls through to here, and the request is rebuilt from the start.
              continue;
            }
            $so = _servant_preinvoke ("list_logs", _opsClass);
            // When no local servant is handed out the loop checks locality again and may switch to
            // the remote path.
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.list_logs();
    }
    finally {
        // Runs even when the servant throws, so every successful preinvoke is matched.
        _servant_postinvoke ($so);
    }
  }

  public Log find_log (int id)
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("find_log", true);
                // The log id is written through its alias helper so its wire form matches the
                // declared type.
                LogIdHelper.write ($output, id);
                $input = _invoke ($output);
                // The Log reference is decoded while the reply is still held; the finally block
                // releases it afterwards.
                Log $result = LogHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("find_log", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.find_log(id);
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  public int[] list_logs_by_id ()
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("list_logs_by_id", true);
                $input = _invoke ($output);
                // Log ids come back as a plain int array, decoded by the id list helper.
                int[] $result = LogIdListHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("list_logs_by_id", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.list_logs_by_id();
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  public ProxyPushSupplier obtain_push_supplier ()
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("obtain_push_supplier", true);
                $input = _invoke ($output);
                // The proxy reference is decoded by its helper before the reply is released.
                ProxyPushSupplier $result = ProxyPushSupplierHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("obtain_push_supplier", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.obtain_push_supplier();
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  public ProxyPullSupplier obtain_pull_supplier ()
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("obtain_pull_supplier", true);
                $input = _invoke ($output);
                ProxyPullSupplier $result = ProxyPullSupplierHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("obtain_pull_supplier", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.obtain_pull_supplier();
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  /**
   * Returns the new log and reports the id it was given through the holder. The remote path stores
   * into id.value, so a null holder fails there after the remote call has already succeeded.
   */
  public EventLog create (short full_action, long max_size, short[] thresholds, IntHolder id) throws InvalidLogFullAction, InvalidThreshold
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("create", true);
                // Arguments go out in declared order: the full action, the maximum size, then the
                // threshold list.
                LogFullActionTypeHelper.write ($output, full_action);
                // max_size is sent as an unsigned 64-bit value with the Java long's bits
                // unchanged, so -1L arrives as 18446744073709551615.
                $output.write_ulonglong (max_size);
                CapacityAlarmThresholdListHelper.write ($output, thresholds);
                $input = _invoke ($output);
                // The return value precedes out parameters in the reply, so the log is read before
                // the assigned id.
                EventLog $result = EventLogHelper.read ($input);
                id.value = LogIdHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                // Each declared exception is matched by repository id and decoded from the
                // exception's own stream. An id that matches neither check becomes UNKNOWN.
                if ($id.equals(InvalidLogFullActionHelper.id())) {
                  throw InvalidLogFullActionHelper.read ($ex.getInputStream());
                }
                if ($id.equals(InvalidThresholdHelper.id())) {
                  throw InvalidThresholdHelper.read ($ex.getInputStream());
                }
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("create", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        // On the local path the holder is passed straight to the servant, which fills in its value
        // itself.
        return $servant.create(full_action,max_size,thresholds,id);
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  /**
   * Unlike create, the caller chooses the id here. That adds LogIdAlreadyExists to the possible
   * exceptions and leaves nothing to read after the result.
   */
  public EventLog create_with_id (int id, short full_action, long max_size, short[] thresholds) throws LogIdAlreadyExists, InvalidLogFullAction, InvalidThreshold
  {
    ServantObject $so;
    while (true) {
            if (!_is_local()){
              OutputStream $output = null;
              InputStream $input = null;
              try {
                $output = _request("create_with_id", true);
                // The requested id is written first, ahead of the same three arguments that create
                // sends.
                LogIdHelper.write ($output, id);
                LogFullActionTypeHelper.write ($output, full_action);
                $output.write_ulonglong (max_size);
                CapacityAlarmThresholdListHelper.write ($output, thresholds);
                $input = _invoke ($output);
                EventLog $result = EventLogHelper.read ($input);
                return $result;
              } catch( RemarshalException $rm) {
              } catch( ApplicationException $ex ){
                String $id = $ex.getId();
                // Checked first, then the two exceptions shared with create; an id matching none
                // of them becomes UNKNOWN.
                if ($id.equals(LogIdAlreadyExistsHelper.id())) {
                  throw LogIdAlreadyExistsHelper.read ($ex.getInputStream());
                }
                if ($id.equals(InvalidLogFullActionHelper.id())) {
                  throw InvalidLogFullActionHelper.read ($ex.getInputStream());
                }
                if ($id.equals(InvalidThresholdHelper.id())) {
                  throw InvalidThresholdHelper.read ($ex.getInputStream());
                }
                throw new UNKNOWN( "Unexpected User Exception;" + $id );
              }
              finally {
                _releaseReply( $input );
              }
              continue;
            }
            $so = _servant_preinvoke ("create_with_id", _opsClass);
            if ($so != null) {
              break;
            }
    }
    EventLogFactoryOperations $servant = 
                   ((EventLogFactoryOperations)$so.servant);
    try {
        return $servant.create_with_id(id,full_action,max_size,thresholds);
    }
    finally {
        _servant_postinvoke ($so);
    }
  }

  /**
   * Returns the shared static array, so callers receive the same instance on every call.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * Wraps a missing class as NoClassDefFoundError, so the failure can be raised from the static
   * initializer of _opsClass.
   */
  static Class classForName (String className)
  {
    try {
      return Class.forName (className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError (ex.getMessage ());
    }
  }

} // class _EventLogFactoryStub
