/*
 * Client-side proxy for a CORBA transaction Coordinator. Each operation runs the same loop: if
 * _is_local is false it sends a named request, writes any argument, invokes it and reads the reply
 * with the matching Helper; otherwise it fetches the colocated servant with _servant_preinvoke,
 * calls it through CoordinatorOperations and releases it with _servant_postinvoke. The only shared
 * state is static: _opsClass, the servant type passed to every preinvoke, and the _interfaces id
 * array returned by _ids. A remarshal request or a missing local servant restarts the loop.
 * Declared user exceptions are rethrown as typed exceptions, and any other becomes CORBA UNKNOWN.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, so the inherited delegate supplies _request, _invoke, _releaseReply,
 * _is_local and the servant pre/post invoke calls. The stub keeps no instance fields of its own,
 * so every call goes through whatever delegate has been set on the instance.
 */
public class _CoordinatorStub extends org.omg.CORBA.portable.ObjectImpl  implements org.omg.CosTransactions.Coordinator
{

    /**
     * Class object handed to every _servant_preinvoke call as the type the colocated servant must
     * implement. It is the CoordinatorOperations interface, loaded by name once when this class is
     * initialised.
     */
    public static final java.lang.Class _opsClass;

    static {
      // Reuses coordinatorOperationsClass if it is already set, and otherwise loads the class
      // through class$ and stores it there in the same expression. At class initialisation that
      // static is still null, so the load runs exactly once. If the class cannot be found, class$
      // throws NoClassDefFoundError and initialisation of this stub fails.
      _opsClass = _CoordinatorStub.coordinatorOperationsClass == null?(_CoordinatorStub.coordinatorOperationsClass = class$("org.omg.CosTransactions.CoordinatorOperations")):_CoordinatorStub.coordinatorOperationsClass;
    }


    /**
     * Does nothing; all transport state comes from the delegate inherited from ObjectImpl.
     */
    public _CoordinatorStub() {

    }

  // Repository ids of the interfaces this stub supports
    public static final java.lang.String[] _interfaces = {
        "IDL:omg.org/CosTransactions/Coordinator:1.0"
    };

    /**
     * Returns the shared static array itself, not a copy. Its single entry is the Coordinator
     * repository id, which names the type this stub stands for.
     */
    public java.lang.String[] _ids()
    {
        return _interfaces;
    }


