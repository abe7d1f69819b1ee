package com.gallerel.corba.poa;

/**
 * Record servant usage.
 */
class ServantUsage
{
	/**
	 * Construct a new instance.
	 * @param oid - the Object Id.
	 */
	ServantUsage(byte[] oid)
	{
		m_oid	= oid;
		// Starts at 1 because the record is created for its first use.
		m_usage	= 1;
	}

	/**
	 * Add a reference.
	 */
	void add_use()			{	m_usage++;	}

	/**
	 * Remove a reference.
	 */
	void remove_use()		{	m_usage--;	}

	/**
	 * Accmulated reference count.
	 * @return the java int value
	 */
	int use_count()			{	return m_usage;	}

	/**
	 * Access the oid.
	 * @return the ObjectId java byte array
	 */
	byte[] oid()			{	return m_oid;	}

	// data members

	/**
	 * The Object Id.
	 */
	private byte[] m_oid;
	/**
	 * The usage count.
	 */
	private int    m_usage;
}
