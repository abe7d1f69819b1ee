/*
 * Client-side proxy for a CORBA transaction participant that forwards prepare, rollback, commit,
 * one-phase commit and forget either through the ORB or directly to a co-located servant. Each
 * operation first asks _is_local(). The remote branch builds a two-way request, invokes it, reads
 * any result, turns user-exception replies back into typed Java exceptions by repository id, and
 * releases the reply. The local branch calls the servant between _servant_preinvoke and
 * _servant_postinvoke. A resend signal from the ORB, or a refused local dispatch, makes the method
 * call itself again; the operations-interface class used for local dispatch is resolved once at
 * class initialisation.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;

public class _ResourceStub extends org.omg.CORBA.portable.ObjectImpl
        implements Resource {

    /**
     * Handed to every _servant_preinvoke call so the ORB can match the servant against the
     * expected operations type; assigned once by the static block below.
     */
    public static final Class _opsClass;
    
    static {
		// resourceOperationsClass has no initialiser and is still null when this block runs, so
		// the interface is loaded by name and stored in both fields; if the class is absent the
		// NoClassDefFoundError from classForName makes initialisation of this stub class fail.
		_opsClass = _ResourceStub.resourceOperationsClass == null ?
			(_ResourceStub.resourceOperationsClass = _ResourceStub.classForName("org.omg.CosTransactions.ResourceOperations")) :
			_ResourceStub.resourceOperationsClass;
    }

    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {"IDL:omg.org/CosTransactions/Resource:1.0"};

    static Class resourceOperationsClass;
    
    // Constructors

    public _ResourceStub() {
        super();
    }

    // Methods

    public Vote prepare()
            throws HeuristicMixed, HeuristicHazard {
        // Remote path. ok becomes true only after the whole exchange, including decoding the Vote,
        // has finished, so a false ok after the try means the ORB asked for a resend.
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean ok = false;
            Vote vote = null;
            try {
                // Passing true asks for a two-way request, so _invoke waits for the reply and
                // returns its stream.
                org.omg.CORBA.portable.OutputStream out = this._request("prepare", true);
                in = this._invoke(out);
                // The normal reply carries just the Vote, decoded by its helper.
                vote = org.omg.CosTransactions.VoteHelper.read(in);
                ok = true;
            } catch (org.omg.CORBA.portable.RemarshalException re) {
                // RemarshalException means the ORB wants the request marshalled and sent again;
                // nothing is thrown here and the retry happens after the finally block.
                ok = false;
            } catch (org.omg.CORBA.portable.ApplicationException e) {
                // A declared user exception came back; its repository id selects the helper that
                // reads the exception body from the reply stream, for example an id equal to
                // HeuristicMixedHelper.id() rethrows a HeuristicMixed.
                String id = e.getId();
                if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id()))
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id()))
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(e.getInputStream());
                // Any id not declared for this operation is reported as the CORBA system exception
                // UNKNOWN, with the id appended to the message.
                throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
                // Runs on the success, resend and exception paths alike, so the reply is handed
                // back to the ORB before the method returns, throws or retries; in is still null
                // when _invoke did not return.
                this._releaseReply(in);
            }
            // The retry re-enters the method, which re-checks _is_local() and builds a fresh
            // request; the Vote from that call becomes this call's result.
            if (!ok) {
                return prepare();
            }
            return vote;
        } else {
            // Local path: ask the ORB for the co-located servant, typed against _opsClass.
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("prepare", _ResourceStub._opsClass);
            // A null ServantObject means the ORB will not dispatch locally right now, so the call
            // starts over and goes back through _is_local().
            if (so == null)
                return prepare();
            else {
                ResourceOperations servant = (ResourceOperations) so.servant;
                try {
                    return servant.prepare();
                } finally {
                    // Paired with the successful _servant_preinvoke and placed in finally so it
                    // also runs when the servant throws; the servant's heuristic exceptions
                    // propagate unchanged.
                    this._servant_postinvoke(so);
                }
            }
        }
    }

    public void rollback()
            throws HeuristicCommit, HeuristicMixed, HeuristicHazard {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean ok = false;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("rollback", true);
                in = this._invoke(out);
                ok = true;
            } catch (org.omg.CORBA.portable.RemarshalException re) {
                ok = false;
            } catch (org.omg.CORBA.portable.ApplicationException e) {
                String id = e.getId();
                // rollback additionally accepts HeuristicCommit; ids are tested in declaration
                // order and the first match is thrown, and nothing is read from a normal reply.
                if (id.equals(org.omg.CosTransactions.HeuristicCommitHelper.id()))
                    throw org.omg.CosTransactions.HeuristicCommitHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id()))
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id()))
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(e.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
                this._releaseReply(in);
            }
            if (!ok) {
                // Resend retry; as rollback has no result, completion of the recursive call simply
                // ends this one.
                rollback();
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("rollback", _ResourceStub._opsClass);
            if (so == null)
                rollback();
            else {
                ResourceOperations servant = (ResourceOperations) so.servant;
                try {
                    servant.rollback();
                    return;
                } finally {
                    this._servant_postinvoke(so);
                }
            }
        }
    }

    public void commit()
            throws NotPrepared, HeuristicRollback, HeuristicMixed,
            HeuristicHazard {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean ok = false;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("commit", true);
                in = this._invoke(out);
                ok = true;
            } catch (org.omg.CORBA.portable.RemarshalException re) {
                ok = false;
            } catch (org.omg.CORBA.portable.ApplicationException e) {
                String id = e.getId();
                // commit checks NotPrepared before the three heuristic outcomes; each id maps to
                // exactly one helper.
                if (id.equals(org.omg.CosTransactions.NotPreparedHelper.id()))
                    throw org.omg.CosTransactions.NotPreparedHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicRollbackHelper.id()))
                    throw org.omg.CosTransactions.HeuristicRollbackHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicMixedHelper.id()))
                    throw org.omg.CosTransactions.HeuristicMixedHelper.read(e.getInputStream());
                if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id()))
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(e.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
                this._releaseReply(in);
            }
            if (!ok) {
                commit();
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("commit", _ResourceStub._opsClass);
            if (so == null)
                commit();
            else {
                ResourceOperations servant = (ResourceOperations) so.servant;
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
     * The only user exception this operation can return is HeuristicHazard; every other id becomes
     * UNKNOWN.
     */
    public void commit_one_phase() throws HeuristicHazard {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean ok = false;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("commit_one_phase", true);
                in = this._invoke(out);
                ok = true;
            } catch (org.omg.CORBA.portable.RemarshalException re) {
                ok = false;
            } catch (org.omg.CORBA.portable.ApplicationException e) {
                String id = e.getId();
                if (id.equals(org.omg.CosTransactions.HeuristicHazardHelper.id()))
                    throw org.omg.CosTransactions.HeuristicHazardHelper.read(e.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + id);
            } finally {
                this._releaseReply(in);
            }
            if (!ok) {
                commit_one_phase();
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("commit_one_phase", _ResourceStub._opsClass);
            if (so == null)
                commit_one_phase();
            else {
                ResourceOperations servant = (ResourceOperations) so.servant;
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
     * forget declares no user exceptions, so any ApplicationException reply is converted straight
     * into UNKNOWN.
     */
    public void forget() {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream in = null;
            boolean ok = false;
            try {
                org.omg.CORBA.portable.OutputStream out = this._request("forget", true);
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
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("forget", _ResourceStub._opsClass);
            if (so == null)
                forget();
            else {
                ResourceOperations servant = (ResourceOperations) so.servant;
                try {
                    servant.forget();
                    return;
                } finally {
                    this._servant_postinvoke(so);
                }
            }
        }
    }

    public String[] _ids() {
        // Returns the shared static array itself, holding the single repository id of the Resource
        // interface.
        return _interfaces;
    }

    /* package-private */static Class classForName(String name) {
        try {
            // Rethrows the checked ClassNotFoundException as an Error, keeping its message, so the
            // method can be used from a static initialiser.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
