/*
 * Client-side CORBA stub for a transaction Resource, with five operations that each send a request
 * through the ORB or call a colocated servant directly. Every method loops until the call returns
 * or throws. On the remote path a RemarshalException restarts the loop. A user exception arrives
 * as ApplicationException and is matched by repository id against the method's declared
 * exceptions. The local path borrows the servant through _servant_preinvoke, checked against the
 * static _opsClass, and always hands it back with _servant_postinvoke.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.Vote;

/**
 * Implements both the same-package Resource and the standard CosTransactions Resource, so one stub
 * reference fits either declared type.
 */
public class _ResourceStub extends ObjectImpl implements Resource, org.omg.CosTransactions.Resource {

    /**
     * Returns the shared static array itself, so every stub instance reports the same ids.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Static initializers run in textual order and resourceOperationsClass has no initializer, so
     * it is still null here and classForName always runs once, filling the cache as a side effect;
     * a missing class makes class initialization fail.
     */
    public final static Class _opsClass = _ResourceStub.resourceOperationsClass != null ? _ResourceStub.resourceOperationsClass : (_ResourceStub.resourceOperationsClass = classForName("com.gallerel.corba.IT_CosTransactions.ResourceOperations"));
    /**
     * The type ids this stub reports through _ids: the first is the derived interface, the second
     * the standard one it also implements.
     */
    public final static String[] _interfaces = {
        "IDL:iona.com/IT_CosTransactions/Resource:1.0",
        "IDL:omg.org/CosTransactions/Resource:1.0"
    };
    /**
     * Cache written by the _opsClass initializer and not read anywhere else in this class.
     */
    static Class resourceOperationsClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so the method can be called from a
     * static field initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Two-phase commit. The reply carries no body, so success is simply _invoke returning; the
     * four declared user exceptions are rebuilt from the reply, and any other outcome escapes as a
     * system exception.
     */
    public void commit() throws NotPrepared, HeuristicRollback, HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Passing true asks for a reply, so _invoke waits for the outcome and can
                    // raise ApplicationException instead of returning at once.
                    _output = this._request("commit", true);
                    _input = this._invoke(_output);
                    return;
                } catch(RemarshalException _ex) {
                    // The ORB asks for the request to be marshalled again, so continue builds a
                    // fresh output stream from scratch rather than reusing this one.
                    continue; // move to next of while loop, thus retrying the
                              // invocation.
                } catch(ApplicationException _ax) {
                    // For example, a reply whose id equals NotPreparedHelper.id() is decoded from
                    // the reply stream and thrown as NotPrepared; the ids differ, so at most one
                    // test matches.
                    String _id = _ax.getId();
                    if (_id.equals(org.omg.CosTransactions.NotPreparedHelper.id())) throw org.omg.CosTransactions.NotPreparedHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicRollbackHelper.id())) throw org.omg.CosTransactions.HeuristicRollbackHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id())) throw org.omg.CosTransactions.HeuristicMixedHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper.read(_ax.getInputStream());
                    // Any id not in the throws clause is wrapped in the UNKNOWN system exception,
                    // with the id appended to the message.
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_id).toString());
                }
                finally {
                    // Runs after return, continue or throw alike; _input is still null if _request
                    // or _invoke failed before assignment.
                    _releaseReply(_input);
                }
            } else {
                // The colocated path calls ResourceOperations directly, skipping marshalling.
                ServantObject _so = _servant_preinvoke("commit", _opsClass);
                // A null ServantObject means no local servant can be used now, so the loop repeats
                // and checks _is_local again, which may send the call remotely.
                if (_so != null) {
                    ResourceOperations _self = (ResourceOperations) _so.servant;
                    try {
                        _self.commit( );
                        return;
                    } finally {
                        // Every successful _servant_preinvoke is paired here, even when the
                        // servant throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Same loop as commit, but only HeuristicHazard is declared, so every other user exception id
     * becomes UNKNOWN.
     */
    public void commit_one_phase() throws HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("commit_one_phase", true);
                    _input = this._invoke(_output);
                    return;
                } catch(RemarshalException _ex) {
                    continue; // move to next of while loop, thus retrying the
                              // invocation.
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    if (_id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper.read(_ax.getInputStream());
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_id).toString());
                }
                finally {
                    // Releases the reply on every exit, including the retry via continue.
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("commit_one_phase", _opsClass);
                if (_so != null) {
                    ResourceOperations _self = (ResourceOperations) _so.servant;
                    try {
                        _self.commit_one_phase( );
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Declares no user exceptions, so any ApplicationException that arrives is reported as
     * UNKNOWN.
     */
    public void forget() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("forget", true);
                    _input = this._invoke(_output);
                    return;
                } catch(RemarshalException _ex) {
                    continue; // move to next of while loop, thus retrying the
                              // invocation.
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("forget", _opsClass);
                if (_so != null) {
                    ResourceOperations _self = (ResourceOperations) _so.servant;
                    try {
                        _self.forget( );
                        return;
                    } finally {
                        // Pairs with the preinvoke above even when forget throws.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * The only operation with a result: on the remote path the Vote is decoded from the reply, and
     * on the local path it comes straight from the servant.
     */
    public Vote prepare() throws HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("prepare", true);
                    _input = this._invoke(_output);
                    // Decodes the Vote before finally releases the reply stream it is read from.
                    Vote _ret = org.omg.CosTransactions.VoteHelper.read(_input);
                    return _ret;
                } catch(RemarshalException _ex) {
                    continue; // move to next of while loop, thus retrying the
                              // invocation.
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // HeuristicMixed and HeuristicHazard are the only user exceptions rebuilt
                    // here; any other id becomes UNKNOWN.
                    if (_id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id())) throw org.omg.CosTransactions.HeuristicMixedHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper.read(_ax.getInputStream());
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            } else {
                ServantObject _so = _servant_preinvoke("prepare", _opsClass);
                if (_so != null) {
                    ResourceOperations _self = (ResourceOperations) _so.servant;
                    try {
                        // The servant's Vote is returned, and the finally block still runs
                        // _servant_postinvoke before control leaves.
                        return _self.prepare( );
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Mirrors commit, except that the declared outcomes are HeuristicCommit, HeuristicMixed and
     * HeuristicHazard, with no NotPrepared.
     */
    public void rollback() throws HeuristicCommit, HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = this._request("rollback", true);
                    _input = this._invoke(_output);
                    return;
                } catch(RemarshalException _ex) {
                    continue; // move to next of while loop, thus retrying the
                              // invocation.
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Tested in the declared order, but the ids are distinct, so only one can
                    // match and throw.
                    if (_id.equals(org.omg.CosTransactions.HeuristicCommitHelper.id())) throw org.omg.CosTransactions.HeuristicCommitHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id())) throw org.omg.CosTransactions.HeuristicMixedHelper.read(_ax.getInputStream());
                    if (_id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id())) throw org.omg.CosTransactions.HeuristicHazardHelper.read(_ax.getInputStream());
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(_id).toString());
                }
                finally {
                    // Releases the reply however the try block ended.
                    _releaseReply(_input);
                }
            } else {
                // Colocated path: if no servant is returned, the loop retries from the top.
                ServantObject _so = _servant_preinvoke("rollback", _opsClass);
                if (_so != null) {
                    ResourceOperations _self = (ResourceOperations) _so.servant;
                    try {
                        _self.rollback( );
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

}
