package com.gallerel.protocol.streams;

import com.gallerel.corba.IT_Buffer.Buffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.omg.TimeBase.UtcT;

/**
 * InputStream which provides request meta data such as method,
 * protocol, scheme and headers.
 */

public abstract class
WebInputStream extends InputStream 
{
  /** Internal representation of an empty ArrayList. */
  private static final ArrayList EMPTY_LIST = new ArrayList(0);
	public 
	WebInputStream() throws IOException {}

	public
	WebInputStream(Buffer b, UtcT expiry_time) throws IOException 
	{
		super(b, expiry_time);
	}

	/**
	 * Not sure that this is broken out to the correct level,
	 * but anyway...
	 */
	abstract public String
	method();

	/**
	 * Not sure that this is broken out to the correct level
	 */
	abstract public String
	protocol();

	/**
	 * Not sure that this is broken out to the correct level
	 */
	abstract public String
	scheme();

	/**
	 * Return the content length as indicated on the content-length
	 * header - there is no guarantee that this value will be valid
	 * and genuine.
	 */
	abstract public int
	getContentLengthHeader();

	/**
	 * Get the local port that this InputStream has arrived on.
	 */
	abstract public int 
	local_port();

	/**
	 * Provide direct access to the header entries from within
	 * interceptors. This has been exposed as it makes it possible
	 * to reformat an existing request for forwarding on to a new
	 * destination.
	 */
	abstract protected Map 
	getHeaderMap();

	/**
	 * Return the first value of the named header, or null if the
	 * header does not exist.
	 * @param head String
	 * @return String
	 */
	public String 
	getHeader(String head)
	{
	    // Lookups lower-case the name, so the header map is expected to hold lower-case keys.
	    if (head == null)	return null;
	    
	    // headers are case insensitive, so just convert them to lowercase
	    //before doing a lookup
	    
        List items = (List) getHeaderMap().get(head.toLowerCase());
        
        if(items == null || items.isEmpty())
            return null;
            
        // Only the first value is returned; getHeaders() gives all of them in list order.
        return (String) items.get(0);
        
	}

     /**
     * Return the values for a particular header key. If the named header
     * does not exist, the enumeration will be empty.
     *
     * @param head The key to find the values for
     * @return Enumeration with the header values. The enumeration is
     *   empty if the header does not exist
     *
     */
    public Enumeration 
    getHeaders(String head)
    {
        // Unlike getHeader(), a null header map is tolerated here and gives an empty enumeration.
        if (head == null || getHeaderMap() == null) {
            return Collections.enumeration(EMPTY_LIST);
        }

        // headers are case insensitive, so just convert them to lowercase
        //before doing a lookup
        
        List items = (List) getHeaderMap().get(head.toLowerCase());
                
        if (items == null || items.isEmpty())
        {
            return Collections.enumeration(EMPTY_LIST);
        }
   
        return Collections.enumeration(items);
    }
	 
	 public
	 Enumeration getHeaderNames()
	{
			Map header_map = getHeaderMap();
			
			if(header_map == null)
			    return Collections.enumeration(EMPTY_LIST);
			
			// The keys are returned as stored in the map, so their case depends on how the
			// subclass filled it.
			return Collections.enumeration(header_map.keySet());
				
	}
	  

}
