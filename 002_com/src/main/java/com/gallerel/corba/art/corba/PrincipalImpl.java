/*
 * Holds a principal name as a byte array, filled from a string's characters or copied from a
 * caller's array; both getters return the stored array itself rather than a copy.
 */
package com.gallerel.corba.art.corba;

import org.omg.CORBA.Principal;

public class PrincipalImpl extends Principal {
    private byte[] m_name;

    public PrincipalImpl() {
        super();
    }

    public PrincipalImpl(String s) {
        super();
        m_name = new byte[s.length()];
        // Keeps only the low eight bits of each char, one byte per character.
        s.getBytes(0, s.length(), m_name, 0);
    }

    public String toString() {
        return "PrincipalImpl";
    }

    public byte[] name() {
        if (m_name == null) {
            return null;
        }
        return m_name;
    }

    public void name(byte[] name) {
        m_name = new byte[name.length];
        System.arraycopy(name, 0, m_name, 0, name.length);
    }

    public byte[] access_name() {
        return m_name;
    }
}
