/*
 * Client-side proxy for the ServiceObject base interface, whose only member is the service_id
 * attribute. Reading it loops until done: remotely it sends a _get_service_id request and reads
 * one string from the reply, and locally it calls the servant between _servant_preinvoke and
 * _servant_postinvoke. A RemarshalException or a null ServantObject sends control round the loop
 * again.
 */
package com.gallerel.corba.IT_ISF;

import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.ServantObject;

public class _ServiceObjectStub
    extends ObjectImpl
    implements ServiceObject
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
                      String _id = _ax.getId();
                      // No user exceptions are declared, so any user exception id is wrapped in
                      // UNKNOWN.
                      throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : "+_id);
                  } finally {
                      // Releases the reply on each exit, retries included.
                      _releaseReply(_is);
                  }
              } else {
                  ServantObject so=_servant_preinvoke("service_id",_opsClass);
                  if(so==null)continue;
                  ServiceObjectOperations servant=(ServiceObjectOperations)so.servant;
                  try {
                      return (servant.service_id());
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
     * Loaded once from the operations interface name at class initialization; a missing class
     * becomes NoClassDefFoundError.
     */
    final public static Class _opsClass =
        _ServiceObjectStub.serviceObjectOperationsClass==null?
        (_ServiceObjectStub.serviceObjectOperationsClass=loadClass("com.gallerel.corba.IT_ISF.ServiceObjectOperations"))
        :_ServiceObjectStub.serviceObjectOperationsClass;
    final public static String _interfaces[] = new String[] {
            "IDL:iona.com/IT_ISF/ServiceObject:1.0"
    };
    static Class serviceObjectOperationsClass;
}
