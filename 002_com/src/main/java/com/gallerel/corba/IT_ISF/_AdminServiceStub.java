/*
 * Client-side proxy for the AdminService interface, exposing service_id and shutdown. Each call
 * loops until it completes: when the target is remote it builds a request, sends it and reads the
 * reply, and when a servant is in the same process it calls that servant directly between
 * _servant_preinvoke and _servant_postinvoke. _opsClass names the operations interface used for
 * that local dispatch, and _interfaces lists the repository ids the proxy reports.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _AdminServiceStub
    extends ObjectImpl
    implements AdminService, ServiceObject
{
    public String service_id() {
          // The loop exists only for retries: a RemarshalException or a null ServantObject sends
          // control round again, and every other path returns or throws.
          while(true) {
              if (!_is_local()) {
                  org.omg.CORBA.portable.InputStream _is = null;
                  try {
                      // The attribute is fetched through the _get_ prefixed operation name, and
                      // true asks for a response.
                      org.omg.CORBA.portable.OutputStream _os = _request("_get_service_id",true);
                      _is = _invoke(_os);
                      return (_is.read_string());
                  } catch(org.omg.CORBA.portable.RemarshalException _rx) {
                  } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                      // service_id declares no user exceptions, so any user exception id is
                      // reported as UNKNOWN carrying that id.
                      String _id = _ax.getId();
                      throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+_id);
                  } finally {
                      // Releases the reply stream on every exit path, retries included.
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("service_id",_opsClass);
                  // A null ServantObject means local dispatch is not possible right now, so the
                  // loop checks _is_local again.
                  if(so==null)continue;
                  AdminServiceOperations servant=(AdminServiceOperations)so.servant;
                  try {
                      return (servant.service_id());
                  } finally {
                      _servant_postinvoke(so);
                  }
              }
          }
    }

    public void shutdown() {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      OutputStream _os = _request("shutdown",true);
                      _is = _invoke(_os);
                      return;
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      String _id = _ax.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("shutdown",_opsClass);
                  if(so==null)continue;
                  AdminServiceOperations servant=(AdminServiceOperations)so.servant;
                  try {
                      servant.shutdown();
                  } finally {
                      _servant_postinvoke(so);
                  }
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

    final public static Class _opsClass =
        _AdminServiceStub.adminServiceOperationsClass==null?
        (_AdminServiceStub.adminServiceOperationsClass=loadClass("com.gallerel.corba.IT_ISF.AdminServiceOperations"))
        :_AdminServiceStub.adminServiceOperationsClass;
    final public static String _interfaces[] = new String[] {
            "IDL:iona.com/IT_ISF/AdminService:1.0"
            ,"IDL:iona.com/IT_ISF/ServiceObject:1.0"
    };
    static Class adminServiceOperationsClass;
}
