/*
 * Client-side proxy for a transaction object that offers the Control, Coordinator, Terminator and
 * RecoveryCoordinator operations together with the OnePhaseTransaction extras. Each call goes
 * either across the ORB or straight to a servant in the same process. Every operation runs the
 * same loop. When _is_local() is false, it marshals the arguments into a request, invokes it,
 * unmarshals the reply and maps declared user exceptions by repository id. Otherwise it asks the
 * ORB for the co-located servant and calls it between a preinvoke and a postinvoke. A
 * RemarshalException, or a null servant on the local path, sends control back to the top of the
 * loop, so a call repeats until one path returns or throws.
 */
package com.gallerel.corba.IT_CosTransactions;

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
 * Extends ObjectImpl, so _request, _invoke, _releaseReply, _is_local and the servant
 * pre/postinvoke calls all go to the delegate the ORB attaches to this reference. Its only fields
 * are the two static constants below, so instances carry no state of their own between calls.
 */
public class _OnePhaseTransactionStub
    extends ObjectImpl
    implements OnePhaseTransaction, Control, Coordinator, Terminator, RecoveryCoordinator {
    /**
     * Expected type handed to every _servant_preinvoke call. Each local path casts $so.servant to
     * this interface, so the co-located servant has to implement it for that cast to succeed.
     */
    public static final java.lang.Class _opsClass =
        OnePhaseTransactionOperations.class;

    public Terminator get_terminator() throws Unavailable {
        // The loop is the retry point for both paths and ends only by return or throw. Each pass
        // tests _is_local() again, so a pass that ends without a result picks its path afresh.
        while (true) {
            // Remote path, taken when the ORB reports that the target is not served in this
            // process.
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    // The true argument asks for a reply, and _invoke sends the request and hands
                    // back the reply stream. This operation has no arguments, so the request body
                    // is empty beyond the operation name.
                    $in = _invoke(_request("get_terminator", true));
                    // The reply carries only the Terminator reference, so TerminatorHelper reads
                    // it as the first and only value.
                    $result = TerminatorHelper.read($in);
                    return ((Terminator)$result);
                } catch (RemarshalException e) {
                    // The ORB wants the request sent again. The finally block still releases the
                    // reply, which is null here because _invoke did not return, and the next pass
                    // builds a brand-new request rather than reusing the old stream.
                    continue;
                } catch (ApplicationException e) {
                    // A user exception came back from the target, and its repository id decides
                    // which declared exception to rebuild.
                    String $_id = e.getId();
                    // Unavailable is the only exception declared here. Its helper reads the
                    // exception's fields from the ApplicationException's own stream, and the typed
                    // exception is thrown to the caller.
                    if ($_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(e.getInputStream());
                    } else {
                        // Any other id is an exception this signature does not declare, so it
                        // surfaces as the system exception UNKNOWN with the id appended. For
                        // example, an id X gives the message "Unexpected User Exception;X".
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    // Runs on every exit from the remote path, whether return, continue or throw,
                    // and hands the reply stream back to the delegate. When _invoke threw before
                    // returning, $in is still null and is passed as is.
                    _releaseReply($in);
                }
            }
            // Local path: the ORB returns a ServantObject for the co-located servant, or null when
            // it will not serve this operation for the expected type given.
            ServantObject $so =
                _servant_preinvoke("get_terminator", _opsClass);
            // With a null result the call is skipped and the loop starts over, so _is_local() is
            // tested again before anything else happens.
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The servant is called in the caller's thread without marshalling, so its
                    // return value and any Unavailable it throws reach the caller directly.
                    return $servant.get_terminator();
                } finally {
                    // Pairs with the preinvoke above. Because it sits in finally, it also runs
                    // when the servant throws.
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same two-path dispatch as get_terminator, but it reads a Coordinator reference with
     * CoordinatorHelper. Unavailable is again the only declared exception; every other user
     * exception id becomes UNKNOWN.
     */
    public Coordinator get_coordinator() throws Unavailable {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    // The operation name is sent on the wire and also used in the preinvoke lookup
                    // below, so both strings must match the name the target registers.
                    $in = _invoke(_request("get_coordinator", true));
                    $result = CoordinatorHelper.read($in);
                    return ((Coordinator)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_coordinator", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant's Coordinator is returned directly, with no reference
                    // conversion in between.
                    return $servant.get_coordinator();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Fetches the transaction's Status. No user exceptions are declared, so there is no id check:
     * any ApplicationException at all becomes UNKNOWN.
     */
    public Status get_status() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("get_status", true));
                    // StatusHelper turns the marshalled enum value in the reply back into a Status
                    // object.
                    $result = StatusHelper.read($in);
                    return ((Status)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    // The id is only copied into the message. Nothing else is read from the
                    // exception's stream before the reply is released.
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_status", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_status();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same shape as get_status for the parent transaction's status. It sends no arguments and
     * declares no user exceptions.
     */
    public Status get_parent_status() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    // The name here and the one passed to _servant_preinvoke must stay identical,
                    // or the remote and local paths would address different operations.
                    $in = _invoke(_request("get_parent_status", true));
                    $result = StatusHelper.read($in);
                    return ((Status)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_parent_status", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_parent_status();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same shape as get_status for the top-level transaction's status, with its own operation name
     * on both paths.
     */
    public Status get_top_level_status() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("get_top_level_status", true));
                    $result = StatusHelper.read($in);
                    return ((Status)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_top_level_status", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_top_level_status();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * First operation here that takes an argument. The request stream is opened, the argument is
     * written into it, and only then is it sent. The target reads the body in the order it was
     * written.
     */
    public boolean is_same_transaction(Coordinator tc) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("is_same_transaction", true);
                    // CoordinatorHelper writes tc as an object reference, the request's single
                    // argument. This must happen before _invoke, which sends what the stream holds
                    // at that moment.
                    CoordinatorHelper.write($out, tc);

                    $in = _invoke($out);

                    // read_boolean returns a primitive that is boxed into $result and unboxed on
                    // the next line, so the value returned is exactly the reply's boolean.
                    $result = ($in.read_boolean());
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("is_same_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant receives the very tc reference the caller passed, not a
                    // reference rebuilt from a stream.
                    return $servant.is_same_transaction(tc);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same request shape as is_same_transaction under a different operation name. It writes tc,
     * reads one boolean back and declares no user exceptions.
     */
    public boolean is_related_transaction(Coordinator tc) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("is_related_transaction", true);
                    CoordinatorHelper.write($out, tc);

                    $in = _invoke($out);

                    $result = ($in.read_boolean());
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("is_related_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.is_related_transaction(tc);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same request shape as is_same_transaction. One Coordinator argument goes out and one boolean
     * comes back, and any user exception becomes UNKNOWN.
     */
    public boolean is_ancestor_transaction(Coordinator tc) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("is_ancestor_transaction", true);
                    CoordinatorHelper.write($out, tc);

                    $in = _invoke($out);

                    $result = ($in.read_boolean());
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("is_ancestor_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.is_ancestor_transaction(tc);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same request shape as is_same_transaction, sent as is_descendant_transaction on both the
     * remote and local paths.
     */
    public boolean is_descendant_transaction(Coordinator tc) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("is_descendant_transaction", true);
                    CoordinatorHelper.write($out, tc);

                    $in = _invoke($out);

                    $result = ($in.read_boolean());
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("is_descendant_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.is_descendant_transaction(tc);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Sends no arguments and reads a single boolean. Nothing else is in the reply.
     */
    public boolean is_top_level_transaction() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("is_top_level_transaction", true));
                    // The boolean is boxed into $result and unboxed for the return, the same round
                    // trip as in the argument-taking queries.
                    $result = (($in.read_boolean()));
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("is_top_level_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.is_top_level_transaction();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Reads the hash as a CORBA unsigned long, which the Java mapping returns as a signed int.
     * Values above 2147483647 therefore come back negative: 4294967295 is returned as -1, and
     * 2147483648 as -2147483648.
     */
    public int hash_transaction() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("hash_transaction", true));
                    // Boxed to Integer and unboxed on the next line. The bits are unchanged, so
                    // the sign follows the rule described for this method.
                    $result = (($in.read_ulong()));
                    return ((Integer)$result).intValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("hash_transaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // On the local path the servant's int is returned as is, with no unsigned
                    // conversion involved.
                    return $servant.hash_transaction();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Same unsigned-to-signed read as hash_transaction, for the top-level transaction's hash. A
     * wire value of 4294967294 comes back as -2.
     */
    public int hash_top_level_tran() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("hash_top_level_tran", true));
                    $result = (($in.read_ulong()));
                    return ((Integer)$result).intValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("hash_top_level_tran", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.hash_top_level_tran();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Registers a Resource and returns the RecoveryCoordinator from the reply. Inactive is the one
     * declared exception.
     */
    public RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
        throws Inactive {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("register_resource", true);
                    // ResourceHelper writes r as the only argument, before the request is sent.
                    org.omg.CosTransactions.ResourceHelper.write($out, r);

                    $in = _invoke($out);

                    // The reply holds only the RecoveryCoordinator reference, read with its
                    // helper.
                    $result = RecoveryCoordinatorHelper.read($in);
                    return ((RecoveryCoordinator)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    // An Inactive reply is rebuilt and thrown. Any other id falls to UNKNOWN.
                    if ($_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("register_resource", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.register_resource(r);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Registers a Synchronization and returns nothing. Two declared exceptions are checked by id.
     * The ids differ, so the order of the checks does not change which one is thrown.
     */
    public void register_synchronization(Synchronization sync)
        throws Inactive, SynchronizationUnavailable {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("register_synchronization", true);
                    SynchronizationHelper.write($out, sync);

                    $in = _invoke($out);

                    // A void reply has nothing to read. The return still passes through finally,
                    // which releases the reply stream.
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(e.getInputStream());
                    } else if ($_id.equals(SynchronizationUnavailableHelper.id())) {
                        // Second declared exception. It is only reached when the id is not
                        // Inactive's.
                        throw SynchronizationUnavailableHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("register_synchronization", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // Calls the servant and then returns explicitly. Without the return, the loop
                    // would run again and register sync a second time.
                    $servant.register_synchronization(sync);
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Registers a SubtransactionAwareResource, void. It declares Inactive and NotSubtransaction,
     * each rebuilt from the exception stream when its id matches.
     */
    public void register_subtran_aware(SubtransactionAwareResource r)
        throws Inactive, NotSubtransaction {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("register_subtran_aware", true);
                    // Writes r as the request's only argument before sending.
                    SubtransactionAwareResourceHelper.write($out, r);

                    $in = _invoke($out);

                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(e.getInputStream());
                    } else if ($_id.equals(NotSubtransactionHelper.id())) {
                        throw NotSubtransactionHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("register_subtran_aware", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // As with the other void operations, the explicit return after the servant
                    // call keeps the loop from calling it again.
                    $servant.register_subtran_aware(r);
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns nothing. Only Inactive is declared, so a normal reply is the
     * only sign of success.
     */
    public void rollback_only() throws Inactive {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    // The request is sent with an empty body, and the reply is released in finally
                    // without being read.
                    $in = _invoke(_request("rollback_only", true));
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("rollback_only", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    $servant.rollback_only();
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Returns the transaction name read from the reply. It declares no user exceptions.
     */
    public String get_transaction_name() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("get_transaction_name", true));
                    // read_string yields the string from the reply stream. It is stored as an
                    // Object and cast back on the next line.
                    $result = (($in.read_string()));
                    return ((String)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_transaction_name", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_transaction_name();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Returns a Control for a new subtransaction. It declares SubtransactionsUnavailable and
     * Inactive, checked in that order against the reply's id.
     */
    public Control create_subtransaction()
        throws SubtransactionsUnavailable, Inactive {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("create_subtransaction", true));
                    // ControlHelper reads the Control reference, which is the whole reply.
                    $result = ControlHelper.read($in);
                    return ((Control)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(SubtransactionsUnavailableHelper.id())) {
                        throw SubtransactionsUnavailableHelper.read(e.getInputStream());
                    } else if ($_id.equals(InactiveHelper.id())) {
                        throw InactiveHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("create_subtransaction", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant's Control is returned as is, and its declared exceptions
                    // propagate straight to the caller.
                    return $servant.create_subtransaction();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Returns the PropagationContext struct read from the reply. Unavailable is the only declared
     * exception.
     */
    public PropagationContext get_txcontext() throws Unavailable {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("get_txcontext", true));
                    // PropagationContextHelper reads every field of the struct from the reply
                    // stream.
                    $result = PropagationContextHelper.read($in);
                    return ((PropagationContext)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(UnavailableHelper.id())) {
                        throw UnavailableHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_txcontext", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_txcontext();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Completes the transaction. The single argument is the report_heuristics flag, and
     * HeuristicMixed and HeuristicHazard are the declared outcomes that can be thrown back.
     */
    public void commit(boolean report_heuristics)
        throws HeuristicMixed, HeuristicHazard {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out = _request("commit", true);
                    // The flag is the whole request body. Writing it after _invoke would send the
                    // request without it.
                    $out.write_boolean(report_heuristics);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(HeuristicMixedHelper.id())) {
                        // Heuristic outcomes are ordinary user exceptions here. Each is rebuilt
                        // from the exception stream by its helper and thrown typed.
                        throw HeuristicMixedHelper.read(e.getInputStream());
                    } else if ($_id.equals(HeuristicHazardHelper.id())) {
                        throw HeuristicHazardHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("commit", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant gets the flag directly. The return stops the loop from
                    // committing again.
                    $servant.commit(report_heuristics);
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * No arguments, no result and no declared exceptions, so the only outcomes are a normal reply,
     * UNKNOWN or a system exception from the ORB.
     */
    public void rollback() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("rollback", true));
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("rollback", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The explicit return after the local call keeps rollback from being sent a
                    // second time through the loop.
                    $servant.rollback();
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Sends a Resource and reads back its Status. NotPrepared is the single declared exception.
     */
    public Status replay_completion(org.omg.CosTransactions.Resource r)
        throws NotPrepared {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("replay_completion", true);
                    // ResourceHelper writes r as the request's only argument.
                    org.omg.CosTransactions.ResourceHelper.write($out, r);

                    $in = _invoke($out);

                    // The Status read here is the whole reply, converted by StatusHelper.
                    $result = StatusHelper.read($in);
                    return ((Status)$result);
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    if ($_id.equals(NotPreparedHelper.id())) {
                        throw NotPreparedHelper.read(e.getInputStream());
                    } else {
                        throw new UNKNOWN("Unexpected User Exception;" +
                                          $_id);
                    }
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("replay_completion", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.replay_completion(r);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Returns the timeout read as an unsigned long mapped onto a signed int. A wire value of 30
     * comes back as 30, while 4294967295 would come back as -1.
     */
    public int get_timeout() {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    $in = _invoke(_request("get_timeout", true));
                    $result = (($in.read_ulong()));
                    return ((Integer)$result).intValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_timeout", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    return $servant.get_timeout();
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Returns its two results through holder out-parameters rather than a return value. Both
     * holders must be non-null, because their value fields are assigned on both paths.
     */
    public void get_resource_info(org.omg.CosTransactions.ResourceHolder resource_info,
                                  IntHolder count) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    // The request carries no arguments. Both out values travel back in the reply.
                    $in = _invoke(_request("get_resource_info", true));
                    // The reply holds the Resource first and the count second, so the reads must
                    // keep this order.
                    resource_info.value = org.omg.CosTransactions.ResourceHelper.read($in);
                    // If this read fails, resource_info.value has already been set from the line
                    // above while count.value is left as it was.
                    count.value = $in.read_ulong();
                    return;
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("get_resource_info", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant fills the same holder objects the caller passed, and the
                    // stub reads nothing back itself.
                    $servant.get_resource_info(resource_info, count);
                    return;
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Sends a Resource and returns the boolean from the reply. It declares no user exceptions.
     */
    public boolean remove_resource(org.omg.CosTransactions.Resource r) {
        while (true) {
            if (!_is_local()) {
                Object $result = null;
                InputStream $in = null;
                try {
                    OutputStream $out =
                        _request("remove_resource", true);
                    // ResourceHelper writes r before the request is sent. It is the only argument.
                    org.omg.CosTransactions.ResourceHelper.write($out, r);

                    $in = _invoke($out);

                    $result = (($in.read_boolean()));
                    return ((Boolean)$result).booleanValue();
                } catch (RemarshalException e) {
                    continue;
                } catch (ApplicationException e) {
                    String $_id = e.getId();
                    throw new UNKNOWN("Unexpected User Exception;" +
                                      $_id);
                } finally {
                    _releaseReply($in);
                }
            }
            ServantObject $so =
                _servant_preinvoke("remove_resource", _opsClass);
            if ($so != null) {
                OnePhaseTransactionOperations $servant =
                    (OnePhaseTransactionOperations)$so.servant;
                try {
                    // The local servant receives the caller's r reference and its boolean is
                    // returned unchanged.
                    return $servant.remove_resource(r);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }

    /**
     * Repository ids this reference reports. The first entry is the combined OnePhaseTransaction
     * interface, followed by the four CosTransactions interfaces this class also implements.
     */
    public static final String[] _interfaces = {
    "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0",
    "IDL:omg.org/CosTransactions/Control:1.0",
    "IDL:omg.org/CosTransactions/Coordinator:1.0",
    "IDL:omg.org/CosTransactions/Terminator:1.0",
    "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0"
    };

    /**
     * Returns the shared static array itself rather than a copy, so every instance of this class
     * reports the same array object.
     */
    public String[] _ids() {
        return _interfaces;
    }

}
