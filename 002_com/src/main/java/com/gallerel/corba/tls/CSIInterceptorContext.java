/*
 * Holds one int context code set at construction; static fields give 0 for policy validation and 1
 * for invocation.
 */
package com.gallerel.corba.tls;

public class CSIInterceptorContext {

    public static int CONTEXT_VALIDATE_POLICIES = 0;
    public static int CONTEXT_INVOKE = 1;

    private int m_value;

    public CSIInterceptorContext(int value) {
        m_value = value;
    }

    public int value() {
        return m_value;
    }

}
