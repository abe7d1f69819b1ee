/*
 * Holds one row of the naming table: the owning context's id plus a single name component (as a
 * Key), the bound object reference and an integer type code. toBinding turns the entry into a
 * CosNaming Binding for listing. Key's equals and hashCode both use the context id, the name's id
 * and its kind, so the same name in different contexts gives distinct keys.
 */
package com.gallerel.corba.naming;

import com.gallerel.common.collections.ByteArrayKey;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;

/**
 * An entry in the binding table.
 */
public class BindingEntry {

    /**
     * Type codes kept in m_type; toBinding maps only TYPE_CONTEXT to ncontext, while TYPE_OBJECT,
     * TYPE_OBJECT_GROUP and any other value become nobject.
     */
    public static final int TYPE_CONTEXT      = 0;
    public static final int TYPE_OBJECT       = 1;
    public static final int TYPE_OBJECT_GROUP = 2;

    private Key m_key;
    /**
     * org.omg.CORBA.Object if object binding, org.omg.CosNaming.NamingContext if a context.
     */
    private org.omg.CORBA.Object m_obj;
    private int m_type;

    
    public BindingEntry(Key key, org.omg.CORBA.Object obj, int type) {
        m_key = key;
        m_obj = obj;
        m_type = type;
    }


    public final org.omg.CORBA.Object getObject() {
        return m_obj;
    }
    
    
    public final int getType() {
        return m_type;
    }


    public final Key getKey() {
        return m_key;
    }


    public Binding toBinding() {
        BindingType bt;

        if (m_type == TYPE_CONTEXT) {
            bt = BindingType.ncontext;
        } else {
            bt = BindingType.nobject;
        }
            
        // The binding name carries only this entry's own component, the name relative to its
        // context, so it always has length 1.
        NameComponent[] name = new NameComponent[1];
        name[0] = m_key.getName();        
        return new Binding(name, bt);
    }

    
    /**
     * The key for a binding entry. It's composed of the object id of
     * the naming context that holds the entry and the name of the
     * entry.
     */
    public static class Key {
        private ByteArrayKey  m_contextId;
        private NameComponent m_name;
        
        
        public Key(byte[] contextId, NameComponent name) {
            // Wrapping the bytes in a ByteArrayKey lets equals and hashCode compare the context id
            // through that class rather than by array identity.
            m_contextId = new ByteArrayKey(contextId);
            m_name = name;
        }

    
        public int hashCode() {
            // Summing the three parts' hashes matches equals, which compares the same three parts;
            // id and kind must be non-null or this throws NullPointerException.
            return m_contextId.hashCode() + m_name.id.hashCode() + m_name.kind.hashCode();
        }

    
        public boolean equals(Object o) {
            if (o instanceof Key) {
                Key key = (Key) o;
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
