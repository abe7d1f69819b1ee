package com.gallerel.corba.IT_IMRAdmin;

/**
 * Carries an ORBRegistry reference for out and inout parameters, and delegates reading, writing
 * and the TypeCode to ORBRegistryHelper.
 */
final public class ORBRegistryHolder implements org.omg.CORBA.portable.Streamable
{
	  /**
	   * Filled by _read, and written as-is by _write.
	   */
	  public com.gallerel.corba.IT_IMRAdmin.ORBRegistry value;
	  public ORBRegistryHolder ()
	  {
	  }
	  public ORBRegistryHolder (final com.gallerel.corba.IT_IMRAdmin.ORBRegistry __arg)
	  {
	    value = __arg;
	  }
	  public void _read (final org.omg.CORBA.portable.InputStream in)
	  {
	    value = com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper.read (in);
	  }
	  public void _write (final org.omg.CORBA.portable.OutputStream out)
	  {
	    com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper.write (out,value);
	  }
	  public org.omg.CORBA.TypeCode _type ()
	  {
	    return com.gallerel.corba.IT_IMRAdmin.ORBRegistryHelper.type ();
	  }
}
