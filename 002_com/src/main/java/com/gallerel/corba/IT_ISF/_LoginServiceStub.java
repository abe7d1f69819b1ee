/*
 * Client-side proxy for LoginService: service_id, username and password login, TLS client login by
 * realm, and logout. The two logins return a Token and logout sends one back. Each operation loops
 * until it finishes, marshalling arguments into a remote request and reading the reply, or, when
 * the servant lives in the same process, calling it directly inside a _servant_preinvoke and
 * _servant_postinvoke pair. Remote user exceptions become LoginException when the id matches and
 * UNKNOWN otherwise.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _LoginServiceStub
    extends ObjectImpl
    implements LoginService, ServiceObject
{
    public String service_id() {
          while(true) {
              if (!_is_local()) {
                  org.omg.CORBA.portable.InputStream _is = null;
                  try {
                      org.omg.CORBA.portable.OutputStream _os = _request("_get_service_id",true);
                      _is = _invoke(_os);
                      return (_is.read_string());
                  } catch(org.omg.CORBA.portable.RemarshalException _rx) {
                  } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                      // service_id declares no user exceptions, so any id arriving here is wrapped
                      // in UNKNOWN.
                      String _id = _ax.getId();
                      throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+_id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("service_id",_opsClass);
                  if(so==null)continue;
                  LoginServiceOperations servant=(LoginServiceOperations)so.servant;
                  try {
                      return (servant.service_id());
                  } finally {
                      _servant_postinvoke(so);
                  }
              }
          }
    }

    public Token login_username_password(String username, String password, String auth_realm) throws LoginException {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      // The three strings go out as username, password, realm; the receiving side
                      // reads them in that order, so swapping the writes would misassign the
                      // fields.
                      OutputStream _os = _request("login_username_password",true);
                      _os.write_string(username);
                      _os.write_string(password);
                      _os.write_string(auth_realm);
                      _is = _invoke(_os);
                      return(TokenHelper.read(_is));
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      String _id = _ax.getId();
                      // A LoginException id is read back from the exception body and thrown typed;
                      // any other id becomes UNKNOWN with the id in its message.
                      if(_id.equals(LoginExceptionHelper.id()))
                          throw LoginExceptionHelper.read(_ax.getInputStream());
                      else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("login_username_password",_opsClass);
                  // Null means the local servant cannot take the call now; the loop repeats and
                  // may switch to the remote path.
                  if(so==null)continue;
                  LoginServiceOperations servant=(LoginServiceOperations)so.servant;
                  try {
                      return(servant.login_username_password(username,password,auth_realm));
                  } finally {
                      // Postinvoke runs even when the servant throws, pairing with the preinvoke
                      // above.
                      _servant_postinvoke(so);
                  }
              }
          }
    }

    public Token login_tls_client_auth(String auth_realm) throws LoginException {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      OutputStream _os = _request("login_tls_client_auth",true);
                      // Only the realm is sent; this call marshals no credentials.
                      _os.write_string(auth_realm);
                      _is = _invoke(_os);
                      return(TokenHelper.read(_is));
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      String _id = _ax.getId();
                      if(_id.equals(LoginExceptionHelper.id()))
                          throw LoginExceptionHelper.read(_ax.getInputStream());
                      else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("login_tls_client_auth",_opsClass);
                  if(so==null)continue;
                  LoginServiceOperations servant=(LoginServiceOperations)so.servant;
                  try {
                      return(servant.login_tls_client_auth(auth_realm));
                  } finally {
                      _servant_postinvoke(so);
                  }
              }
          }
    }

    public void logout(Token token) throws LoginException {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      OutputStream _os = _request("logout",true);
                      // The Token is written with TokenHelper, type string then octets, so a Token
                      // returned by a login can be sent back unchanged.
                      TokenHelper.write(_os,token);
                      _is = _invoke(_os);
                      // logout returns nothing, so the reply carries no body to read.
                      return;
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      String _id = _ax.getId();
                      if(_id.equals(LoginExceptionHelper.id()))
                          throw LoginExceptionHelper.read(_ax.getInputStream());
                      else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("logout",_opsClass);
                  if(so==null)continue;
                  LoginServiceOperations servant=(LoginServiceOperations)so.servant;
                  try {
                      servant.logout(token);
                  } finally {
                      _servant_postinvoke(so);
                  }
                  // Without this return the while loop would run logout a second time.
                  return;
              }
          }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resolved once at class initialization from the operations interface name; a missing class
     * surfaces as NoClassDefFoundError.
     */
    final public static Class _opsClass =
        _LoginServiceStub.loginServiceOperationsClass==null?
        (_LoginServiceStub.loginServiceOperationsClass=loadClass("com.gallerel.corba.IT_ISF.LoginServiceOperations"))
        :_LoginServiceStub.loginServiceOperationsClass;
    /**
     * _ids reports these repository ids, this interface first and then the ServiceObject base.
     */
    final public static String _interfaces[] = new String[] {
            "IDL:iona.com/IT_ISF/LoginService:1.0"
            ,"IDL:iona.com/IT_ISF/ServiceObject:1.0"
    };
    static Class loginServiceOperationsClass;
}
