/*
 * Client-side proxy for a Router object that forwards each call either over the ORB or straight to
 * a servant in the same process. Every method first asks _is_local(); if it is false it marshals
 * arguments into a request stream, invokes it and releases the reply. If it is true it borrows the
 * servant between _servant_preinvoke and _servant_postinvoke and calls it directly. Either path
 * may loop and retry, and the static fields supply the operations class and repository id that
 * both paths rely on.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RouterStub extends ObjectImpl implements Router {
   public void send_request(RequestInfo info) {
      // Retry until the request is sent remotely or a local servant is obtained
      while(true) {
         if (!this._is_local()) {
            InputStream stream = null;

            try {
               // The true flag asks for a reply, so _invoke blocks until the call completes even
               // though nothing is read back.
               OutputStream out = this._request("send_request", true);
               RequestInfoHelper.write(out, info);
               stream = this._invoke(out);
               return;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               // Runs on every exit from the try; stream is still null if marshalling or _invoke
               // threw.
               this._releaseReply(stream);
            }
         } else {
            ServantObject object = this._servant_preinvoke("send_request", _opsClass);
            // A null ServantObject means the local call cannot go ahead now, so the loop retries
            // and may fall back to the remote path.
            if (object == null) {
               continue;
            }

            RouterOperations servant = (RouterOperations)object.servant;

            try {
               servant.send_request(info);
            } finally {
               // Kept in finally so each successful preinvoke is paired with a postinvoke even
               // when the servant throws.
               this._servant_postinvoke(object);
            }

            return;
         }
      }
   }

   public void send_multiple_requests(RequestInfo[] infos) {
      while(true) {
         if (!this._is_local()) {
            InputStream stream = null;

            try {
               OutputStream out = this._request("send_multiple_requests", true);
               RequestInfoSeqHelper.write(out, infos);
               stream = this._invoke(out);
               return;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
               this._releaseReply(stream);
            }
         } else {
            ServantObject object = this._servant_preinvoke("send_multiple_requests", _opsClass);
            if (object == null) {
               continue;
            }

            RouterOperations servant = (RouterOperations)object.servant;

            try {
               servant.send_multiple_requests(infos);
            } finally {
               this._servant_postinvoke(object);
            }

            return;
         }
      }
   }

   public RouterAdmin admin() {
      while(true) {
         if (!this._is_local()) {
            InputStream stream = null;

            try {
               // Remotely the attribute is read through the "_get_admin" operation, while the
               // local path below asks for "admin".
               stream = this._invoke(this._request("_get_admin", true));
               RouterAdmin admin = RouterAdminHelper.read(stream);
               return admin;
            } catch (RemarshalException e) {
               continue;
            } catch (ApplicationException e) {
               String id = e.getId();
               throw new UNKNOWN("Unexpected UserException : " + id);
            } finally {
               this._releaseReply(stream);
            }
         } else {
            ServantObject object = this._servant_preinvoke("admin", _opsClass);
            if (object == null) {
               continue;
            }

            RouterOperations servant = (RouterOperations)object.servant;

            try {
               RouterAdmin admin = servant.admin();
               return admin;
            } finally {
               this._servant_postinvoke(object);
            }
         }
      }
   }

   public String[] _ids() {
      return _interfaces;
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked error so it can be called from the
    * static initializer.
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static Class routerOperationsClass;
   public static final Class _opsClass;
   public static final String[] _interfaces;

   static {
      // Loads RouterOperations once; _servant_preinvoke uses it to check that a local servant is
      // of the expected type.
      _opsClass = routerOperationsClass == null ? (routerOperationsClass = loadClass("org.omg.MessageRouting.RouterOperations")) : routerOperationsClass;
      _interfaces = new String[]{"IDL:omg.org/MessageRouting/Router:1.0"};
   }
}
