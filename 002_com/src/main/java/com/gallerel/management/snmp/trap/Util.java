package com.gallerel.management.snmp.trap;

import com.gallerel.management.snmp.stack.SnmpUtil;

/**
 * Trace helper of the SNMP trap bridge; exceptions are traced as by the SNMP stack.
 */
class Util
{
    static void traceException(Exception ex)
    {
        SnmpUtil.traceException(ex);
    }
}
