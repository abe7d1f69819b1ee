/*
 * Proxy for a transaction participant that also takes part in nested transactions: the five
 * two-phase operations of Resource plus commit_subtransaction, which ships a Coordinator
 * reference, and rollback_subtransaction. Every method chooses between a remote ORB request and a
 * direct call on a co-located servant by asking _is_local(). Remote calls build a two-way request,
 * marshal any argument, invoke, decode any result, translate declared user exceptions by
 * repository id and release the reply in finally. The local branch calls the servant between
 * _servant_preinvoke and _servant_postinvoke. A resend signal from the ORB, or a null servant,
 * sends control back into the same method.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;

public class _SubtransactionAwareResourceStub extends org.omg.CORBA.portable.ObjectImpl
                                              implements SubtransactionAwareResource, Resource {

   /**
    * Expected servant type for local dispatch, passed to each _servant_preinvoke; set once by the
    * static block.
    */
   public static final Class _opsClass;
   
   static {
   		// The cache field has no initialiser and is null at this point, so the operations
   		// interface is loaded by name and stored in both fields; a missing class surfaces as
   		// NoClassDefFoundError and class initialisation fails.
   		_opsClass = _SubtransactionAwareResourceStub.subtransactionAwareResourceOperationsClass == null ?
   			(_SubtransactionAwareResourceStub.subtransactionAwareResourceOperationsClass = _SubtransactionAwareResourceStub.classForName("org.omg.CosTransactions.SubtransactionAwareResourceOperations")) :
   			_SubtransactionAwareResourceStub.subtransactionAwareResourceOperationsClass;
   }

   // Type-specific CORBA::Object operations
   public static final String[] _interfaces = {
         "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0",
         "IDL:omg.org/CosTransactions/Resource:1.0"};

   /**
    * Holds the same Class object as _opsClass once the static block has run.
    */
   static Class subtransactionAwareResourceOperationsClass;

   // Constructors
   
   public _SubtransactionAwareResourceStub() {
      super();
   }

   // Methods

   public Vote prepare() throws HeuristicMixed, HeuristicHazard {
      // Remote path; ok records whether the exchange completed, and stays false only when the ORB
      // requested a resend.
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         Vote vote = null;
         try {
            // A two-way request, so _invoke blocks for the reply and hands back its stream.
            org.omg.CORBA.portable.OutputStream out = this._request("prepare", true);
            in = this._invoke(out);
            // Decode the Vote before setting ok, so a failure while reading it skips the success
            // flag.
            vote = org.omg.CosTransactions.VoteHelper.read(in);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            // The ORB wants the request marshalled and sent again; the method re-enters itself
            // below instead of throwing.
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            // The reply held a user exception; its repository id is compared with each declared
            // exception's helper id and the first match is read from the reply and thrown.
            String id = e.getId();
            if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper
                  .id())) throw org.omg.CosTransactions.HeuristicMixedHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper
                  .read(e.getInputStream());
            // Ids outside the declared set are reported as the system exception UNKNOWN carrying
            // the id in its message.
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            // Gives the reply back to the ORB on every path, including the resend and exception
            // paths.
            this._releaseReply(in);
         }
         // Retry by recursion: a fresh request is built, locality is checked again, and that
         // call's Vote is returned.
         if (!ok) {
            return prepare();
         }
         return vote;
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("prepare",
                     _SubtransactionAwareResourceStub._opsClass);
         // When the ORB returns no servant, local dispatch is not available, so the method starts
         // over through _is_local().
         if (so == null) return prepare();
         else {
            // The servant is reached through the subtransaction-aware operations interface,
            // matching _opsClass.
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               return servant.prepare();
            } finally {
               // Always balances the successful preinvoke, whether the servant returns or throws;
               // servant exceptions pass through unchanged.
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public void rollback() throws HeuristicCommit,
                   HeuristicMixed, HeuristicHazard {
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
            // Declared exceptions for rollback are HeuristicCommit, HeuristicMixed and
            // HeuristicHazard, tested in that order; a normal reply has nothing to read.
            if (id.equals(org.omg.CosTransactions.HeuristicCommitHelper
                  .id())) throw org.omg.CosTransactions.HeuristicCommitHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id())) throw org.omg.CosTransactions.HeuristicMixedHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper
                  .read(e.getInputStream());
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            // Resend retry; with no result to pass on, the recursive call's completion ends this
            // call.
            rollback();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("rollback",
                     _SubtransactionAwareResourceStub._opsClass);
         if (so == null) rollback();
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               servant.rollback();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public void commit() throws NotPrepared,
                   HeuristicRollback, HeuristicMixed, HeuristicHazard {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "commit", true);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            // NotPrepared is tested first, then the three heuristic outcomes, each id selecting
            // exactly one helper.
            if (id.equals(org.omg.CosTransactions.NotPreparedHelper
                  .id())) throw org.omg.CosTransactions.NotPreparedHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicRollbackHelper.id())) throw org.omg.CosTransactions.HeuristicRollbackHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id())) throw org.omg.CosTransactions.HeuristicMixedHelper
                  .read(e.getInputStream());
            if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper
                  .read(e.getInputStream());
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            commit();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("commit",
                     _SubtransactionAwareResourceStub._opsClass);
         if (so == null) commit();
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               servant.commit();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * Only HeuristicHazard is declared as a user exception here; any other id becomes UNKNOWN.
    */
   public void commit_one_phase() throws HeuristicHazard {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "commit_one_phase", true);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper
                  .read(e.getInputStream());
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            commit_one_phase();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("commit_one_phase",
                     _SubtransactionAwareResourceStub._opsClass);
         if (so == null) commit_one_phase();
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               servant.commit_one_phase();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * No user exceptions are declared, so every ApplicationException reply becomes UNKNOWN.
    */
   public void forget() {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "forget", true);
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
            forget();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("forget",
                     _SubtransactionAwareResourceStub._opsClass);
         if (so == null) forget();
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               servant.forget();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * The only operation in this proxy that sends an argument: the parent Coordinator reference is
    * marshalled after the request header.
    */
   public void commit_subtransaction(Coordinator parent) {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "commit_subtransaction", true);
            // The argument must be written after _request and before _invoke, because _invoke
            // sends whatever has been written to out.
            org.omg.CosTransactions.CoordinatorHelper.write(out, parent);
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
            // The retry passes the same parent again, so it is marshalled anew into a fresh
            // request.
            commit_subtransaction(parent);
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("commit_subtransaction",
                     _SubtransactionAwareResourceStub._opsClass);
         // On a null servant the same parent goes back through the full locality check.
         if (so == null) commit_subtransaction(parent);
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               // Locally the Coordinator reference is handed over as is, with no marshalling.
               servant.commit_subtransaction(parent);
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   /**
    * No arguments and no declared user exceptions, so the remote branch only sends the request and
    * releases the reply.
    */
   public void rollback_subtransaction() {
      if (!this._is_local()) {
         org.omg.CORBA.portable.InputStream in = null;
         boolean ok = false;
         try {
            org.omg.CORBA.portable.OutputStream out = this._request(
                  "rollback_subtransaction", true);
            in = this._invoke(out);
            ok = true;
         } catch (org.omg.CORBA.portable.RemarshalException re) {
            ok = false;
         } catch (org.omg.CORBA.portable.ApplicationException e) {
            String id = e.getId();
            // Any user-exception reply is reported as UNKNOWN with its id.
            throw new UNKNOWN("Unexpected User Exception;" + id);
         } finally {
            this._releaseReply(in);
         }
         if (!ok) {
            rollback_subtransaction();
         }
      } else {
         org.omg.CORBA.portable.ServantObject so = this
               ._servant_preinvoke("rollback_subtransaction",
                     _SubtransactionAwareResourceStub._opsClass);
         // No local servant available; retried from the top.
         if (so == null) rollback_subtransaction();
         else {
            SubtransactionAwareResourceOperations servant = (SubtransactionAwareResourceOperations) so.servant;
            try {
               servant.rollback_subtransaction();
               return;
            } finally {
               this._servant_postinvoke(so);
            }
         }
      }
   }

   public String[] _ids() {
      // Returns the shared static array, listing the subtransaction-aware interface before
      // Resource.
      return _interfaces;
   }

   /* package-private */static Class classForName(String name) {
      try {
         // Turns the checked ClassNotFoundException into NoClassDefFoundError with the same
         // message so the static block needs no try.
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
