/*
 * Client-side proxy for the AdminWrite interface: each setter sends one value to a trader object
 * and returns the value the callee sends back in its reply. Every operation runs the same loop.
 * When the object reference is not local, it marshals the argument into a request, invokes it and
 * unmarshals the reply. When it is local, it asks the ORB for the servant and calls
 * AdminWriteOperations directly. A RemarshalException, or a null servant on the local path, sends
 * control round the loop again, so the local-or-remote choice is made afresh. The static
 * _opsClass, loaded through class$ and cached in adminWriteOperationsClass, is the type every
 * local call passes to the ORB when it asks for the servant.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.TypeRepositoryHelper;

/**
 * Extends ObjectImpl, so the request, invoke, reply-release and servant pre/post-invoke calls used
 * by every method go to the delegate the ORB sets on this object. Implementing AdminWrite lets
 * callers hold this proxy as the interface type.
 */
public class _AdminWriteStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite
{

    /**
     * Resolved once, during class initialization. At that point adminWriteOperationsClass still
     * holds its default null, because its declaration further down has no initializer. So the
     * first branch runs, loads the operations interface by name and stores the result in both
     * fields. If the class cannot be found, class$ throws NoClassDefFoundError and initialization
     * of this stub fails.
     */
    public static final java.lang.Class _opsClass =
com.gallerel.corba.trading.trader.IT_TraderReplication._AdminWriteStub.adminWriteOperationsClass == null
        ? (com.gallerel.corba.trading.trader.IT_TraderReplication._AdminWriteStub.adminWriteOperationsClass = 
                com.gallerel.corba.trading.trader.IT_TraderReplication._AdminWriteStub.class$("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations"))
        : com.gallerel.corba.trading.trader.IT_TraderReplication._AdminWriteStub.adminWriteOperationsClass;


    /**
     * Repository ids this proxy reports through _ids. There is a single entry, so the object is
     * described only by the AdminWrite interface id.
     */
    public static final java.lang.String _interfaces[] =
    {
        "IDL:iona.com/IT_TraderReplication/AdminWrite:1.0"
    };


