/*
 * Client proxy for the Locator interface: each method either marshals a request to a remote object
 * or calls a colocated servant directly, chosen by _is_local on every pass of a retry loop. Remote
 * calls build a two-way request, write any arguments, invoke, and decode the reply.
 * RemarshalException makes the loop send again, and application exceptions become UNKNOWN, except
 * InvalidName from resolve_service. Local calls bracket the servant call with _servant_preinvoke
 * and _servant_postinvoke, looping again when no servant is handed out. Attribute getters use
 * operation names prefixed with _get_.
 */
package com.gallerel.corba.IT_Location;

public class _LocatorStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_Location.Locator
{

  /**
   * Reads the domain_name attribute: the request names the operation _get_domain_name, and the
   * reply body is one string.
   */
  public String domain_name ()
  {
    String _result = null;
    // The loop repeats only on remarshal or when the local servant cannot be obtained; every other
    // path returns or throws.
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            // true marks the request as two-way, so _invoke hands back the reply stream only once
            // the server has answered.
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_domain_name", true);
            _in = _invoke (_out);
            _result = _in.read_string ();
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            // The empty RemarshalException handler above lets the loop retry with a fresh request;
            // domain_name declares no user exceptions, so any ApplicationException id is reported
            // as UNKNOWN.
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            // Runs on return, retry and throw alike; _in is still null if _request or _invoke
            // threw.
            _releaseReply (_in);
          }
        } else {
            // Asks for the colocated servant, with _opsClass as the expected type; null means no
            // usable local servant right now, so the loop re-tests _is_local and may switch to the
            // remote path.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("domain_name", _opsClass);
            if (_so == null)
            continue;
            // The cast relies on the servant matching _opsClass, the type that preinvoke was
            // given.
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            // A servant exception skips the return and reaches the caller directly, after
            // postinvoke has run.
            _result = _localServant.domain_name ();
            return _result;  
      } finally {
        // Must pair with the successful preinvoke even when the servant throws.
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Same pattern as domain_name, for the name attribute via _get_name.
   */
  public String name ()
  {
    String _result = null;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_name", true);
            _in = _invoke (_out);
            _result = _in.read_string ();
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("name", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _result = _localServant.name ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Same pattern for the host attribute via _get_host; the result is one string.
   */
  public String host ()
  {
    String _result = null;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_host", true);
            _in = _invoke (_out);
            _result = _in.read_string ();
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("host", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _result = _localServant.host ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * This is an operation, not an attribute, so the request uses list_services unchanged; the reply
   * is a ServiceNameList, a count followed by the strings.
   */
  public String[] list_services ()
  {
    String _result[] = null;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("list_services", true);
            _in = _invoke (_out);
            // ServiceNameListHelper.read returns a new array sized by the count in the reply.
            _result = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.read (_in);
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("list_services", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            // The local path returns whatever array the servant returns; the stub adds no copy of
            // its own.
            _result = _localServant.list_services ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Sends service_name as a ServiceName string and returns the object reference read from the
   * reply; InvalidName is the only user exception it maps.
   */
  public org.omg.CORBA.Object resolve_service (String service_name) throws com.gallerel.corba.IT_Location.LocatorPackage.InvalidName
  {
    org.omg.CORBA.Object _result = null;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("resolve_service", true);
            // Arguments go after the request header and before _invoke sends the request.
            com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.write (_out, service_name);
            _in = _invoke (_out);
            _result = _in.read_Object ();
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            // An id equal to InvalidNameHelper.id() is decoded from the exception stream, which
            // still starts with that id, and rethrown as the typed InvalidName; any other id
            // becomes UNKNOWN.
            if (_id.equals (com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.id ()))
                throw com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.read (_ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("resolve_service", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            // Locally, the servant's InvalidName propagates as is, passing through the finally
            // block.
            _result = _localServant.resolve_service (service_name);
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Sends hard_shutdown as one boolean; the reply carries no body, but the call still waits for it
   * because the request is two-way.
   */
  public void shutdown_complete (boolean hard_shutdown)
  {
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("shutdown_complete", true);
            _out.write_boolean (hard_shutdown);
            // The reply stream is kept in _in only so the finally block can release it.
            _in = _invoke (_out);
            return;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("shutdown_complete", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            // The local call passes the boolean straight through, with no marshalling.
            _localServant.shutdown_complete (hard_shutdown);
            return;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Takes no arguments and returns no result; like the other methods it sends a two-way request,
   * so failures the server reports surface here as exceptions.
   */
  public void heartbeat_daemons ()
  {
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("heartbeat_daemons", true);
            _in = _invoke (_out);
            return;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("heartbeat_daemons", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _localServant.heartbeat_daemons ();
            return;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Reads the is_master attribute via _get_is_master as one boolean; the initial false is never
   * returned, since every exit either returns a value that was read or throws.
   */
  public boolean is_master ()
  {
    boolean _result = false;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_is_master", true);
            _in = _invoke (_out);
            _result = _in.read_boolean ();
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("is_master", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _result = _localServant.is_master ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Reads last_sync_time via _get_last_sync_time, decoded with TimeTHelper as a TimeBase TimeT
   * held in a Java long.
   */
  public long last_sync_time ()
  {
    long _result = (long) 0;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_last_sync_time", true);
            _in = _invoke (_out);
            // TimeT is an unsigned 64-bit value carried here in a signed long.
            _result = org.omg.TimeBase.TimeTHelper.read (_in);
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("last_sync_time", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _result = _localServant.last_sync_time ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  /**
   * Same as last_sync_time, for the start_time attribute via _get_start_time.
   */
  public long start_time ()
  {
    long _result = (long) 0;
    while (true) {
      if (!this._is_local ()) {
        org.omg.CORBA.portable.InputStream _in = null;
            try {
            org.omg.CORBA.portable.OutputStream _out = _request ("_get_start_time", true);
            _in = _invoke (_out);
            _result = org.omg.TimeBase.TimeTHelper.read (_in);
            return _result;  
            } catch (org.omg.CORBA.portable.RemarshalException _rx) {
            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
            String _id = _ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
            } finally {
            _releaseReply (_in);
          }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("start_time", _opsClass);
            if (_so == null)
            continue;
            com.gallerel.corba.IT_Location.LocatorOperations _localServant = (com.gallerel.corba.IT_Location.LocatorOperations)_so.servant;
        try {
            _result = _localServant.start_time ();
            return _result;  
      } finally {
        _servant_postinvoke (_so);
      }
    }
    }
  }

  // Type-specific CORBA::Object operations
  public static final String[] _interfaces = {
    "IDL:iona.com/IT_Location/Locator:1.0"};

  /**
   * Returns the shared static array itself, not a copy, so callers must not alter its single
   * repository ID entry.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }

  /**
   * The expected operations type passed to every _servant_preinvoke; the servant handed back is
   * cast to LocatorOperations.
   */
  public static final Class _opsClass = com.gallerel.corba.IT_Location.LocatorOperations.class;
}
