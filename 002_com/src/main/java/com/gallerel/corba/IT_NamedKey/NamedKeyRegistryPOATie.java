/*
 * Adapts any NamedKeyRegistryOperations object into a POA servant by forwarding each of the five
 * operations to it, so the registry logic need not extend NamedKeyRegistryPOA. The target can be
 * swapped through _delegate(delegate); calls made after the swap go to the new object.
 */
package com.gallerel.corba.IT_NamedKey;

import org.omg.PortableServer.POA;

public class NamedKeyRegistryPOATie extends NamedKeyRegistryPOA
{
    /**
     * Must be set before any operation arrives; a null target makes each forwarded call throw
     * NullPointerException.
     */
    private com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _delegate;
    
    private POA _poa;
    public NamedKeyRegistryPOATie(NamedKeyRegistryOperations delegate)
    {
        this._delegate = delegate;
    }
    public NamedKeyRegistryPOATie(NamedKeyRegistryOperations delegate, POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }
    public com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations _delegate()
    {
        return this._delegate;
    }
    public void _delegate(com.gallerel.corba.IT_NamedKey.NamedKeyRegistryOperations delegate)
    {
        this._delegate = delegate;
    }
    /**
     * Returns the POA given to the constructor, or the inherited default when none was given.
     */
    public POA _default_POA()
    {
        if ( this._poa != null )
        {
            return this._poa;
        }
        else 
        {
            return super._default_POA();
        }
    }

    public void add_text_key(java.lang.String key,
                             org.omg.CORBA.Object object)
            throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryAlreadyExists {
        _delegate.add_text_key(key,object);
    }

    public void remove_text_key(java.lang.String key)
        throws com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage.EntryNotFound {
        _delegate.remove_text_key(key);
    }

    public org.omg.CORBA.Object find_text_key(java.lang.String key) {
        return _delegate.find_text_key(key);
    }

    public org.omg.CORBA.Object find_octets_key(byte[] key) {
        return _delegate.find_octets_key(key);
    }

    public String[] list_text_keys() {
        return _delegate.list_text_keys();
    }
}