    /**
     * Asks the coordinator for a new subtransaction and returns its Control reference. Only
     * SubtransactionsUnavailable and Inactive are mapped back to their own exception types; every
     * other user exception id surfaces as UNKNOWN.
     */
    public org.omg.CosTransactions.Control create_subtransaction()
        throws SubtransactionsUnavailable, Inactive {
        // Retried on remarshal, or while no local servant is available
        do {

            // _is_local is asked afresh on every pass, so after a pass in which no servant was
            // obtained, the next pass can take the remote path instead.
            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    // The true flag marks a two-way call, so _invoke waits for the reply and hands
                    // back its body as the input stream that is read below.
                    out = _request("create_subtransaction", true);
                    in = _invoke(out);
                    Control __result = null;
                    // Control is an object reference, so ControlHelper.read unmarshals it from the
                    // reply; the null set just above is always overwritten before the return.
                    __result = org.omg.CosTransactions.ControlHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    // A RemarshalException means the delegate wants the request built and sent
                    // again. continue restarts the loop with a fresh _request, and the finally
                    // block releases the old reply first.
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    // The repository id carried by the user exception in the reply decides which
                    // typed exception is rebuilt.
                    java.lang.String id = ae.getId();
                    // Each Helper id is compared in turn. On a match, the exception body is read
                    // from the reply stream and thrown as the declared checked exception.
                    if(id.equals(org.omg.CosTransactions.SubtransactionsUnavailableHelper.id())) {
                        throw org.omg.CosTransactions.SubtransactionsUnavailableHelper.read(ae.getInputStream());
                    }
                    if(id.equals(org.omg.CosTransactions.InactiveHelper.id())) {
                        throw org.omg.CosTransactions.InactiveHelper.read(ae.getInputStream());
                    }
                    // Any id not declared for this operation becomes the CORBA system exception
                    // UNKNOWN, with the id appended to the text; an id X gives the message
                    // "Unexpected User Exception;X".
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    // Runs on return, retry and throw alike. in is still null here when _request
                    // or _invoke threw before any reply stream was assigned.
                    _releaseReply(in);
                }
            } else {
                // Asks the delegate for the colocated servant, checked against _opsClass. A null
                // result means no servant can be used now, so this pass ends and the loop goes
                // round again.
                ServantObject so = _servant_preinvoke("create_subtransaction", _opsClass);
                if(so != null) {
                    try {
                        // Calls the servant directly with no marshalling, so any exception the
                        // servant throws propagates to the caller unchanged instead of going
                        // through the ApplicationException mapping.
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).create_subtransaction();
                    }
                    finally {
                        // Runs after every non-null preinvoke, also when the servant throws, so
                        // the delegate can undo whatever preinvoke set up.
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Reads the parent's Status enum with StatusHelper. The operation declares no user exceptions,
     * so any ApplicationException in the reply ends as UNKNOWN.
     */
    public org.omg.CosTransactions.Status get_parent_status() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("get_parent_status", true);
                    in = _invoke(out);
                    Status __result = null;
                    __result = org.omg.CosTransactions.StatusHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    // No declared exceptions to match, so every user exception id is reported as
                    // UNKNOWN.
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("get_parent_status", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).get_parent_status();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Same shape as get_parent_status; only the operation name sent changes. The receiving side
     * selects the operation by that string, so it has to match the interface's operation name
     * exactly.
     */
    public org.omg.CosTransactions.Status get_status() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("get_status", true);
                    in = _invoke(out);
                    Status __result = null;
                    __result = org.omg.CosTransactions.StatusHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("get_status", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).get_status();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Returns the Status of the top-level transaction, read the same way as in get_status, with no
     * declared user exceptions.
     */
    public org.omg.CosTransactions.Status get_top_level_status() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("get_top_level_status", true);
                    in = _invoke(out);
                    Status __result = null;
                    __result = org.omg.CosTransactions.StatusHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("get_top_level_status", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).get_top_level_status();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Returns the transaction's name with no declared user exceptions.
     */
    public java.lang.String get_transaction_name() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("get_transaction_name", true);
                    in = _invoke(out);
                    String __result = null;
                    // The name is a plain IDL string, so it is read straight from the stream with
                    // no Helper.
                    __result = in.read_string();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("get_transaction_name", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).get_transaction_name();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Returns the PropagationContext describing this transaction. Unavailable is the only user
     * exception mapped back to its own type.
     */
    public org.omg.CosTransactions.PropagationContext get_txcontext()
        throws Unavailable {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("get_txcontext", true);
                    in = _invoke(out);
                    PropagationContext __result = null;
                    // PropagationContext is a compound value, unmarshalled in one call by
                    // PropagationContextHelper.
                    __result = org.omg.CosTransactions.PropagationContextHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    if(id.equals(org.omg.CosTransactions.UnavailableHelper.id())) {
                        throw org.omg.CosTransactions.UnavailableHelper.read(ae.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("get_txcontext", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).get_txcontext();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Returns a hash of the top-level transaction as an int, with no declared user exceptions.
     */
    public int hash_top_level_tran() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("hash_top_level_tran", true);
                    in = _invoke(out);
                    int __result = 0;
                    // read_ulong returns the unsigned 32-bit value in a signed int, so hashes
                    // above 2147483647 come back negative: 4294967295 reads as -1, and 2147483648
                    // as -2147483648.
                    __result = in.read_ulong();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("hash_top_level_tran", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).hash_top_level_tran();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Same as hash_top_level_tran, but for this transaction itself; the same signed reading of the
     * unsigned reply applies.
     */
    public int hash_transaction() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("hash_transaction", true);
                    in = _invoke(out);
                    int __result = 0;
                    __result = in.read_ulong();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("hash_transaction", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).hash_transaction();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Sends another Coordinator as an object-reference argument and reads back a boolean answer.
     * No user exceptions are declared.
     */
    public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc) {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("is_ancestor_transaction", true);
                    // The argument has to be written after _request and before _invoke; written
                    // after _invoke, it would never be part of the request that was sent.
                    org.omg.CosTransactions.CoordinatorHelper.write(out, tc);
                    in = _invoke(out);
                    boolean __result = false;
                    __result = in.read_boolean();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("is_ancestor_transaction", _opsClass);
                if(so != null) {
                    try {
                        // On the local path, the same tc reference is passed to the servant as is,
                        // with no marshalling.
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).is_ancestor_transaction(tc);
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Same request shape as is_ancestor_transaction: one Coordinator argument and a boolean
     * result, with a different operation name.
     */
    public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc) {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("is_descendant_transaction", true);
                    // tc is marshalled as an object reference by CoordinatorHelper before the
                    // request is sent.
                    org.omg.CosTransactions.CoordinatorHelper.write(out, tc);
                    in = _invoke(out);
                    boolean __result = false;
                    __result = in.read_boolean();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("is_descendant_transaction", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).is_descendant_transaction(tc);
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Same request shape as is_ancestor_transaction, with only the operation name differing.
     */
    public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc) {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("is_related_transaction", true);
                    org.omg.CosTransactions.CoordinatorHelper.write(out, tc);
                    in = _invoke(out);
                    boolean __result = false;
                    __result = in.read_boolean();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("is_related_transaction", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).is_related_transaction(tc);
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Same request shape as is_ancestor_transaction: it sends tc and returns the boolean read from
     * the reply.
     */
    public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc) {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("is_same_transaction", true);
                    org.omg.CosTransactions.CoordinatorHelper.write(out, tc);
                    in = _invoke(out);
                    boolean __result = false;
                    __result = in.read_boolean();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("is_same_transaction", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).is_same_transaction(tc);
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Takes no arguments, so the request carries only the operation name; the reply body is a
     * single boolean.
     */
    public boolean is_top_level_transaction() {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("is_top_level_transaction", true);
                    in = _invoke(out);
                    boolean __result = false;
                    __result = in.read_boolean();
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("is_top_level_transaction", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).is_top_level_transaction();
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Registers r with the coordinator and returns the RecoveryCoordinator reference read from the
     * reply. Inactive is the only user exception mapped back to its own type.
     */
    public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
        throws Inactive {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("register_resource", true);
                    // The Resource is written as an object reference, so the receiving side gets a
                    // reference back to r, not a copy of its state.
                    org.omg.CosTransactions.ResourceHelper.write(out, r);
                    in = _invoke(out);
                    RecoveryCoordinator __result = null;
                    __result = org.omg.CosTransactions.RecoveryCoordinatorHelper.read(in);
                    return __result;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    if(id.equals(org.omg.CosTransactions.InactiveHelper.id())) {
                        throw org.omg.CosTransactions.InactiveHelper.read(ae.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("register_resource", _opsClass);
                if(so != null) {
                    try {
                        return ((org.omg.CosTransactions.CoordinatorOperations) so.servant).register_resource(r);
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Registers a SubtransactionAware resource and returns nothing. Inactive and NotSubtransaction
     * are mapped back to their own types.
     */
    public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
        throws Inactive, NotSubtransaction {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("register_subtran_aware", true);
                    org.omg.CosTransactions.SubtransactionAwareResourceHelper.write(out, r);
                    in = _invoke(out);
                    // There is no result to read, so the method returns as soon as _invoke does. A
                    // user exception still arrives as an ApplicationException thrown by _invoke,
                    // and the finally block releases the empty reply.
                    return ;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    if(id.equals(org.omg.CosTransactions.InactiveHelper.id())) {
                        throw org.omg.CosTransactions.InactiveHelper.read(ae.getInputStream());
                    }
                    // Checked only after the Inactive id fails to match; the order does not
                    // matter, because each id can match at most one Helper.
                    if(id.equals(org.omg.CosTransactions.NotSubtransactionHelper.id())) {
                        throw org.omg.CosTransactions.NotSubtransactionHelper.read(ae.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("register_subtran_aware", _opsClass);
                if(so != null) {
                    try {
                        ((org.omg.CosTransactions.CoordinatorOperations) so.servant).register_subtran_aware(r);
                        return ;
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Registers a Synchronization and returns nothing. Inactive and SynchronizationUnavailable are
     * the two user exceptions mapped back to their own types.
     */
    public void register_synchronization(org.omg.CosTransactions.Synchronization s)
        throws Inactive, SynchronizationUnavailable {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("register_synchronization", true);
                    // s is written as an object reference, in the same position relative to
                    // _request and _invoke as every other argument.
                    org.omg.CosTransactions.SynchronizationHelper.write(out, s);
                    in = _invoke(out);
                    return ;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    if(id.equals(org.omg.CosTransactions.InactiveHelper.id())) {
                        throw org.omg.CosTransactions.InactiveHelper.read(ae.getInputStream());
                    }
                    // SynchronizationUnavailable is rebuilt from the reply body the same way
                    // Inactive is above.
                    if(id.equals(org.omg.CosTransactions.SynchronizationUnavailableHelper.id())) {
                        throw org.omg.CosTransactions.SynchronizationUnavailableHelper.read(ae.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("register_synchronization", _opsClass);
                if(so != null) {
                    try {
                        ((org.omg.CosTransactions.CoordinatorOperations) so.servant).register_synchronization(s);
                        return ;
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Sends a request with no arguments and no result. Inactive is the only user exception mapped
     * back to its own type.
     */
    public void rollback_only()
        throws Inactive {
        do {

            if(!this._is_local()) {
                org.omg.CORBA.portable.OutputStream out = null;
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    out = _request("rollback_only", true);
                    in = _invoke(out);
                    // A normal reply carries no body, so nothing is read from in before returning.
                    return ;
                }
                catch(org.omg.CORBA.portable.RemarshalException re) {
                    continue ;
                }
                catch(org.omg.CORBA.portable.ApplicationException ae) {
                    java.lang.String id = ae.getId();
                    if(id.equals(org.omg.CosTransactions.InactiveHelper.id())) {
                        throw org.omg.CosTransactions.InactiveHelper.read(ae.getInputStream());
                    }
                    throw new UNKNOWN((new StringBuffer()).append("Unexpected User Exception;").append(id).toString());
                }
                finally {
                    _releaseReply(in);
                }
            } else {
                ServantObject so = _servant_preinvoke("rollback_only", _opsClass);
                if(so != null) {
                    try {
                        ((org.omg.CosTransactions.CoordinatorOperations) so.servant).rollback_only();
                        return ;
                    }
                    finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        }while(true);
    }

    /**
     * Loads a class by its full name. The checked ClassNotFoundException becomes
     * NoClassDefFoundError, an Error, which the static initialiser can throw because it may not
     * throw checked exceptions.
     */
    static java.lang.Class class$(java.lang.String s)
    {
        try {
            return java.lang.Class.forName(s);
        }
        catch(java.lang.ClassNotFoundException ex) {
            // Keeps only the message of the original exception, not the exception itself.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Cache filled by the static block above. It has no initialiser here, and that matters: class
     * variable initialisers run in textual order, so an explicit initialiser on this line would
     * run after that block and overwrite the value it stored.
     */
    static java.lang.Class coordinatorOperationsClass;

}
