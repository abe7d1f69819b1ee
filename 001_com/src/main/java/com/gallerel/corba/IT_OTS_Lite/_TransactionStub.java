/*
 * Client-side proxy for a transaction object that may be remote or in the same process. Every
 * business method runs the same loop: when _is_local is false, _request opens a two-way call,
 * in-arguments are written in order, _invoke sends it and the reply is unmarshalled with the
 * matching helper. RemarshalException restarts the loop, and ApplicationException is mapped back
 * to a declared user exception by its repository id. When _is_local is true, _servant_preinvoke
 * hands out the colocated servant, which is cast to TransactionOperations and called directly,
 * with _servant_postinvoke run in a finally block. The static fields _opsClass and _interfaces are
 * shared by all instances and are set once in the static initializer.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTransactions.Control;
import org.omg.CosTransactions.ControlHelper;
import org.omg.CosTransactions.Coordinator;
import org.omg.CosTransactions.CoordinatorHelper;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicHazardHelper;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicMixedHelper;
import org.omg.CosTransactions.Inactive;
import org.omg.CosTransactions.InactiveHelper;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.NotPreparedHelper;
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.NotSubtransactionHelper;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHelper;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.RecoveryCoordinatorHelper;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.StatusHelper;
import org.omg.CosTransactions.SubtransactionAwareResource;
import org.omg.CosTransactions.SubtransactionAwareResourceHelper;
import org.omg.CosTransactions.SubtransactionsUnavailable;
import org.omg.CosTransactions.SubtransactionsUnavailableHelper;
import org.omg.CosTransactions.Synchronization;
import org.omg.CosTransactions.SynchronizationHelper;
import org.omg.CosTransactions.SynchronizationUnavailable;
import org.omg.CosTransactions.SynchronizationUnavailableHelper;
import org.omg.CosTransactions.Terminator;
import org.omg.CosTransactions.TerminatorHelper;
import org.omg.CosTransactions.Unavailable;
import org.omg.CosTransactions.UnavailableHelper;

/**
 * Implements Control, Coordinator, Terminator, RecoveryCoordinator and Transaction together, so
 * one reference can be used through any of them. Each method either goes over the wire or calls
 * the servant, and keeps no per-instance state beyond what ObjectImpl holds.
 */
public class _TransactionStub extends ObjectImpl implements Transaction, Control, Coordinator, Terminator, RecoveryCoordinator {
   /**
    * Cache for the TransactionOperations Class object. It is null until the static initializer
    * stores the loaded class in it, after which it and _opsClass hold the same Class.
    */
   static Class transactionOperationsClass;
   /**
    * Passed to _servant_preinvoke as the type a colocated servant is expected to have, which is
    * the type each method then casts _so.servant to.
    */
   public static final Class _opsClass;
   /**
    * Repository ids reported by _ids, in this order: RecoveryCoordinator, Terminator, Coordinator,
    * Control, then the Transaction id.
    */
   public static final String[] _interfaces;

