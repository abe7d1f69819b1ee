/*
 * Client-side proxy for a trader's replication administration interface: each of its seventeen
 * setters sends one value to the target object and returns the value that comes back. Every method
 * runs the same retry loop. If the target is in the same process, it calls the servant directly
 * between _servant_preinvoke and _servant_postinvoke. Otherwise it marshals the argument into a
 * request, invokes it, and unmarshals the reply. A RemarshalException restarts the loop, and any
 * user exception in the reply becomes a CORBA UNKNOWN, since none of these operations declares
 * one. The static class lookup and repository id are shared by every instance.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.TypeRepositoryHelper;

/**
 * Inherits _is_local, _request, _invoke, _releaseReply and the servant hooks from ObjectImpl,
 * which forwards them to the delegate attached to this stub, so a delegate must be attached before
 * any setter is called.
 */
public class _AdminWriteStub extends ObjectImpl implements AdminWrite {
    /**
     * Class handed to _servant_preinvoke so the local path can check that the servant implements
     * the operations interface. At class initialisation the cache field below still holds its
     * default null, so the lookup runs once and its result is stored in both fields.
     */
    public static final Class _opsClass = (_AdminWriteStub.adminWriteOperationsClass != null) ? _AdminWriteStub.adminWriteOperationsClass : (_AdminWriteStub.adminWriteOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations"));
    /**
     * Repository ids this stub answers to, filled by the static block at the end of the class;
     * _ids returns this array.
     */
    public static final String[] _interfaces;
    /**
     * Cache for the operations class, written as a side effect of the _opsClass initializer.
     */
    static Class adminWriteOperationsClass;
    
    @Override
    public String[] _ids() {
        return _AdminWriteStub._interfaces;
    }
    
    /**
     * Loads a class by name through Class.forName and turns a checked ClassNotFoundException into
     * NoClassDefFoundError. Because that is an Error, a missing operations class makes
     * initialisation of this stub class fail rather than leaving _opsClass null.
     */
    static Class classForName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Sets the default follow option; the FollowOption passed in is sent as its enum value and the
     * reply is decoded back to a FollowOption. The loop below is the pattern every other method
     * repeats, so its steps are explained here once.
     */
    public FollowOption set_def_follow_policy(final FollowOption follow_policy) {
        // Exits only by returning a result or by throwing; a null ServantObject or a
        // RemarshalException sends control back to the top for another attempt.
        while (true) {
            // Checked on every pass, so if the target stops being local between attempts, the next
            // pass takes the remote path.
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_def_follow_policy", _AdminWriteStub._opsClass);
                // A null ServantObject means no local servant could be obtained for this call; the
                // loop retries and checks _is_local again.
                if (so == null) {
                    continue;
                }
                // Safe to cast because _opsClass was given to _servant_preinvoke as the expected
                // type.
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_def_follow_policy(follow_policy);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // The second argument asks for a reply, so _invoke below waits for and returns the
                // reply stream.
                _output = this._request("set_def_follow_policy", true);
                FollowOptionHelper.write(_output, follow_policy);
                // Sends the request and blocks for the answer. Application-level user exceptions
                // arrive as ApplicationException, and a need to resend arrives as
                // RemarshalException.
                _input = this._invoke(_output);
                final FollowOption _result = FollowOptionHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the default hop count. The Java int travels as an IDL unsigned long, so a wire value of
     * 4294967295 comes back as -1 here, and passing -1 sends 4294967295.
     */
    public int set_def_hop_count(final int hop_count) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_def_hop_count", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_def_hop_count(hop_count);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_def_hop_count", true);
                // Writes the four bytes of the int as an unsigned long, so no range check or sign
                // conversion happens on the way out.
                _output.write_ulong(hop_count);
                _input = this._invoke(_output);
                // The reply is read with the same unsigned-long mapping, so a server value above
                // 2147483647 shows up negative.
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the default match cardinality through the same local-or-remote loop, with one unsigned
     * long argument and an unsigned long result.
     */
    public int set_def_match_card(final int match_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_def_match_card", _AdminWriteStub._opsClass);
                // Same retry rule as the other methods: the loop repeats until a servant is
                // obtained or the object is found to be remote.
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_def_match_card(match_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_def_match_card", true);
                // As with the other card setters, a negative Java argument is sent as a large
                // unsigned value, for example -2 becomes 4294967294.
                _output.write_ulong(match_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the default return cardinality; the argument is sent unchanged, and the result is
     * whatever the servant or the reply supplies.
     */
    public int set_def_return_card(final int return_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_def_return_card", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_def_return_card(return_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_def_return_card", true);
                // One unsigned long out and one in; the operation name written into the request
                // header is the only thing that tells this call apart from the other card setters.
                _output.write_ulong(return_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the default search cardinality using the same unsigned-long marshalling as the other
     * card and count setters.
     */
    public int set_def_search_card(final int search_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_def_search_card", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_def_search_card(search_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_def_search_card", true);
                _output.write_ulong(search_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum follow option. The argument and result are marshalled by the FollowOption
     * helper, exactly as in the default-follow setter.
     */
    public FollowOption set_max_follow_policy(final FollowOption follow_policy) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_follow_policy", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_follow_policy(follow_policy);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_follow_policy", true);
                // The helper writes the enum's integer value; reading maps that value back to the
                // matching constant.
                FollowOptionHelper.write(_output, follow_policy);
                _input = this._invoke(_output);
                final FollowOption _result = FollowOptionHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum hop count. Marshalling matches set_def_hop_count, but the request carries a
     * different operation name, so the two must not be swapped.
     */
    public int set_max_hop_count(final int hop_count) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_hop_count", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_hop_count(hop_count);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_hop_count", true);
                _output.write_ulong(hop_count);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum link follow option, the third method that carries a FollowOption each way.
     */
    public FollowOption set_max_link_follow_policy(final FollowOption link_follow_policy) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_link_follow_policy", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_link_follow_policy(link_follow_policy);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_link_follow_policy", true);
                // Same FollowOption encoding as the other two follow setters; only the operation
                // name and parameter differ.
                FollowOptionHelper.write(_output, link_follow_policy);
                _input = this._invoke(_output);
                final FollowOption _result = FollowOptionHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum list length, an unsigned long each way. Zero goes through unchanged because
     * the stub does no validation of its own.
     */
    public int set_max_list(final int max_list) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_list", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_list(max_list);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_list", true);
                _output.write_ulong(max_list);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum match cardinality with the same unsigned-long handling as the default match
     * setter.
     */
    public int set_max_match_card(final int match_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_match_card", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_match_card(match_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_match_card", true);
                _output.write_ulong(match_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum return cardinality; on the local path the servant's return value is passed
     * back directly without marshalling.
     */
    public int set_max_return_card(final int return_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_return_card", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_return_card(return_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_return_card", true);
                _output.write_ulong(return_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the maximum search cardinality, the last of the unsigned-long setters.
     */
    public int set_max_search_card(final int search_card) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_max_search_card", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_max_search_card(search_card);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_max_search_card", true);
                _output.write_ulong(search_card);
                _input = this._invoke(_output);
                final int _result = _input.read_ulong();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the request id stem as a sequence of octets. On the local path the servant receives the
     * caller's own array reference, while on the remote path the servant gets a copy and the
     * result is a newly read array.
     */
    public byte[] set_request_id_stem(final byte[] stem) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_request_id_stem", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    // The array is not copied here, so any change the local servant makes to it is
                    // visible to the caller.
                    return servant.set_request_id_stem(stem);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_request_id_stem", true);
                // The octet-sequence helper writes the length first and then the bytes, so an
                // empty array is sent as a zero length with no bytes.
                OctetSeqHelper.write(_output, stem);
                _input = this._invoke(_output);
                final byte[] _result = OctetSeqHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets whether dynamic properties are supported, sending the flag as a single boolean octet
     * and reading one back.
     */
    public boolean set_supports_dynamic_properties(final boolean support) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_supports_dynamic_properties", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_supports_dynamic_properties(support);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_supports_dynamic_properties", true);
                _output.write_boolean(support);
                _input = this._invoke(_output);
                final boolean _result = _input.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets whether modifiable properties are supported; it is marshalled the same way as the
     * dynamic-properties setter.
     */
    public boolean set_supports_modifiable_properties(final boolean support) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_supports_modifiable_properties", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_supports_modifiable_properties(support);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_supports_modifiable_properties", true);
                _output.write_boolean(support);
                _input = this._invoke(_output);
                final boolean _result = _input.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets whether proxy offers are supported, the third boolean setter.
     */
    public boolean set_supports_proxy_offers(final boolean support) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_supports_proxy_offers", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    return servant.set_supports_proxy_offers(support);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_supports_proxy_offers", true);
                // The boolean goes out as one octet; read_boolean on the reply decodes the
                // returned flag.
                _output.write_boolean(support);
                _input = this._invoke(_output);
                final boolean _result = _input.read_boolean();
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    /**
     * Sets the type repository reference. The declared parameter and result types are plain CORBA
     * objects, but both are marshalled by the TypeRepository helper.
     */
    public org.omg.CORBA.Object set_type_repos(final org.omg.CORBA.Object repository) {
        while (true) {
            if (this._is_local()) {
                final ServantObject so = this._servant_preinvoke("set_type_repos", _AdminWriteStub._opsClass);
                if (so == null) {
                    continue;
                }
                final AdminWriteOperations servant = (AdminWriteOperations)so.servant;
                try {
                    // The local path passes the reference straight to the servant with no check
                    // that it is a type repository.
                    return servant.set_type_repos(repository);
                }
                finally {
                    this._servant_postinvoke(so);
                }
            }
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("set_type_repos", true);
                // The helper writes the reference as an object reference on the stream.
                TypeRepositoryHelper.write(_output, repository);
                _input = this._invoke(_output);
                // The helper returns a TypeRepository, which is handed back through the wider
                // org.omg.CORBA.Object return type.
                final org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
                return _result;
            }
            catch (RemarshalException _rx) {
                continue;
            }
            catch (ApplicationException _ax) {
                final String _id = _ax.getId();
                throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_id).toString());
            }
            finally {
                this._releaseReply(_input);
            }
        }
    }
    
    static {
        // Runs after the _opsClass initializer because static initialisers run in textual order.
        // The string here is the only id that _ids reports.
        _interfaces = new String[] { "IDL:iona.com/IT_TraderReplication/AdminWrite:1.0" };
    }
}