    /**
     * Sends search_card as an IDL unsigned long and returns the unsigned long from the reply, both
     * carried in a Java int. Values above 2147483647 therefore appear negative here: for example,
     * 4294967295 on the wire reads back as -1.
     */
    public int set_def_search_card (int search_card)
    {
        // Set only on the local path. The loop below exits by break only once this is non-null, so
        // the cast after the loop never sees null.
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            // Checked again on every pass, so a retry after RemarshalException may switch from the
            // remote path to the local one.
            if(!_is_local()) {
                OutputStream _output = null;
                // Declared outside the try so the finally block can release whatever reply was
                // obtained; it stays null when _request or _invoke throws first.
                InputStream _input = null;
                try {
                    // The true flag asks for a response, and the result below is read from that
                    // response. The operation name string must match the one passed to
                    // _servant_preinvoke further down for the same call.
                    _output = _request("set_def_search_card",true);
                    _output.write_ulong(search_card);
                    // Waits for the reply and returns it as the stream the result is read from.
                    // System exceptions other than the remarshal signal are not caught here, so
                    // they propagate out of this method unchanged.
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    // The finally block still runs before this return, releasing the reply after
                    // the result has been read from it.
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    // The stub maps no user exception for this operation, so any user exception
                    // the callee raises is reported as the system exception UNKNOWN. The
                    // exception's repository id is appended to the message so the cause can still
                    // be identified.
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    // Runs on every exit from the try, including the retry path and the UNKNOWN
                    // throw, so each reply stream is handed back to the ORB. When the failure came
                    // before _invoke returned, _input is still null at this call.
                    _releaseReply(_input);
                }
                // Reached only after a RemarshalException, since the try otherwise returns or
                // throws. The loop then starts again from the locality check.
                continue;
            }
            // The operation name and _opsClass go to the ORB with the request for the servant. A
            // null result means the call cannot be made locally now, and the loop goes round
            // again.
            _so = _servant_preinvoke("set_def_search_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        // The servant is cast to the same operations type passed as _opsClass. The call then skips
        // marshaling and hands the argument to the servant as is.
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_def_search_card(search_card);

        } finally {
            // Pairs with the successful _servant_preinvoke above and runs even if the servant
            // throws, so the ORB is always told the local call has ended.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same remote/local loop as set_def_search_card, for the operation named set_max_search_card.
     * Argument and result follow the same unsigned-long-in-int rule: bits pass through unchanged,
     * so only their Java sign can mislead.
     */
    public int set_max_search_card (int search_card)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // This name is the only thing that tells the server which operation to run; it
                    // must stay identical to the name given to _servant_preinvoke below.
                    _output = _request("set_max_search_card",true);
                    _output.write_ulong(search_card);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_search_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            // On the local path the servant's return value is passed back directly, without the
            // unsigned conversion the wire path applies.
            return _self.set_max_search_card(search_card);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * match_card goes out through write_ulong, so a negative Java int reaches the server as a
     * large unsigned value. For example, -2 is sent as 4294967294.
     */
    public int set_def_match_card (int match_card)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_def_match_card",true);
                    _output.write_ulong(match_card);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                // Only the RemarshalException path gets here; the other catch throws and the
                // success path returns.
                continue;
            }
            _so = _servant_preinvoke("set_def_match_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_def_match_card(match_card);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Mirrors set_def_match_card under the operation name set_max_match_card, with the same retry
     * loop and the same mapping of user exceptions to UNKNOWN.
     */
    public int set_max_match_card (int match_card)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_match_card",true);
                    _output.write_ulong(match_card);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Throwing from inside the try still triggers the finally, so the reply is
                    // released before UNKNOWN leaves the method.
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_match_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_match_card(match_card);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends return_card as an unsigned long under the name set_def_return_card and returns the
     * unsigned long read from the reply, subject to the same sign rule as the other integer
     * setters.
     */
    public int set_def_return_card (int return_card)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_def_return_card",true);
                    _output.write_ulong(return_card);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            // A null servant here is not an error: the loop simply retries, so the call can fall
            // back to the remote path if _is_local now reports false.
            _so = _servant_preinvoke("set_def_return_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_def_return_card(return_card);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same pattern for set_max_return_card. Input and output are plain ints at the Java level, and
     * the ORB never checks their range because every 32-bit pattern is a valid unsigned long.
     */
    public int set_max_return_card (int return_card)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_return_card",true);
                    _output.write_ulong(return_card);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_return_card", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_return_card(return_card);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Forwards max_list as an unsigned long under the name set_max_list and returns the unsigned
     * long from the reply; on the local path the servant's int is returned as is.
     */
    public int set_max_list (int max_list)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_list",true);
                    _output.write_ulong(max_list);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_list", _opsClass);
            if(_so != null) {
                break;
            }
        }
        // The cast relies on the servant implementing AdminWriteOperations; a servant of another
        // type would cause ClassCastException here, before any postinvoke is needed.
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_list(max_list);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Carries a boolean, a single octet on the wire, instead of an unsigned long. The reply's
     * boolean is returned as received, so unlike the integer setters there is no sign question.
     */
    public boolean set_supports_modifiable_properties (boolean supports_modifiable)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_supports_modifiable_properties",true);
                    // write_boolean and read_boolean below must stay paired with the operation's
                    // parameter and result types, or the reply would be unmarshaled at the wrong
                    // size.
                    _output.write_boolean(supports_modifiable);
                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_supports_modifiable_properties", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_supports_modifiable_properties(supports_modifiable);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Boolean setter under the name set_supports_dynamic_properties, following the same loop,
     * retry and exception mapping as set_supports_modifiable_properties.
     */
    public boolean set_supports_dynamic_properties (boolean supports_dynamic)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_supports_dynamic_properties",true);
                    _output.write_boolean(supports_dynamic);
                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_supports_dynamic_properties", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_supports_dynamic_properties(supports_dynamic);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Boolean setter under the name set_supports_proxy_offers; supports_proxy is written as one
     * boolean, and the boolean read from the reply is the method's result.
     */
    public boolean set_supports_proxy_offers (boolean supports_proxy)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_supports_proxy_offers",true);
                    _output.write_boolean(supports_proxy);
                    _input = _invoke(_output);
                    boolean _result = _input.read_boolean();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_supports_proxy_offers", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_supports_proxy_offers(supports_proxy);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Sends hop_count as an unsigned long under the name set_def_hop_count. A hop count above
     * 2147483647 must be passed as its negative int bit pattern, for example -1 for 4294967295.
     */
    public int set_def_hop_count (int hop_count)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_def_hop_count",true);
                    _output.write_ulong(hop_count);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_def_hop_count", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_def_hop_count(hop_count);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Same as set_def_hop_count under the name set_max_hop_count: one unsigned long goes out and
     * one comes back in the reply.
     */
    public int set_max_hop_count (int hop_count)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_hop_count",true);
                    _output.write_ulong(hop_count);
                    _input = _invoke(_output);
                    int _result = _input.read_ulong();
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_hop_count", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_hop_count(hop_count);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Marshals the FollowOption through FollowOptionHelper and reads the reply the same way. The
     * local path hands policy to the servant directly, with no marshaling.
     */
    public org.omg.CosTrading.FollowOption set_def_follow_policy (org.omg.CosTrading.FollowOption policy)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_def_follow_policy",true);
                    FollowOptionHelper.write(_output,policy);
                    _input = _invoke(_output);
                    // Uses the fully qualified name of the same FollowOptionHelper class imported
                    // above; reading and writing go through one helper, so both sides use one
                    // encoding.
                    org.omg.CosTrading.FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_def_follow_policy", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_def_follow_policy(policy);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * FollowOption setter under the name set_max_follow_policy; only the operation name and the
     * servant method differ from set_def_follow_policy.
     */
    public org.omg.CosTrading.FollowOption set_max_follow_policy (org.omg.CosTrading.FollowOption policy)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_follow_policy",true);
                    FollowOptionHelper.write(_output,policy);
                    _input = _invoke(_output);
                    org.omg.CosTrading.FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_follow_policy", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_follow_policy(policy);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * FollowOption setter under the name set_max_link_follow_policy, with the same helper-based
     * marshaling and the same retry and exception handling.
     */
    public org.omg.CosTrading.FollowOption set_max_link_follow_policy (org.omg.CosTrading.FollowOption policy)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_max_link_follow_policy",true);
                    FollowOptionHelper.write(_output,policy);
                    _input = _invoke(_output);
                    org.omg.CosTrading.FollowOption _result = org.omg.CosTrading.FollowOptionHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_max_link_follow_policy", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_max_link_follow_policy(policy);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Writes tr as an object reference through TypeRepositoryHelper and reads one back with the
     * same helper. The method still declares the plain org.omg.CORBA.Object for both argument and
     * result.
     */
    public org.omg.CORBA.Object set_type_repos (org.omg.CORBA.Object tr)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_type_repos",true);
                    TypeRepositoryHelper.write(_output,tr);
                    _input = _invoke(_output);
                    // The value read here is an object reference unmarshaled by the helper,
                    // returned under the general CORBA Object type.
                    org.omg.CORBA.Object _result = org.omg.CosTrading.TypeRepositoryHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_type_repos", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            return _self.set_type_repos(tr);

        } finally {
            _servant_postinvoke(_so);
        }
    }

