package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_Binding.ObjectKeySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * Represents the set of object keys managed by a ServletAdapterImpl.
 */
public class ContextRootObjectKeySetImpl extends LocalObject implements ObjectKeySet {
    /**
     * Constructor that takes an object key.
     *
     * @param contextRoot The object key that identifies the set. Cannot be null.
     *
     * @throws org.omg.CORBA.BAD_PARAM If the object key is null.
     */
    public ContextRootObjectKeySetImpl(String contextRoot) {
        if (contextRoot == null) {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        m_contextRoot = contextRoot;
    }

    /**
     *
     * @return true if the key equals the context root, otherwise false.
     */
    public boolean key_in_set(byte[] key) {
        // Decodes the key with the platform default charset, so a non-ASCII context root may match
        // differently across platforms.
        return getContextRoot().equals(new String(key));
    }

    /**
     *
     * @return The context root that this class represents.
     */
    private String getContextRoot() {
        return m_contextRoot;
    }

    private final String m_contextRoot;
}
