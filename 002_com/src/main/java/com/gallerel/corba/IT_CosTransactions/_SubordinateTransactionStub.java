/*
 * Acts as the client-side proxy for a subordinate transaction object. It forwards each operation
 * of both implemented interfaces either across the ORB or straight to a servant in the same
 * process. Every operation runs the same retry loop. When the reference is not local, it marshals
 * the arguments into a request, invokes it, unmarshals the reply and turns declared user
 * exceptions back into typed ones. When it is local, it obtains the servant through preinvoke,
 * calls it directly and pairs that call with postinvoke. The static _opsClass tells the ORB which
 * operations type a colocated servant must have, and _interfaces supplies the repository ids
 * returned by _ids.
 */
package com.gallerel.corba.IT_CosTransactions;

/**
 * Extends ObjectImpl, so the delegate behind this reference supplies _is_local, _request, _invoke,
 * _releaseReply and the servant pre/post hooks used by every method. The class has no instance
 * fields, so all per-call state lives in locals of each method.
 */
public class _SubordinateTransactionStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_CosTransactions.SubordinateTransaction, com.gallerel.corba.IT_CosTransactions.TwoPhaseTransaction
{
    /**
     * Cache for the operations class. It starts null and is filled by the _opsClass initializer
     * that follows it.
     */
    static Class subordinateTransactionOperationsClass     = null;
    /**
     * Static initializers run in text order, so the cache above is still null at this point. The
     * ternary therefore calls classForName and stores the result in both fields. If the class is
     * missing, the resulting NoClassDefFoundError escapes class initialization and this stub class
     * cannot be used.
     */
    public static final Class _opsClass     = (subordinateTransactionOperationsClass == null ? (subordinateTransactionOperationsClass = classForName ("com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations")) : subordinateTransactionOperationsClass);
    /**
     * Repository ids this reference claims to support, handed out by _ids. The most specific
     * interface comes first, followed by the interfaces it builds on.
     */
    public static final String[] _interfaces =
    {
        "IDL:iona.com/IT_CosTransactions/SubordinateTransaction:1.0", 
        "IDL:iona.com/IT_CosTransactions/TwoPhaseTransaction:1.0", 
        "IDL:omg.org/CosTransactions/Control:1.0", 
        "IDL:omg.org/CosTransactions/Coordinator:1.0", 
        "IDL:omg.org/CosTransactions/Terminator:1.0"
    };

