/*
 * Unchecked exception in the audit package, with optional reason text.
 */
package com.gallerel.services.audit;

public class AuditException extends RuntimeException
{
    public AuditException ()
    {
    }

	public AuditException (String reason)
	{
        super (reason);
    }
}
