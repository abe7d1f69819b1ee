/*
 * Client-side proxy for an interface with no operations of its own. It reports its repository id
 * through _ids and resolves the Operations class for local calls when the class initializes.
 */
package org.omg.CosTransactions;

public class _TransactionalObjectStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTransactions.TransactionalObject
{
	
	// Type-specific CORBA::Object operations
	public static final String[] _interfaces =
		{
			"IDL:omg.org/CosTransactions/TransactionalObject:1.0"            };
	public String[] _ids()
	{
		return _interfaces;
	}
	// Resolves a class by name for the _opsClass lookup
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	static Class class$org$omg$CosTransactions$TransactionalObjectOperations = null;
	/**
	 * class$ turns a missing class into NoClassDefFoundError, so loading this stub fails if the
	 * Operations class cannot be found.
	 */
	public static final Class _opsClass = (class$org$omg$CosTransactions$TransactionalObjectOperations == null) ? (class$org$omg$CosTransactions$TransactionalObjectOperations = class$("org.omg.CosTransactions.TransactionalObjectOperations"))
		: class$org$omg$CosTransactions$TransactionalObjectOperations;
	
}
