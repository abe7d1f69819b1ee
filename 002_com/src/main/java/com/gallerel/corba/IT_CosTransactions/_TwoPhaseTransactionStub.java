/*
 * Acts as the client-side proxy for a remote or colocated transaction object that answers to the
 * TwoPhaseTransaction, Control, Coordinator and Terminator interfaces at once. Each public
 * operation runs the same loop. When the object is not local, it marshals a request through the
 * ObjectImpl delegate, invokes it and unmarshals the reply. When the object is local, it borrows
 * the servant through _servant_preinvoke and calls the operations interface directly. Declared
 * user exceptions are rebuilt from the reply by matching repository IDs, and any other one becomes
 * an UNKNOWN system exception. A RemarshalException restarts the loop, and a finally block returns
 * every borrowed servant through _servant_postinvoke.
 */
package com.gallerel.corba.IT_CosTransactions;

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
import org.omg.CosTransactions.NotSubtransaction;
import org.omg.CosTransactions.NotSubtransactionHelper;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHelper;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.RecoveryCoordinatorHelper;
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
 * Extends ObjectImpl so that _request, _invoke, _releaseReply, _is_local and the servant pre- and
 * post-invoke calls all go to the delegate attached to this reference; the stub itself holds no
 * per-call state, only the static fields below.
 */
public class _TwoPhaseTransactionStub extends ObjectImpl implements TwoPhaseTransaction, Control, Coordinator, Terminator {
    // Cached operations interface used when dispatching to a local servant
    static Class opsClassCache;
    /**
     * Static fields initialize in textual order, so opsClassCache is still null here during class
     * initialization and the ternary always loads the class by name and stores it in both fields.
     * The same Class object is then passed to every _servant_preinvoke call, so the delegate can
     * check that a local servant implements TwoPhaseTransactionOperations.
     */
    public static final Class _opsClass = opsClassCache == null ? (opsClassCache = classForName("com.gallerel.corba.IT_CosTransactions.TwoPhaseTransactionOperations")) : opsClassCache;
    /**
     * Repository IDs of every interface this reference claims to support, the most derived one
     * first; _ids hands back this very array rather than a copy, so writing into the returned
     * array would change what every instance of this stub reports.
     */
    public static final String[] _interfaces = new String[] { "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0", "IDL:omg.org/CosTransactions/Control:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0" };
    
