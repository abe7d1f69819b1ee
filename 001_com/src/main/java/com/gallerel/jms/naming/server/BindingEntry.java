/*
 * Holds one naming binding made of three parts: a key, the bound object, and a type code. The key
 * pairs a context id with a single CORBA name component. The type code tells a naming context
 * whether the object is a subcontext it may descend into. Key provides the equality and hashing
 * used by BindingTable's map, and toBinding turns an entry into a JNDI Binding.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.common.collections.ByteArrayKey;
import com.gallerel.jms.util.NamingUtil;

import javax.naming.Binding;

import org.omg.CosNaming.NameComponent;

public class BindingEntry {
    /**
     * NamingContextImpl.getContext descends only into entries of this type; an entry of either
     * other type stops a multi-component name with CannotProceed.
     */
    public static final int TYPE_CONTEXT = 0x0;

    public static final int TYPE_OBJECT = 0x1;

    public static final int TYPE_OBJECT_GROUP = 0x2;

    private Key m_key;

    private Object m_obj;

    private int m_type;

    public BindingEntry(Key p_key, Object p_obj, int p_type) {
        m_key = p_key;
        m_obj = p_obj;
        m_type = p_type;
    }

    public final Object getObject() {
        return m_obj;
    }

    public final int getType() {
        return m_type;
    }

    public final Key getKey() {
        return m_key;
    }

    public Binding toBinding() {
        // Only the name component goes into the string form; the context id is left out.
        NameComponent[] name = { m_key.getName() };
        return new Binding(NamingUtil.toString(name), m_obj);
    }

    public static class Key {
        private ByteArrayKey m_contextId;

        private NameComponent m_name;

        public Key(byte[] p_contextId, NameComponent p_name) {
            m_contextId = new ByteArrayKey(p_contextId);
            m_name = p_name;
        }

        /**
         * Sums the same three parts that equals compares, so equal keys produce equal hashes as
         * HashMap requires; id and kind are compared by String value.
         */
        public int hashCode() {
            return m_contextId.hashCode() + m_name.id.hashCode()
                    + m_name.kind.hashCode();
        }

        public boolean equals(Object p_obj) {
            if (p_obj instanceof Key) {
                Key key = (Key) p_obj;
                return key.m_contextId.equals(m_contextId)
                        && key.m_name.id.equals(m_name.id)
                        && key.m_name.kind.equals(m_name.kind);
            }

            return false;
        }

        public final ByteArrayKey getContextId() {
            return m_contextId;
        }

        public final NameComponent getName() {
            return m_name;
        }
    }
}
