/*
 * Client-side proxy that forwards each operation of the TwoPhaseTransaction interface, which also
 * serves as Control, Coordinator and Terminator, to a CORBA object that may be remote or in the
 * same process. Every operation runs the same retry loop: when the target is remote it marshals
 * the name and arguments into a request, invokes it, and unmarshals the result or a declared user
 * exception; when it is local it borrows the servant through the ORB and calls it directly. The
 * loop restarts whenever the ORB asks for remarshalling or no local servant can be had. The only
 * shared state is the static interface-id array and the lazily loaded operations class used for
 * local dispatch.
 */
package com.gallerel.corba.IT_CosTransactions;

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
 * Stub type handed to clients for a TwoPhaseTransaction reference; ObjectImpl supplies the
 * delegate that does all ORB work, and the four implemented interfaces match the four repository
 * ids in _interfaces.
 */
public class _TwoPhaseTransactionStub
  extends ObjectImpl
  implements TwoPhaseTransaction, Control, Coordinator, Terminator
{
  /**
   * Ends the transaction by commit, sending report_heuristics as the single boolean argument; a
   * reply of HeuristicMixed or HeuristicHazard is rethrown as that typed exception, and any other
   * user exception becomes UNKNOWN.
   */
  public void commit (boolean report_heuristics)
    throws HeuristicMixed, HeuristicHazard
  {
    // The loop only ends by return or throw; each pass picks the remote or local path afresh, so a
    // retry after remarshalling or a failed local lookup may take the other path.
    while (true)
    {
      // _is_local asks the delegate whether the target servant lives in this ORB; if so, the local
      // branch skips marshalling entirely.
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          // The true flag asks for a reply, so _invoke blocks until the server answers even though
          // commit returns nothing.
          $out = _request ("commit", true);
          // Arguments must be written in the order the operation declares them, after _request and
          // before _invoke; here there is only the one boolean.
          $out.write_boolean (report_heuristics);
          // The reply stream carries no data for a void operation, but it is still kept in $in so
          // the finally block can hand it back to the ORB.
          $in = _invoke ($out);
          return;
        }
        catch (final RemarshalException $rm)
        {
          // RemarshalException means the ORB wants the request built again, for example after
          // being forwarded elsewhere; the finally block runs first, then the loop starts over
          // with a fresh request.
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            // The repository id in the ApplicationException selects which typed exception to
            // decode from the reply stream that comes with it.
            String $id = $ax.getId ();
            // Each id check is tried in turn and only one can match; reading the exception from
            // $ax.getInputStream consumes its marshalled fields.
            if ($id.equals (HeuristicMixedHelper.id ()))
              throw HeuristicMixedHelper.read ($ax.getInputStream ());
            if ($id.equals (HeuristicHazardHelper.id ()))
              throw HeuristicHazardHelper.read ($ax.getInputStream ());
            // A user exception not declared for this operation cannot be thrown as a checked type,
            // so it becomes the UNKNOWN system exception whose message ends with the offending id.
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          // Runs on success, on retry and on throw; $in is still null when _invoke itself failed,
          // and that null is passed to _releaseReply as is.
          _releaseReply ($in);
        }
      }
      else
      {
        // Asks the ORB for the in-process servant and passes _opsClass as the type the servant is
        // expected to implement.
        ServantObject $so = _servant_preinvoke ("commit", _opsClass);
        // A null ServantObject means no usable local servant this time, so the loop retries and
        // may fall through to the remote path on the next pass.
        if ($so == null)
          continue;
        // The cast relies on the servant implementing TwoPhaseTransactionOperations, the type
        // given to _servant_preinvoke above.
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          // In-process calls pass Java references directly with no marshalling, and exceptions
          // thrown by the servant, declared or not, reach the caller unchanged rather than being
          // mapped to UNKNOWN.
          $self.commit (report_heuristics);
          return;
        }
        finally 
        {
          // Every successful preinvoke is paired with a postinvoke here, even when the servant
          // throws, so the ORB can release what it set up for the call.
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks the coordinator for a nested transaction and returns its Control;
   * SubtransactionsUnavailable and Inactive are the only user exceptions passed through as typed.
   */
  public Control create_subtransaction ()
    throws SubtransactionsUnavailable, Inactive
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("create_subtransaction", true);
          $in = _invoke ($out);
          // The reply holds an object reference that ControlHelper turns into a typed Control
          // proxy; nothing else follows it in the stream.
          Control $result = ControlHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            // Two declared exceptions are checked in order; an id matching neither falls to the
            // UNKNOWN throw below.
            if ($id.equals (SubtransactionsUnavailableHelper.id ()))
              throw SubtransactionsUnavailableHelper.read ($ax.getInputStream ());
            if ($id.equals (InactiveHelper.id ()))
              throw InactiveHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("create_subtransaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          // The return inside try still runs the finally, so postinvoke follows the servant call
          // even when a value is returned.
          return $self.create_subtransaction ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Returns the Coordinator for this transaction, or rethrows Unavailable when the server reports
   * that user exception.
   */
  public Coordinator get_coordinator ()
    throws Unavailable
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_coordinator", true);
          $in = _invoke ($out);
          Coordinator $result = CoordinatorHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            // Unavailable is the only declared exception for this call, so one id check decides
            // between a typed rethrow and UNKNOWN.
            if ($id.equals (UnavailableHelper.id ()))
              throw UnavailableHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_coordinator", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_coordinator ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Reads the parent transaction's status as a Status enum; no user exceptions are declared, so
   * any ApplicationException is reported as UNKNOWN.
   */
  public Status get_parent_status ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_parent_status", true);
          $in = _invoke ($out);
          Status $result = StatusHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            // With nothing declared to match, the id is used only to build the UNKNOWN message.
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_parent_status", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_parent_status ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Same pattern as get_parent_status but for this transaction's own status; the result is decoded
   * by StatusHelper from the reply.
   */
  public Status get_status ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_status", true);
          $in = _invoke ($out);
          Status $result = StatusHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_status", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_status ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Returns the Terminator that can commit or roll back the transaction; Unavailable is rethrown
   * typed, other user exceptions become UNKNOWN.
   */
  public Terminator get_terminator ()
    throws Unavailable
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_terminator", true);
          $in = _invoke ($out);
          Terminator $result = TerminatorHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            if ($id.equals (UnavailableHelper.id ()))
              throw UnavailableHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_terminator", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_terminator ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Fetches the status of the top-level transaction; like the other status reads it has no user
   * exceptions of its own.
   */
  public Status get_top_level_status ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_top_level_status", true);
          $in = _invoke ($out);
          Status $result = StatusHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_top_level_status", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_top_level_status ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Fetches the transaction's name as a plain string; there is no helper, since strings are read
   * straight off the stream.
   */
  public String get_transaction_name ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_transaction_name", true);
          $in = _invoke ($out);
          // read_string decodes an IDL string from the reply; the local path returns whatever the
          // servant returns without this step.
          String $result = ($in.read_string ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_transaction_name", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_transaction_name ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Returns the PropagationContext describing the transaction for passing to other processes, or
   * rethrows Unavailable.
   */
  public PropagationContext get_txcontext ()
    throws Unavailable
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("get_txcontext", true);
          $in = _invoke ($out);
          // PropagationContextHelper decodes the whole struct from the reply in one call.
          PropagationContext $result = PropagationContextHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            if ($id.equals (UnavailableHelper.id ()))
              throw UnavailableHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("get_txcontext", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.get_txcontext ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Returns a hash for the top-level transaction as transmitted by the server, with no arguments
   * sent.
   */
  public int hash_top_level_tran ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("hash_top_level_tran", true);
          $in = _invoke ($out);
          // IDL unsigned long maps to Java int, so values above 2147483647 come back negative; for
          // example 4294967295 on the wire is read as -1.
          int $result = ($in.read_ulong ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("hash_top_level_tran", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.hash_top_level_tran ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Returns the hash for this transaction; like hash_top_level_tran the unsigned value is carried
   * in a signed int.
   */
  public int hash_transaction ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("hash_transaction", true);
          $in = _invoke ($out);
          // Same unsigned-to-signed mapping as in hash_top_level_tran; callers comparing hashes
          // should compare the raw int bits, not the sign.
          int $result = ($in.read_ulong ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("hash_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.hash_transaction ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks the server whether tc is an ancestor of this transaction; tc is sent as an object
   * reference and a boolean comes back.
   */
  public boolean is_ancestor_transaction (Coordinator tc)
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("is_ancestor_transaction", true);
          // CoordinatorHelper writes tc as an object reference, so the server compares against a
          // reference rather than a copy of any state.
          CoordinatorHelper.write ($out, tc);
          $in = _invoke ($out);
          boolean $result = ($in.read_boolean ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("is_ancestor_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.is_ancestor_transaction (tc);
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks whether tc is a descendant of this transaction, using the same argument marshalling and
   * boolean reply as is_ancestor_transaction.
   */
  public boolean is_descendant_transaction (Coordinator tc)
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("is_descendant_transaction", true);
          CoordinatorHelper.write ($out, tc);
          $in = _invoke ($out);
          boolean $result = ($in.read_boolean ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("is_descendant_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.is_descendant_transaction (tc);
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks whether this transaction and tc share a top-level transaction; one Coordinator argument
   * in, one boolean out.
   */
  public boolean is_related_transaction (Coordinator tc)
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("is_related_transaction", true);
          CoordinatorHelper.write ($out, tc);
          $in = _invoke ($out);
          boolean $result = ($in.read_boolean ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("is_related_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.is_related_transaction (tc);
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks whether tc denotes the same transaction as this one; the answer comes from the server,
   * not from comparing references locally.
   */
  public boolean is_same_transaction (Coordinator tc)
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("is_same_transaction", true);
          CoordinatorHelper.write ($out, tc);
          $in = _invoke ($out);
          boolean $result = ($in.read_boolean ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("is_same_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.is_same_transaction (tc);
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Asks whether this transaction has no parent; no arguments are sent and the boolean reply is
   * returned as is.
   */
  public boolean is_top_level_transaction ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("is_top_level_transaction", true);
          $in = _invoke ($out);
          boolean $result = ($in.read_boolean ());
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("is_top_level_transaction", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.is_top_level_transaction ();
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Registers a Resource with the transaction and returns the RecoveryCoordinator the server hands
   * back for it; Inactive is rethrown typed.
   */
  public RecoveryCoordinator register_resource (org.omg.CosTransactions.Resource r)
    throws Inactive
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("register_resource", true);
          // ResourceHelper is written with its full package name because Resource is not imported;
          // it marshals r as an object reference before _invoke.
          org.omg.CosTransactions.ResourceHelper.write ($out, r);
          $in = _invoke ($out);
          RecoveryCoordinator $result = RecoveryCoordinatorHelper.read ($in);
          return $result;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            // Inactive is the only user exception declared here, so any other id falls through to
            // UNKNOWN.
            if ($id.equals (InactiveHelper.id ()))
              throw InactiveHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("register_resource", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          return $self.register_resource (r);
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Registers a resource that wants notice of subtransaction outcomes; the reply carries no data,
   * and Inactive or NotSubtransaction is rethrown typed.
   */
  public void register_subtran_aware (SubtransactionAwareResource r)
    throws Inactive, NotSubtransaction
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("register_subtran_aware", true);
          SubtransactionAwareResourceHelper.write ($out, r);
          $in = _invoke ($out);
          return;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            if ($id.equals (InactiveHelper.id ()))
              throw InactiveHelper.read ($ax.getInputStream ());
            // The second declared exception is checked only after the first fails to match; order
            // is irrelevant since each id is distinct.
            if ($id.equals (NotSubtransactionHelper.id ()))
              throw NotSubtransactionHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("register_subtran_aware", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          $self.register_subtran_aware (r);
          return;
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Registers a Synchronization callback object; Inactive and SynchronizationUnavailable are the
   * two user exceptions passed through as typed.
   */
  public void register_synchronization (Synchronization sync)
    throws Inactive, SynchronizationUnavailable
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("register_synchronization", true);
          SynchronizationHelper.write ($out, sync);
          $in = _invoke ($out);
          return;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            if ($id.equals (InactiveHelper.id ()))
              throw InactiveHelper.read ($ax.getInputStream ());
            // As in the other multi-exception methods, unmatched ids end in UNKNOWN after both
            // checks fail.
            if ($id.equals (SynchronizationUnavailableHelper.id ()))
              throw SynchronizationUnavailableHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("register_synchronization", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          $self.register_synchronization (sync);
          return;
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Rolls the transaction back; no user exceptions are declared, so any ApplicationException from
   * the server is reported as UNKNOWN.
   */
  public void rollback ()
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("rollback", true);
          $in = _invoke ($out);
          return;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            // The id is only folded into the UNKNOWN message, since rollback has nothing declared
            // to rethrow.
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("rollback", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          $self.rollback ();
          return;
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Marks the transaction so that its only possible outcome is rollback; Inactive is the only user
   * exception rethrown typed.
   */
  public void rollback_only ()
    throws Inactive
  {
    while (true)
    {
      if (!_is_local ())
      {
        OutputStream $out = null;
        InputStream $in = null;
        try
        {
          $out = _request ("rollback_only", true);
          $in = _invoke ($out);
          return;
        }
        catch (final RemarshalException $rm)
        {
          continue;
        }
        catch (final ApplicationException $ax)
        {
          {
            String $id = $ax.getId ();
            if ($id.equals (InactiveHelper.id ()))
              throw InactiveHelper.read ($ax.getInputStream ());
            throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;"+$id);
          }
        }
        finally
        {
          _releaseReply ($in);
        }
      }
      else
      {
        ServantObject $so = _servant_preinvoke ("rollback_only", _opsClass);
        if ($so == null)
          continue;
        TwoPhaseTransactionOperations $self =
          (TwoPhaseTransactionOperations)$so.servant;
        try 
        {
          $self.rollback_only ();
          return;
        }
        finally 
        {
          _servant_postinvoke ($so);
        }
      }
    }
  }
  /**
   * Evaluated once at class initialization: classTwoPhaseTransactionOperations has no initializer,
   * so it is still null here and the ternary loads the class by name and stores it in both fields.
   */
  public static final Class _opsClass = (_TwoPhaseTransactionStub.classTwoPhaseTransactionOperations != null)
                       ? _TwoPhaseTransactionStub.classTwoPhaseTransactionOperations
                       : (_TwoPhaseTransactionStub.classTwoPhaseTransactionOperations = 
                           classForName ("com.gallerel.corba." +
                                       "IT_CosTransactions.TwoPhaseTransactionOperations"));
  /**
   * Returns the shared static array itself, not a copy, so every stub reports the same four ids
   * and a change to the array affects all of them.
   */
  public String[] _ids ()
  {
    return _interfaces;
  }
  /**
   * Repository ids this stub answers to, most derived last; the ORB uses them to check narrowing
   * and type queries against the object reference.
   */
  public static final String _interfaces[] = {
    "IDL:omg.org/CosTransactions/Terminator:1.0",
    "IDL:omg.org/CosTransactions/Coordinator:1.0",
    "IDL:omg.org/CosTransactions/Control:1.0",
    "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0"
  };
  /**
   * Cache for the operations class; its only assignment is inside the _opsClass initializer.
   */
  static Class classTwoPhaseTransactionOperations;
  /**
   * Loads a class by its fully qualified name through Class.forName, using the class loader of
   * this stub's class.
   */
  static Class classForName (String className) {
    try {
      return Class.forName (className);
    } catch (ClassNotFoundException e) {
      // Converts the checked ClassNotFoundException to NoClassDefFoundError so it can escape a
      // static initializer; the original message is kept but the cause is not attached.
      throw new NoClassDefFoundError (e.getMessage ());
    }
  }
}