    /**
     * Asks the target for its Terminator and may raise Unavailable. Every operation below repeats
     * the same dispatch pattern, so the comments inside this method describe it once.
     */
    public Terminator get_terminator() throws Unavailable {
        ServantObject so = null;
        InputStream _input = null;
        // The loop exits only by returning a reply, by throwing, or by breaking out with a usable
        // local servant; a remarshal request or a null from _servant_preinvoke sends it round
        // again.
        while (true) {
            // Locality is tested again on each pass, because after a remarshal or a refused local
            // call the delegate may now report the object as remote, or the reverse.
            if (!this._is_local()) {
                try {
                    // The true flag asks for a reply, and the operation name must match the IDL
                    // operation exactly for the server to dispatch it; the result is read straight
                    // from the reply stream with the Terminator helper.
                    _input = _invoke(_request("get_terminator", true));
                    return TerminatorHelper.read(_input);
                } catch (ApplicationException _ex) {
                    // An ApplicationException carries a user exception reply, and its repository
                    // ID tells which declared exception the server raised; the exception body is
                    // still unread on _ex.getInputStream().
                    String _id = _ex.getId();
                    // Unavailable is the only user exception declared for this operation, so it is
                    // the one ID that is unmarshalled and rethrown as its typed exception.
                    if (_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(_ex.getInputStream());
                    }
                    // Any other user exception ID cannot be thrown through this signature, so it
                    // becomes the UNKNOWN system exception, whose message is the fixed prefix
                    // followed by the ID, for example "Unexpected User Exception;IDL:x/Y:1.0".
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    // A remarshal means the request must be sent again, so control returns to the
                    // top of the loop and the whole request is rebuilt from scratch.
                    continue;
                } finally {
                    // Runs on every exit from the try, including the successful return and each
                    // throw, so the reply stream is released even when reading it fails; _input is
                    // still null if _invoke did not complete.
                    _releaseReply(_input);
                }
            }
            else {
                // Asks the delegate for the colocated servant, checked against _opsClass; a null
                // result means the servant cannot be used directly right now, and the loop tries
                // again instead of failing.
                so = _servant_preinvoke("get_terminator", _opsClass);
                if (so != null)
                    break;
            }
        }
        // Reached only after a break with a non-null ServantObject, so the cast and the call below
        // run without any marshalling, and arguments and results pass by Java reference.
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            // Exceptions thrown by the servant, declared or not, reach the caller unchanged,
            // because nothing here catches them.
            return servant.get_terminator();
        } finally {
            // Must follow every successful _servant_preinvoke, including when the servant throws,
            // so the delegate can release whatever it set up for the local call.
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Same dispatch as get_terminator, but returns the Coordinator reference read from the reply,
     * and likewise raises Unavailable when the server reports it.
     */
    public Coordinator get_coordinator() throws Unavailable {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_coordinator", true));
                    return CoordinatorHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_coordinator", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_coordinator();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Declares no user exceptions, so any ApplicationException here becomes UNKNOWN; the reply is
     * decoded into a Status value by its helper.
     */
    public Status get_status() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_status", true));
                    return StatusHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_status", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_status();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Follows the same pattern as get_status, with the operation name get_parent_status and no
     * declared user exceptions.
     */
    public Status get_parent_status() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_parent_status", true));
                    return StatusHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_parent_status", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_parent_status();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Same as get_status but for the top-level transaction; only the operation name sent and the
     * servant method called differ.
     */
    public Status get_top_level_status() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_top_level_status", true));
                    return StatusHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_top_level_status", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_top_level_status();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Sends other_coord as the only in parameter and reads back a boolean; it declares no user
     * exceptions, so every ApplicationException becomes UNKNOWN.
     */
    public boolean is_same_transaction(Coordinator other_coord) {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    // Arguments must be written into the request stream after _request and before
                    // _invoke, in IDL parameter order; here the single Coordinator reference is
                    // written with its helper.
                    _output = _request("is_same_transaction", true);
                    CoordinatorHelper.write(_output, other_coord);
                    _input = _invoke(_output);
                    // Ends the remote path; the boolean is the server's answer for the coordinator
                    // passed in.
                    return _input.read_boolean();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                // On the local path other_coord is not marshalled at all; the servant receives the
                // same Java reference the caller supplied.
                so = _servant_preinvoke("is_same_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.is_same_transaction(other_coord);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Identical in shape to is_same_transaction; only the operation name sent and the servant
     * method called differ.
     */
    public boolean is_related_transaction(Coordinator other_coord) {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("is_related_transaction", true);
                    CoordinatorHelper.write(_output, other_coord);
                    _input = _invoke(_output);
                    return _input.read_boolean();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("is_related_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.is_related_transaction(other_coord);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Same shape as is_same_transaction, for the ancestor test.
     */
    public boolean is_ancestor_transaction(Coordinator other_coord) {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("is_ancestor_transaction", true);
                    CoordinatorHelper.write(_output, other_coord);
                    _input = _invoke(_output);
                    return _input.read_boolean();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("is_ancestor_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.is_ancestor_transaction(other_coord);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Same shape as is_same_transaction, for the descendant test.
     */
    public boolean is_descendant_transaction(Coordinator other_coord) {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("is_descendant_transaction", true);
                    CoordinatorHelper.write(_output, other_coord);
                    _input = _invoke(_output);
                    return _input.read_boolean();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("is_descendant_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.is_descendant_transaction(other_coord);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Takes no arguments, so the request is invoked straight after _request and only a boolean is
     * read back.
     */
    public boolean is_top_level_transaction() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("is_top_level_transaction", true));
                    return _input.read_boolean();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("is_top_level_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.is_top_level_transaction();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Returns an integer hash for the transaction; no user exceptions are declared.
     */
    public int hash_transaction() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("hash_transaction", true));
                    // The IDL unsigned long is read into a signed Java int, so values above
                    // 2147483647 come back negative; for example, 4294967295 on the wire reads as
                    // -1, and 2147483648 reads as -2147483648.
                    return _input.read_ulong();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("hash_transaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.hash_transaction();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Same as hash_transaction, including the unsigned-to-signed mapping of the result, but for
     * the top-level transaction.
     */
    public int hash_top_level_tran() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("hash_top_level_tran", true));
                    return _input.read_ulong();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("hash_top_level_tran", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.hash_top_level_tran();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Registers a Resource with the coordinator and returns the RecoveryCoordinator read from the
     * reply; Inactive is the only user exception unmarshalled.
     */
    public RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r) throws Inactive {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("register_resource", true);
                    org.omg.CosTransactions.ResourceHelper.write(_output, r);
                    _input = _invoke(_output);
                    return RecoveryCoordinatorHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("register_resource", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.register_resource(r);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Returns nothing, yet the remote call still asks for a reply, so exceptions raised by the
     * server come back to the caller instead of being lost.
     */
    public void register_synchronization(Synchronization sync) throws Inactive, SynchronizationUnavailable {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("register_synchronization", true);
                    SynchronizationHelper.write(_output, sync);
                    // _input is kept even though nothing is read from it, so the finally block can
                    // release the reply.
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_ex.getInputStream());
                    }
                    // The second declared exception is tested after Inactive; because the two IDs
                    // differ, the order of the checks does not change which exception is thrown.
                    if (_id.equals(SynchronizationUnavailableHelper.id())) {
                        throw SynchronizationUnavailableHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("register_synchronization", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            servant.register_synchronization(sync);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Registers a SubtransactionAwareResource; the mapped user exceptions are Inactive and
     * NotSubtransaction, and any other becomes UNKNOWN.
     */
    public void register_subtran_aware(SubtransactionAwareResource r) throws Inactive, NotSubtransaction {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("register_subtran_aware", true);
                    SubtransactionAwareResourceHelper.write(_output, r);
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_ex.getInputStream());
                    }
                    if (_id.equals(NotSubtransactionHelper.id())) {
                        throw NotSubtransactionHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("register_subtran_aware", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            servant.register_subtran_aware(r);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Takes no arguments and returns nothing; Inactive is the only user exception rebuilt from the
     * reply.
     */
    public void rollback_only() throws Inactive {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("rollback_only", true));
                    return;
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("rollback_only", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            servant.rollback_only();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Reads the name as a CORBA string from the reply; no user exceptions are declared.
     */
    public String get_transaction_name() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_transaction_name", true));
                    return _input.read_string();
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_transaction_name", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_transaction_name();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Returns the Control of a new subtransaction, read with the Control helper;
     * SubtransactionsUnavailable and Inactive are the two mapped user exceptions.
     */
    public Control create_subtransaction() throws SubtransactionsUnavailable, Inactive {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("create_subtransaction", true));
                    return ControlHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(SubtransactionsUnavailableHelper.id())) {
                        throw SubtransactionsUnavailableHelper.read(_ex.getInputStream());
                    }
                    if (_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("create_subtransaction", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.create_subtransaction();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Returns the PropagationContext read from the reply; Unavailable is the only mapped user
     * exception.
     */
    public PropagationContext get_txcontext() throws Unavailable {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("get_txcontext", true));
                    return PropagationContextHelper.read(_input);
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("get_txcontext", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            return servant.get_txcontext();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Sends report_heuristics as the single boolean argument and reads nothing from a normal
     * reply; HeuristicMixed and HeuristicHazard are the mapped user exceptions.
     */
    public void commit(boolean report_heuristics) throws HeuristicMixed, HeuristicHazard {
        ServantObject so = null;
        OutputStream _output = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _output = _request("commit", true);
                    _output.write_boolean(report_heuristics);
                    _input = _invoke(_output);
                    return;
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    if (_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(_ex.getInputStream());
                    }
                    if (_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(_ex.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("commit", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            servant.commit(report_heuristics);
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Has no arguments, no result and no declared user exceptions, so any ApplicationException
     * becomes UNKNOWN.
     */
    public void rollback() {
        ServantObject so = null;
        InputStream _input = null;
        while (true) {
            if (!this._is_local()) {
                try {
                    _input = _invoke(_request("rollback", true));
                    return;
                } catch (ApplicationException _ex) {
                    String _id = _ex.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
                } catch (RemarshalException _ex) {
                    continue;
                } finally {
                    _releaseReply(_input);
                }
            }
            else {
                so = _servant_preinvoke("rollback", _opsClass);
                if (so != null)
                    break;
            }
        }
        TwoPhaseTransactionOperations servant = (TwoPhaseTransactionOperations) so.servant;
        try {
            servant.rollback();
        } finally {
            _servant_postinvoke(so);
        }
    }
    
    /**
     * Reports the repository IDs this reference supports, as ObjectImpl requires; the result is
     * the shared static array itself.
     */
    public String[] _ids() {
        return _interfaces;
    }
    
    /**
     * Loads a class by name so the static initializer of _opsClass can use it without declaring a
     * checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Converts the checked exception into an Error, which may escape a static field
            // initializer; it then surfaces when this stub class is first initialized, and the
            // class fails to initialize.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
