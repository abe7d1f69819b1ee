/*
 * Declares a diagnostic test whose runTest does no work.
 */
package com.gallerel.imedic.builtin;

import com.gallerel.imedic.framework.DiagnosticTest;

public class CheckEnvVarIsDirectory
    extends DiagnosticTest
{
    protected void runTest()
        throws Throwable
    {
    }
}
