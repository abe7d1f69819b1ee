/*
 * Client-side proxy for a remote Process object that exposes attributes (description, host,
 * monitored_by, name, startup_info, startup_mode) and operations (destroy, list_orbs, start)
 * through the standard CORBA portable stub API. Each method picks one of two paths with
 * _is_local(). On the remote path it builds a request, marshals any argument, invokes it, and
 * unmarshals the reply or maps a user exception. On the local path it borrows the servant through
 * _servant_preinvoke and calls it directly as ProcessOperations. In both paths a retry signal
 * makes the method call itself again, and the borrowed reply or servant is always released in a
 * finally block.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.HasReferencesHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Inherits its delegate from ObjectImpl, so every call below relies on the ORB having attached a
 * delegate to this stub before any method runs.
 */
public class _ProcessStub extends ObjectImpl implements Process {

    /**
     * Repository ID list reported by _ids(); it holds one entry, the ID of the Process interface.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_IMRAdmin/Process:1.0"
    };
    /**
     * Expected servant type passed to every _servant_preinvoke call, so a local servant is only
     * used if it implements ProcessOperations.
     */
    public static final Class _opsClass = (com.gallerel.corba.IT_IMRAdmin.ProcessOperations.class);

    /**
     * Returns the shared static array itself, not a copy, so a caller changing its elements
     * changes it for every stub.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Reads the description attribute; the remote operation name is "_get_description", the IDL
     * accessor convention for attribute getters.
     */
    public String description() {
        // Remote path: the servant is not co-located, so the value travels over a request and
        // reply.
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // The second argument true means a reply is expected, which the getter needs to
                // read its result.
                _output = this._request("_get_description", true);
                // May throw RemarshalException, which the catch below answers by calling
                // description() again from the start, re-checking _is_local() too.
                _input = this._invoke(_output);
                String $result = (_input.read_string());
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return description();
            }
            catch (ApplicationException _exception) {
                // The description attribute declares no user exceptions, so any
                // ApplicationException ID is wrapped in a CORBA UNKNOWN system exception carrying
                // that ID in its message.
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                // Runs on success and on every exception, including when _invoke threw and _input
                // is still null.
                this._releaseReply(_input);
            }
        } else {
            // Local path: asks the ORB for the servant under the operation name "description" and
            // the expected type _opsClass.
            ServantObject _so = _servant_preinvoke("description", _opsClass);
            // A null result means no servant object is usable here, so the call starts over and
            // may take the remote path this time.
            if (_so == null) {
                // try again
                return description();
            }
            // The cast holds because _opsClass was passed to _servant_preinvoke above.
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.description();
            }
            finally {
                // Paired with _servant_preinvoke; the finally makes it run even if the servant
                // throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sets the description attribute; it has the same name as the getter and differs only by its
     * String parameter.
     */
    public void description(String _val) {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // Setter operations use the "_set_" prefix; the new value is written into the
                // request before _invoke sends it.
                _output = this._request("_set_description", true);
                (_output).write_string(_val);
                // The reply carries no data for a setter, so nothing is read from _input.
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                description(_val);
                // Returns after the repeated call, which has already sent the value or thrown.
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            // The local path passes the plain attribute name "description" for both the getter and
            // the setter, unlike the remote "_get_" and "_set_" names.
            ServantObject _so = _servant_preinvoke("description", _opsClass);
            if (_so == null) {
                // try again
                description(_val);
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                _self.description(_val);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks the remote Process to destroy itself using the given DestroyType; it is the first
     * method here that declares a user exception, HasReferences.
     */
    public void destroy(DestroyType type)
        throws HasReferences
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("destroy", true);
                // DestroyTypeHelper marshals the enum argument into the request before it is sent.
                DestroyTypeHelper.write(_output, type);
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                destroy(type);
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // For example, if the reply carries the ID returned by HasReferencesHelper.id(),
                // the exception body is read from the reply stream and thrown as HasReferences;
                // any other ID falls to the UNKNOWN branch.
                if (_exception_id.equals((com.gallerel.corba.IT_LocationCommon.HasReferencesHelper.id()))) {
                    throw HasReferencesHelper.read(_exception.getInputStream());
                } else {
                    // This message text uses a different wording and separator from the attribute
                    // accessors, so callers should match on the exception type rather than the
                    // text.
                    throw new UNKNOWN((("Unexpected User Exception;") + _exception_id));
                }
            }
            finally {
                // Releases the reply whether destroy returned, retried or threw.
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("destroy", _opsClass);
            if (_so == null) {
                // try again
                destroy(type);
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                // A HasReferences thrown by a local servant passes straight through, with no ID
                // matching needed.
                _self.destroy(type);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the host attribute, following the same remote and local pattern as description().
     */
    public String host() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_get_host", true);
                _input = this._invoke(_output);
                String $result = (_input.read_string());
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return host();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("host", _opsClass);
            if (_so == null) {
                // try again
                return host();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.host();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the ORBs listed by the Process; the remote name "list_orbs" has no prefix because
     * this is an operation, not an attribute.
     */
    public ORB[] list_orbs() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("list_orbs", true);
                _input = this._invoke(_output);
                // ORBListHelper reads the sequence from the reply into an ORB array.
                ORB $result[] = ORBListHelper.read(_input);
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return list_orbs();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN((("Unexpected User Exception;") + _exception_id));
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("list_orbs", _opsClass);
            if (_so == null) {
                // try again
                return list_orbs();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.list_orbs();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the monitored_by attribute with the "_get_monitored_by" request on the remote path.
     */
    public String monitored_by() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_get_monitored_by", true);
                _input = this._invoke(_output);
                String $result = (_input.read_string());
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return monitored_by();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("monitored_by", _opsClass);
            if (_so == null) {
                // try again
                return monitored_by();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.monitored_by();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Writes a new monitored_by value; remotely it sends the string and reads nothing back.
     */
    public void monitored_by(String _val) {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_set_monitored_by", true);
                (_output).write_string(_val);
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                monitored_by(_val);
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("monitored_by", _opsClass);
            if (_so == null) {
                // try again
                monitored_by(_val);
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                _self.monitored_by(_val);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the name attribute; no setter appears here, so name can only be read through this
     * stub.
     */
    public String name() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_get_name", true);
                _input = this._invoke(_output);
                String $result = (_input.read_string());
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return name();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("name", _opsClass);
            if (_so == null) {
                // try again
                return name();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.name();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Asks the Process to start; it takes no arguments and can fail with either of two declared
     * user exceptions.
     */
    public void start()
        throws CreateProcessFailed,
               StartProcessFailed
    {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                // No arguments are written, so the request goes out right after it is created.
                _output = this._request("start", true);
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                start();
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                // The reply's exception ID is checked against each helper in turn: an ID equal to
                // CreateProcessFailedHelper.id() is thrown as CreateProcessFailed, one equal to
                // StartProcessFailedHelper.id() as StartProcessFailed.
                if (_exception_id.equals((com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id()))) {
                    throw CreateProcessFailedHelper.read(_exception.getInputStream());
                } else
                if (_exception_id.equals((com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id()))) {
                    throw StartProcessFailedHelper.read(_exception.getInputStream());
                } else {
                    // Any ID matching neither declared exception is reported as UNKNOWN carrying
                    // that ID.
                    throw new UNKNOWN((("Unexpected User Exception;") + _exception_id));
                }
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("start", _opsClass);
            if (_so == null) {
                // try again
                start();
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                _self.start();
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the startup_info attribute, a StartUpInformation value.
     */
    public StartUpInformation startup_info() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_get_startup_info", true);
                _input = this._invoke(_output);
                // StartUpInformationHelper unmarshals the whole value from the reply in one call.
                StartUpInformation $result = StartUpInformationHelper.read(_input);
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return startup_info();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("startup_info", _opsClass);
            if (_so == null) {
                // try again
                return startup_info();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.startup_info();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Replaces the startup_info attribute with the given value.
     */
    public void startup_info(StartUpInformation _val) {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_set_startup_info", true);
                // StartUpInformationHelper marshals the value into the request, so its fields must
                // be ones the helper can write.
                StartUpInformationHelper.write(_output, _val);
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                startup_info(_val);
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("startup_info", _opsClass);
            if (_so == null) {
                // try again
                startup_info(_val);
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                _self.startup_info(_val);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the startup_mode attribute, returned as a StartupMode.
     */
    public StartupMode startup_mode() {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_get_startup_mode", true);
                _input = this._invoke(_output);
                // StartupModeHelper decodes the StartupMode value read from the reply.
                StartupMode $result = StartupModeHelper.read(_input);
                return $result;
            }
            catch (RemarshalException _exception) {
                // try again
                return startup_mode();
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("startup_mode", _opsClass);
            if (_so == null) {
                // try again
                return startup_mode();
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                return _self.startup_mode();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sets the startup_mode attribute; like the other setters it returns nothing and maps every
     * user exception to UNKNOWN.
     */
    public void startup_mode(StartupMode _val) {
        if (!_is_local()) {
            OutputStream _output = null;
            InputStream _input = null;
            try {
                _output = this._request("_set_startup_mode", true);
                // StartupModeHelper writes the mode into the request before it is sent.
                StartupModeHelper.write(_output, _val);
                _input = this._invoke(_output);
                return;
            }
            catch (RemarshalException _exception) {
                // try again
                startup_mode(_val);
                return;
            }
            catch (ApplicationException _exception) {
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected UserException : " + _exception_id);
            }
            finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = _servant_preinvoke("startup_mode", _opsClass);
            if (_so == null) {
                // try again
                startup_mode(_val);
                return;
            }
            ProcessOperations _self = (ProcessOperations) _so.servant;
            try {
                _self.startup_mode(_val);
                return;
            }
            finally {
                // Gives the servant back to the ORB after the local call, matching the
                // _servant_preinvoke above.
                _servant_postinvoke(_so);
            }
        }
    }
}
