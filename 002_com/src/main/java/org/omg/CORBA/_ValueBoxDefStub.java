/*
 * Client-side proxy for an interface-repository entry that describes a value box type. Each method
 * either calls the in-process servant directly or marshals a request, sends it and decodes the
 * reply. Every method runs the same loop. It tests _is_local(), then tries the servant obtained
 * from _servant_preinvoke and released by _servant_postinvoke. Otherwise it builds a request with
 * _request, writes any arguments, calls _invoke and reads the result with a generated helper. A
 * RemarshalException sends control back to the top of the loop to rebuild and resend the request.
 * An ApplicationException becomes a CORBA UNKNOWN that carries the exception's repository id. The
 * only shared state is the static operations Class used for local dispatch and the static list of
 * repository ids reported by _ids().
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.ContainedPackage.DescriptionHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * The request and invoke plumbing comes from ObjectImpl. The stub declares only static fields, so
 * anything specific to one object reference lives in the inherited delegate.
 */
public class _ValueBoxDefStub extends ObjectImpl implements ValueBoxDef, TypedefDef {
    /**
     * Resolved when the class is initialised. valueBoxDefOperationsClass is declared later and has
     * no initialiser, so it is still null at this point. The name is therefore loaded through
     * classForName and stored into both fields. If the class cannot be found, the
     * NoClassDefFoundError from classForName escapes the static initialiser and this stub class
     * fails to initialise.
     */
    public static final Class _opsClass = _ValueBoxDefStub.valueBoxDefOperationsClass == null ? (_ValueBoxDefStub.valueBoxDefOperationsClass = _ValueBoxDefStub.classForName("org.omg.CORBA.ValueBoxDefOperations")) : _ValueBoxDefStub.valueBoxDefOperationsClass;
    /**
     * Repository ids this stub reports, five in all. The first is the ValueBoxDef id, and the rest
     * are the other interfaces the stub claims to support. The strings must match the IDL exactly,
     * because they are compared as whole strings.
     */
    public static final String[] _interfaces = new String[]{"IDL:omg.org/CORBA/ValueBoxDef:1.0", "IDL:omg.org/CORBA/TypedefDef:1.0", "IDL:omg.org/CORBA/Contained:1.0", "IDL:omg.org/CORBA/IRObject:1.0", "IDL:omg.org/CORBA/IDLType:1.0"};
    /**
     * Cache for the operations Class, filled in by the _opsClass initialiser. It is static, so
     * every stub instance shares one value.
     */
    static Class valueBoxDefOperationsClass;

