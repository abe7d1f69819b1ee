/*
 * Forwards calls on a PersistentRequest object reference either through the ORB or straight to a
 * servant in the same process, picking the path on each attempt with _is_local. A remote call
 * builds a request with _request, writes arguments in IDL order, sends it with _invoke, reads the
 * result and any out value in the same order, then hands the reply stream back with _releaseReply.
 * A local call runs the servant between _servant_preinvoke and _servant_postinvoke. Each method
 * loops until it returns or throws, so a remarshal or an unavailable servant just starts the call
 * again.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.GIOP.ReplyStatusType;
import org.omg.GIOP.ReplyStatusTypeHelper;
import org.omg.Messaging.ReplyHandler;
import org.omg.Messaging.ReplyHandlerHelper;

public class _PersistentRequestStub
    extends ObjectImpl 
    implements org.omg.MessageRouting.PersistentRequest
{
    /**
     * Repository id returned by _ids, the list the portable ObjectImpl layer consults for type
     * checks such as _is_a.
     */
    public static final String[] _interfaces =
    {
        "IDL:omg.org/MessageRouting/PersistentRequest:1.0"
    };

    public String[] _ids()
    {
        return _interfaces;
    }

    static Class persistentRequestOperationsClass;
    /**
     * Operations interface passed to _servant_preinvoke so a colocated servant can be checked
     * against it; loaded by name once, when this class initializes.
     */
    public static final Class _opsClass = 
        (persistentRequestOperationsClass == null)?
            (persistentRequestOperationsClass = 
                _PersistentRequestStub.loadClass
                (
                    "org.omg.MessageRouting.PersistentRequestOperations"
                 )
             )
            :persistentRequestOperationsClass;

    public boolean reply_available()
    {
        // Locality is re-checked after a remarshal or an unavailable servant
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    // Reading an IDL attribute travels as an operation named _get_ plus the
                    // attribute name; true makes it two-way, and the reply carries the boolean.
                    _input = _invoke(_request("_get_reply_available", true));
                    boolean _result;
                    _result = _input.read_boolean();
                    return _result;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    // The ORB asked for the request to be sent again, so the loop rebuilds it from
                    // scratch after re-checking locality.
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    // The attribute declares no user exceptions, so any user exception id from the
                    // server becomes the system exception UNKNOWN carrying that id.
                    String _id = _rxApp.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
                finally
                {
                    // Runs on return, on rethrow and before each continue, so every attempt's
                    // reply stream is handed back before the next attempt.
                    this._releaseReply (_input);
                }
            }
            else
            {
                // A null result means the colocated servant cannot take the call now, and the loop
                // tries again.
                final ServantObject _so =
                    _servant_preinvoke ("reply_available", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.PersistentRequestOperations _self =
                    (org.omg.MessageRouting.PersistentRequestOperations)_so.servant;

                try
                {
                    // Exceptions thrown by the servant pass straight to the caller, without the
                    // UNKNOWN conversion of the remote path.
                    return _self.reply_available();
                }
                finally
                {
                    // In finally so each successful preinvoke is paired with a postinvoke, even
                    // when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public ReplyStatusType get_reply(boolean wait_for_completion, int reply_timeout, final org.omg.MessageRouting.MessageBodyHolder message_body)
        throws org.omg.MessageRouting.ReplyNotAvailable
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    OutputStream _os = _request("get_reply", true);
                    // Arguments go in IDL parameter order; the int travels as an IDL unsigned
                    // long, so a Java value of -1 reaches the server as 4294967295.
                    _os.write_boolean(wait_for_completion);
                    _os.write_ulong(reply_timeout);

                    _input = _invoke(_os);
                    ReplyStatusType _result;
                    // The return value comes first in the reply, then the out parameter, which
                    // lands in the caller's holder; swapping these reads would misparse the body.
                    _result = ReplyStatusTypeHelper.read(_input);
                    message_body.value = org.omg.MessageRouting.MessageBodyHelper.read(_input);
                    return _result;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    String _id = _rxApp.getId();
                    // ReplyNotAvailable is the only declared user exception, so its id is matched
                    // and the exception is rebuilt from the reply stream; every other id becomes
                    // UNKNOWN.
                    if (_id.equals(org.omg.MessageRouting.ReplyNotAvailableHelper.id()))
                    {
                        throw org.omg.MessageRouting.ReplyNotAvailableHelper.read(_rxApp.getInputStream());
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
                    _servant_preinvoke ("get_reply", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.PersistentRequestOperations _self =
                    (org.omg.MessageRouting.PersistentRequestOperations)_so.servant;

                try
                {
                    // The holder is passed straight through, so the servant fills message_body
                    // itself.
                    return _self.get_reply(wait_for_completion, reply_timeout, message_body);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public ReplyHandler associated_handler()
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    // Getter of the associated_handler attribute; the reply holds an object
                    // reference that ReplyHandlerHelper decodes.
                    _input = _invoke(_request("_get_associated_handler", true));
                    ReplyHandler _result;
                    _result = ReplyHandlerHelper.read(_input);
                    return _result;
                }
                catch (final RemarshalException _rxRemarshal)
                {
                    continue;
                }
                catch (final ApplicationException _rxApp)
                {
                    String _id = _rxApp.getId();
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                final ServantObject _so =
                    _servant_preinvoke ("associated_handler", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.PersistentRequestOperations _self =
                    (org.omg.MessageRouting.PersistentRequestOperations)_so.servant;

                try
                {
                    return _self.associated_handler();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void associated_handler(ReplyHandler handler)
    {
        while( true )
        {
            if( !_is_local() )
            {
                InputStream _input = null;

                try
                {
                    // Setter request; its reply carries no data, so _input is kept only for the
                    // release in finally.
                    OutputStream _os = _request("_set_associated_handler", true);
                    ReplyHandlerHelper.write(_os, handler);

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
                    throw new UNKNOWN ("Unexpected UserException : " + _id);
                }
                finally
                {
                    this._releaseReply (_input);
                }
            }
            else
            {
                final ServantObject _so =
                    _servant_preinvoke ("associated_handler", _opsClass);

                if (_so == null)
                {
                    continue;
                }

                org.omg.MessageRouting.PersistentRequestOperations _self =
                    (org.omg.MessageRouting.PersistentRequestOperations)_so.servant;

                try
                {
                    _self.associated_handler(handler);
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
            // A field initializer cannot throw a checked exception, so a missing class is rethrown
            // as NoClassDefFoundError and class initialization of this stub fails.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
