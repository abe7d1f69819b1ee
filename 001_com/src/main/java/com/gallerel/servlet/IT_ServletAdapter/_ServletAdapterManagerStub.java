/*
 * Client-side proxy for the servlet adapter manager. Each operation either marshals its arguments
 * into a request to the remote object or, when the target is collocated, calls the local servant
 * directly. Every method loops until one path completes, so a remarshal signal or a refused local
 * dispatch starts another attempt and re-checks locality. Remote user exceptions are mapped back
 * by repository id: AdapterInactive is read from the reply and rethrown, and any other id becomes
 * UNKNOWN. The operations class loaded once at class initialization is what the local path uses to
 * check the servant type.
 */
package com.gallerel.servlet.IT_ServletAdapter;

import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactive;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.AdapterInactiveHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.StateHelper;

import org.omg.CORBA.portable.ServantObject;

public class _ServletAdapterManagerStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager
{
  /**
   * Operations interface the collocated servant must implement. It is set only by the static
   * initializer below, so it is fixed before any method can run.
   */
  public static final Class _opsClass;
  /**
   * Repository ids this proxy reports through _ids().
   */
  public static final String[] _interfaces = { "IDL:iona.com/IT_ServletAdapter/ServletAdapterManager:1.0" };

  public void activate() throws AdapterInactive
  {
    // The loop exists only for retries; each path that completes returns or throws from inside it.
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          // Passing true asks for a reply, so _invoke waits for the outcome and can surface user
          // exceptions.
          org.omg.CORBA.portable.OutputStream $out = _request("activate", true);
          $in = _invoke($out);
          return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // The id picks the exception type. AdapterInactive is the only user exception this
          // operation declares, so it alone is decoded from the reply body.
          if (_id.equals(AdapterInactiveHelper.id()))
            throw AdapterInactiveHelper.read($ex.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          // The ORB asks for the request to be sent again, so the loop rebuilds it from scratch.
          continue;
        } finally {
          // Runs on return, throw and continue alike, so each attempt's reply stream is handed
          // back before the next one starts.
          _releaseReply($in);
        }
      }

        // Collocated path: obtain the servant, checked against _opsClass, without marshalling any
        // arguments.
        ServantObject _so = _servant_preinvoke("activate", _opsClass);
        // Null means the servant can't be used here right now; looping re-tests _is_local and may
        // fall back to the remote path.
        if(_so == null) continue;
        ServletAdapterManagerOperations servant = (ServletAdapterManagerOperations)_so.servant;
        try {
          servant.activate();
          return;
        }
        finally {
          // Pairs with the _servant_preinvoke above and runs even if the servant throws.
          _servant_postinvoke(_so);
        }
      }
  }

  public void hold_requests(boolean wait_for_completion) throws AdapterInactive
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("hold_requests", true);
          // Arguments are written in the order the server reads them, so changing their order or
          // type breaks the wire format.
          $out.write_boolean(wait_for_completion);
          $in = _invoke($out);
          return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(AdapterInactiveHelper.id()))
            throw AdapterInactiveHelper.read($ex.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("hold_requests", _opsClass);
        if(_so == null) continue;
        ServletAdapterManagerOperations servant = (ServletAdapterManagerOperations)_so.servant;
        try {
          servant.hold_requests(wait_for_completion);
          return;
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public void discard_requests(boolean wait_for_completion) throws AdapterInactive
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("discard_requests", true);
          $out.write_boolean(wait_for_completion);
          $in = _invoke($out);
          return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(AdapterInactiveHelper.id()))
            throw AdapterInactiveHelper.read($ex.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("discard_requests", _opsClass);
        if(_so == null) continue;
        ServletAdapterManagerOperations servant = (ServletAdapterManagerOperations)_so.servant;
        try {
          servant.discard_requests(wait_for_completion);
          return;
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public void deactivate(boolean wait_for_completion, boolean etherealize_objects) throws AdapterInactive
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("deactivate", true);
          // wait_for_completion goes first, then etherealize_objects, and both sides must agree on
          // this order.
          $out.write_boolean(wait_for_completion);
          $out.write_boolean(etherealize_objects);
          $in = _invoke($out);
          return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          if (_id.equals(AdapterInactiveHelper.id()))
            throw AdapterInactiveHelper.read($ex.getInputStream());
          else
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("deactivate", _opsClass);
        if(_so == null) continue;
        ServletAdapterManagerOperations servant = (ServletAdapterManagerOperations)_so.servant;
        try {
          servant.deactivate(wait_for_completion,etherealize_objects);
          return;
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.State get_state()
  {
    while(true) {
      if(!_is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
          org.omg.CORBA.portable.OutputStream $out = _request("get_state", true);
          $in = _invoke($out);
          // The result is unmarshalled after _invoke returns the reply stream and before finally
          // releases it.
          com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerPackage.State $result = StateHelper.read($in);
          return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
          String _id = $ex.getId();
          // get_state declares no user exception, so any id in the reply is unexpected and
          // reported as UNKNOWN.
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          continue;
        } finally {
          _releaseReply($in);
        }
      }

        ServantObject _so = _servant_preinvoke("get_state", _opsClass);
        if(_so == null) continue;
        ServletAdapterManagerOperations servant = (ServletAdapterManagerOperations)_so.servant;
        try {
          return servant.get_state();
        }
        finally {
          _servant_postinvoke(_so);
        }
      }
  }

  public String[] _ids()
  {
    // Returns the shared static array itself, not a copy.
    return _interfaces;
  }

  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // Converting to NoClassDefFoundError makes a missing class fail the stub's static
      // initialization instead of leaving _opsClass null.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static
  {
    // Runs once when the class is initialized, which fixes _opsClass for all instances.
    _opsClass = loadClass("com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManagerOperations");
  }

}
