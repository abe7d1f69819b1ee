/*
 * Client-side proxy for MechanismPolicy. Each operation is either sent through the ORB as a
 * marshalled request or, when the target servant lives in the same process, called directly on
 * that servant through the operations interface. Every method runs the same loop. If the object is
 * not local, it builds a request, invokes it and unmarshals the reply with a helper. If it is
 * local, it obtains the servant by preinvoke, calls it and releases it in postinvoke. A
 * RemarshalException or a null ServantObject starts the loop again, so the call is retried until
 * one path returns or throws.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.Security.MechanismTypeListHelper;

public class _MechanismPolicyStub extends ObjectImpl implements MechanismPolicy, Policy
{

    /**
     * Repository ids reported by _ids(). Both Policy and MechanismPolicy are listed, so type
     * checks on this reference accept either interface.
     */
    public static final String[] _interfaces = {
        "IDL:omg.org/CORBA/Policy:1.0", 
        "IDL:omg.org/SecurityLevel2/MechanismPolicy:1.0"
    };

    /**
     * Handed to _servant_preinvoke so the ORB can match a colocated servant against
     * MechanismPolicyOperations before the casts below.
     */
    public static final Class _opsClass = MechanismPolicyOperations.class;

    public String[] _ids()
    {
        return _interfaces;
    }

    public int policy_type()
    {
        // The loop exists only for retries: each pass decides afresh between remote and local
        // dispatch, and only a return or an exception ends it.
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // The attribute is read through its IDL getter name "_get_policy_type"; true
                    // asks for a reply, which _invoke waits for.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_policy_type", true);
                    _in = _invoke(_out);
                    return PolicyTypeHelper.read(_in);
                }
                catch(ApplicationException _ex)
                {
                    // This attribute declares no user exceptions, so any ApplicationException is
                    // reported as CORBA UNKNOWN carrying its repository id.
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    // Runs on every exit from the remote branch, including continue, so the reply
                    // is released before a retry; _in is still null if _request or _invoke failed.
                    _releaseReply(_in);
                }
            }
            // Local path: the operation name here is the plain one, not the "_get_" wire name.
            ServantObject _so = _servant_preinvoke("policy_type", _opsClass);
            // A null result means the servant cannot be used in place, so the loop goes round
            // again and checks _is_local once more.
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                return ((MechanismPolicyOperations)servant).policy_type();
            }
            finally
            {
                // Pairs with the preinvoke above and runs even if the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    public Policy copy()
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // copy is an operation rather than an attribute, so its request name has no
                    // "_get_" prefix.
                    org.omg.CORBA.portable.OutputStream _out = _request("copy", true);
                    _in = _invoke(_out);
                    // The reply carries an object reference that PolicyHelper reads and narrows to
                    // Policy.
                    return PolicyHelper.read(_in);
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("copy", _opsClass);
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                // In the local case the Policy produced by the servant is returned as is, with no
                // marshalling.
                return ((MechanismPolicyOperations)servant).copy();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void destroy()
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // destroy returns nothing, so the reply is not read; the call to _invoke is
                    // still made so errors and remarshal requests come back here.
                    org.omg.CORBA.portable.OutputStream _out = _request("destroy", true);
                    _in = _invoke(_out);
                    return;
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("destroy", _opsClass);
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                ((MechanismPolicyOperations)servant).destroy();
                return;
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public String[] mechanisms()
    {
        while(true)
        {
            if(!_is_local())
            {
                InputStream _in = null;
                try
                {
                    // mechanisms is also an attribute, fetched with "_get_mechanisms" and read as
                    // a mechanism type list, which arrives as a String array.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_mechanisms", true);
                    _in = _invoke(_out);
                    return MechanismTypeListHelper.read(_in);
                }
                catch(ApplicationException _ex)
                {
                    String id = _ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(id).toString());
                }
                catch(RemarshalException _ex)
                {
                    // request has to be sent again
                    continue;
                }
                finally
                {
                    _releaseReply(_in);
                }
            }
            ServantObject _so = _servant_preinvoke("mechanisms", _opsClass);
            if(_so == null)
                continue;
            Object servant = _so.servant;
            try
            {
                return ((MechanismPolicyOperations)servant).mechanisms();
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public _MechanismPolicyStub()
    {
    }
}
