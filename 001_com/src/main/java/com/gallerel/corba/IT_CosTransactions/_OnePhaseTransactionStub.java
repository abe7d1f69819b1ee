/*
 * Forwards every operation of a CORBA transaction object to a target that implements
 * OnePhaseTransactionOperations, whether that target is remote or in the same ORB. The operations
 * cover commit and rollback, status queries, subtransaction creation, and resource and
 * synchronization registration. Each method runs the same retry loop. For a remote target it
 * marshals the arguments into a request, invokes it, decodes the reply, and maps declared user
 * exceptions by repository id. For a colocated target it borrows the servant through
 * _servant_preinvoke and calls it directly. A RemarshalException or a null ServantObject sends
 * control back to the top of the loop; the only shared state is the two static constants
 * _interfaces and _opsClass.
 */
package com.gallerel.corba.IT_CosTransactions;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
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
 * Extends ObjectImpl, so the delegate the ORB installs carries out transport and colocation
 * checks. It implements four CosTransactions interfaces plus OnePhaseTransaction, so a single
 * reference can be narrowed and used as a Control, Coordinator, Terminator or RecoveryCoordinator.
 */
public class _OnePhaseTransactionStub
        extends ObjectImpl
        implements OnePhaseTransaction, Control, Coordinator, Terminator,
        RecoveryCoordinator
{

    //
    // IDL operations
    //

    public void commit(boolean report_heuristics)
            throws HeuristicMixed, HeuristicHazard
    {
        // The loop exists only for retries. Every pass either returns or throws, except when a
        // RemarshalException is caught or the local preinvoke yields no servant; only those two
        // cases reach the next pass.
        while (true)
        {
            // Asks the delegate whether the servant lives in this ORB. The answer is taken again
            // on each pass, so a retry can switch between the remote and local branches.
            if (!this._is_local())
            {
                // Both streams start as null so the finally block can run even if _request or
                // _invoke throws before _input is assigned.
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    // The true flag marks the request as expecting a reply, so _invoke waits for
                    // the server's answer or exception instead of returning at once.
                    _output = _request("commit", true);

                    // Arguments must be written after _request and before _invoke, in IDL
                    // declaration order, because the server unmarshals them in that same order.
                    _output.write_boolean(report_heuristics);

                    // For a void operation the reply has no body to read, but _input is still
                    // assigned so the finally block releases it.
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    // The id is the repository id of the user exception the server raised. Each
                    // declared exception's helper id is compared against it, and only an exact
                    // string match selects that exception.
                    String _id = ex.getId();
                    if (_id.equals(HeuristicMixedHelper.id()))
                    {
                        // The helper unmarshals the exception body from the exception's own input
                        // stream, so the caller receives a typed HeuristicMixed with its fields
                        // filled in.
                        throw HeuristicMixedHelper.read(ex.getInputStream());
                    }
                    if (_id.equals(HeuristicHazardHelper.id()))
                    {
                        throw HeuristicHazardHelper.read(ex.getInputStream());
                    }
                    // Any user exception not declared for commit is turned into the system
                    // exception UNKNOWN. The unrecognised id is appended to the message after a
                    // semicolon so it can still be diagnosed.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    // The ORB is asking for the request to be sent again, for example after the
                    // target has moved. Restarting the loop builds a completely new request from
                    // the unchanged arguments.
                    continue;
                } finally
                {
                    // Runs on every exit from the try: normal return, thrown exception and the
                    // continue above. This way each reply stream is handed back before the method
                    // returns or retries.
                    this._releaseReply(_input);
                }
            } else
            {
                // Borrows the colocated servant, checked against _opsClass as the expected type. A
                // null result means the servant cannot be called directly for this invocation.
                ServantObject _so = _servant_preinvoke("commit", _opsClass);
                if (_so == null)
                {
                    // With no usable servant the loop starts over. _is_local is asked again, and
                    // the call may then go through the remote branch.
                    continue;
                }
                // The cast holds because _servant_preinvoke was told to expect _opsClass, which is
                // exactly OnePhaseTransactionOperations.
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    // There is no catch in this branch, so HeuristicMixed, HeuristicHazard or any
                    // runtime exception from the servant reaches the caller unchanged.
                    _localServant.commit(report_heuristics);

                    return;
                } finally
                {
                    // Pairs with the preinvoke above and must run even when the servant throws,
                    // which is why it sits in finally rather than after the call.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends no arguments and decodes the reply into a Control reference.
     * SubtransactionsUnavailable and Inactive are the two declared failures; every other user
     * exception id becomes UNKNOWN.
     */
    public Control create_subtransaction()
            throws SubtransactionsUnavailable, Inactive
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("create_subtransaction", true);

                    _input = _invoke(_output);
                    // The result has to be read inside the try, before the finally block releases
                    // the reply stream it comes from.
                    Control _result = ControlHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    // An id can equal at most one helper id, so testing SubtransactionsUnavailable
                    // before Inactive does not change which exception is thrown.
                    if (_id.equals(SubtransactionsUnavailableHelper.id()))
                    {
                        throw SubtransactionsUnavailableHelper.read(ex.getInputStream());
                    }
                    if (_id.equals(InactiveHelper.id()))
                    {
                        throw InactiveHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // Same colocated path as commit. The operation name passed here must be the IDL
                // operation name, exactly as in the remote request above.
                ServantObject _so = _servant_preinvoke("create_subtransaction",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Control _result;
                    // The local servant returns its Control reference directly, so no marshalling
                    // or ControlHelper decoding takes place on this path.
                    _result = _localServant.create_subtransaction();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the Coordinator for this transaction, decoded from the reply with CoordinatorHelper.
     * Unavailable is the only user exception that is rethrown as a typed exception.
     */
    public Coordinator get_coordinator() throws Unavailable
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_coordinator", true);

                    _input = _invoke(_output);
                    // CoordinatorHelper.read unmarshals an object reference from the reply and
                    // narrows it to the Coordinator type before it is returned.
                    Coordinator _result = CoordinatorHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(UnavailableHelper.id()))
                    {
                        // The caller gets a typed Unavailable decoded from the exception stream
                        // rather than a generic system exception.
                        throw UnavailableHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("get_coordinator",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Coordinator _result;
                    _result = _localServant.get_coordinator();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Reads a Status enumeration value from the reply. The operation declares no user exceptions,
     * so every ApplicationException caught here ends as UNKNOWN.
     */
    public Status get_parent_status()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_parent_status", true);

                    _input = _invoke(_output);
                    Status _result = StatusHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    // With no declared exception to match, the id is used only to build the
                    // UNKNOWN message.
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // Colocated path; the servant's own Status value is returned as is, without going
                // through StatusHelper.
                ServantObject _so = _servant_preinvoke("get_parent_status",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Status _result;
                    _result = _localServant.get_parent_status();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same shape as get_parent_status: no arguments, a Status decoded with StatusHelper, and no
     * declared user exceptions.
     */
    public Status get_status()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_status", true);

                    _input = _invoke(_output);
                    // StatusHelper reads the enumeration from the reply stream. Any enum value the
                    // reply carries is passed through to the caller without further checks here.
                    Status _result = StatusHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // The local lookup uses the shorter single-line form, but the behaviour is
                // identical: a null servant forces another pass through the loop.
                ServantObject _so = _servant_preinvoke("get_status", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Status _result;
                    _result = _localServant.get_status();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the Terminator reference, decoded with TerminatorHelper. Like get_coordinator, it
     * maps only Unavailable to a typed exception.
     */
    public Terminator get_terminator() throws Unavailable
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_terminator", true);

                    _input = _invoke(_output);
                    // TerminatorHelper.read narrows the unmarshalled object reference to
                    // Terminator.
                    Terminator _result = TerminatorHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(UnavailableHelper.id()))
                    {
                        throw UnavailableHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // Colocated path; the Terminator the servant returns goes back to the caller
                // untouched.
                ServantObject _so = _servant_preinvoke("get_terminator",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Terminator _result;
                    _result = _localServant.get_terminator();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * No arguments; the reply is a Status decoded with StatusHelper, and no user exceptions are
     * declared.
     */
    public Status get_top_level_status()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    // The operation name string is what the server dispatches on, so it must match
                    // the IDL operation exactly, character for character.
                    _output = _request("get_top_level_status", true);

                    _input = _invoke(_output);
                    Status _result = StatusHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("get_top_level_status",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Status _result;
                    _result = _localServant.get_top_level_status();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the transaction name as a plain string. String maps to an IDL primitive, so no
     * helper class is involved.
     */
    public String get_transaction_name()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_transaction_name", true);

                    _input = _invoke(_output);
                    // read_string reads the marshalled IDL string from the reply. The result is
                    // only as reliable as what the server wrote.
                    String _result = _input.read_string();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // On the local path the servant's String is returned directly, with no round trip
                // through a stream.
                ServantObject _so = _servant_preinvoke("get_transaction_name",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    String _result;
                    _result = _localServant.get_transaction_name();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the PropagationContext, a structure that the helper decodes field by field.
     * Unavailable is the only declared failure.
     */
    public PropagationContext get_txcontext() throws Unavailable
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("get_txcontext", true);

                    _input = _invoke(_output);
                    // PropagationContextHelper.read consumes the whole structure, nested fields
                    // included, from the reply before the stream is released.
                    PropagationContext _result = PropagationContextHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(UnavailableHelper.id()))
                    {
                        // A typed Unavailable reaches the caller here; all other ids fall through
                        // to UNKNOWN below.
                        throw UnavailableHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("get_txcontext",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    PropagationContext _result;
                    _result = _localServant.get_txcontext();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * The reply is an IDL unsigned long held in a Java int, so the bits are kept but the sign is
     * not. For example, the unsigned value 4294967295 arrives as -1, and 2147483648 arrives as
     * -2147483648.
     */
    public int hash_top_level_tran()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("hash_top_level_tran", true);

                    _input = _invoke(_output);
                    // read_ulong returns a signed int. Comparing two hash values with == still
                    // gives the right answer, but ordering them with < does not follow unsigned
                    // order once the top bit is set.
                    int _result = _input.read_ulong();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // Colocated path; the servant's int result is returned directly, so it carries the
                // same signed meaning as on the remote path.
                ServantObject _so = _servant_preinvoke("hash_top_level_tran",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    int _result;
                    _result = _localServant.hash_top_level_tran();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Like hash_top_level_tran, this returns an unsigned long reply as a signed Java int. Any
     * value of 2147483648 or more therefore shows up as negative.
     */
    public int hash_transaction()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("hash_transaction", true);

                    _input = _invoke(_output);
                    // Same conversion as above: 3000000000 unsigned reads as -1294967296.
                    int _result = _input.read_ulong();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("hash_transaction",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    int _result;
                    _result = _localServant.hash_transaction();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Marshals the given Coordinator reference as the only argument and reads back a single
     * boolean. No user exceptions are declared, so any server-side user exception becomes UNKNOWN.
     */
    public boolean is_ancestor_transaction(Coordinator tc)
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("is_ancestor_transaction", true);

                    // CoordinatorHelper.write marshals the object reference argument. It must come
                    // after _request and before _invoke.
                    CoordinatorHelper.write(_output, tc);

                    _input = _invoke(_output);
                    // The boolean is the whole reply body; nothing else is read from the stream.
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke(
                        "is_ancestor_transaction", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    boolean _result;
                    // The local servant receives the same Coordinator reference the caller passed,
                    // not a marshalled copy of it.
                    _result = _localServant.is_ancestor_transaction(tc);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Same pattern as is_ancestor_transaction: one Coordinator argument in, one boolean out, and
     * no declared user exceptions.
     */
    public boolean is_descendant_transaction(Coordinator tc)
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("is_descendant_transaction", true);

                    // The reference is written exactly as given. This stub does no checking of tc
                    // before sending it.
                    CoordinatorHelper.write(_output, tc);

                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke(
                        "is_descendant_transaction", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    boolean _result;
                    _result = _localServant.is_descendant_transaction(tc);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * One Coordinator argument, a boolean result, and every ApplicationException mapped to
     * UNKNOWN.
     */
    public boolean is_related_transaction(Coordinator tc)
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("is_related_transaction", true);

                    // Argument marshalling follows the same order rule as the other comparison
                    // operations.
                    CoordinatorHelper.write(_output, tc);

                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke(
                        "is_related_transaction", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    boolean _result;
                    _result = _localServant.is_related_transaction(tc);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Compares the target transaction with the given Coordinator through a single boolean reply.
     * The argument handling matches the other comparison operations.
     */
    public boolean is_same_transaction(Coordinator tc)
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("is_same_transaction", true);

                    // CoordinatorHelper.write puts the reference into the request body before the
                    // request is sent.
                    CoordinatorHelper.write(_output, tc);

                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("is_same_transaction",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    boolean _result;
                    _result = _localServant.is_same_transaction(tc);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Takes no arguments and reads one boolean from the reply; no user exceptions are declared.
     */
    public boolean is_top_level_transaction()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("is_top_level_transaction", true);

                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                // The colocated call passes through the servant's boolean unchanged.
                ServantObject _so = _servant_preinvoke(
                        "is_top_level_transaction", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    boolean _result;
                    _result = _localServant.is_top_level_transaction();

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a Resource reference and returns the RecoveryCoordinator the server hands back for it.
     * Inactive is the only declared failure.
     */
    public RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r) throws Inactive
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("register_resource", true);

                    // ResourceHelper.write marshals the Resource as an object reference. The fully
                    // qualified type keeps it apart from any other type named Resource.
                    org.omg.CosTransactions.ResourceHelper.write(_output, r);

                    _input = _invoke(_output);
                    // The RecoveryCoordinator is decoded from the reply while the stream is still
                    // held, just before the finally block releases it.
                    RecoveryCoordinator _result = RecoveryCoordinatorHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(InactiveHelper.id()))
                    {
                        // Inactive is read from the exception stream and rethrown as a typed
                        // exception; any other id becomes UNKNOWN.
                        throw InactiveHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("register_resource",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    RecoveryCoordinator _result;
                    _result = _localServant.register_resource(r);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a SubtransactionAwareResource and returns nothing. Inactive and NotSubtransaction are
     * the declared failures, checked in that order.
     */
    public void register_subtran_aware(SubtransactionAwareResource r)
            throws Inactive, NotSubtransaction
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("register_subtran_aware", true);

                    // The resource reference is the single argument and is written with its helper
                    // before the request is invoked.
                    SubtransactionAwareResourceHelper.write(_output, r);

                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(InactiveHelper.id()))
                    {
                        throw InactiveHelper.read(ex.getInputStream());
                    }
                    if (_id.equals(NotSubtransactionHelper.id()))
                    {
                        // A typed NotSubtransaction is raised only when the id matches exactly;
                        // all others fall through to UNKNOWN.
                        throw NotSubtransactionHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke(
                        "register_subtran_aware", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    _localServant.register_subtran_aware(r);

                    return;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a Synchronization reference and returns nothing. Inactive and
     * SynchronizationUnavailable are mapped to typed exceptions.
     */
    public void register_synchronization(Synchronization sync)
            throws Inactive, SynchronizationUnavailable
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("register_synchronization", true);

                    // SynchronizationHelper.write marshals the reference; passing it to the server
                    // is the whole effect of a successful call.
                    SynchronizationHelper.write(_output, sync);

                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(InactiveHelper.id()))
                    {
                        throw InactiveHelper.read(ex.getInputStream());
                    }
                    if (_id.equals(SynchronizationUnavailableHelper.id()))
                    {
                        // SynchronizationUnavailable is decoded from the exception stream so the
                        // caller can tell it apart from Inactive.
                        throw SynchronizationUnavailableHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke(
                        "register_synchronization", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    _localServant.register_synchronization(sync);

                    return;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends a Resource reference and returns a Status. NotPrepared is the single declared user
     * exception.
     */
    public Status replay_completion(org.omg.CosTransactions.Resource r) throws NotPrepared
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("replay_completion", true);

                    org.omg.CosTransactions.ResourceHelper.write(_output, r);

                    _input = _invoke(_output);
                    // The Status is read from the reply inside the try, so the stream is still
                    // valid while it is decoded.
                    Status _result = StatusHelper.read(_input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(NotPreparedHelper.id()))
                    {
                        // A typed NotPrepared reaches the caller; unrecognised ids become UNKNOWN.
                        throw NotPreparedHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("replay_completion",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    Status _result;
                    _result = _localServant.replay_completion(r);

                    return _result;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sends no arguments, reads no result and declares no user exceptions. A successful return
     * only means the reply arrived without an exception.
     */
    public void rollback()
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("rollback", true);

                    // The reply body is empty. Assigning _input lets the finally block release the
                    // reply all the same.
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("rollback", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    // The local servant's rollback runs directly, and anything it throws reaches
                    // the caller unchanged.
                    _localServant.rollback();

                    return;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns nothing. Inactive is the only user exception passed through
     * as a typed exception.
     */
    public void rollback_only() throws Inactive
    {
        while (true)
        {
            if (!this._is_local())
            {
                InputStream _input = null;
                OutputStream _output = null;
                try
                {
                    _output = _request("rollback_only", true);

                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    String _id = ex.getId();
                    if (_id.equals(InactiveHelper.id()))
                    {
                        // Inactive is decoded from the exception stream; any other user exception
                        // id becomes UNKNOWN.
                        throw InactiveHelper.read(ex.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
                            + _id);
                }
                catch (org.omg.CORBA.portable.RemarshalException _exception)
                {
                    continue;
                } finally
                {
                    this._releaseReply(_input);
                }
            } else
            {
                ServantObject _so = _servant_preinvoke("rollback_only",
                        _opsClass);
                if (_so == null)
                {
                    continue;
                }
                com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations _localServant = (com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations) _so.servant;

                try
                {
                    _localServant.rollback_only();

                    return;
                } finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Repository ids of the five interfaces this proxy implements, handed out by _ids. The array
     * is static, so every instance of this class reports the same ids in the same order.
     */
    public static final String[] _interfaces =
            {
                    "IDL:omg.org/CosTransactions/Terminator:1.0",
                    "IDL:omg.org/CosTransactions/Coordinator:1.0",
                    "IDL:omg.org/CosTransactions/Control:1.0",
                    "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0",
                    "IDL:iona.com/IT_CosTransactions/OnePhaseTransaction:1.0",
            };

    /**
     * Expected servant type passed to every _servant_preinvoke call. The local branches rely on it
     * when they cast _so.servant.
     */
    public static final Class _opsClass =
            com.gallerel.corba.IT_CosTransactions.OnePhaseTransactionOperations.class;

    /**
     * Supplies the repository ids that ObjectImpl subclasses must provide. It returns the shared
     * static array itself, so every instance hands out the same array object.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Loads a class by name and converts the checked ClassNotFoundException into the unchecked
     * NoClassDefFoundError, so callers need no throws clause.
     */
    static Class class$(String str)
    {
        try
        {
            return Class.forName(str);
        }
        catch (ClassNotFoundException ex)
        {
            // Only the original exception's message is carried into the new error; the
            // ClassNotFoundException itself is not attached as the cause.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
