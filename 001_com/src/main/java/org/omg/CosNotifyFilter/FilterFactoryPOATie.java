/*
 * Lets an object that only implements FilterFactoryOperations act as a servant by forwarding each
 * operation to the stored delegate. A POA passed at construction overrides the default one. The
 * delegate can be replaced at runtime through _delegate(FilterFactoryOperations).
 */
package org.omg.CosNotifyFilter;

public class FilterFactoryPOATie extends FilterFactoryPOA
{

    public FilterFactoryPOATie(FilterFactoryOperations delegate) {
        this._delegate = delegate;
    }


    public FilterFactoryPOATie(FilterFactoryOperations delegate, org.omg.PortableServer.POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }


    /**
     * Uses the inherited default only when no POA was passed to the constructor.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }


    public FilterFactoryOperations _delegate() {
        return _delegate;
    }
    public void _delegate(FilterFactoryOperations delegate) {
        this._delegate = delegate;
    }


    /**
     * InvalidGrammar thrown by the delegate passes through unchanged, and the skeleton turns it
     * into an exception reply.
     */
    public org.omg.CosNotifyFilter.Filter create_filter(String constraint_grammar)
        throws org.omg.CosNotifyFilter.InvalidGrammar {
        return _delegate.create_filter(constraint_grammar);
    }

    public org.omg.CosNotifyFilter.MappingFilter create_mapping_filter(String constraint_grammar, org.omg.CORBA.Any default_value)
        throws org.omg.CosNotifyFilter.InvalidGrammar {
        return _delegate.create_mapping_filter(constraint_grammar,default_value);
    }

    private FilterFactoryOperations _delegate;
    private org.omg.PortableServer.POA _poa;
}
