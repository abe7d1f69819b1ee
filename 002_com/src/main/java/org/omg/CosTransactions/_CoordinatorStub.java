/*
 * Acts as the client-side proxy for a transaction coordinator. Each method either sends its named
 * operation through the ORB or, when the target servant runs in the same process, calls that
 * servant directly through CoordinatorOperations. Every method runs the same loop. The remote
 * branch marshals the arguments into a request, invokes it, unmarshals the reply and maps declared
 * user exceptions back to their Java types. The local branch wraps the servant call between
 * preinvoke and postinvoke. The only state the methods share is the static _opsClass, passed to
 * every preinvoke, and _interfaces, returned by _ids(); calls need no particular order.
 */
package org.omg.CosTransactions;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Extends ObjectImpl, so the ORB delegate provides _request, _invoke, _releaseReply, _is_local and
 * the servant pre/post invoke hooks that every method below uses; an instance is usable only once
 * the ORB has attached a delegate to it.
 */
public class _CoordinatorStub extends org.omg.CORBA.portable.ObjectImpl implements Coordinator
{
  // Constructors
  public _CoordinatorStub()
    {
    }


  /**
   * Returns the coordinator's Status; this method shows the pattern that every other method in the
   * class repeats with a different operation name, argument and reply type.
   */
  public org.omg.CosTransactions.Status get_status()
  {
      // The loop exits only by return or throw. It repeats when a RemarshalException is swallowed
      // below or when the local preinvoke yields null, so one call may go round several times if
      // the ORB keeps asking for a retry.
      while (true) {
          // Locality is checked again on every pass, so a retry that follows a null servant can
          // take the remote branch instead.
          if (!_is_local()) {
              // Declared outside the try so that the finally block can hand it back; it is still
              // null if _request or _invoke throws before a reply stream exists.
              InputStream in = null;
              
              try
                  {
                      // The true flag asks for a reply; the result read below depends on that.
                      OutputStream out = _request("get_status", true);
                      in = _invoke(out);
                      // The return sits inside the try, so the finally still runs: the reply is
                      // released only after the Status has been read out of it.
                      Status result = StatusHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      // get_status declares no user exceptions, so any application exception from
                      // the server, whatever its repository id, is turned into a CORBA UNKNOWN
                      // whose message carries that id.
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      // Runs after a return, after a caught RemarshalException before the loop
                      // retries, and when an exception is thrown, so every reply stream is given
                      // back.
                      _releaseReply(in);
                  }
          } else {
              // Collocated path: preinvoke returns a ServantObject for the servant, checked
              // against _opsClass, or null; on null nothing is called and the loop starts over.
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("get_status", _opsClass);
              if (so != null) {
                  // The cast relies on preinvoke having been given _opsClass, so the servant
                  // implements CoordinatorOperations.
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          // Exceptions from the servant reach the caller unchanged here, while the
                          // remote branch maps undeclared user exceptions to UNKNOWN.
                          return servant.get_status();

                      }
                  finally
                      {
                          // Postinvoke must match every preinvoke that returned a servant,
                          // including when the servant throws, which is why it is in finally.
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same remote/local loop as get_status, sending the operation get_parent_status and reading a
   * Status reply.
   */
  public org.omg.CosTransactions.Status get_parent_status()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      // The operation name is a plain string; it must match the server's operation
                      // name exactly, because a mismatch fails only at run time.
                      OutputStream out = _request("get_parent_status", true);
                      in = _invoke(out);
                      Status result = StatusHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // No user exceptions are declared, so every application exception becomes
                      // UNKNOWN carrying the server's repository id.
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("get_parent_status", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.get_parent_status();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same loop as get_status for get_top_level_status, with a Status reply.
   */
  public org.omg.CosTransactions.Status get_top_level_status()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("get_top_level_status", true);
                      in = _invoke(out);
                      // The reply body is exactly one Status value, read with its helper before
                      // the finally releases the stream.
                      Status result = StatusHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("get_top_level_status", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.get_top_level_status();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Compares the given coordinator with this one; it adds an argument to the pattern and reads a
   * boolean reply.
   */
  public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc)
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("is_same_transaction", true);
                      // The argument must be written after _request and before _invoke; arguments
                      // go into the request stream in the order the operation declares them.
                      CoordinatorHelper.write(out, tc);
                      in = _invoke(out);
                      // The reply carries one boolean, read directly from the stream without a
                      // helper.
                      boolean result = in.read_boolean();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("is_same_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          // Locally the same tc reference is passed straight to the servant with
                          // no marshalling.
                          return servant.is_same_transaction(tc);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same shape as is_same_transaction for the operation is_related_transaction: one Coordinator
   * argument, boolean result.
   */
  public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc)
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("is_related_transaction", true);
                      // tc is marshalled as an object reference through CoordinatorHelper.
                      CoordinatorHelper.write(out, tc);
                      in = _invoke(out);
                      boolean result = in.read_boolean();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("is_related_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.is_related_transaction(tc);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same shape as is_same_transaction for is_ancestor_transaction.
   */
  public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc)
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("is_ancestor_transaction", true);
                      // Writing tc before invoke is required; invoking first would send the
                      // request without its argument.
                      CoordinatorHelper.write(out, tc);
                      in = _invoke(out);
                      boolean result = in.read_boolean();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("is_ancestor_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.is_ancestor_transaction(tc);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same shape as is_same_transaction for is_descendant_transaction.
   */
  public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc)
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("is_descendant_transaction", true);
                      CoordinatorHelper.write(out, tc);
                      in = _invoke(out);
                      // Application exceptions from this call all become UNKNOWN, since none are
                      // declared.
                      boolean result = in.read_boolean();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("is_descendant_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.is_descendant_transaction(tc);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Takes no argument, so the request goes out straight after _request, and the reply is one
   * boolean.
   */
  public boolean is_top_level_transaction()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("is_top_level_transaction", true);
                      in = _invoke(out);
                      boolean result = in.read_boolean();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("is_top_level_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.is_top_level_transaction();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Returns the transaction hash carried on the wire as an unsigned 32-bit value.
   */
  public int hash_transaction()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("hash_transaction", true);
                      in = _invoke(out);
                      // read_ulong puts the unsigned value into a Java int, so values above
                      // 2147483647 come out negative: 4294967295 on the wire reads as -1. Callers
                      // comparing hashes should treat the int as raw bits.
                      int result = in.read_ulong();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("hash_transaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          // Locally the servant's int is returned as is, with no unsigned
                          // conversion either way.
                          return servant.hash_transaction();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Same as hash_transaction for the top-level transaction's hash, with the same unsigned-to-int
   * mapping.
   */
  public int hash_top_level_tran()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("hash_top_level_tran", true);
                      in = _invoke(out);
                      // As in hash_transaction, a wire value of 2147483648 or more reads as a
                      // negative int.
                      int result = in.read_ulong();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("hash_top_level_tran", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.hash_top_level_tran();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Registers a resource and returns the RecoveryCoordinator object reference unmarshalled from
   * the reply; the first method here with a declared user exception.
   */
  public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r)
      throws org.omg.CosTransactions.Inactive{
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("register_resource", true);
                      // The resource is marshalled as an object reference ahead of invoke.
                      ResourceHelper.write(out, r);
                      in = _invoke(out);
                      RecoveryCoordinator result = RecoveryCoordinatorHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // The repository id picks the exception. For Inactive, its fields are
                      // unmarshalled from the exception's own stream and rethrown as the declared
                      // checked type; any other id becomes UNKNOWN.
                      if (id.equals(InactiveHelper.id()))
                          {
                              throw InactiveHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("register_resource", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          // Locally Inactive is thrown by the servant itself and passes through
                          // the finally unchanged.
                          return servant.register_resource(r);

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Registers a synchronization; returns nothing but can report two declared user exceptions.
   */
  public void register_synchronization(org.omg.CosTransactions.Synchronization sync)
      throws org.omg.CosTransactions.Inactive,
             org.omg.CosTransactions.SynchronizationUnavailable
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("register_synchronization", true);
                      SynchronizationHelper.write(out, sync);
                      in = _invoke(out);
                      // There is no result to read, but _invoke must still complete so that
                      // failures on the server surface as exceptions before this return.
                      return;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // Ids are tested in turn. The else binds only to the second if, but the
                      // first branch always throws, so an id matching neither still ends in
                      // UNKNOWN.
                      if (id.equals(InactiveHelper.id()))
                          {
                              throw InactiveHelper.read(e.getInputStream());
                          }
                      if (id.equals(SynchronizationUnavailableHelper.id()))
                          {
                              // SynchronizationUnavailable is read from the exception stream just
                              // as Inactive is above.
                              throw SynchronizationUnavailableHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("register_synchronization", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          servant.register_synchronization(sync);
                          // The explicit return is needed to leave the while loop after a local
                          // call.
                          return;

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Registers a subtransaction-aware resource; void, with Inactive and NotSubtransaction as its
   * declared user exceptions.
   */
  public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r)
      throws org.omg.CosTransactions.Inactive,
             org.omg.CosTransactions.NotSubtransaction
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("register_subtran_aware", true);
                      SubtransactionAwareResourceHelper.write(out, r);
                      in = _invoke(out);
                      return;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // Inactive is checked first; the order does not matter because each
                      // repository id matches at most one helper.
                      if (id.equals(InactiveHelper.id()))
                          {
                              throw InactiveHelper.read(e.getInputStream());
                          }
                      // Same fall-through as in register_synchronization: an unmatched id reaches
                      // the else and becomes UNKNOWN.
                      if (id.equals(NotSubtransactionHelper.id()))
                          {
                              throw NotSubtransactionHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("register_subtran_aware", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          servant.register_subtran_aware(r);
                          // Without this return the loop would call the servant again.
                          return;

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Asks the coordinator to mark the transaction so that it can only roll back; takes no argument,
   * returns nothing and declares only Inactive.
   */
  public void rollback_only()
      throws org.omg.CosTransactions.Inactive
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      // The reply stream is kept only so that the finally can release it; there is
                      // nothing in it to read.
                      OutputStream out = _request("rollback_only", true);
                      in = _invoke(out);
                      return;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      if (id.equals(InactiveHelper.id()))
                          {
                              // Inactive is rebuilt from the exception's stream; other ids become
                              // UNKNOWN.
                              throw InactiveHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("rollback_only", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          servant.rollback_only();
                          return;

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Returns the transaction name read as a string from the reply.
   */
  public String get_transaction_name()
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("get_transaction_name", true);
                      in = _invoke(out);
                      // read_string unmarshals the string that makes up the whole reply body.
                      String result = in.read_string();
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      throw new UNKNOWN("Unexpected User Exception;" + id);
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("get_transaction_name", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.get_transaction_name();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Creates a subtransaction and returns its Control reference; it declares two user exceptions.
   */
  public org.omg.CosTransactions.Control create_subtransaction()
      throws org.omg.CosTransactions.SubtransactionsUnavailable,
             org.omg.CosTransactions.Inactive
  {
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("create_subtransaction", true);
                      in = _invoke(out);
                      // Control is unmarshalled as an object reference by its helper.
                      Control result = ControlHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // SubtransactionsUnavailable is tested before Inactive; as in
                      // register_synchronization, the trailing else catches any id that matched
                      // neither.
                      if (id.equals(SubtransactionsUnavailableHelper.id()))
                          {
                              throw SubtransactionsUnavailableHelper.read(e.getInputStream());
                          }
                      if (id.equals(InactiveHelper.id()))
                          {
                              throw InactiveHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("create_subtransaction", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.create_subtransaction();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Returns the propagation context for the transaction, or raises Unavailable.
   */
  public org.omg.CosTransactions.PropagationContext get_txcontext()
      throws org.omg.CosTransactions.Unavailable{
      while (true) {
          if (!_is_local()) {
              InputStream in = null;
              
              try
                  {
                      OutputStream out = _request("get_txcontext", true);
                      in = _invoke(out);
                      // PropagationContext is read as a whole structure through its helper from
                      // the reply stream.
                      PropagationContext result = PropagationContextHelper.read(in);
                      return result;
                  }
              catch (RemarshalException re) {
              }
              catch (ApplicationException e)
                  {
                      String id = e.getId();
                      // Only Unavailable is declared, so every other id becomes UNKNOWN.
                      if (id.equals(UnavailableHelper.id()))
                          {
                              throw UnavailableHelper.read(e.getInputStream());
                          }
                      else
                          {
                              throw new UNKNOWN("Unexpected User Exception;" + id);
                          }
                  }
              finally
                  {
                      _releaseReply(in);
                  }
          } else {
              org.omg.CORBA.portable.ServantObject so =
                  _servant_preinvoke("get_txcontext", _opsClass);
              if (so != null) {
                  CoordinatorOperations servant = (CoordinatorOperations) so.servant;

                  try
                      {

                          return servant.get_txcontext();

                      }
                  finally
                      {
                          _servant_postinvoke(so);
                      }
              }
          }
      }
  }  

  /**
   * Passed to every _servant_preinvoke so that the ORB hands back only a servant of this type; the
   * casts in each local branch rely on it.
   */
  public static final Class _opsClass = org.omg.CosTransactions.CoordinatorOperations.class;

  // Type strings for this class and its superclases
  public static final String[] _interfaces = {
      "IDL:omg.org/CosTransactions/Coordinator:1.0"
  };

  /**
   * Returns the shared static array itself, not a copy, so a caller that changed it would alter
   * the type ids reported by every instance of this class.
   */
  public String[] _ids()
  {
    return _interfaces;
  }

} // class _CoordinatorStub
