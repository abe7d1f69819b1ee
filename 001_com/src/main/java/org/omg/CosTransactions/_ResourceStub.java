/*
 * Client-side proxy for a transaction Resource: each of the five operations either calls a
 * colocated servant directly or marshals a request to the remote object and unmarshals the reply.
 * Every operation runs the same retry loop. _is_local() chooses the path, and either a null
 * servant from _servant_preinvoke or a RemarshalException from _invoke sends control round the
 * loop again. Remote user exceptions arrive as ApplicationException and are matched by repository
 * id against the helpers of the exceptions that operation declares, then rebuilt from the reply
 * stream. Unmatched ids become CORBA UNKNOWN. _opsClass and _interfaces are static state shared by
 * every instance.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _ResourceStub extends ObjectImpl implements Resource {
    /**
     * Loaded once at class initialisation and passed to _servant_preinvoke as the type the local
     * servant must have, so the cast to ResourceOperations below holds. If the class cannot be
     * found, classForName turns that into NoClassDefFoundError, and this class fails to
     * initialise.
     */
    public static final Class _opsClass = classForName("org.omg.CosTransactions.ResourceOperations");
    /**
     * The single repository id returned by _ids(), naming the IDL interface this object reference
     * supports.
     */
    public static final String[] _interfaces = {"IDL:omg.org/CosTransactions/Resource:1.0"};

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Wraps Class.forName so it can be used in a static field initialiser, where the checked
     * ClassNotFoundException cannot be thrown; the resulting error keeps only the original
     * message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void commit() throws NotPrepared, HeuristicRollback, HeuristicMixed, HeuristicHazard {
        // The loop exits only by return or throw. Each continue, and each null servant on the
        // local path, re-evaluates _is_local() and tries again.
        while (true) {
            if (_is_local()) {
                // A null result means there is no usable colocated servant, so the if below is
                // skipped and the loop comes round again.
                ServantObject _so = _servant_preinvoke("commit", _opsClass);
                if (_so != null) {
                    try {
                        ((ResourceOperations) _so.servant).commit();
                        // Postinvoke must pair with every successful preinvoke, so it is called on
                        // both the normal and the exception path before control leaves.
                        _servant_postinvoke(_so);
                        return;
                    } catch (Throwable _th2) {
                        _servant_postinvoke(_so);
                        throw _th2;
                    }
                }
            } else {
                InputStream _input = null;
                try {
                    // The true argument asks for a reply; commit has no result to read, so a
                    // normal reply simply returns.
                    _input = _invoke(_request("commit", true));
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _applicationException) {
                    // The id is compared with each declared exception's repository id, and the
                    // matching helper rebuilds the typed exception from the reply body. The last
                    // test is negated, so an id equal to HeuristicHazardHelper.id() fails all four
                    // tests and reaches the else branch, where it is read as HeuristicHazard. Any
                    // other id becomes UNKNOWN with the id appended after the semicolon.
                    String _exception_id = _applicationException.getId();
                    if (_exception_id.equals(NotPreparedHelper.id())) {
                        throw NotPreparedHelper.read(_applicationException.getInputStream());
                    } else if (_exception_id.equals(HeuristicRollbackHelper.id())) {
                        throw HeuristicRollbackHelper.read(_applicationException.getInputStream());
                    } else if (_exception_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(_applicationException.getInputStream());
                    } else if (!_exception_id.equals(HeuristicHazardHelper.id())) {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    } else {
                        throw HeuristicHazardHelper.read(_applicationException.getInputStream());
                    }
                } finally {
                    // Runs on return, throw and continue alike, handing the reply stream back to
                    // the ORB; _input is still null if _invoke threw before returning.
                    _releaseReply(_input);
                }
            }
        }
    }

    public void commit_one_phase() throws HeuristicHazard {
        while (true) {
            if (_is_local()) {
                // Same local and remote pattern as commit, with the same pairing of preinvoke and
                // postinvoke.
                ServantObject _so = _servant_preinvoke("commit_one_phase", _opsClass);
                if (_so != null) {
                    try {
                        ((ResourceOperations) _so.servant).commit_one_phase();
                        _servant_postinvoke(_so);
                        return;
                    } catch (Throwable _th2) {
                        _servant_postinvoke(_so);
                        throw _th2;
                    }
                }
            } else {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("commit_one_phase", true));
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _applicationException) {
                    String _exception_id = _applicationException.getId();
                    if (_exception_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(_applicationException.getInputStream());
                    }
                    // Reached only when the id is not HeuristicHazard's, since the branch above
                    // always throws.
                    throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    /**
     * forget declares no user exceptions, so any ApplicationException, whatever its id, is
     * reported as UNKNOWN.
     */
    public void forget() {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("forget", _opsClass);
                if (_so != null) {
                    try {
                        ((ResourceOperations) _so.servant).forget();
                        _servant_postinvoke(_so);
                        return;
                    } catch (Throwable _th2) {
                        _servant_postinvoke(_so);
                        throw _th2;
                    }
                }
            } else {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("forget", true));
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _applicationException) {
                    throw new UNKNOWN("Unexpected User Exception;" + _applicationException.getId());
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public Vote prepare() throws HeuristicMixed, HeuristicHazard {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("prepare", _opsClass);
                if (_so != null) {
                    try {
                        // The local call returns the servant's Vote directly, while the remote
                        // path below decodes it from the reply.
                        Vote vote = ((ResourceOperations) _so.servant).prepare();
                        _servant_postinvoke(_so);
                        return vote;
                    } catch (Throwable _th2) {
                        _servant_postinvoke(_so);
                        throw _th2;
                    }
                }
            } else {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("prepare", true));
                    // The Vote is decoded here, before the finally block releases the reply stream
                    // it is read from.
                    return VoteHelper.read(_input);
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _applicationException) {
                    String _exception_id = _applicationException.getId();
                    if (_exception_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(_applicationException.getInputStream());
                    } else if (_exception_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(_applicationException.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    /**
     * Mirrors commit, with HeuristicCommit in place of NotPrepared and HeuristicRollback among the
     * mapped exceptions.
     */
    public void rollback() throws HeuristicCommit, HeuristicMixed, HeuristicHazard {
        while (true) {
            if (_is_local()) {
                ServantObject _so = _servant_preinvoke("rollback", _opsClass);
                if (_so != null) {
                    try {
                        ((ResourceOperations) _so.servant).rollback();
                        _servant_postinvoke(_so);
                        return;
                    } catch (Throwable _th2) {
                        _servant_postinvoke(_so);
                        throw _th2;
                    }
                }
            } else {
                InputStream _input = null;
                try {
                    _input = _invoke(_request("rollback", true));
                    return;
                } catch (RemarshalException e) {
                    // the request has to be sent again
                    continue;
                } catch (ApplicationException _applicationException) {
                    String _exception_id = _applicationException.getId();
                    if (_exception_id.equals(HeuristicCommitHelper.id())) {
                        throw HeuristicCommitHelper.read(_applicationException.getInputStream());
                    } else if (_exception_id.equals(HeuristicMixedHelper.id())) {
                        throw HeuristicMixedHelper.read(_applicationException.getInputStream());
                    } else if (!_exception_id.equals(HeuristicHazardHelper.id())) {
                        throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
                    } else {
                        throw HeuristicHazardHelper.read(_applicationException.getInputStream());
                    }
                } finally {
                    // Releases the reply on every exit from this attempt, including the continue
                    // taken after a RemarshalException.
                    _releaseReply(_input);
                }
            }
        }
    }
}
