package com.gallerel.datasource;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * XAResource wrapper that passes every XA call straight to the real resource and also records the
 * JNDI name of its data source.
 */
public class IT_XAResourceImpl 
	implements XAResource, IT_XAResource
{
	// The name of the datasource (i.e. com.gallerel.datasource.IT_XADataSource)
	// in the JNDI tree this resource was associated with.
	private String m_datasourceJndiName;

	// The description of the datasource this resource was associated with.
	private String m_datasourceDescription;

	//
	// The real XA resource to which the invocations of this XA resource
	// are delegated.
	//
	private XAResource m_xar = null;

	/**
	 * Creates a IT_XAResourceImpl instance.
	 *
	 * @param xar      The real XA resource to delegate to
	 * @param jndiName The name of the datasource this resource was associated with
	 */
	public IT_XAResourceImpl( XAResource xar, String jndiName )
	{    
		m_xar = xar;
		m_datasourceJndiName = jndiName;
	}

	//
	// From com.gallerel.datasource.IT_XAResource
	//
	public String jndiName()
	{
		return m_datasourceJndiName;
	}

	public String description()
	{
		// No code shown here sets the description, so this returns null unless it is set
		// elsewhere.
		return m_datasourceDescription;
	}

	/**
	 * Gives access to the wrapped resource so that isSameRM can compare two resources that are
	 * both wrapped.
	 */
	public XAResource realXAResource()
	{
		return m_xar;
	}

	//
	// From javax.transaction.xa.XAResource
	//

	public void commit(Xid xid, boolean onePhase) throws XAException
	{
		m_xar.commit( xid, onePhase );
	}

	public void end(Xid xid, int flags) throws XAException
	{
		m_xar.end( xid, flags );
	}

	public void forget(Xid xid) throws XAException
	{
		m_xar.forget( xid );
	}

	public int getTransactionTimeout() throws XAException
	{
		return m_xar.getTransactionTimeout ();
	}

	/**
	 * isSameRM - To tell whether or not the resource this XA resource
	 * wraps is the same as the one wrapped by the argument.
	 *
	 * @param xar IT_XAResourceImpl instance or some other XAResources object
	 *
	 */
	public boolean isSameRM(XAResource xar) throws XAException
	{
		// If 'xar' is a IT_ XA resource, delegate to actual XA resource.
		XAResource delegateXAR = xar;
		// Unwrapping the argument first means the real resource compares against another real
		// resource; otherwise two wrappers around the same manager would not match.
		if (xar instanceof IT_XAResourceImpl) {
			delegateXAR = ((IT_XAResourceImpl) xar).realXAResource();
		}
		return m_xar.isSameRM(delegateXAR);
	}

	public int prepare(Xid xid) throws XAException
	{
		return m_xar.prepare( xid );
	}

	public Xid [] recover(int flag) throws XAException
	{
		return m_xar.recover( flag );
	}

	public void rollback(Xid xid) throws XAException
	{
		m_xar.rollback( xid );
	}

	public boolean setTransactionTimeout(int seconds) throws XAException
	{
		return m_xar.setTransactionTimeout( seconds );
	}

	public void start(Xid xid, int flags) throws XAException
	{
		m_xar.start( xid, flags );
	}
}
