/*
 * A client-side CORBA stub for a log factory: each operation either marshals a request to a remote
 * object or, when the object is in the same process, calls its servant directly. Every method runs
 * the same retry loop. It re-tests `_is_local()` on each pass and repeats the call after a
 * `RemarshalException` or when no local servant is handed out. Declared user exceptions are
 * rebuilt from the reply by matching repository ids. The static initializer must load the
 * operations interface before `_opsClass` is assigned, because the local path uses it to obtain
 * the servant.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.portable.ObjectImpl;

public class _BasicLogFactoryStub extends ObjectImpl 
	implements BasicLogFactory, LogMgr
{



    /**
     * Returns the static array itself rather than a copy, so every caller sees the same object as
     * `_interfaces`.
     */
    public String[] _ids() {
	    return _interfaces;
    }
	



    /**
     * Repository ids this stub answers to, which covers both the factory interface and the
     * log-manager interface it extends.
     */
    public static final String[] _interfaces = {
	"IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0",
        "IDL:omg.org/DsLogAdmin/LogMgr:1.0"
	};

    /**
     * On success the new log's id is passed back through the `id` holder, since an IDL out
     * parameter has no return slot in Java.
     */
    public BasicLog create (short logFullAction, long maxSize, org.omg.CORBA.IntHolder id) throws InvalidLogFullAction {
      // The loop only exits by return or throw; `continue` restarts the whole choice between the
      // remote and local paths.
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // The second argument asks for a reply, which is needed because the result and the out
          // parameter come back in it.
          org.omg.CORBA.portable.OutputStream $out = _request ("create", true);
          LogFullActionTypeHelper.write ($out, logFullAction);
          // The Java `long` is written as an unsigned 64-bit value, so a negative `maxSize`
          // arrives as a very large size.
          $out.write_ulonglong (maxSize);
          $in = _invoke ($out);
          BasicLog $result = BasicLogHelper.read ($in);
          // Reply fields must be read in IDL order, with the return value before the out
          // parameter; swapping these reads would misparse the stream.
          id.value = LogIdHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          // A user exception is recognised only by its repository id, and any id this operation
          // does not declare becomes `UNKNOWN` with the id in its message.
          if (_id.equals (InvalidLogFullActionHelper.id ()))
            throw InvalidLogFullActionHelper.read ($ex.getInputStream ());
          else
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          // A remarshal request means the same call has to be sent again, so the loop builds a
          // fresh request.
          continue;
        } finally {
          // Runs after a return, a throw or a `continue`, so each attempt gives its reply stream
          // back to the ORB.
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create", _opsClass);
        // With no servant available the loop re-tests locality instead of failing.
        if ($so == null)
          continue;
        BasicLogFactoryOperations $self = (BasicLogFactoryOperations) $so.servant;
        try {
          // The servant fills `id` itself, with no marshalling on this path.
          return $self.create (logFullAction, maxSize, id);
        } finally {
          // Pairs with the preinvoke on every exit, including exceptions thrown by the servant.
          _servant_postinvoke ($so);
        }
      }
      }
  }
  /**
   * Arguments go on the wire in the order id, full action, then size, and two user exceptions are
   * mapped back from the reply.
   */
  public BasicLog create_with_id (int id, short logFullAction, long maxSize) throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction {
      while (true) {
      if (!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request ("create_with_id", true);
          LogIdHelper.write ($out, id);
          LogFullActionTypeHelper.write ($out, logFullAction);
          $out.write_ulonglong (maxSize);
          $in = _invoke ($out);
          BasicLog $result = BasicLogHelper.read ($in);
          return $result;
        } catch (org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId ();
          if (_id.equals (LogIdAlreadyExistsHelper.id ()))
            throw LogIdAlreadyExistsHelper.read ($ex.getInputStream ());
          else if (_id.equals (InvalidLogFullActionHelper.id ()))
            throw InvalidLogFullActionHelper.read ($ex.getInputStream ());
          else
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_with_id", _opsClass);
        if ($so == null)
          continue;
        BasicLogFactoryOperations $self = (BasicLogFactoryOperations) $so.servant;
        try {
          return $self.create_with_id (id, logFullAction, maxSize);
        } finally {
          _servant_postinvoke ($so);
        }
      }
      }
  }
  /**
   * No user exception is declared, so any `ApplicationException` reaching this method becomes
   * `UNKNOWN`.
   */
  public Log find_log (int id) {
      while (true) {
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
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
        } catch (org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply ($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("find_log", _opsClass);
        if ($so == null)
          continue;
        BasicLogFactoryOperations $self = (BasicLogFactoryOperations) $so.servant;
        try {
          return $self.find_log (id);
        } finally {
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
          // The whole sequence is decoded from the reply before the stream is released in
          // `finally`.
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
        BasicLogFactoryOperations $self = (BasicLogFactoryOperations) $so.servant;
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
          // The ids are returned as Java `int` values, and the caller gets the decoded array
          // itself.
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
        BasicLogFactoryOperations $self = (BasicLogFactoryOperations) $so.servant;
        try {
          return $self.list_logs_by_id ();
        } finally {
          _servant_postinvoke ($so);
        }
      }
      }
  }


//
// IDL:omg.org/DsLogAdmin/BasicLogFactory:1.0
//
    static Class basicLogFactoryOperationsClass;

static
{
	// At this point the field has not been set yet, so the operations interface is looked up by
	// name.
	basicLogFactoryOperationsClass = (basicLogFactoryOperationsClass != null) ? 
                           basicLogFactoryOperationsClass : 
                           _BasicLogFactoryStub.classForName("org.omg.DsLogAdmin.BasicLogFactoryOperations");
}
    /**
     * This assignment depends on the static block above running first; placed before it,
     * `_opsClass` would be null.
     */
    public static final Class _opsClass = _BasicLogFactoryStub.basicLogFactoryOperationsClass;

    static Class classForName (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class is turned into an `Error`, so class initialisation of the stub fails
            // rather than leaving a null class.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
	
	

}
