/*
 * Client-side CORBA stub for a transaction resource that also receives subtransaction callbacks,
 * forwarding each operation either to a remote object or to a servant in the same process. Every
 * operation runs the same retry loop, which re-checks `_is_local()` on each pass. On the remote
 * path it names the operation in a request, writes any argument, invokes, and reads any result. On
 * the local path it fetches the servant through `_servant_preinvoke` with the shared `_opsClass`,
 * calls it directly and always pairs that with `_servant_postinvoke`. Application exceptions
 * coming back from the remote path are matched by repository id against the declared exceptions;
 * anything else becomes `UNKNOWN`.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both the subtransaction-aware interface and the plain resource interface, so one stub
 * reference can be handed wherever either type is expected.
 */
public class _SubtransactionAwareResourceStub extends ObjectImpl implements SubtransactionAwareResource, Resource {

    // Operations interface used for local (collocated) servant dispatch, resolved once via the cache field
    public static final Class _opsClass = _SubtransactionAwareResourceStub.opsClassCache != null ? _SubtransactionAwareResourceStub.opsClassCache : (_SubtransactionAwareResourceStub.opsClassCache = loadClass("org.omg.CosTransactions.SubtransactionAwareResourceOperations"));

    /**
     * Repository ids this stub answers for, the base resource first; `_ids()` hands back this same
     * array rather than a copy.
     */
    public static final String[] _interfaces = new String[] { "IDL:omg.org/CosTransactions/Resource:1.0", "IDL:omg.org/CosTransactions/SubtransactionAwareResource:1.0" };

    /**
     * Filled in once by the `_opsClass` initializer and read back there; it stays null until that
     * initializer runs.
     */
    static Class opsClassCache;

    public String[] _ids() {
        return _SubtransactionAwareResourceStub._interfaces;
    }

    /**
     * Turns the checked `ClassNotFoundException` into an unchecked error carrying the same
     * message, which lets it be called from a static field initializer.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sends a request with no arguments and expects a reply with no body; four declared user
     * exceptions can come back in place of a normal return.
     */
    @Override
    public void commit() throws NotPrepared, HeuristicRollback, HeuristicMixed, HeuristicHazard {
        // The loop only repeats when the ORB asks for a resend or when the local servant cannot be
        // obtained; each normal outcome leaves it through `return`, `break` or a thrown exception.
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The `true` flag asks for a response, so the call blocks until a reply or
                    // exception arrives.
                    _output = this._request("commit", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    // The reply's repository id picks the exception: for example, an id equal to
                    // `NotPreparedHelper.id()` makes the helper decode a `NotPrepared` from the
                    // exception's stream, and that is thrown.
                    final String $_id = e.getId();
                    if ($_id.equals(NotPreparedHelper.id())) {
                        throw NotPreparedHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicRollbackHelper.id())) {
                        throw HeuristicRollbackHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(e.getInputStream());
                    }
                    // Any id not declared for this operation is reported as the `UNKNOWN` system
                    // exception with the id appended to its message.
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    // Runs on every exit, including the `continue` after a remarshal; `_input` is
                    // still null when `_invoke` threw before producing a reply.
                    this._releaseReply(_input);
                }
            } else {
                // Asks for the collocated servant as the operations interface; a null result means
                // it cannot be called directly right now, so the loop goes round and checks
                // locality again.
                final ServantObject _so = this._servant_preinvoke("commit", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    _self.commit();
                } finally {
                    // Kept in `finally` so every successful preinvoke is matched by a postinvoke,
                    // even when the servant throws a declared or runtime exception.
                    this._servant_postinvoke(_so);
                }
                // Leaves the loop once the local call has returned normally.
                break;
            }
        }
    }

    @Override
    public void commit_one_phase() throws HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("commit_one_phase", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    if ($_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(e.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("commit_one_phase", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    _self.commit_one_phase();
                } finally {
                    this._servant_postinvoke(_so);
                }
                break;
            }
        }
    }

    @Override
    public void commit_subtransaction(final Coordinator parent) {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("commit_subtransaction", true);
                    // The coordinator is marshalled after the request header and before invoking,
                    // since arguments must be in the stream when `_invoke` sends it.
                    CoordinatorHelper.write(_output, parent);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("commit_subtransaction", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    // The local path hands the same `parent` reference straight to the servant
                    // without marshalling it.
                    _self.commit_subtransaction(parent);
                } finally {
                    this._servant_postinvoke(_so);
                }
                break;
            }
        }
    }

    @Override
    public void forget() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("forget", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("forget", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    _self.forget();
                } finally {
                    this._servant_postinvoke(_so);
                }
                break;
            }
        }
    }

    @Override
    public Vote prepare() throws HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("prepare", true);
                    _input = this._invoke(_output);
                    // Decoded from the reply before returning, while the stream is still held; the
                    // `finally` releases it afterwards.
                    final Vote _result = VoteHelper.read(_input);
                    return _result;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    if ($_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(e.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("prepare", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    // Returning from inside the `try` still runs the postinvoke, which is why this
                    // branch needs no `break`.
                    final Vote _result = _self.prepare();
                    return _result;
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        }
    }

    @Override
    public void rollback() throws HeuristicCommit, HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("rollback", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    if ($_id.equals(HeuristicCommitHelper.id())) {
                        throw HeuristicCommitHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(e.getInputStream());
                    }
                    if ($_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(e.getInputStream());
                    }
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("rollback", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    _self.rollback();
                } finally {
                    this._servant_postinvoke(_so);
                }
                break;
            }
        }
    }

    @Override
    public void rollback_subtransaction() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("rollback_subtransaction", true);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    final String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" + $_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                final ServantObject _so = this._servant_preinvoke("rollback_subtransaction", _SubtransactionAwareResourceStub._opsClass);
                if (_so == null) {
                    continue;
                }
                final SubtransactionAwareResourceOperations _self = (SubtransactionAwareResourceOperations)_so.servant;
                try {
                    _self.rollback_subtransaction();
                } finally {
                    this._servant_postinvoke(_so);
                }
                break;
            }
        }
    }
}
