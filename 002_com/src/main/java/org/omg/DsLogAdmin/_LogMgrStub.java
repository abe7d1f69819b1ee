package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.ObjectImpl;

/**
 * Client-side proxy for a LogMgr, with the same remote or local dispatch loop as the other stubs.
 */
public class _LogMgrStub extends ObjectImpl
	implements LogMgr
{

    public String[] _ids() {
	    return _interfaces;
    }

    /**
     * _ids returns this very array, so every caller shares one instance.
     */
    public static final String[] _interfaces = {
	"IDL:omg.org/DsLogAdmin/LogMgr:1.0"
	};

  public Log find_log (int id) {
      // The loop repeats the call after a RemarshalException, or when the local servant could not
      // be obtained.
      while (true) {
      // The remote path marshals a request; the local path calls the servant directly without
      // marshalling.
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("find_log", true);
          LogIdHelper.write ($out, id);
          $in = _invoke ($out);
          Log $result = LogHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          // find_log declares no user exceptions, so any application exception in the reply
          // becomes UNKNOWN carrying its repository id.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          // Runs on every exit, including a retry, when $in may still be null.
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("find_log", _opsClass);
        // A null result goes back to the loop, which checks _is_local again.
        if ($so == null)
          continue;
        LogMgrOperations $self = (LogMgrOperations) $so.servant;
        try {
          return $self.find_log (id);
        } finally {
          // Each successful preinvoke is paired with a postinvoke, even when the servant throws.
          _servant_postinvoke ($so);
        }
      }
      }
  }
  public Log[] list_logs () {
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("list_logs", true);
          $in = _invoke ($out);
          Log $result[] = LogListHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("list_logs", _opsClass);
        if ($so == null)
          continue;
        LogMgrOperations $self = (LogMgrOperations) $so.servant;
        try {
          return $self.list_logs ();
        } finally {
          _servant_postinvoke ($so);
        }
      }
      }
  }
  public int[] list_logs_by_id () {
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("list_logs_by_id", true);
          $in = _invoke ($out);
          int $result[] = LogIdListHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("list_logs_by_id", _opsClass);
        if ($so == null)
          continue;
        LogMgrOperations $self = (LogMgrOperations) $so.servant;
        try {
          return $self.list_logs_by_id ();
        } finally {
          _servant_postinvoke ($so);
        }
      }
      }
  }


    /**
     * Passed to _servant_preinvoke as the expected servant type; as a static field it is set at
     * class load, before any call.
     */
    public static final Class _opsClass = LogMgrOperations.class;
}
