package com.gallerel.common.licensing2;

/**
 * A 12-entry checksum built by adding strings and numbers into the slots, then compared through
 * its hex form.
 */
public class IT_LicenseHash {

  public static class InvalidHashException extends Exception {
    public InvalidHashException() { super(); }
    public InvalidHashException(String s) { super(s); }
  }

	/** 
	 * Internal class used to create, assign, and ultimately verify the license key.
	 */
	public IT_LicenseHash()
	{
		m_hash = m_seed;
	}

	/**
	* Creates a hash key object from a string value. Converts string value into individual bytes which will be used during hash creation and verification
	* <p><b>Parameters: </b> 
	* <i>hex</i> string containing hash as a string of hex values
	* </p>
	* <p><b>Throws: </b>
	* <i>InvalidHashException</i> the hex value is not the right length (12 * 2 in length) or is otherwise invalidly represented
	* </p>
	*/
	
	public IT_LicenseHash(String hex)
	throws InvalidHashException
	{
		/* must be an even number of 0-F characters (2 hex per byte) */		
		if(hex.length() != hash_length * chars_per_byte)
			throw new InvalidHashException();
		
		try
		{
			for(int i = 0; i < hash_length; i++)
			{
				int char_index = i * chars_per_byte;
				String temp = hex.substring(char_index, char_index + chars_per_byte);
        // Each pair of hex digits fills one slot. For example, "ff" gives 255.
        m_hash[i] = Short.parseShort(temp, radix);
			}			
		}
		catch (Exception e)
		{
			throw new InvalidHashException();
		}
	}
	
  public IT_LicenseHash(byte[] hex)
    throws InvalidHashException
  {
    if (hex.length != hash_length)
      throw new InvalidHashException();

    try
    {
      for(int i = 0; i < hash_length; i++)
      {
        // Java bytes are signed, so 0xff is stored as -1 here, while the hex-string constructor
        // stores it as 255.
        m_hash[i] = (short)hex[i];
      }
    }
    catch (Exception e)
    {
      throw new InvalidHashException();
    }
}
	/* string_value() - Return a string representation of the hex value */
	public String string_value()
	{
		String x = "";
		
		String temp = "";
		for(int i = 0; i < hash_length; i++)
		{	
		/* must pad leading 0's */
			temp = Integer.toHexString(m_hash[i]);
			
      if (temp.length() == 1)
      {
        x = x.concat("0");
      }
			// toHexString of a negative short gives 8 digits. For example, -1 gives "ffffffff", so
			// only the last two are kept.
			if (temp.length() == 8)
				temp = temp.substring(6,8);
			x = x.concat(temp);
		}

		return x;
	}

  /* hash_value() - Return the actual value of the object! */
	public short[] hash_value()
	{
	  return m_hash;
	}

	/* is_equal() - Return if the hash strings are equal to each other. */
	public boolean is_equal(IT_LicenseHash x)
	{
		// Comparing the hex strings lets -1 from the byte constructor equal 255 from the string
		// constructor, since both print as "ff".
		return x.string_value().equals(this.string_value());
	}
	
	int hash_of_hash(int bucket_size)
	{
		int x = 0;
		for(int i = 0; i < hash_length; i++)
			x += m_hash[i];
		// For example, slots summing to 30 with bucket_size 12 give 6.
		return x % bucket_size;
	}
	
	void append(String s)
	{
		// The start slot depends on the string length and the current contents. For example, a
		// length of 5 on an all-zero hash starts at slot 5.
		int i = (s.length() + hash_of_hash(hash_length)) % hash_length;
		for(int j = 0; j < s.length(); j++)
		{
			// Each character is added modulo 256 into successive slots, wrapping after slot 11.
			m_hash[i] = (short)((m_hash[i] +(short)s.charAt(j)) % 256);
			i = (i + 1) % hash_length;
		}
	}
	void append(int n)
	{
		int i = hash_of_hash(hash_length);
		// Adds the int lowest byte first. For example, 258 adds 2 at the start slot and 1 at the
		// next.
		for(int j = 0; j < bytes_per_int; j++)
		{
      m_hash[i] = (short)((m_hash[i] + (short)(n % 256)) % 256);
			n = n / 256;
			i = (i + 1) % hash_length;
		}
	}
	void append(short s)
	{
		append((int)s);
	}
	
	/* dates do not contribute to the hash */
	void append(IT_LicenseDate d)
	{
	}


	private int					hash_length = 12;
	private int					chars_per_byte = 2;
	private int					radix = 16;
	private int					bytes_per_int = 4;
	private short				m_hash[] = new short[hash_length];
	
	private short				m_seed[] = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                   0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
}
