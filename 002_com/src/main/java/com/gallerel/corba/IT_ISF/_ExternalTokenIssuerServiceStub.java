/*
 * Client-side proxy for ExternalTokenIssuerService, offering service_id and issuing a Token for an
 * application authenticated elsewhere. Every call runs in a retry loop that either marshals a
 * remote request and unmarshals the reply or, for a servant in the same process, calls it directly
 * between _servant_preinvoke and _servant_postinvoke. Arguments are written and results read with
 * the helper classes for Token, TokenType and the supplementary binding info list.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ExternalTokenIssuerServiceStub
    extends ObjectImpl
    implements ExternalTokenIssuerService, ServiceObject
{
    public String service_id() {
          // Same loop pattern as the token operation below; with no declared user exceptions, any
          // user exception id becomes UNKNOWN.
          while(true) {
              if (!_is_local()) {
                  org.omg.CORBA.portable.InputStream _is = null;
                  try {
                      org.omg.CORBA.portable.OutputStream _os = _request("_get_service_id",true);
                      _is = _invoke(_os);
                      return (_is.read_string());
                  } catch(org.omg.CORBA.portable.RemarshalException _rx) {
                  } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                      String _id = _ax.getId();
                      throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+_id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("service_id",_opsClass);
                  if(so==null)continue;
                  ExternalTokenIssuerServiceOperations servant=(ExternalTokenIssuerServiceOperations)so.servant;
                  try {
                      return (servant.service_id());
                  } finally {
                      _servant_postinvoke(so);
                  }
              }
          }
    }

    public Token issue_externally_authenticated_token(String app_name, String token_type, SupplementaryBindingInfo supp_info[])
            throws BasicException {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      // Arguments must be written in the order the operation declares them:
                      // application name, token type, then the binding info list.
                      OutputStream _os = _request("issue_externally_authenticated_token",true);
                      _os.write_string(app_name);
                      TokenTypeHelper.write(_os,token_type);
                      SupplementaryBindingInfoListHelper.write(_os,supp_info);
                      _is = _invoke(_os);
                      // The reply body is the Token struct, read as the type string then the octet
                      // data.
                      return(TokenHelper.read(_is));
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      // A BasicException reply is unmarshalled from the exception stream and
                      // rethrown as its typed exception; any other user exception id is reported
                      // as UNKNOWN naming that id.
                      String _id = _ax.getId();
                      if(_id.equals(BasicExceptionHelper.id()))
                          throw BasicExceptionHelper.read(_ax.getInputStream());
                      else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      // Runs on return, throw and retry alike.
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("issue_externally_authenticated_token",_opsClass);
                  // No local servant is available this time, so go round the loop and decide again
                  // between local and remote.
                  if(so==null)continue;
                  ExternalTokenIssuerServiceOperations servant=(ExternalTokenIssuerServiceOperations)so.servant;
                  try {
                      // The local path hands the caller's objects to the servant as they are,
                      // without marshalling.
                      return(servant.issue_externally_authenticated_token(app_name,token_type,supp_info));
                  } finally {
                      _servant_postinvoke(so);
                  }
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
     * Loaded once at class initialization; if the operations class cannot be found, loading fails
     * with NoClassDefFoundError.
     */
    final public static Class _opsClass =
        _ExternalTokenIssuerServiceStub.externalTokenIssuerServiceOperationsClass==null?
        (_ExternalTokenIssuerServiceStub.externalTokenIssuerServiceOperationsClass=loadClass("com.gallerel.corba.IT_ISF.ExternalTokenIssuerServiceOperations"))
        :_ExternalTokenIssuerServiceStub.externalTokenIssuerServiceOperationsClass;
    final public static String _interfaces[] = new String[] {
            "IDL:iona.com/IT_ISF/ExternalTokenIssuerService:1.0"
            ,"IDL:iona.com/IT_ISF/ServiceObject:1.0"
    };
    static Class externalTokenIssuerServiceOperationsClass;
}
