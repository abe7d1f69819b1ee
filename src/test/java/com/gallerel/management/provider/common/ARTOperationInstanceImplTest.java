package com.gallerel.management.provider.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gallerel.management.provider.logging.ProviderLogger;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Log lines are counted for an operation only when they name that operation.
 */
public class ARTOperationInstanceImplTest {

    @Test
    public void linesOfALongerOperationNameDoNotCount() {
        // Every logger call returns null.
        ProviderLogger logger = (ProviderLogger) Proxy.newProxyInstance(ProviderLogger.class.getClassLoader(),
            new Class[] {ProviderLogger.class}, (proxy, method, args) -> null);
        ARTOperationInstanceImpl add = new ARTOperationInstanceImpl("bank", "add", "bank.log", logger);
        // Before both line timestamps, so only the operation name decides.
        String since = "2001-01-01 00:00:00";
        assertTrue(add.isValidLine("2001-01-02 10:00:00,1 server=bank [ operation=add ] count=1", since));
        // "addAll" begins with "add"; the whole name must match.
        assertFalse(add.isValidLine("2001-01-02 10:00:00,1 server=bank [ operation=addAll ] count=1", since));
    }
}
