package com.gallerel.corba.trading.trader;

import java.nio.charset.Charset;
import java.util.Hashtable;

/**
 * Records request ids already seen, and generates new ids by appending a counter to a prefix.
 */
final class RequestHistory
{
    public RequestHistory() 
    {
	requests_ = new Hashtable();
	nextRequest_ = 0;
    }
    
    /**
     * Returns true only the first time a given id is added. The key is built by decoding the bytes
     * with ISO-8859-1, which maps each byte to one distinct character.
     */
    public synchronized boolean
    add(byte[] requestId)
    {
	boolean result = false;
	String key = new String(requestId, Charset.forName("ISO-8859-1"));
	if ( ! requests_.containsKey(key)) 
	{
	    requests_.put(key, requestId);
	    result = true;
	}
	return result;
    }
    
    public synchronized byte[]
    generateRequestId(byte[]prefix)
    {
	byte[] result = new byte[prefix.length + 8];
	System.arraycopy(prefix, 0, result, 0, prefix.length);

	// Writes the counter big-endian into the last 8 bytes. For example, a counter of 258 gives ...
	// 00 00 00 00 00 00 01 02.
	for (int i = 0, j = prefix.length; i < 8; i++, j++) 
	    result[j] = (byte) ((nextRequest_ >> (8 * (7 - i))) & 0xFF); 

	nextRequest_++;

	return result;
    }
    private Hashtable requests_;
    private long nextRequest_; 
}
