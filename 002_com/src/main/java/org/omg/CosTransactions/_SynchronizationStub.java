/*
 * Proxy for a transaction synchronization callback, forwarding before_completion and
 * after_completion(status) either through the ORB or straight to a co-located servant chosen via
 * _is_local(). The remote branch sends a two-way request, with the Status argument marshalled for
 * after_completion, and turns any user-exception reply into UNKNOWN because neither operation
 * declares one. The local branch calls the servant between _servant_preinvoke and
 * _servant_postinvoke. A resend signal or a null servant makes the method call itself again.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;

public class _SynchronizationStub extends org.omg.CORBA.portable.ObjectImpl
                                  implements Synchronization, TransactionalObject {

   public static final Class _opsClass;
   
   static {
   		// The cache field is still null when this runs, so the operations interface is loaded by
   		// name; if it cannot be found, initialisation of this class fails with
   		// NoClassDefFoundError.
   		_opsClass = _SynchronizationStub.synchronizationOperationsClass == null ?
   			(_SynchronizationStub.synchronizationOperationsClass = _SynchronizationStub.classForName("org.omg.CosTransactions.SynchronizationOperations")) :
   			_SynchronizationStub.synchronizationOperationsClass;
   }

   // Type-specific CORBA::Object operations
   public static final String[] _interfaces = {
         "IDL:omg.org/CosTransactions/Synchronization:1.0",
         "IDL:omg.org/CosTransactions/TransactionalObject:1.0"};

   static Class synchronizationOperationsClass;

   // Constructors

   public _SynchronizationStub() {
      super();
   }

   // Methods

   public void before_completion() {
      // ok stays false only if the ORB asked for a resend, which triggers the recursive retry
      // below.
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "before_completion", true);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            // before_completion declares no user exceptions, so any such reply is reported as
            // UNKNOWN.
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            before_completion();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("before_completion",
                     _SynchronizationStub._opsClass);
         // No local servant available, so the call restarts and checks locality again.
         if (so == null) before_completion();
         else {
            SynchronizationOperations servant = (SynchronizationOperations) so.servant;
            try {
               servant.before_completion();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public void after_completion(org.omg.CosTransactions.Status status) {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "after_completion", true);
            // The Status argument is marshalled between _request and _invoke; a retry writes it
            // again into a new request.
            org.omg.CosTransactions.StatusHelper.write(out, status);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            after_completion(status);
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("after_completion",
                     _SynchronizationStub._opsClass);
         if (so == null) after_completion(status);
         else {
            SynchronizationOperations servant = (SynchronizationOperations) so.servant;
            try {
               servant.after_completion(status);
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public String[] _ids() {
      // Returns the shared static array: Synchronization first, then TransactionalObject.
      return _interfaces;
   }

   /* package-private */static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
