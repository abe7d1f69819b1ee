/*
 * Forwards administrative calls on a message router reference, registering, suspending, resuming
 * and unregistering destinations given as object references, either through the ORB or to a
 * colocated servant. On each attempt _is_local picks the path: the remote path marshals arguments
 * in IDL order with _request, sends them with _invoke and releases the reply, while the local path
 * calls the servant between _servant_preinvoke and _servant_postinvoke. All four operations are
 * void, so a successful reply only confirms completion. A remarshal or a null servant object
 * restarts the call inside an endless loop.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RouterAdminStub
    extends ObjectImpl 
    implements org.omg.MessageRouting.RouterAdmin
{
    /**
     * Repository id returned by _ids, consulted by the ObjectImpl layer for type checks.
     */
    public static final String[] _interfaces =
    {
        "IDL:omg.org/MessageRouting/RouterAdmin:1.0"
    };

    public String[] _ids()
    {
        return _interfaces;
    }

    static Class routerAdminOperationsClass;
    /**
     * Loaded once at class initialization and passed to _servant_preinvoke so a colocated servant
     * can be checked against the operations interface.
     */
    public static final Class _opsClass = 
        (routerAdminOperationsClass == null)?
            (routerAdminOperationsClass = 
                _RouterAdminStub.loadClass
                (
                    "org.omg.MessageRouting.RouterAdminOperations"
                 )
             )
            :routerAdminOperationsClass;

    public void register_destination(final org.omg.CORBA.Object name, boolean propagate, final RetryPolicy retry_policy, final DecayPolicy decay_policy)
    {
        // Locality is re-checked after a remarshal or an unavailable servant
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    // Write order is name, propagate, retry policy, decay policy, matching the IDL
                    // signature; reordering would corrupt the request the server decodes.
                    OutputStream _os = _request("register_destination", true);
                    _os.write_Object(name);
                    _os.write_boolean(propagate);
                    RetryPolicyHelper.write(_os, retry_policy);
                    DecayPolicyHelper.write(_os, decay_policy);

                    // The true flag made this a two-way call, so _invoke waits for the reply and
                    // surfaces system and user exceptions even though no value is read.
                    _input = _invoke(_os);
                    return;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    // Rebuild and resend the whole request, re-checking locality first.
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    // register_destination declares no user exceptions, so every
                    // ApplicationException is reported as UNKNOWN with the received id appended.
                    String _id = _rxApp.getId();
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
                finally
                {
                    // Runs on every exit, including continue, so each attempt's reply stream is
                    // handed back before the next.
                    this._releaseReply (_input);
                }
            }
            else
            {
                // A null result means the colocated servant cannot take the call now; the loop
                // then re-checks locality and retries.
                final ServantObject _so =
                    _servant_preinvoke ("register_destination", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.RouterAdminOperations _self =
                    (org.omg.MessageRouting.RouterAdminOperations)_so.servant;

                try
                {
                    // Arguments reach the local servant without marshaling, and its exceptions
                    // reach the caller unchanged.
                    _self.register_destination(name, propagate, retry_policy, decay_policy);
                    return;
                }
                finally
                {
                    // Paired with the successful preinvoke even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void suspend_destination(final org.omg.CORBA.Object name, final ResumePolicy resume_policy)
        throws org.omg.MessageRouting.InvalidState
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    OutputStream _os = _request("suspend_destination", true);
                    _os.write_Object(name);
                    // The name reference precedes the resume policy, matching the IDL order.
                    ResumePolicyHelper.write(_os, resume_policy);

                    _input = _invoke(_os);
                    return;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    String _id = _rxApp.getId();
                    // InvalidState is the only declared user exception; matching its id lets the
                    // stub rebuild it from the exception's input stream and throw it as the
                    // checked type.
                    if (_id.equals(org.omg.MessageRouting.InvalidStateHelper.id()))
                    {
                        throw org.omg.MessageRouting.InvalidStateHelper.read(_rxApp.getInputStream());
                    }
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                final ServantObject _so =
                    _servant_preinvoke ("suspend_destination", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.RouterAdminOperations _self =
                    (org.omg.MessageRouting.RouterAdminOperations)_so.servant;

                try
                {
                    _self.suspend_destination(name, resume_policy);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void resume_destination(final org.omg.CORBA.Object name)
        throws org.omg.MessageRouting.InvalidState
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    OutputStream _os = _request("resume_destination", true);
                    // Only the destination reference is sent; the reply carries no data.
                    _os.write_Object(name);

                    _input = _invoke(_os);
                    return;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    String _id = _rxApp.getId();
                    // Same InvalidState decoding as suspend_destination; any other id becomes
                    // UNKNOWN.
                    if (_id.equals(org.omg.MessageRouting.InvalidStateHelper.id()))
                    {
                        throw org.omg.MessageRouting.InvalidStateHelper.read(_rxApp.getInputStream());
                    }
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                final ServantObject _so =
                    _servant_preinvoke ("resume_destination", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.RouterAdminOperations _self =
                    (org.omg.MessageRouting.RouterAdminOperations)_so.servant;

                try
                {
                    _self.resume_destination(name);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void unregister_destination(final org.omg.CORBA.Object name)
        throws org.omg.MessageRouting.InvalidState
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    OutputStream _os = _request("unregister_destination", true);
                    _os.write_Object(name);

                    _input = _invoke(_os);
                    return;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    String _id = _rxApp.getId();
                    // As in resume_destination, only an InvalidState id is decoded and rethrown as
                    // the declared exception.
                    if (_id.equals(org.omg.MessageRouting.InvalidStateHelper.id()))
                    {
                        throw org.omg.MessageRouting.InvalidStateHelper.read(_rxApp.getInputStream());
                    }
                    throw new UNKNOWN ("Unexpected User Exception;" + _id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                final ServantObject _so =
                    _servant_preinvoke ("unregister_destination", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.RouterAdminOperations _self =
                    (org.omg.MessageRouting.RouterAdminOperations)_so.servant;

                try
                {
                    _self.unregister_destination(name);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    static Class loadClass( String cname )
    {
        try
        {
            return Class.forName( cname );
        }
        catch( ClassNotFoundException e )
        {
            // Class.forName throws a checked exception that a static field initializer cannot
            // declare, so it is rethrown as NoClassDefFoundError, which then surfaces from class
            // initialization of this stub.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
