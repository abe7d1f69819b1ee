/*
 * Adapts any AttributeDefOperations implementation into a POA servant, forwarding every IDL
 * operation and attribute accessor to a replaceable delegate. The AttributeDefPOA skeleton
 * dispatches incoming requests to these methods, and each one calls the delegate, so the
 * implementation need not extend the skeleton itself. A POA given at construction overrides what
 * _default_POA returns; otherwise the superclass decides.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.PortableServer.POA;

public class AttributeDefPOATie extends AttributeDefPOA {
    /**
     * Receives every forwarded call and must be set before any request is dispatched, because no
     * method checks it for null.
     */
    private AttributeDefOperations _delegate;
    /**
     * Stays null when the one-argument constructor is used, which makes _default_POA fall back to
     * the superclass.
     */
    private POA _poa;

    public AttributeDefPOATie(AttributeDefOperations delegate) {
        super();
        this._delegate = delegate;
    }

    public AttributeDefPOATie(AttributeDefOperations delegate, POA poa) {
        super();
        this._delegate = delegate;
        this._poa = poa;
    }

    public AttributeDefOperations _delegate() {
        return this._delegate;
    }

    /**
     * Takes effect on the next forwarded call, since each method reads this field at call time.
     */
    public void _delegate(AttributeDefOperations delegate) {
        this._delegate = delegate;
    }

    public POA _default_POA() {
        if (this._poa != null) {
            return this._poa;
        }
        return super._default_POA();
    }

    public DefinitionKind def_kind() {
        return this._delegate.def_kind();
    }

    public void destroy() {
        this._delegate.destroy();
    }

    public String id() {
        return this._delegate.id();
    }

    public void id(String s) {
        this._delegate.id(s);
    }

    public String name() {
        return this._delegate.name();
    }

    public void name(String s) {
        this._delegate.name(s);
    }

    public String version() {
        return this._delegate.version();
    }

    public void version(String s) {
        this._delegate.version(s);
    }

    public Container defined_in() {
        return this._delegate.defined_in();
    }

    public String absolute_name() {
        return this._delegate.absolute_name();
    }

    public Repository containing_repository() {
        return this._delegate.containing_repository();
    }

    public Description describe() {
        return this._delegate.describe();
    }

    public void move(Container arg0, String arg1, String arg2) {
        this._delegate.move(arg0, arg1, arg2);
    }

    public TypeCode type() {
        return this._delegate.type();
    }

    public IDLType type_def() {
        return this._delegate.type_def();
    }

    public void type_def(IDLType arg0) {
        this._delegate.type_def(arg0);
    }

    public AttributeMode mode() {
        return this._delegate.mode();
    }

    public void mode(AttributeMode arg0) {
        this._delegate.mode(arg0);
    }

}