    /**
     * The stem travels as an octet sequence through the AdminPackage OctetSeqHelper, which writes
     * the sequence and reads the reply's sequence into a byte array. On the local path, the
     * servant's returned array is passed back as is.
     */
    public byte[] set_request_id_stem (byte[] stem)
    {
        org.omg.CORBA.portable.ServantObject _so;
        while(true) {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("set_request_id_stem",true);
                    OctetSeqHelper.write(_output,stem);
                    _input = _invoke(_output);
                    byte[] _result = org.omg.CosTrading.AdminPackage.OctetSeqHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // retry the invocation
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN("Unexpected User Exception;" 
                                        + _exception_id );
                } finally {
                    _releaseReply(_input);
                }
                continue;
            }
            _so = _servant_preinvoke("set_request_id_stem", _opsClass);
            if(_so != null) {
                break;
            }
        }
        AdminWriteOperations _self = (AdminWriteOperations) _so.servant;
        try {
            // No marshaling happens here, so the servant receives the caller's stem array itself
            // rather than a sequence rebuilt from the wire.
            return _self.set_request_id_stem(stem);

        } finally {
            _servant_postinvoke(_so);
        }
    }


    /**
     * Returns the static _interfaces array itself, not a copy, so a caller that writes into it
     * changes the ids every instance of this class reports.
     */
    public java.lang.String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Cache for the operations Class, filled only by the _opsClass initializer. That initializer
     * reads this field before this declaration is reached and relies on its default null, so
     * giving it an initializer would overwrite the value cached there.
     */
    static java.lang.Class adminWriteOperationsClass;

    /**
     * Loads a class by name through Class.forName. The checked ClassNotFoundException is turned
     * into NoClassDefFoundError, an Error, so it can be thrown from the static field initializer
     * above.
     */
    static java.lang.Class class$ (java.lang.String className)
    {
        try {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }


}
