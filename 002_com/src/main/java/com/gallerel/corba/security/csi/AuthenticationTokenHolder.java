/*
 * Holds one byte-array token, stored by the setter and returned by the getter.
 */
package com.gallerel.corba.security.csi;

class AuthenticationTokenHolder {
    private byte[] m_value;
    void value(byte[] x) { m_value = x; }
    byte[] value() { return m_value; }
}
