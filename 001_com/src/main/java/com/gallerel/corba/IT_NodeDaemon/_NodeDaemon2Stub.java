/*
 * Client-side proxy that lets Java callers use a NodeDaemon2 CORBA object as an ordinary
 * interface, whether the object lives in another process or in this ORB. Every operation follows
 * one loop: if `_is_local()` is false it marshals arguments into a request, invokes it and
 * unmarshals the reply. Otherwise it asks the ORB for the in-process servant typed by `_opsClass`,
 * calls it directly and releases it. A `RemarshalException`, or a missing local servant, sends
 * control back to the top of the loop so the choice between remote and local is made again.
 * Declared user exceptions are rebuilt from the reply by repository id, and any other one becomes
 * `UNKNOWN`.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

/**
 * Implements both NodeDaemon and NodeDaemon2 so one reference serves callers of either interface;
 * the ORB delegate behind `ObjectImpl` supplies `_request`, `_invoke`, `_releaseReply` and the
 * servant pre/post calls used below.
 */
public class _NodeDaemon2Stub extends ObjectImpl implements com.gallerel.corba.IT_NodeDaemon.NodeDaemon2, com.gallerel.corba.IT_NodeDaemon.NodeDaemon {

  /**
   * Reads the remote `name` attribute; the loop here is the pattern every method below repeats,
   * differing only in operation name, arguments and how the reply is read.
   */
  public String name()