    /**
     * Returns the Terminator of this transaction. On the remote path it sends an argument-less
     * request and decodes the reply with TerminatorHelper. A server-side Unavailable comes back as
     * the typed Unavailable, and any other user exception id becomes CORBA UNKNOWN. On the local
     * path the servant's own exceptions propagate unchanged.
     */
    public org.omg.CosTransactions.Terminator get_terminator() throws org.omg.CosTransactions.Unavailable
    {
        // The loop ends only by return or throw. Each continue restarts the whole call, including
        // the local-or-remote decision.
        while (true)
        {
            // This is asked on every pass rather than once. A retry caused by a null servant
            // object or a remarshal may need to take the other path.
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Terminator $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    // The true flag marks the request as expecting a reply, which this operation
                    // needs because it returns a value.
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_terminator", true);
                    // Sends the request and waits for the reply. A user exception raised by the
                    // target arrives as ApplicationException, and a request that has to be sent
                    // again arrives as RemarshalException. CORBA system exceptions are not caught
                    // here and reach the caller directly.
                    $in = _invoke ($out);
                    // The reference must be read from the reply before the finally block hands the
                    // stream back to the ORB.
                    $result = org.omg.CosTransactions.TerminatorHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    // The old output stream is abandoned. The next pass builds a fresh request
                    // with _request rather than resending the one already written.
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    // The repository id of the raised user exception decides which typed exception
                    // is rebuilt.
                    String $id = $ax.getId ();
                    // Unavailable is the only user exception this operation declares, and its
                    // helper reads the exception body from the stream carried by the
                    // ApplicationException. An undeclared id cannot be thrown as a checked
                    // exception, so it is wrapped in UNKNOWN with the id glued after the
                    // semicolon, e.g. "Unexpected User Exception;IDL:x/Y:1.0".
                    if ($id.equals (org.omg.CosTransactions.UnavailableHelper.id ()))
                        throw org.omg.CosTransactions.UnavailableHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    // Runs on the success, remarshal and exception paths alike. When _invoke
                    // itself threw, $in was never assigned and is still null when it is passed
                    // here.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Asks the ORB for the colocated servant, passing the operation name and _opsClass
                // as the type the servant is expected to implement.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_terminator", _opsClass);
                // A null result means the local shortcut cannot serve this call, so the loop goes
                // round again and follows whatever _is_local now reports. Nothing was acquired, so
                // there is no postinvoke to pair with.
                if ($so == null)
                    continue;
                // The cast relies on the servant implementing SubordinateTransactionOperations,
                // which is the same type passed as _opsClass.
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // A plain Java call with no marshalling. Unavailable or a runtime exception
                    // thrown by the servant leaves this method as it is and is not wrapped in
                    // UNKNOWN.
                    return $self.get_terminator ();

                }
                finally
                {
                    // Every successful preinvoke must be matched by exactly one postinvoke, even
                    // when the servant throws, and the finally provides that pairing.
                    _servant_postinvoke ($so);
                }
                
            }
        }

    }

    /**
     * Returns the Coordinator of this transaction, decoded by CoordinatorHelper on the remote
     * path. As with the terminator, Unavailable is the one user exception rebuilt as a typed
     * exception.
     */
    public org.omg.CosTransactions.Coordinator get_coordinator() throws org.omg.CosTransactions.Unavailable
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Coordinator $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_coordinator", true);
                    $in = _invoke ($out);
                    // The decoded Coordinator is an object reference, and later calls on it go to
                    // whatever object the server named.
                    $result = org.omg.CosTransactions.CoordinatorHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    if ($id.equals (org.omg.CosTransactions.UnavailableHelper.id ()))
                        throw org.omg.CosTransactions.UnavailableHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                // The operation name given here identifies the call to the ORB's local-invocation
                // hooks and matches the name used for the remote request.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_coordinator", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Returns the Status of this transaction. The operation declares no user exceptions, so on the
     * remote path every ApplicationException ends as UNKNOWN.
     */
    public org.omg.CosTransactions.Status get_status()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Status $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_status", true);
                    $in = _invoke ($out);
                    // StatusHelper decodes a single enum value from the reply body.
                    $result = org.omg.CosTransactions.StatusHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // With no declared user exceptions there is nothing to compare the id against,
                    // and it survives only in the UNKNOWN message text.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                // Local status queries reach the servant without marshalling, so they go through
                // no reply stream and no _releaseReply.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_status", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Same no-argument, enum-returning form as get_status, but the request names
     * get_parent_status, so the server answers with the parent's status.
     */
    public org.omg.CosTransactions.Status get_parent_status()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Status $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_parent_status", true);
                    $in = _invoke ($out);
                    $result = org.omg.CosTransactions.StatusHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_parent_status", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Asks for the status of the top-level transaction. The request and reply shapes are identical
     * to get_status, and only the operation name differs.
     */
    public org.omg.CosTransactions.Status get_top_level_status()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Status $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_top_level_status", true);
                    $in = _invoke ($out);
                    $result = org.omg.CosTransactions.StatusHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_top_level_status", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Asks the target whether tc denotes the same transaction and returns its boolean answer. On
     * the remote path tc travels as a marshalled object reference. On the local path the servant
     * receives the very same Java reference.
     */
    public boolean is_same_transaction(org.omg.CosTransactions.Coordinator tc)
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                boolean $result = false;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("is_same_transaction", true);
                    // Arguments go into the stream between _request and _invoke, in declared
                    // order, and tc is the only argument here.
                    org.omg.CosTransactions.CoordinatorHelper.write ($out, tc);
                    $in = _invoke ($out);
                    // The reply body is exactly one boolean.
                    $result = $in.read_boolean ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    // No user exceptions are declared for the comparison queries, so any
                    // ApplicationException here is reported as UNKNOWN.
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("is_same_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The servant's boolean is returned directly, and the finally still runs
                    // postinvoke after the return value is computed.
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
     * Same one-argument, boolean-returning shape as is_same_transaction, with the operation name
     * is_related_transaction deciding what the server checks.
     */
    public boolean is_related_transaction(org.omg.CosTransactions.Coordinator tc)
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                boolean $result = false;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("is_related_transaction", true);
                    // The Coordinator argument is written with its helper so that a reference
                    // rather than a Java object crosses the wire.
                    org.omg.CosTransactions.CoordinatorHelper.write ($out, tc);
                    $in = _invoke ($out);
                    $result = $in.read_boolean ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("is_related_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Sends tc under the operation name is_ancestor_transaction and returns the boolean read back.
     * It declares no user exceptions.
     */
    public boolean is_ancestor_transaction(org.omg.CosTransactions.Coordinator tc)
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                boolean $result = false;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    // A new request is created on every pass of the loop, so a retry after
                    // RemarshalException writes tc again into a fresh stream.
                    org.omg.CORBA.portable.OutputStream $out = _request ("is_ancestor_transaction", true);
                    org.omg.CosTransactions.CoordinatorHelper.write ($out, tc);
                    $in = _invoke ($out);
                    $result = $in.read_boolean ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("is_ancestor_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Sends tc under the name is_descendant_transaction. Its remote and local handling match the
     * other comparison queries.
     */
    public boolean is_descendant_transaction(org.omg.CosTransactions.Coordinator tc)
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                boolean $result = false;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("is_descendant_transaction", true);
                    org.omg.CosTransactions.CoordinatorHelper.write ($out, tc);
                    $in = _invoke ($out);
                    $result = $in.read_boolean ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("is_descendant_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Takes no arguments and returns the boolean the target reports. The request body is therefore
     * empty apart from the operation name.
     */
    public boolean is_top_level_transaction()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                boolean $result = false;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("is_top_level_transaction", true);
                    $in = _invoke ($out);
                    $result = $in.read_boolean ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("is_top_level_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Returns the hash value reported for this transaction, read as an IDL unsigned long.
     */
    public int hash_transaction()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                int $result = 0;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("hash_transaction", true);
                    $in = _invoke ($out);
                    // read_ulong maps the unsigned 32-bit wire value onto a signed Java int, so
                    // values above 2147483647 come back negative. For example, 4294967295 is
                    // returned as -1 and 2147483648 as -2147483648, which means callers must not
                    // assume a non-negative result.
                    $result = $in.read_ulong ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("hash_transaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The local servant returns an int directly, so no unsigned conversion happens
                    // on this path.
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
     * Returns the hash reported for the top-level transaction. It reads an unsigned long in the
     * same way as hash_transaction, with the same sign wrap above 2147483647.
     */
    public int hash_top_level_tran()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                int $result = 0;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("hash_top_level_tran", true);
                    $in = _invoke ($out);
                    $result = $in.read_ulong ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("hash_top_level_tran", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Registers a Resource with this transaction and returns the RecoveryCoordinator named in the
     * reply. Inactive from the server is rethrown as the typed Inactive, and any other user
     * exception id becomes UNKNOWN.
     */
    public org.omg.CosTransactions.RecoveryCoordinator register_resource(org.omg.CosTransactions.Resource r) throws org.omg.CosTransactions.Inactive
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.RecoveryCoordinator $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("register_resource", true);
                    // The Resource goes out as an object reference. The server later reaches the
                    // resource through that reference, not through a copy of its state.
                    org.omg.CosTransactions.ResourceHelper.write ($out, r);
                    $in = _invoke ($out);
                    // The returned RecoveryCoordinator is decoded by its helper before the reply
                    // is released in the finally.
                    $result = org.omg.CosTransactions.RecoveryCoordinatorHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    if ($id.equals (org.omg.CosTransactions.InactiveHelper.id ()))
                        throw org.omg.CosTransactions.InactiveHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("register_resource", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The local servant receives r as the same Java reference and returns its
                    // RecoveryCoordinator without any marshalling.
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
     * Registers a Synchronization and returns nothing. The reply carries no value, so a normal
     * return from _invoke is the whole success path.
     */
    public void register_synchronization(org.omg.CosTransactions.Synchronization sync) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.SynchronizationUnavailable
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("register_synchronization", true);
                    // The Synchronization reference is the only argument and must be written
                    // before _invoke sends the request.
                    org.omg.CosTransactions.SynchronizationHelper.write ($out, sync);
                    // For a void operation the reply is still kept in $in, so that the finally can
                    // hand it back.
                    $in = _invoke ($out);
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // Ids are checked in turn, Inactive first and then SynchronizationUnavailable,
                    // and each match uses its own helper to read the exception body. An id
                    // matching neither declared exception falls through to UNKNOWN.
                    if ($id.equals (org.omg.CosTransactions.InactiveHelper.id ()))
                        throw org.omg.CosTransactions.InactiveHelper.read ($ax.getInputStream ());
                    else if ($id.equals (org.omg.CosTransactions.SynchronizationUnavailableHelper.id ()))
                        throw org.omg.CosTransactions.SynchronizationUnavailableHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("register_synchronization", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    $self.register_synchronization (sync);
                    // This return ends the retry loop. Without it the loop would run again and
                    // call the servant a second time.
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
     * Registers a SubtransactionAwareResource. It declares Inactive and NotSubtransaction, and
     * both are rebuilt as typed exceptions on the remote path.
     */
    public void register_subtran_aware(org.omg.CosTransactions.SubtransactionAwareResource r) throws org.omg.CosTransactions.Inactive, org.omg.CosTransactions.NotSubtransaction
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("register_subtran_aware", true);
                    org.omg.CosTransactions.SubtransactionAwareResourceHelper.write ($out, r);
                    $in = _invoke ($out);
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // Inactive and NotSubtransaction each have their own helper. Any other id is
                    // reported as UNKNOWN, following the pattern of every operation here.
                    if ($id.equals (org.omg.CosTransactions.InactiveHelper.id ()))
                        throw org.omg.CosTransactions.InactiveHelper.read ($ax.getInputStream ());
                    else if ($id.equals (org.omg.CosTransactions.NotSubtransactionHelper.id ()))
                        throw org.omg.CosTransactions.NotSubtransactionHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("register_subtran_aware", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // Checked exceptions thrown by the servant leave through the finally
                    // unchanged, after postinvoke has run.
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
     * Takes no arguments and returns nothing. Inactive is the one user exception rebuilt on the
     * remote path.
     */
    public void rollback_only() throws org.omg.CosTransactions.Inactive
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("rollback_only", true);
                    $in = _invoke ($out);
                    // A void reply needs no reading, and reaching this return means the server
                    // completed the call.
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    if ($id.equals (org.omg.CosTransactions.InactiveHelper.id ()))
                        throw org.omg.CosTransactions.InactiveHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("rollback_only", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Returns the transaction name as a string read from the reply. It declares no user
     * exceptions.
     */
    public String get_transaction_name()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                String $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_transaction_name", true);
                    $in = _invoke ($out);
                    // The reply body holds a single IDL string, which read_string turns into a
                    // Java String.
                    $result = $in.read_string ();
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_transaction_name", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Creates a subtransaction and returns its Control reference. It declares
     * SubtransactionsUnavailable and Inactive, and the ids are compared in that order.
     */
    public org.omg.CosTransactions.Control create_subtransaction() throws org.omg.CosTransactions.SubtransactionsUnavailable, org.omg.CosTransactions.Inactive
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Control $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_subtransaction", true);
                    $in = _invoke ($out);
                    // ControlHelper decodes an object reference, and later calls through that
                    // Control are separate requests.
                    $result = org.omg.CosTransactions.ControlHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // SubtransactionsUnavailable is tested first and Inactive second. Because each
                    // id matches at most one branch, the order only affects which comparison runs
                    // first.
                    if ($id.equals (org.omg.CosTransactions.SubtransactionsUnavailableHelper.id ()))
                        throw org.omg.CosTransactions.SubtransactionsUnavailableHelper.read ($ax.getInputStream ());
                    else if ($id.equals (org.omg.CosTransactions.InactiveHelper.id ()))
                        throw org.omg.CosTransactions.InactiveHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_subtransaction", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The local servant's Control is returned as is, without going through
                    // ControlHelper.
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
     * Returns the PropagationContext for this transaction. PropagationContextHelper decodes it
     * from the reply, and Unavailable is the one typed user exception.
     */
    public org.omg.CosTransactions.PropagationContext get_txcontext() throws org.omg.CosTransactions.Unavailable
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.PropagationContext $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_txcontext", true);
                    $in = _invoke ($out);
                    // The context is a structured value, so the helper reads each of its fields
                    // from the same reply stream before it is released.
                    $result = org.omg.CosTransactions.PropagationContextHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    if ($id.equals (org.omg.CosTransactions.UnavailableHelper.id ()))
                        throw org.omg.CosTransactions.UnavailableHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_txcontext", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Asks the target to commit, sending the report flag as the single argument. HeuristicMixed
     * and HeuristicHazard are rebuilt as typed exceptions on the remote path, and anything else
     * becomes UNKNOWN.
     */
    public void commit(boolean report) throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("commit", true);
                    // The flag is written as one boolean directly on the output stream, since a
                    // primitive argument needs no helper.
                    $out.write_boolean (report);
                    $in = _invoke ($out);
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // HeuristicMixed is tested before HeuristicHazard, and each is read with its
                    // own helper from the exception stream.
                    if ($id.equals (org.omg.CosTransactions.HeuristicMixedHelper.id ()))
                        throw org.omg.CosTransactions.HeuristicMixedHelper.read ($ax.getInputStream ());
                    else if ($id.equals (org.omg.CosTransactions.HeuristicHazardHelper.id ()))
                        throw org.omg.CosTransactions.HeuristicHazardHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("commit", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The local call passes report unchanged. Heuristic exceptions from the
                    // servant reach the caller directly.
                    $self.commit (report);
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
     * Asks the target to roll back. It takes no arguments and declares no user exceptions, so
     * every ApplicationException on the remote path becomes UNKNOWN.
     */
    public void rollback()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("rollback", true);
                    // A normal return from _invoke means the rollback request completed.
                    $in = _invoke ($out);
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("rollback", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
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
     * Runs the prepare step and returns the Vote read from the reply. HeuristicMixed and
     * HeuristicHazard are rebuilt on the remote path.
     */
    public org.omg.CosTransactions.Vote prepare() throws org.omg.CosTransactions.HeuristicMixed, org.omg.CosTransactions.HeuristicHazard
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CosTransactions.Vote $result = null;
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("prepare", true);
                    $in = _invoke ($out);
                    // VoteHelper decodes the enum value that carries the target's vote.
                    $result = org.omg.CosTransactions.VoteHelper.read ($in);
                    return $result;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    if ($id.equals (org.omg.CosTransactions.HeuristicMixedHelper.id ()))
                        throw org.omg.CosTransactions.HeuristicMixedHelper.read ($ax.getInputStream ());
                    else if ($id.equals (org.omg.CosTransactions.HeuristicHazardHelper.id ()))
                        throw org.omg.CosTransactions.HeuristicHazardHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("prepare", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    // The servant's Vote is returned directly, and postinvoke still runs
                    // afterwards in the finally.
                    return $self.prepare ();

                }
                finally
                {
                    _servant_postinvoke ($so);
                }
                
            }
        }

    }

    /**
     * Asks the target to commit in a single phase. HeuristicHazard is the one declared user
     * exception.
     */
    public void commit_one_phase() throws org.omg.CosTransactions.HeuristicHazard
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("commit_one_phase", true);
                    $in = _invoke ($out);
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    // Only HeuristicHazard is recognized, so a HeuristicMixed id from the server
                    // would arrive here as UNKNOWN.
                    if ($id.equals (org.omg.CosTransactions.HeuristicHazardHelper.id ()))
                        throw org.omg.CosTransactions.HeuristicHazardHelper.read ($ax.getInputStream ());
                    else
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("commit_one_phase", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    $self.commit_one_phase ();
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
     * Tells the target to forget the transaction. No arguments, no result and no declared user
     * exceptions.
     */
    public void forget()
    {
        while (true)
        {
            if (!_is_local ()) 
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try 
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("forget", true);
                    $in = _invoke ($out);
                    // The empty reply is only released, since there is nothing to unmarshal.
                    return;

                }
                catch (org.omg.CORBA.portable.RemarshalException $rx)
                {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ax)
                {
                    String $id = $ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                finally 
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("forget", _opsClass);
                if ($so == null)
                    continue;
                com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations $self = (com.gallerel.corba.IT_CosTransactions.SubordinateTransactionOperations) $so.servant;
                try 
                {
                    $self.forget ();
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
     * Supplies the repository ids that ObjectImpl needs from every stub. It returns the static
     * array itself rather than a copy, so every instance shares the same array.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }


    /**
     * Loads a class through Class.forName and turns the checked ClassNotFoundException into
     * NoClassDefFoundError. Because the result is an Error, it can leave the static field
     * initializer above, where checked exceptions are not allowed. Only the exception message is
     * carried over.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
