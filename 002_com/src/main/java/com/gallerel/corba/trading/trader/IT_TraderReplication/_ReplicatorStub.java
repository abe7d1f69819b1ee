/*
 * Client-side proxy for a replicator that accepts pushed replication items as an Any. It also
 * hands out references to five related objects: a slave push interface, a master pull interface,
 * and write interfaces for the service type repository, links and admin settings. Each of the five
 * getters reads an IDL attribute: when remote, it sends a request named with a _get_ prefix and
 * reads the returned reference with that type's helper. All six operation methods share one loop:
 * they retry on a remarshal request or when a colocated servant is unavailable. When colocated,
 * they call the servant directly between preinvoke and postinvoke. No user exceptions are
 * declared, so any that arrive become UNKNOWN.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public class _ReplicatorStub extends ObjectImpl implements Replicator {

    // Constructors 
    public _ReplicatorStub() {
    }

    // Type-specific IDL operations 

    public void push(org.omg.CORBA.Any repl_item) {
        // The loop is left only by a return or an exception; a remarshal request or a null servant
        // starts the next pass.
        while (true) {
            if (!this._is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // A new request is built on each pass, so a remarshal sends the item again.
                    _output = this._request("push", true);
                    // write_any sends the Any's type code together with its value, so the receiver
                    // can decode whatever item type was pushed.
                    _output.write_any(repl_item);
                    _input = this._invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    // push declares no user exceptions, so every user exception id ends here as
                    // UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    // When colocated, the same Any object goes to the servant without being
                    // marshalled.
                    _self.push(repl_item);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    public SlavePush slave_push_if() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // An IDL attribute read goes over the wire as an operation named _get_ plus
                    // the attribute name. Nothing is written after the request header because a
                    // getter has no arguments.
                    _output = this._request("_get_slave_push_if", true);
                    _input = this._invoke(_output);
                    // The helper reads an object reference from the reply and returns it typed as
                    // SlavePush.
                    SlavePush __return = SlavePushHelper.read(_input);
                    return __return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                // The local path labels the call with the plain attribute name and calls the
                // servant's getter directly.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("slave_push_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    // Returning from inside the try still runs postinvoke before the value reaches
                    // the caller.
                    return _self.slave_push_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public MasterPull master_pull_if() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Same pattern for the master pull reference; the result is a MasterPull the
                    // caller can invoke pull on.
                    _output = this._request("_get_master_pull_if", true);
                    _input = this._invoke(_output);
                    MasterPull __return = MasterPullHelper.read(_input);
                    return __return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("master_pull_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    return _self.master_pull_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public ServiceTypeRepositoryWrite repos_write_if() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Reads the repository write attribute; the reply holds only the object
                    // reference.
                    _output = this._request("_get_repos_write_if", true);
                    _input = this._invoke(_output);
                    ServiceTypeRepositoryWrite __return = ServiceTypeRepositoryWriteHelper.read(_input);
                    return __return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("repos_write_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    return _self.repos_write_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public LinkWrite link_write_if() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Reads the link write attribute, returned as a LinkWrite.
                    _output = this._request("_get_link_write_if", true);
                    _input = this._invoke(_output);
                    LinkWrite __return = LinkWriteHelper.read(_input);
                    return __return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("link_write_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    return _self.link_write_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public AdminWrite admin_write_if() {
        while (true) {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Reads the admin write attribute, returned as an AdminWrite.
                    _output = this._request("_get_admin_write_if", true);
                    _input = this._invoke(_output);
                    AdminWrite __return = AdminWriteHelper.read(_input);
                    return __return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("admin_write_if", _opsClass);
                if (_so == null) {
                    continue;
                }
                ReplicatorOperations _self = (ReplicatorOperations) _so.servant;
                try {
                    return _self.admin_write_if();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Returns the shared static array itself rather than a copy.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Expected type given to preinvoke in every local branch; the returned servant is then cast to
     * ReplicatorOperations.
     */
    public static final Class _opsClass = ReplicatorOperations.class;
    /**
     * The single repository id this stub reports from _ids.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_TraderReplication/Replicator:1.0"};

    // Utility methods 
    static Class class$(String classname) {
        // Loads a class by name and turns a missing class into NoClassDefFoundError carrying the
        // original message.
        try {
            return Class.forName(classname);
        } catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