  {
    // Only assigned on a successful path; the initial null is never returned, since every exit
    // either returns a read value or throws.
    String $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          // Attribute reads go on the wire as `_get_` plus the attribute name, and `true` asks for
          // a reply, which `_invoke` waits for.
          OutputStream _os = _request("_get_name", true);
          _is = _invoke(_os);
          $result = _is.read_string();
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          // Runs on success, retry and throw alike; `_is` is still null if `_invoke` never
          // returned, and the reply is handed back to the ORB either way.
          _releaseReply(_is);
        }
        continue;
      }

      // Returns null when the servant cannot be used in-process right now, in which case the loop
      // re-checks `_is_local()` and may take the remote path instead.
      ServantObject _so = _servant_preinvoke("name", _opsClass);
      if (_so == null) 
        continue;
      // The cast to NodeDaemon2Operations throws `ClassCastException` if the local servant only
      // implements the base operations, even though the variable is typed by the base interface.
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.name();
      } finally {
        // Must pair with every successful `_servant_preinvoke`, including when the servant throws,
        // or the ORB keeps the servant marked as in use.
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Remote `host` attribute read as a string, using the same remote/local loop as `name`.
   */
  public String host()

  {
    String $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_host", true);
          _is = _invoke(_os);
          $result = _is.read_string();
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("host", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.host();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Remote `user` attribute read as a string, using the same remote/local loop as `name`.
   */
  public String user()

  {
    String $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_user", true);
          _is = _invoke(_os);
          $result = _is.read_string();
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("user", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.user();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Remote `group` attribute read as a string, using the same remote/local loop as `name`.
   */
  public String group()

  {
    String $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_group", true);
          _is = _invoke(_os);
          $result = _is.read_string();
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("group", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.group();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Remote `domain_name` attribute; note the wire name `_get_domain_name` keeps the underscore
   * from the attribute itself.
   */
  public String domain_name()

  {
    String $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_domain_name", true);
          _is = _invoke(_os);
          $result = _is.read_string();
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("domain_name", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.domain_name();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Returns the daemon's start time as a TimeBase TimeT, which maps to a Java long; the local path
   * returns the servant's value without any conversion.
   */
  public long start_time()

  {
    long $result = 0;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_start_time", true);
          _is = _invoke(_os);
          // `TimeTHelper` unmarshals the unsigned 64-bit TimeT into a signed long, so values with
          // the top bit set would read as negative.
          $result = TimeTHelper.read(_is);
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("start_time", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.start_time();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Returns an object reference to the daemon's process registry; on the remote path the helper
   * builds a new stub from the marshalled reference.
   */
  public com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry()

  {
    com.gallerel.corba.IT_NodeDaemon.ProcessRegistry $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_process_registry", true);
          _is = _invoke(_os);
          // The helper narrows the reference read from the reply to ProcessRegistry.
          $result = ProcessRegistryHelper.read(_is);
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("process_registry", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.process_registry();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Same as `process_registry` but for the ORB state registry reference.
   */
  public com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry()

  {
    com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_orb_state_registry", true);
          _is = _invoke(_os);
          $result = ORBStateRegistryHelper.read(_is);
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("orb_state_registry", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.orb_state_registry();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Same as `process_registry` but for the endpoint registry reference.
   */
  public com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry()

  {
    com.gallerel.corba.IT_NodeDaemon.EndpointRegistry $result = null;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_endpoint_registry", true);
          _is = _invoke(_os);
          $result = EndpointRegistryHelper.read(_is);
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected UserException : " + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("endpoint_registry", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   $result = _localServant.endpoint_registry();
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * Liveness check with no arguments or result: a normal return means the call completed, and
   * communication failures surface as CORBA system exceptions thrown out of `_invoke`.
   */
  public void ping()

  {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("ping", true);
          _is = _invoke(_os);
          // Nothing is read from the reply, but it still has to be released in the finally block.
          return;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("ping", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   _localServant.ping();
      } finally {
        _servant_postinvoke(_so);
      }
      return;
    }
  }

  /**
   * Sends one boolean to the daemon; what `kill` changes is decided by the servant, and the stub
   * only forwards it.
   */
  public void shutdown(boolean kill)

  {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("shutdown", true);
          // Arguments must be written before `_invoke`, in the order the operation declares them,
          // or the server unmarshals garbage.
          _os.write_boolean(kill);
          _is = _invoke(_os);
          return;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   _localServant.shutdown(kill);
      } finally {
        _servant_postinvoke(_so);
      }
      return;
    }
  }

  /**
   * Operation with no arguments or result, following the same shape as `ping`.
   */
  public void shutdown_complete()

  {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("shutdown_complete", true);
          _is = _invoke(_os);
          return;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("shutdown_complete", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   _localServant.shutdown_complete();
      } finally {
        _servant_postinvoke(_so);
      }
      return;
    }
  }

  /**
   * The only operation here with declared user exceptions and an out parameter: the status comes
   * back as the return value, and `server_ior.value` is overwritten with the returned object
   * reference.
   */
  public short find_endpoint_replica(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId endpoint_replica_id, String node_daemon_name, com.gallerel.corba.IT_LocationCommon.StartUpInformation server_information, boolean activate, org.omg.CORBA.ObjectHolder server_ior)

  throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed

  {
    short $result = 0;
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("find_endpoint_replica", true);
          // Write order is fixed by the operation signature: replica id, daemon name, start-up
          // information, then the activate flag.
          EndpointReplicaIdHelper.write(_os, endpoint_replica_id);
          _os.write_string(node_daemon_name);
          StartUpInformationHelper.write(_os, server_information);
          _os.write_boolean(activate);
          _is = _invoke(_os);
          // The return value precedes out parameters in the reply, so the status must be read
          // before the IOR; swapping the two reads would misparse the stream.
          $result = FindEndpointStatusHelper.read(_is);
          // `server_ior` must be a non-null holder supplied by the caller, or this line throws
          // `NullPointerException` after the remote call has already run.
          server_ior.value = PrototypeIORHelper.read(_is);
          return $result;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          // Each declared exception is recognised by comparing the reply's repository id with its
          // helper's id, then read from the exception body and thrown. An id matching neither
          // falls through to `UNKNOWN`.
          if (_id.equals(com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id())) {
            throw com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.read(_ax.getInputStream());
          } else
          if (_id.equals(com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id())) {
            throw com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.read(_ax.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("find_endpoint_replica", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      // On the local path the same holder is passed through, so the servant fills `server_ior`
      // directly.
      try {   $result = _localServant.find_endpoint_replica(endpoint_replica_id, node_daemon_name, server_information, activate, server_ior);
      } finally {
        _servant_postinvoke(_so);
      }
      return $result;
    }
  }

  /**
   * `host` is an in/out holder: its current value is sent, then replaced by the daemon's reply.
   * `user`, `group`, `us` and `reg` are pure outputs. Every holder must be non-null.
   */
  public void register_process(String orb_name, String poa_name, com.gallerel.corba.IT_PersistentServer.ProcessDynamicState ps, short node_daemon_ior_ept_size, org.omg.CORBA.StringHolder host, org.omg.CORBA.StringHolder user, org.omg.CORBA.StringHolder group, com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder us, org.omg.CORBA.ShortHolder reg)

  throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon, com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_PersistentServer.OrbNameExist

  {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("register_process", true);
          // Order of writes mirrors the parameter list; only the in and inout parameters are sent,
          // so `user`, `group`, `us` and `reg` never go over the wire.
          _os.write_string(orb_name);
          _os.write_string(poa_name);
          ProcessDynamicStateHelper.write(_os, ps);
          // The Java short is sent as an unsigned 16-bit value, so a negative argument arrives as
          // its unsigned equivalent, for example -1 as 65535.
          _os.write_ushort(node_daemon_ior_ept_size);
          // Because `host` is inout its incoming value is marshalled last among the arguments,
          // matching its position in the signature.
          _os.write_string(host.value);
          _is = _invoke(_os);
          // Reply values come back in parameter order: first `host`, then the remaining outputs.
          host.value = _is.read_string();
          user.value = _is.read_string();
          group.value = _is.read_string();
          us.value = DynamicStateRegistryHelper.read(_is);
          // `read_ushort` returns a Java short, so a registration value above 32767 shows up
          // negative, for example 40000 as -25536.
          reg.value = _is.read_ushort();
          return;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          // Five declared exceptions are checked in sequence by repository id, and the first match
          // is unmarshalled and thrown; ids are distinct, so order does not change which one
          // matches.
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.read(_ax.getInputStream());
          } else
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.read(_ax.getInputStream());
          } else
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.read(_ax.getInputStream());
          } else
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.read(_ax.getInputStream());
          } else
          if (_id.equals(com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id())) {
            throw com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.read(_ax.getInputStream());
          }
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("register_process", _opsClass);
      if (_so == null) 
        continue;
      com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      // Locally the holders themselves are handed to the servant, which writes results into them
      // instead of the stub reading a reply.
      try {   _localServant.register_process(orb_name, poa_name, ps, node_daemon_ior_ept_size, host, user, group, us, reg);
      } finally {
        _servant_postinvoke(_so);
      }
      return;
    }
  }

  /**
   * Operation added by NodeDaemon2; the daemon name is its only argument and no result is
   * returned.
   */
  public void ping_with_name(String node_daemon_name)

  {
    while (true) {
      if (!_is_local()) {
        InputStream _is = null;
        try {
          OutputStream _os = _request("ping_with_name", true);
          _os.write_string(node_daemon_name);
          _is = _invoke(_os);
          return;
        } catch (RemarshalException _rx) { } catch (ApplicationException _ax) {
          String _id = _ax.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _id);
        } finally {
          _releaseReply(_is);
        }
        continue;
      }

      ServantObject _so = _servant_preinvoke("ping_with_name", _opsClass);
      if (_so == null) 
        continue;
      // Unlike the inherited operations, the variable is typed by NodeDaemon2Operations, since
      // `ping_with_name` is not declared on the base interface.
      com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations _localServant = (com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations)_so.servant;            
      try {   _localServant.ping_with_name(node_daemon_name);
      } finally {
        _servant_postinvoke(_so);
      }
      return;
    }
  }

  /**
   * Passed to every `_servant_preinvoke` so the ORB only returns a local servant that can serve
   * NodeDaemon2 calls; the casts above rely on this.
   */
  public static final Class _opsClass = com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations.class;

  /**
   * Repository ids this stub reports, base interface first, so `_is_a` checks for either
   * NodeDaemon or NodeDaemon2 succeed.
   */
  public static final String[] _interfaces = {
    "IDL:IT_NodeDaemon/NodeDaemon:1.0",
    "IDL:IT_NodeDaemon/NodeDaemon2:1.0"
  };

  /**
   * Returns the shared static array itself, not a copy, so every stub instance hands out the same
   * array.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

}
