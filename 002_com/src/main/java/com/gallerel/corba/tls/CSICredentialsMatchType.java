/*
 * Holds one int match kind; static fields EXACT_MATCH and BLANK_MATCH supply the values 0 and 1.
 */
package com.gallerel.corba.tls;

class CSICredentialsMatchType {

    static int EXACT_MATCH = 0;
    static int BLANK_MATCH = 1;

    private int m_value;

    CSICredentialsMatchType(int value) {
        m_value = value;
    }

    public int value() {
        return m_value;
    }
}
