/*
 * Client-side proxy for the DynamicStateRegistry interface. Each method loops until it returns or
 * throws. When the target is remote, it marshals the arguments into a request, invokes it, and
 * decodes the results or maps the reply's user-exception id to the matching typed exception. When
 * _is_local reports a servant in the same ORB, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException on the remote path, or a null
 * ServantObject on the local path, restarts the loop.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.IT_PersistentServer.WrongTypeHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _DynamicStateRegistryStub extends ObjectImpl implements DynamicStateRegistry {
  /**
   * The operations interface, resolved once at class load and passed to _servant_preinvoke so the
   * ORB can check the local servant's type.
   */
  public static final Class _opsClass;
  static Class dynamicStateRegistryOperationsClassCache;
  /**
   * Repository ids this stub reports through _ids.
   */
  public static final java.lang.String _interfaces[] = {
    "IDL:IT_NodeDaemon/DynamicStateRegistry:1.0"
    
  };
  
  static {
    _opsClass = (dynamicStateRegistryOperationsClassCache == null ? (dynamicStateRegistryOperationsClassCache = classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryOperations")) : dynamicStateRegistryOperationsClassCache);
    
  }

  /**
   * Registers an endpoint replica. The server's outputs come back through the holders: the
   * prototype object reference and the lifetime in seconds.
   */
  public void register_endpoint_replica(EndpointReplica replica, org.omg.CORBA.ObjectHolder prototype, org.omg.CORBA.IntHolder life_span_seconds) throws DynamicRegistrationNotAllowed, WrongType, InvalidOrbName, OrbNameNotExist, OrbInWrongProcess, ProcessNotExist, ProcessInWrongNodeDaemon {
  // The loop ends only by return or throw; continue starts a fresh attempt, and _is_local is
  // checked again each time.
  while (true) {
    if (!this._is_local()) {
      OutputStream _os = null;
      InputStream _in = null;
      try {
        // Passing true asks for a reply, which is needed because this operation returns values and
        // may raise user exceptions.
        _os = this._request("register_endpoint_replica", true);
        EndpointReplicaHelper.write(_os, replica);
        _in = this._invoke(_os);
        // Results are read in IDL order, prototype first and then the lifetime; reading them the
        // other way round would misparse the stream.
        prototype.value = PrototypeIORHelper.read(_in);
        // IDL unsigned long arrives as a Java int, so a lifetime above 2147483647 shows up as
        // negative; for example, 4294967295 reads as -1.
        int _time = _in.read_ulong();
        life_span_seconds.value = _time;
        return;
        
      }
      catch (RemarshalException _exception) {
        continue;
        
      }
      catch (ApplicationException _exception) {
        // Compares the reply's exception id with each declared exception's repository id, reading
        // and throwing the first one that matches. Any id not in the list becomes UNKNOWN with the
        // id in its message.
        String _exception_id = _exception.getId();
        if (_exception_id.equals(DynamicRegistrationNotAllowedHelper.id())) {
          throw DynamicRegistrationNotAllowedHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(WrongTypeHelper.id())) {
          throw WrongTypeHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(InvalidOrbNameHelper.id())) {
          throw InvalidOrbNameHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(OrbNameNotExistHelper.id())) {
          throw OrbNameNotExistHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(OrbInWrongProcessHelper.id())) {
          throw OrbInWrongProcessHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(ProcessNotExistHelper.id())) {
          throw ProcessNotExistHelper.read(_exception.getInputStream());
          
        }
        if (_exception_id.equals(ProcessInWrongNodeDaemonHelper.id())) {
          throw ProcessInWrongNodeDaemonHelper.read(_exception.getInputStream());
          
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        
      }
      finally {
        // Runs on every exit, including continue and throw. _in is still null when _invoke did not
        // complete, for example after a remarshal.
        this._releaseReply(_in);
        
      }
      
    }
    else {
      ServantObject _so = _servant_preinvoke("register_endpoint_replica", _opsClass);
      if (_so == null) {
        // A null ServantObject means local dispatch is not possible on this attempt, so the loop
        // retries and may take the remote path instead.
        continue;
        
      }
      DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
      try {
        // The caller's holders go straight to the servant, which fills them in place of
        // unmarshalled results.
        _localServant.register_endpoint_replica(replica, prototype, life_span_seconds);
        
      }
      finally {
        // Always paired with the preinvoke above, even when the servant throws one of the declared
        // exceptions.
        _servant_postinvoke(_so);
        
      }
      return;
      
    }
    
  }
  
}

  /**
   * Sends only the replica id and reads no result. EndpointReplicaNotRegistered is the one user
   * exception it maps.
   */
  public void unregister_endpoint_replica(EndpointReplicaId replica_id) throws EndpointReplicaNotRegistered {
  while (true) {
    if (!this._is_local()) {
      OutputStream _os = null;
      InputStream _in = null;
      try {
        _os = this._request("unregister_endpoint_replica", true);
        EndpointReplicaIdHelper.write(_os, replica_id);
        _in = this._invoke(_os);
        // Nothing is read from _in, but it is kept so the finally block can release the reply.
        return;
        
      }
      catch (RemarshalException _exception) {
        continue;
        
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(EndpointReplicaNotRegisteredHelper.id())) {
          throw EndpointReplicaNotRegisteredHelper.read(_exception.getInputStream());
          
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        
      }
      finally {
        this._releaseReply(_in);
        
      }
      
    }
    else {
      ServantObject _so = _servant_preinvoke("unregister_endpoint_replica", _opsClass);
      if (_so == null) {
        continue;
        
      }
      DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
      try {
        _localServant.unregister_endpoint_replica(replica_id);
        
      }
      finally {
        _servant_postinvoke(_so);
        
      }
      return;
      
    }
    
  }
  
}

  /**
   * Sends the ORB name. A name already registered comes back as OrbNameExist.
   */
  public void register_orb(java.lang.String orb_name) throws OrbNameExist {
  while (true) {
    if (!this._is_local()) {
      OutputStream _os = null;
      InputStream _in = null;
      try {
        _os = this._request("register_orb", true);
        _os.write_string(orb_name);
        _in = this._invoke(_os);
        return;
        
      }
      catch (RemarshalException _exception) {
        continue;
        
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(OrbNameExistHelper.id())) {
          throw OrbNameExistHelper.read(_exception.getInputStream());
          
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        
      }
      finally {
        this._releaseReply(_in);
        
      }
      
    }
    else {
      ServantObject _so = _servant_preinvoke("register_orb", _opsClass);
      if (_so == null) {
        continue;
        
      }
      DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
      try {
        _localServant.register_orb(orb_name);
        
      }
      finally {
        _servant_postinvoke(_so);
        
      }
      return;
      
    }
    
  }
  
}

  /**
   * Reverse of register_orb; an unknown name comes back as OrbNameNotExist.
   */
  public void unregister_orb(java.lang.String orb_name) throws OrbNameNotExist {
  while (true) {
    if (!this._is_local()) {
      OutputStream _os = null;
      InputStream _in = null;
      try {
        _os = this._request("unregister_orb", true);
        _os.write_string(orb_name);
        _in = this._invoke(_os);
        return;
        
      }
      catch (RemarshalException _exception) {
        continue;
        
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(OrbNameNotExistHelper.id())) {
          throw OrbNameNotExistHelper.read(_exception.getInputStream());
          
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        
      }
      finally {
        this._releaseReply(_in);
        
      }
      
    }
    else {
      ServantObject _so = _servant_preinvoke("unregister_orb", _opsClass);
      if (_so == null) {
        continue;
        
      }
      DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
      try {
        _localServant.unregister_orb(orb_name);
        
      }
      finally {
        _servant_postinvoke(_so);
        
      }
      return;
      
    }
    
  }
  
}

  /**
   * Writes the ORB name and then the state flag, the order the server reads them.
   */
  public void orb_can_activate(java.lang.String orb_name, boolean state) throws OrbNameNotExist {
  while (true) {
    if (!this._is_local()) {
      OutputStream _os = null;
      InputStream _in = null;
      try {
        _os = this._request("orb_can_activate", true);
        _os.write_string(orb_name);
        _os.write_boolean(state);
        _in = this._invoke(_os);
        return;
        
      }
      catch (RemarshalException _exception) {
        continue;
        
      }
      catch (ApplicationException _exception) {
        String _exception_id = _exception.getId();
        if (_exception_id.equals(OrbNameNotExistHelper.id())) {
          throw OrbNameNotExistHelper.read(_exception.getInputStream());
          
        }
        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        
      }
      finally {
        this._releaseReply(_in);
        
      }
      
    }
    else {
      ServantObject _so = _servant_preinvoke("orb_can_activate", _opsClass);
      if (_so == null) {
        continue;
        
      }
      DynamicStateRegistryOperations _localServant = (DynamicStateRegistryOperations)_so.servant;
      try {
        _localServant.orb_can_activate(orb_name, state);
        
      }
      finally {
        _servant_postinvoke(_so);
        
      }
      return;
      
    }
    
  }
  
}

  /**
   * Returns the shared static array itself, not a copy.
   */
  public java.lang.String[] _ids() {
  return _interfaces;
  
}

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
   * initialiser of _opsClass needs no try block.
   */
  static java.lang.Class classForName(java.lang.String s) {
  try {
    return java.lang.Class.forName(s);
    
  }
  catch (java.lang.ClassNotFoundException e) {
    throw new java.lang.NoClassDefFoundError(e.getMessage());
    
  }
  
}
  
}
