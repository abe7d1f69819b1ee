/*
 * Client-side proxy for the IFRProvider interface, whose two operations send a repository id and
 * return its metadata, one as an Any and one as a string. Both use the same loop. For a remote
 * target it marshals a request, invokes it and unmarshals the reply. For a colocated target it
 * calls the servant directly through the IFRProviderOperations class held in _opsClass. The loop
 * repeats on RemarshalException or when no local servant is handed out; every other path returns
 * or throws.
 */
package org.omg.Reflection;

import org.omg.CORBA.Any;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _IFRProviderStub extends ObjectImpl implements IFRProvider
{

    public Any omg_get_ifr_metadata (final java.lang.String repID)
        throws FormatNotSupported,TypeNotSupported
    {
        // The loop ends only by return or throw; each continue re-evaluates _is_local, so the next
        // pass may take the other branch.
        while (true)
        {
            if (!_is_local ())
            {
                InputStream $in = null;
                try
                {
                    // true asks for a reply; the repository id is the only argument marshalled.
                    final OutputStream $out = _request ("omg_get_ifr_metadata",true);
                    RepositoryIdHelper.write ($out,repID);
                    $in = _invoke ($out);
                    final Any $result = $in.read_any ();
                    return $result;
                } catch (final RemarshalException $rm)
                {
                    continue;
                } catch (final ApplicationException $ax)
                {
                    // A user exception is matched by repository id, unmarshalled from the reply
                    // stream and thrown as its typed Java class; an id this operation does not
                    // declare becomes a CORBA UNKNOWN carrying that id.
                    final java.lang.String $_id = $ax.getId ();
                    if ($_id.equals (FormatNotSupportedHelper.id ()))
                    {
                        throw FormatNotSupportedHelper.read ($ax.getInputStream ());
                    } else
                    if ($_id.equals (TypeNotSupportedHelper.id ()))
                    {
                        throw TypeNotSupportedHelper.read ($ax.getInputStream ());
                    } else
                    {
                        throw new UNKNOWN ("Unexpected User Exception;" + $_id);
                    }
                } finally
                {
                    // $in is still null if the request failed before _invoke returned; the reply
                    // is released on every exit, including a retry.
                    _releaseReply ($in);
                }
            } else
            {
                // Asks the ORB for the colocated servant, checked against _opsClass; a non-null
                // result is paired with _servant_postinvoke in the finally below, even when the
                // servant throws.
                final ServantObject $so = _servant_preinvoke ("omg_get_ifr_metadata",_opsClass);
                if ($so == null)
                {
                    // no local servant available, try again
                    continue;
                }
                final IFRProviderOperations $self = (IFRProviderOperations) $so.servant;
                try
                {
                    return $self.omg_get_ifr_metadata (repID);
                } finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
    /**
     * Same flow as omg_get_ifr_metadata; only the reply is read as a string instead of an Any.
     */
    public java.lang.String omg_get_xml_metadata (final java.lang.String repID)
        throws FormatNotSupported,TypeNotSupported
    {
        while (true)
        {
            if (!_is_local ())
            {
                InputStream $in = null;
                try
                {
                    final OutputStream $out = _request ("omg_get_xml_metadata",true);
                    RepositoryIdHelper.write ($out,repID);
                    $in = _invoke ($out);
                    final java.lang.String $result = $in.read_string ();
                    return $result;
                } catch (final RemarshalException $rm)
                {
                    continue;
                } catch (final ApplicationException $ax)
                {
                    final java.lang.String $_id = $ax.getId ();
                    if ($_id.equals (FormatNotSupportedHelper.id ()))
                    {
                        throw FormatNotSupportedHelper.read ($ax.getInputStream ());
                    } else
                    if ($_id.equals (TypeNotSupportedHelper.id ()))
                    {
                        throw TypeNotSupportedHelper.read ($ax.getInputStream ());
                    } else
                    {
                        throw new UNKNOWN ("Unexpected User Exception;" + $_id);
                    }
                } finally
                {
                    _releaseReply ($in);
                }
            } else
            {
                final ServantObject $so = _servant_preinvoke ("omg_get_xml_metadata",_opsClass);
                if ($so == null)
                {
                    // no local servant available, try again
                    continue;
                }
                final IFRProviderOperations $self = (IFRProviderOperations) $so.servant;
                try
                {
                    return $self.omg_get_xml_metadata (repID);
                } finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
    
    // ids ()
    //
    public java.lang.String[] _ids ()
    {
        // Returns the static array itself, which holds the one repository id this stub answers
        // for.
        return _interfaces;
    }
    
    public static final java.lang.String[] _interfaces = {
        "IDL:omg.org/Reflection/IFRProvider:1.0"
    };
    
    /**
     * Static initializers run in textual order, so _opsClassCache, declared below with no
     * initializer, is still null here; classForName runs during class initialization and its
     * result is stored in both fields.
     */
    public static final Class _opsClass = _IFRProviderStub._opsClassCache == null ? (_IFRProviderStub._opsClassCache = classForName ("org.omg.Reflection.IFRProviderOperations")) : _IFRProviderStub._opsClassCache;
    
    static Class _opsClassCache;
    static Class classForName (final java.lang.String className)
    {
        try
        {
            return Class.forName (className);
        } catch (final ClassNotFoundException ex)
        {
            // A missing operations class becomes an Error, which propagates out of the stub's
            // class initialization instead of surfacing as a checked exception.
            throw new NoClassDefFoundError (ex.getMessage ());
        }
    }
}
