/*
 * Client-side proxy for the remote Security interface. Each call either marshals its arguments
 * into a request to the remote object or, when the ORB reports the object is in this process,
 * calls the servant directly through SecurityOperations. Every method uses the same retry loop,
 * repeating after a RemarshalException or an unusable local servant until a result is returned or
 * an exception escapes. User exceptions whose repository ID matches ManagementException are
 * unmarshalled and rethrown, and any other ID becomes a CORBA UNKNOWN. Replies and servant handles
 * are released in finally blocks on every path.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extending ObjectImpl lets the ORB delegate supply _request, _invoke, _is_local and the servant
 * hooks that every operation relies on; the stub keeps no per-call state of its own.
 */
public class _SecurityStub extends ObjectImpl implements Security {
  // Lazily resolved SecurityOperations class, used for local servant dispatch
  static java.lang.Class securityOperationsClass;
  /**
   * Resolved once during class initialisation. The field above starts out null, so classForName
   * runs here and a missing SecurityOperations class surfaces as NoClassDefFoundError.
   */
  public static final java.lang.Class _opsClass = (securityOperationsClass == null ? (securityOperationsClass = _SecurityStub.classForName("com.gallerel.management.IT_ManagementService.SecurityOperations")) : securityOperationsClass);
  /**
   * The single repository ID this stub reports through _ids(), naming the one IDL interface it
   * claims to support.
   */
  public static final String[] _interfaces = new String[] {
  	"IDL:IT_ManagementService/Security:1.0"
  };
  
  public String[] _ids() {
    return _interfaces;
  }
  
  public boolean prior_login() {
    // Loops until a call completes. A RemarshalException in the remote branch or a null servant in
    // the local branch both fall through to another pass, which checks _is_local again.
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          // The true flag asks for a reply, so _invoke waits for the server to answer with the
          // boolean result.
          _output = _request("prior_login", true);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          // prior_login declares no user exceptions, so every ApplicationException here is
          // reported as UNKNOWN, with its repository ID appended to the message.
          String _exception_id = _exception.getId();
          throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
        } finally {
          // Runs on every exit, including the remarshal retry, so each reply stream is handed back
          // before the next attempt. _input is still null if _request or _invoke failed.
          this._releaseReply(_input);
        }
      } else {
        // Asks the ORB for the colocated servant, passing _opsClass so the result can be cast to
        // SecurityOperations. Null means the servant cannot be used locally, and the loop tries
        // again.
        ServantObject _so = this._servant_preinvoke("prior_login", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          return _self.prior_login();
        } finally {
          // Pairs with the successful preinvoke above and runs even when the servant throws.
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  public SecurityControl perform_login(String username, String password, StringHolder credential) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          _output = _request("perform_login", true);
          // Arguments are written in IDL declaration order, the same order in which the server
          // reads them.
          _output.write_string(username);
          _output.write_string(password);
          _input = _invoke(_output);
          // The return value is unmarshalled before the out parameter because that is the layout
          // of the reply; reading credential first would misread the stream.
          SecurityControl _result = SecurityControlHelper.read(_input);
          // credential is the caller's holder for the out parameter and must be non-null. On
          // success its value is replaced with the string taken from the reply.
          credential.value = _input.read_string();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          // ManagementException is the only user exception declared here. Matching its repository
          // ID lets the helper rebuild the typed exception from the reply body, and any other ID
          // becomes UNKNOWN.
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("perform_login", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          // In the local case the same holder goes straight to the servant, which sets
          // credential.value itself without marshalling.
          return _self.perform_login(username, password, credential);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  public boolean add_user(String user, String password, String root_password) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          // Same request and reply pattern as perform_login, with three string arguments and a
          // boolean reply.
          _output = _request("add_user", true);
          _output.write_string(user);
          _output.write_string(password);
          _output.write_string(root_password);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("add_user", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          // The servant's boolean, or its ManagementException, reaches the caller unchanged,
          // because nothing is marshalled on the local path.
          return _self.add_user(user, password, root_password);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  public boolean remove_user(String user, String root_password) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          // Two string arguments: the user to remove, then root_password.
          _output = _request("remove_user", true);
          _output.write_string(user);
          _output.write_string(root_password);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("remove_user", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          return _self.remove_user(user, root_password);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  public boolean change_password(String user, String current_password, String new_password) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          // The argument order here is user, current password, new password, and the servant
          // expects them in that order.
          _output = _request("change_password", true);
          _output.write_string(user);
          _output.write_string(current_password);
          _output.write_string(new_password);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("change_password", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          return _self.change_password(user, current_password, new_password);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  /**
   * Argument order differs from change_password: the user's new password comes second and
   * root_password last.
   */
  public boolean reset_password(String user, String users_new_password, String root_password) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          _output = _request("reset_password", true);
          _output.write_string(user);
          _output.write_string(users_new_password);
          _output.write_string(root_password);
          _input = _invoke(_output);
          boolean _result = _input.read_boolean();
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("reset_password", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          return _self.reset_password(user, users_new_password, root_password);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  public String[] get_all_users(String root_password) throws ManagementException {
    while (true) {
      if (!this._is_local()) {
        OutputStream _output = null;
        InputStream _input = null;
        
        try {
          _output = _request("get_all_users", true);
          _output.write_string(root_password);
          _input = _invoke(_output);
          // UserListHelper unmarshals the IDL user list sequence from the reply into a String
          // array.
          String[] _result = UserListHelper.read(_input);
          return _result;
        } catch (RemarshalException _remarshalException) {
        } catch (ApplicationException _exception) {
          String _exception_id = _exception.getId();
          
          if (_exception_id.equals(ManagementExceptionHelper.id())) {
            throw ManagementExceptionHelper.read(_exception.getInputStream());
          } else {
            throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
          }
        } finally {
          this._releaseReply(_input);
        }
      } else {
        ServantObject _so = this._servant_preinvoke("get_all_users", _opsClass);
        if (_so == null) {
          continue;
        }
        
        SecurityOperations _self = (SecurityOperations) _so.servant;
        
        try {
          // Locally the servant's array is returned as is, because this path does no marshalling.
          return _self.get_all_users(root_password);
        } finally {
          this._servant_postinvoke(_so);
        }
      }
    }
  }
  
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the static field
   * initialiser above can call it. Only the message is kept, not the original exception as a
   * cause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