    /**
     * Read-only attribute getter and the pattern every method below follows. The loop ends only by
     * returning a value or by throwing, so a retry needs no extra bookkeeping.
     */
    public org.omg.CORBA.DefinitionKind def_kind() {
        while (true) {
            // _is_local() asks the delegate whether the servant lives in this process. If it does,
            // the call skips marshalling entirely.
            if (this._is_local()) {
                // Passing _opsClass tells the ORB which type the servant must be compatible with.
                // The operation name here is the plain attribute name, not the _get_ form used on
                // the wire.
                ServantObject servantObject = this._servant_preinvoke("def_kind", _opsClass);
                // A null result means no usable local servant was supplied. continue returns to
                // the top of the loop and repeats the _is_local() test. The call falls through to
                // the remote path only once that test returns false.
                if (servantObject == null) {
                    continue;
                }
                // This cast relies on _servant_preinvoke having honoured _opsClass. Any other
                // servant type would throw ClassCastException here.
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                // Exceptions thrown by the servant are not caught on this path and reach the
                // caller unchanged. The remote path converts them instead.
                try {
                    DefinitionKind definitionKind = valueBoxDefOperations.def_kind();
                    return definitionKind;
                }
                finally {
                    // Runs on a normal return and on an exception alike, so each successful
                    // _servant_preinvoke is paired with exactly one postinvoke.
                    this._servant_postinvoke(servantObject);
                }
            }
            // Declared outside the try so the finally block can release whatever reply stream was
            // obtained. It stays null if _request or _invoke throws before a reply exists.
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                // Attribute reads travel as _get_<name>. The true argument asks for a response, so
                // _invoke returns the reply stream rather than returning early. The double
                // assignment keeps the stream visible to the finally block.
                inputStream = inputStream2 = this._invoke(this._request("_get_def_kind", true));
                // The reply body holds only the enum value, decoded by the generated helper.
                DefinitionKind definitionKind = DefinitionKindHelper.read(inputStream2);
                return definitionKind;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                // Attribute getters declare no user exceptions, so any ApplicationException is
                // reported as the system exception UNKNOWN. Its message carries the reply's
                // repository id.
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                // Returns the reply buffer to the ORB on every exit: a normal return, a retry
                // after remarshalling, or a thrown UNKNOWN.
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * A plain IDL operation rather than an attribute, so it is sent under its own name with no
     * _get_ prefix and no arguments. Even with a void result the request asks for a response, so
     * failures on the server surface here instead of being dropped.
     */
    public void destroy() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("destroy", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.destroy();
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                // The reply carries no result to read. The stream is kept only so the finally
                // block can release it.
                inputStream = inputStream2 = this._invoke(this._request("destroy", true));
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                // Same conversion as the getters, differing only in the message prefix.
                throw new UNKNOWN("Unexpected User Exception;" + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the repository id. On the wire the value is decoded with RepositoryIdHelper and
     * returned as a Java String.
     */
    public java.lang.String id() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("id", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    String string = valueBoxDefOperations.id();
                    return string;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_id", true));
                String string = RepositoryIdHelper.read(inputStream2);
                return string;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Setter for the id attribute. Locally it calls the servant's id(String) under the same
     * operation name as the getter. Remotely the request is named _set_id and carries the new
     * value as its only argument.
     */
    public void id(java.lang.String string) {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("id", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.id(string);
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                // Arguments must be written after _request and before _invoke, in the order the
                // server reads them. Here the only argument is the new id. For example, id(s)
                // sends a _set_id request whose body is that single string.
                OutputStream outputStream = this._request("_set_id", true);
                RepositoryIdHelper.write(outputStream, string);
                InputStream inputStream2;
                // The setter's reply has no body. The assignment exists so the stream can be
                // released in finally.
                inputStream = inputStream2 = this._invoke(outputStream);
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string2 = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string2);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the simple name. The reply is read with IdentifierHelper, the same helper the
     * setter below uses to write it.
     */
    public java.lang.String name() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("name", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    String string = valueBoxDefOperations.name();
                    return string;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_name", true));
                String string = IdentifierHelper.read(inputStream2);
                return string;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Setter for the simple name. If a RemarshalException interrupts the call, the loop writes the
     * argument again into a new request from _request, because the earlier output stream is not
     * reused.
     */
    public void name(java.lang.String string) {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("name", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.name(string);
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                // _set_name followed by one Identifier is the whole request body.
                OutputStream outputStream = this._request("_set_name", true);
                IdentifierHelper.write(outputStream, string);
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(outputStream);
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string2 = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string2);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the version string, read with VersionSpecHelper.
     */
    public java.lang.String version() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("version", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    String string = valueBoxDefOperations.version();
                    return string;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_version", true));
                String string = VersionSpecHelper.read(inputStream2);
                return string;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Setter for the version string. It follows the same write-then-invoke order as the other
     * setters, under the wire name _set_version.
     */
    public void version(java.lang.String string) {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("version", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.version(string);
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = this._request("_set_version", true);
                VersionSpecHelper.write(outputStream, string);
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(outputStream);
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string2 = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string2);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Returns a reference to the enclosing container. Remotely the object reference in the reply
     * is read with ContainerHelper.
     */
    public org.omg.CORBA.Container defined_in() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("defined_in", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    Container container = valueBoxDefOperations.defined_in();
                    return container;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_defined_in", true));
                Container container = ContainerHelper.read(inputStream2);
                return container;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the fully scoped name, decoded with ScopedNameHelper.
     */
    public java.lang.String absolute_name() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("absolute_name", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    String string = valueBoxDefOperations.absolute_name();
                    return string;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_absolute_name", true));
                String string = ScopedNameHelper.read(inputStream2);
                return string;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the repository that holds this definition. The reply is an object reference read
     * with RepositoryHelper.
     */
    public org.omg.CORBA.Repository containing_repository() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("containing_repository", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    Repository repository = valueBoxDefOperations.containing_repository();
                    return repository;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_containing_repository", true));
                Repository repository = RepositoryHelper.read(inputStream2);
                return repository;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * An operation rather than an attribute, sent under its own name with no arguments. The
     * returned Description is an IDL struct decoded by DescriptionHelper.
     */
    public org.omg.CORBA.ContainedPackage.Description describe() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("describe", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    Description description = valueBoxDefOperations.describe();
                    return description;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                // No arguments are written, so the request goes straight from _request to _invoke.
                inputStream = inputStream2 = this._invoke(this._request("describe", true));
                Description description = DescriptionHelper.read(inputStream2);
                return description;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected User Exception;" + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Relocates or renames the definition. The three arguments go to the servant in the same order
     * they are marshalled below.
     */
    public void move(org.omg.CORBA.Container container, java.lang.String string, java.lang.String string2) {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("move", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.move(container, string, string2);
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                // Arguments are written in IDL order: target container, new name, new version.
                // Identifier and VersionSpec are both plain strings on the wire. Swapping the two
                // string writes would still marshal without error, but the server would read the
                // values into the wrong parameters.
                OutputStream outputStream = this._request("move", true);
                ContainerHelper.write(outputStream, container);
                IdentifierHelper.write(outputStream, string);
                VersionSpecHelper.write(outputStream, string2);
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(outputStream);
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string3 = applicationException.getId();
                // Uses the same conversion as destroy and describe, with the same message prefix.
                throw new UNKNOWN("Unexpected User Exception;" + string3);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the TypeCode of this definition. There is no generated helper for it; the remote
     * path reads it with the stream's built-in read_TypeCode.
     */
    public org.omg.CORBA.TypeCode type() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("type", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    TypeCode typeCode = valueBoxDefOperations.type();
                    return typeCode;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_type", true));
                TypeCode typeCode = inputStream2.read_TypeCode();
                return typeCode;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Getter for the IDL type being boxed. Locally the servant's object is returned as is;
     * remotely the reference is read with IDLTypeHelper.
     */
    public org.omg.CORBA.IDLType original_type_def() {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("original_type_def", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    IDLType iDLType = valueBoxDefOperations.original_type_def();
                    return iDLType;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(this._request("_get_original_type_def", true));
                IDLType iDLType = IDLTypeHelper.read(inputStream2);
                return iDLType;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Setter for the boxed type. The new IDLType reference is marshalled with IDLTypeHelper under
     * the wire name _set_original_type_def.
     */
    public void original_type_def(org.omg.CORBA.IDLType iDLType) {
        while (true) {
            if (this._is_local()) {
                ServantObject servantObject = this._servant_preinvoke("original_type_def", _opsClass);
                if (servantObject == null) {
                    continue;
                }
                ValueBoxDefOperations valueBoxDefOperations = (ValueBoxDefOperations)servantObject.servant;
                try {
                    valueBoxDefOperations.original_type_def(iDLType);
                    return;
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            InputStream inputStream = null;
            try {
                OutputStream outputStream = this._request("_set_original_type_def", true);
                // This single object reference is the only argument, so the request body holds
                // just that reference.
                IDLTypeHelper.write(outputStream, iDLType);
                InputStream inputStream2;
                inputStream = inputStream2 = this._invoke(outputStream);
                return;
            }
            catch (RemarshalException remarshalException) {}
            catch (ApplicationException applicationException) {
                String string = applicationException.getId();
                throw new UNKNOWN("Unexpected UserException : " + string);
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
    }

    /**
     * Hands out the static array itself rather than a copy, so callers must treat it as read-only.
     * Its length is five, matching _interfaces.
     */
    public java.lang.String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error so this method can be
     * called from the static field initialiser above. The message of the original exception is
     * kept.
     */
    static Class classForName(java.lang.String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