   /**
    * Returns the shared static array itself, not a copy, so callers must treat it as read-only.
    * Writing into it would change the ids seen through every instance of this stub.
    */
   public String[] _ids() {
      return _interfaces;
   }

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, keeping its message, so the static
    * initializer can call this without handling a checked exception. Because that is an Error, it
    * propagates as is and initialisation of this class fails.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException notFound) {
         throw new NoClassDefFoundError(notFound.getMessage());
      }
   }

   /**
    * Sends report_heuristics as the only argument and reads no result, so success is simply a
    * reply without a user exception. HeuristicMixed and HeuristicHazard are rethrown as
    * themselves, and any other user exception id becomes UNKNOWN.
    */
   public void commit(boolean report_heuristics) throws HeuristicMixed, HeuristicHazard {
      // The loop ends only by a return or a throw. A remarshal, or a colocated attempt whose
      // preinvoke yields null, sends control back here to pick the path again.
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  // The true flag marks the call as two-way, so a reply, and with it any user
                  // exception, is expected.
                  _output = this._request("commit", true);
                  _output.write_boolean(report_heuristics);
                  // _input is assigned only when _invoke returns normally. If it throws, _input is
                  // still null when the finally block passes it to _releaseReply.
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  // the ORB asks for the request to be sent again
                  continue;
               } catch (ApplicationException _exception) {
                  // The repository id decides which helper decodes the exception body, so each
                  // helper reads only a body it matches.
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(HeuristicMixedHelper.id())) {
                     // The helper reads the exception's fields from the exception's own input
                     // stream, and the result is thrown as the declared checked exception.
                     throw HeuristicMixedHelper.read(_exception.getInputStream());
                  }

                  if (_exception_id.equals(HeuristicHazardHelper.id())) {
                     throw HeuristicHazardHelper.read(_exception.getInputStream());
                  }

                  // An id the operation does not declare becomes a CORBA system exception. For an
                  // id X the message reads "Unexpected User Exception;X".
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               // Runs on every exit from the remote branch (return, continue or throw), so each
               // reply is handed back to the ORB before the next pass or before leaving the
               // method.
               this._releaseReply(_input);
            }
         }

         // Reached only when _is_local returned true, because the remote branch always returns,
         // throws or continues. The operation name and _opsClass let the ORB hand out the
         // colocated servant, or null.
         ServantObject _so = this._servant_preinvoke("commit", _opsClass);
         // A null ServantObject skips this block, and the while loop asks _is_local again, so the
         // call may then go remote.
         if (_so != null) {
            // Here arguments reach the servant as Java values, not marshalled, so
            // report_heuristics is passed straight through.
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               _self.commit(report_heuristics);
            } finally {
               // Every non-null preinvoke needs a matching postinvoke. Placing it in finally runs
               // it even when the servant throws HeuristicMixed, HeuristicHazard or a runtime
               // exception.
               this._servant_postinvoke(_so);
            }

            // Returns only after postinvoke has run. Without this return the loop would call the
            // servant a second time.
            return;
         }
      }
   }

   /**
    * Sends no arguments and reads back a Control reference. It may raise
    * SubtransactionsUnavailable or Inactive.
    */
   public Control create_subtransaction() throws SubtransactionsUnavailable, Inactive {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("create_subtransaction", true);
                  _input = this._invoke(_output);
                  // The reference is decoded with ControlHelper from the reply stream. The local
                  // path returns whatever the servant returns, with no decoding.
                  org.omg.CosTransactions.Control _result = ControlHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  // Restarting builds a fresh request through _request, since the old output
                  // stream is dropped, and checks _is_local again first.
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // The id checks run in the reverse shape of the other methods. A
                  // SubtransactionsUnavailable id falls through to the throw below, Inactive is
                  // thrown here, and any other id becomes UNKNOWN.
                  if (!_exception_id.equals(SubtransactionsUnavailableHelper.id())) {
                     if (_exception_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_exception.getInputStream());
                     }

                     throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                  }

                  throw SubtransactionsUnavailableHelper.read(_exception.getInputStream());
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("create_subtransaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               // The servant's Control is returned as is. postinvoke in the finally block still
               // runs after the value is computed and before it reaches the caller.
               org.omg.CosTransactions.Control _result = _self.create_subtransaction();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Fetches a Coordinator reference with CoordinatorHelper. Unavailable is the only user
    * exception rethrown as itself.
    */
   public Coordinator get_coordinator() throws Unavailable {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_coordinator", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Coordinator _result = CoordinatorHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  // Same restart rule as the other methods: a new request is built on the next
                  // pass and the local check is repeated.
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(UnavailableHelper.id())) {
                     throw UnavailableHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         // If this returns null the loop continues rather than returning, so there is no
         // fall-through result here.
         ServantObject _so = this._servant_preinvoke("get_coordinator", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Coordinator _result = _self.get_coordinator();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Declares no user exceptions, so every ApplicationException becomes UNKNOWN. The Status enum
    * value is decoded with StatusHelper.
    */
   public Status get_parent_status() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_parent_status", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Status _result = StatusHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // With no ids to match, the id serves only to build the UNKNOWN message.
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_parent_status", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Status _result = _self.get_parent_status();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Returns two values through holders. The request carries no arguments, and the reply carries a
    * Resource reference followed by an unsigned 32-bit status.
    */
   public void get_resource_info(ResourceHolder resource, IntHolder resource_status) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_resource_info", true);
                  _input = this._invoke(_output);
                  // The holders are filled in reply order, Resource first, so a failure while
                  // reading the status can leave resource.value updated but resource_status.value
                  // unchanged.
                  resource.value = ResourceHelper.read(_input);
                  // IDL unsigned long maps to a Java int, so a status of 4294967295 arrives as -1.
                  // A caller can recover the unsigned value with value & 0xFFFFFFFFL.
                  resource_status.value = _input.read_ulong();
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_resource_info", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               // The servant receives the caller's own holder objects, so whatever it stores in
               // them is what the caller sees after this returns.
               _self.get_resource_info(resource, resource_status);
            } finally {
               this._servant_postinvoke(_so);
            }

            // Leaves the loop once postinvoke has run; without it the servant would be called
            // again.
            return;
         }
      }
   }

   /**
    * Reads the current Status with StatusHelper. Like get_parent_status, it has no declared user
    * exceptions, so any ApplicationException becomes UNKNOWN.
    */
   public Status get_status() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_status", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Status _result = StatusHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_status", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Status _result = _self.get_status();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Same shape as get_coordinator, but decodes a Terminator reference with TerminatorHelper.
    * Unavailable is the only declared user exception.
    */
   public Terminator get_terminator() throws Unavailable {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_terminator", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Terminator _result = TerminatorHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(UnavailableHelper.id())) {
                     throw UnavailableHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_terminator", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Terminator _result = _self.get_terminator();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Reads an unsigned 32-bit value into an int, so values above 2147483647 come back negative.
    * For example, 3000000000 arrives as -1294967296.
    */
   public int get_timeout() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_timeout", true);
                  _input = this._invoke(_output);
                  int _result = _input.read_ulong();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_timeout", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               // On the local path the servant's int is returned with no unsigned
               // reinterpretation, which matches the remote path bit for bit.
               int _result = _self.get_timeout();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Reads a Status with StatusHelper, like get_status. Any user exception becomes UNKNOWN.
    */
   public Status get_top_level_status() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_top_level_status", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Status _result = StatusHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_top_level_status", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Status _result = _self.get_top_level_status();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Reads one string from the reply with read_string. The local path returns the servant's String
    * unchanged.
    */
   public String get_transaction_name() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_transaction_name", true);
                  _input = this._invoke(_output);
                  String _result = _input.read_string();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_transaction_name", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               String _result = _self.get_transaction_name();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Decodes a PropagationContext struct. On the remote path it is a new object built from the
    * reply, while locally it is the same object the servant returns.
    */
   public PropagationContext get_txcontext() throws Unavailable {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("get_txcontext", true);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.PropagationContext _result = PropagationContextHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // Unavailable is the only id decoded here; any other id falls through to
                  // UNKNOWN.
                  if (_exception_id.equals(UnavailableHelper.id())) {
                     throw UnavailableHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("get_txcontext", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.PropagationContext _result = _self.get_txcontext();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Uses the same unsigned-to-int read as get_timeout. A hash above 2147483647 shows up negative,
    * which still compares equal bit for bit.
    */
   public int hash_top_level_tran() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("hash_top_level_tran", true);
                  _input = this._invoke(_output);
                  int _result = _input.read_ulong();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("hash_top_level_tran", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               int _result = _self.hash_top_level_tran();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Like hash_top_level_tran, reads an unsigned 32-bit hash into an int with read_ulong, and has
    * no declared user exceptions.
    */
   public int hash_transaction() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("hash_transaction", true);
                  _input = this._invoke(_output);
                  int _result = _input.read_ulong();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("hash_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               int _result = _self.hash_transaction();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Writes tc with CoordinatorHelper as the single argument and reads a boolean answer.
    */
   public boolean is_ancestor_transaction(Coordinator tc) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("is_ancestor_transaction", true);
                  // In-arguments must be written between _request and _invoke. Anything written
                  // after _invoke would not be part of the sent request.
                  CoordinatorHelper.write(_output, tc);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("is_ancestor_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               // Locally tc is handed to the servant as the same object the caller passed, not a
               // marshalled copy.
               boolean _result = _self.is_ancestor_transaction(tc);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Same request shape as is_ancestor_transaction: one Coordinator argument out, one boolean
    * back, and no declared user exceptions.
    */
   public boolean is_descendant_transaction(Coordinator tc) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("is_descendant_transaction", true);
                  CoordinatorHelper.write(_output, tc);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("is_descendant_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               boolean _result = _self.is_descendant_transaction(tc);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends tc and reads a boolean. Any ApplicationException becomes UNKNOWN because none are
    * declared.
    */
   public boolean is_related_transaction(Coordinator tc) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("is_related_transaction", true);
                  CoordinatorHelper.write(_output, tc);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("is_related_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               boolean _result = _self.is_related_transaction(tc);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends tc with CoordinatorHelper and returns the boolean from the reply, or from the servant
    * when colocated.
    */
   public boolean is_same_transaction(Coordinator tc) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("is_same_transaction", true);
                  CoordinatorHelper.write(_output, tc);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("is_same_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               boolean _result = _self.is_same_transaction(tc);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Takes no arguments and reads a single boolean from the reply.
    */
   public boolean is_top_level_transaction() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("is_top_level_transaction", true);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("is_top_level_transaction", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               boolean _result = _self.is_top_level_transaction();
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends the Resource reference and returns the RecoveryCoordinator the server hands back.
    * Inactive is the only user exception rethrown as itself.
    */
   public RecoveryCoordinator register_resource(Resource r) throws Inactive {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("register_resource", true);
                  // The Resource is written as an object reference with ResourceHelper, so the
                  // server receives a reference to it, not its state.
                  ResourceHelper.write(_output, r);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.RecoveryCoordinator _result = RecoveryCoordinatorHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(InactiveHelper.id())) {
                     throw InactiveHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("register_resource", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.RecoveryCoordinator _result = _self.register_resource(r);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Reads no result, but the call is still sent with a reply expected, so Inactive and
    * NotSubtransaction can come back and be rethrown.
    */
   public void register_subtran_aware(SubtransactionAwareResource r) throws Inactive, NotSubtransaction {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("register_subtran_aware", true);
                  SubtransactionAwareResourceHelper.write(_output, r);
                  _input = this._invoke(_output);
                  // _input is never read here but is still released by the finally block.
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(InactiveHelper.id())) {
                     throw InactiveHelper.read(_exception.getInputStream());
                  }

                  // Checked after Inactive; an id matching neither becomes UNKNOWN.
                  if (_exception_id.equals(NotSubtransactionHelper.id())) {
                     throw NotSubtransactionHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("register_subtran_aware", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               _self.register_subtran_aware(r);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Sends a Synchronization reference and reads no result. Inactive and
    * SynchronizationUnavailable are rethrown as themselves.
    */
   public void register_synchronization(Synchronization sync) throws Inactive, SynchronizationUnavailable {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("register_synchronization", true);
                  SynchronizationHelper.write(_output, sync);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(InactiveHelper.id())) {
                     throw InactiveHelper.read(_exception.getInputStream());
                  }

                  // Checked only after Inactive has failed to match, so the order of these tests
                  // decides which helper reads the body.
                  if (_exception_id.equals(SynchronizationUnavailableHelper.id())) {
                     throw SynchronizationUnavailableHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("register_synchronization", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               _self.register_synchronization(sync);
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Writes the Resource with ResourceHelper and reads a boolean back. No user exceptions are
    * declared.
    */
   public boolean remove_resource(Resource resource) {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("remove_resource", true);
                  ResourceHelper.write(_output, resource);
                  _input = this._invoke(_output);
                  boolean _result = _input.read_boolean();
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("remove_resource", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               boolean _result = _self.remove_resource(resource);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends a Resource and reads back a Status. NotPrepared is the only declared user exception.
    */
   public Status replay_completion(Resource r) throws NotPrepared {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("replay_completion", true);
                  ResourceHelper.write(_output, r);
                  _input = this._invoke(_output);
                  org.omg.CosTransactions.Status _result = StatusHelper.read(_input);
                  return _result;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  // A NotPrepared id is decoded and thrown; every other id becomes UNKNOWN.
                  if (_exception_id.equals(NotPreparedHelper.id())) {
                     throw NotPreparedHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("replay_completion", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               org.omg.CosTransactions.Status _result = _self.replay_completion(r);
               return _result;
            } finally {
               this._servant_postinvoke(_so);
            }
         }
      }
   }

   /**
    * Sends no arguments, reads no result and declares no user exceptions. Any ApplicationException
    * becomes UNKNOWN, and system exceptions from _invoke are not caught, so they reach the caller
    * unchanged.
    */
   public void rollback() {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("rollback", true);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("rollback", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               // A runtime exception from the servant propagates after postinvoke runs in finally.
               _self.rollback();
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   /**
    * Sends no arguments and reads no result. Inactive is rethrown as itself, and any other user
    * exception becomes UNKNOWN.
    */
   public void rollback_only() throws Inactive {
      while(true) {
         if (!this._is_local()) {
            OutputStream _output = null;
            InputStream _input = null;

            try {
               try {
                  _output = this._request("rollback_only", true);
                  _input = this._invoke(_output);
                  return;
               } catch (RemarshalException remarshal) {
                  continue;
               } catch (ApplicationException _exception) {
                  String _exception_id = _exception.getId();
                  if (_exception_id.equals(InactiveHelper.id())) {
                     throw InactiveHelper.read(_exception.getInputStream());
                  }

                  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
               }
            } finally {
               this._releaseReply(_input);
            }
         }

         ServantObject _so = this._servant_preinvoke("rollback_only", _opsClass);
         if (_so != null) {
            TransactionOperations _self = (TransactionOperations)_so.servant;

            try {
               _self.rollback_only();
            } finally {
               this._servant_postinvoke(_so);
            }

            return;
         }
      }
   }

   static {
      // Reuses transactionOperationsClass when already set, and otherwise loads
      // TransactionOperations by name and stores it there, so both statics end up holding the same
      // Class. A missing class surfaces as NoClassDefFoundError while this stub class initialises.
      _opsClass = transactionOperationsClass != null ? transactionOperationsClass : (transactionOperationsClass = classForName("com.gallerel.corba.IT_OTS_Lite.TransactionOperations"));
      // Callers of _ids see these in this order, with RecoveryCoordinator first and the
      // Transaction id last.
      _interfaces = new String[]{"IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/Control:1.0", "IDL:iona.com/IT_OTS_Lite/Transaction:1.0"};
   }
}
