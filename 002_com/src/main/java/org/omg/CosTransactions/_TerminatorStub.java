/*
 * Proxy through which a client ends a transaction, forwarding commit(report_heuristics) and
 * rollback either through the ORB or directly to a co-located servant chosen via _is_local().
 * Remote calls build a two-way request, marshal the boolean for commit, invoke, map declared user
 * exceptions back by repository id and release the reply in finally. Local calls go to the servant
 * between _servant_preinvoke and _servant_postinvoke. A resend signal or a null servant makes the
 * method call itself again.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;

public class _TerminatorStub extends org.omg.CORBA.portable.ObjectImpl
		             		 implements Terminator {

   public static final Class _opsClass;
   
   static {
   		// The cache field is null when this block runs, so the operations interface is loaded by
   		// name and stored in both fields; a missing class fails initialisation of this stub class.
   		_opsClass = _TerminatorStub.terminatorOperationsClass == null ?
   			(_TerminatorStub.terminatorOperationsClass = _TerminatorStub.classForName("org.omg.CosTransactions.TerminatorOperations")) :
   			_TerminatorStub.terminatorOperationsClass;
   }

   // Type-specific CORBA::Object operations
   public static final String[] _interfaces = {"IDL:omg.org/CosTransactions/Terminator:1.0"};

   static Class terminatorOperationsClass;
   
   // Constructors
   
   public _TerminatorStub() {
      super();
   }

   // Methods  

   public void commit(boolean report_heuristics) throws HeuristicMixed, HeuristicHazard {
      // Remote path; ok is set only after _invoke returns, so a false ok means the ORB requested a
      // resend.
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "commit", true);
            // The flag is the request's only argument and must be written before _invoke sends the
            // buffer.
            out.write_boolean(report_heuristics);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper
                  .id())) throw org.omg.CosTransactions.HeuristicMixedHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper
                  .read(e.getInputStream());
            // HeuristicMixed and HeuristicHazard are tested in that order; any other id becomes
            // UNKNOWN.
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            commit(report_heuristics);
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("commit", _TerminatorStub._opsClass);
         // Without a local servant the call restarts with the same flag and re-checks locality.
         if (so == null) commit(report_heuristics);
         else {
            TerminatorOperations servant = (TerminatorOperations) so.servant;
            try {
               servant.commit(report_heuristics);
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public void rollback() {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "rollback", true);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            // rollback declares no user exceptions, so any ApplicationException reply is reported
            // as UNKNOWN.
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            rollback();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("rollback", _TerminatorStub._opsClass);
         if (so == null) rollback();
         else {
            TerminatorOperations servant = (TerminatorOperations) so.servant;
            try {
               servant.rollback();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public String[] _ids() {
      // Returns the shared static array holding the Terminator repository id.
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
