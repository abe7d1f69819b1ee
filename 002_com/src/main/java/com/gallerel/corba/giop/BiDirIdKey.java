package com.gallerel.corba.giop;

/**
 * Flyweight registration/implementation key
 */
class BiDirIdKey
{
	/**
	 * Construct default instance
	 */
	BiDirIdKey()
	{
	}

	/**
	 * Construct an instance based on the given bi-directional id. Used to
	 * create an implementation by the flyweight map.
	 * 
	 * @param bidir_id The bi-directional id
	 */
	BiDirIdKey(byte[] bidir_id)
	{
		set(bidir_id);
	}

	/**
	 * Get a hash code representation of this class
	 * 
	 * @return Hash code computed from the bi-directional id
	 */
	public int hashCode()
	{
		return m_hash;
	}

	/**
	 * Compare this class for equivalency
	 * 
	 * @param o Other object to compare to this one
	 * @return true if the objects are interchangable
	 */
	public boolean equals(Object o)
	{
		boolean equal = false;

		// Try to cast based on our own set of data
		if (o instanceof BiDirIdKey)
		{
			BiDirIdKey key = (BiDirIdKey) o;
			// Also matches a raw byte array, so a key can compare equal to a stored id.
			equal = java.util.Arrays.equals(m_bidir_id, key.bidir_id());
		} else if (o instanceof byte[])
		{
			byte[] bidir_id = (byte[]) o;
			equal = java.util.Arrays.equals(m_bidir_id, bidir_id);
		}

		return equal;
	}

	/**
	 * Set this key's bi-directional id
	 * 
	 * @param bidir_id	Bi-directional id 
	 */
	protected void set(byte[] bidir_id)
	{
		// Set the bi-directional id
		m_bidir_id = bidir_id;

		// Compute the hash
		m_hash = 0;
		// Hash is computed from the contents, h = h*31 + byte, when set is called; changing the
		// array afterwards would leave the hash stale.
		for(int count = 0; count < m_bidir_id.length; count++)
		     m_hash = m_hash * 31 + m_bidir_id[count];              
	}

	/**
	 * Get the key's bi-directional id
	 * 
	 * @return The bi-directional id
	 */
	protected final byte[] bidir_id()
	{
		return m_bidir_id;
	}

	// The bi-directional id
	protected byte m_bidir_id[];

	// Our hash code
	protected int m_hash;
}
