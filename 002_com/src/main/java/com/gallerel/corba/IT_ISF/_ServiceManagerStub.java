/*
 * Client-side proxy for ServiceManager, whose single operation looks up a ServiceObject by its
 * service id string. The call loops until it finishes, either sending a remote request and reading
 * an object reference from the reply, or calling a servant in the same process between
 * _servant_preinvoke and _servant_postinvoke.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ServiceManagerStub
    extends ObjectImpl
    implements ServiceManager
{
    public ServiceObject get_service_object(String service_id) throws BasicException {
          while(true) {
              if (!_is_local()) {
                  InputStream _is = null;
                  try {
                      OutputStream _os = _request("get_service_object", true);
                      _os.write_string(service_id);
                      _is = _invoke(_os);
                      // The reply holds an object reference that ServiceObjectHelper reads into a
                      // ServiceObject.
                      return (ServiceObjectHelper.read(_is));
                  } catch(RemarshalException _rx) {
                  } catch(ApplicationException _ax) {
                      String _id = _ax.getId();
                      // A BasicException reply is rebuilt from the exception stream and thrown as
                      // such; other user exception ids surface as UNKNOWN.
                      if(_id.equals(BasicExceptionHelper.id()))
                          throw BasicExceptionHelper.read(_ax.getInputStream());
                      else
                          throw new UNKNOWN("Unexpected User Exception;" + _id);
                  } finally {
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("get_service_object",_opsClass);
                  // No local servant right now, so the loop re-checks _is_local and may go remote.
                  if(so==null)continue;
                  ServiceManagerOperations servant=(ServiceManagerOperations)so.servant;
                  try {
                      return (servant.get_service_object(service_id));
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

    final public static Class _opsClass =
        _ServiceManagerStub.serviceManagerOperationsClass==null?
        (_ServiceManagerStub.serviceManagerOperationsClass=loadClass("com.gallerel.corba.IT_ISF.ServiceManagerOperations"))
        :_ServiceManagerStub.serviceManagerOperationsClass;
    /**
     * Lists only the ServiceManager repository id.
     */
    final public static String _interfaces[] = new String[] {
            "IDL:iona.com/IT_ISF/ServiceManager:1.0"
    };
    static Class serviceManagerOperationsClass;
}
