/*
 * Builds and reads object keys for POA names. FQPN2id writes three segments in order: a format id,
 * the domain name and the slash-joined name; id2FQPN reads the name back from segment 2.
 * isPersistent, isTransient and getPersistentType classify a key by comparing its segment 0 with
 * the POAImpl format ids. Segment offsets and sizes come from the BindingManager given at
 * construction, which every instance method shares. The static helpers convert between bytes, hex
 * text and MD5 keys.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.poa.POAImpl;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OctetSeqHolder;

public class FQPNSupport {
	
	private BindingManager m_bindingManager;
	private String m_domainName;
	
	/**
	 * Codes returned by getPersistentType; any key that matches neither persistent format gets
	 * TRANSIENT_ID.
	 */
	public static final int DIRECT_PERSISTENT_ID    = 1;
	public static final int INDIRECT_PERSISTENT_ID  = 2;
	public static final int TRANSIENT_ID            = 3;
	
	// 
	// a couple of classes to help convert a FQPN to an Object ID and back
	// 
		
	public FQPNSupport(BindingManager boundMgr, String domainName) {
		m_bindingManager = boundMgr;
		m_domainName = domainName;
	}
	
 	public boolean isPersistent(byte []obj_id) {
		IntHolder ioffset = new IntHolder();
		IntHolder isize = new IntHolder();
		// Segment 0 holds the endpoint format id that FQPN2id writes first; a match with either
		// persistent format counts as persistent.
		m_bindingManager.find_object_key_segment(obj_id, 0, ioffset, isize);
		if (compareByteArray(POAImpl.PERSISTENT_ENDPOINT_FORMAT_ID, 0, obj_id, ioffset.value, isize.value) ||
			compareByteArray(POAImpl.DIRECT_PERSISTENT_ENDPOINT_FORMAT_ID, 0, obj_id, ioffset.value, isize.value))
		{
			return true;
		}
		return false;
  	}
	
	public boolean isTransient(byte []obj_id) {
        IntHolder ioffset = new IntHolder();
        IntHolder isize = new IntHolder();
        m_bindingManager.find_object_key_segment(obj_id, 0, ioffset, isize);
        if (compareByteArray(POAImpl.TRANSIENT_ENDPOINT_FORMAT_ID, 0, obj_id, ioffset.value, isize.value))
	    {
		    return true;
	    }	
		return false;
    }

    /**
     * The direct format is tested first, and a key matching neither persistent format yields
     * TRANSIENT_ID without the transient format being checked.
     */
    public int getPersistentType(byte []obj_id) {
        IntHolder ioffset = new IntHolder();
        IntHolder isize = new IntHolder();
        m_bindingManager.find_object_key_segment(obj_id, 0, ioffset, isize);
        if (compareByteArray(POAImpl.DIRECT_PERSISTENT_ENDPOINT_FORMAT_ID, 0, obj_id, ioffset.value, isize.value))
        {
             return DIRECT_PERSISTENT_ID;
        }
        if (compareByteArray(POAImpl.PERSISTENT_ENDPOINT_FORMAT_ID, 0, obj_id, ioffset.value, isize.value))
        {
             return INDIRECT_PERSISTENT_ID;
        }
        return TRANSIENT_ID;
    }

	public static String id2String(byte []obj_id) {

        // Renders the bytes as hex text; string2id goes the other way.
        return StringAndHexUtility.bytes2HexString(obj_id, obj_id.length);

	}
	
	public static byte[] string2id(String name) {
		
		return StringAndHexUtility.hexString2Bytes(name);
		
	}

	//
	// Hashes a string (MD5) into a 32 character hex key. The persistent IOR table
	// uses these keys for its rows, an IOR that is too long being split up into
	// 3900 character segments that go together.
	//
	public static String string2fixed32byteHashCode(String key) throws Exception {
		
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // getBytes uses the platform default charset, so the same key text hashes to the same
        // value only under the same default charset.
        digest.update(key.getBytes());
        return id2String(digest.digest());

	}
	
	/**
	 * Compares len bytes of s1 from offset1 with s2 from offset2. A null array gives false, an
	 * index past either array's end is caught and gives false, and a len of 0 gives true.
	 */
	private boolean compareByteArray(byte[] s1, int offset1, byte[] s2, int offset2, int len) {
		
		if ((s1 == null) || (s2 == null))
			return false;

		boolean b = true;
		try {
			for (int i = 0; i < len; i++) {
				if (s1[i + offset1] != s2[i + offset2]) {
					b = false;
					break;
				}
			}
		} catch (Exception e1) {
			System.out.println("Exception occured comparing object id's : " + e1);
			b = false;
		}
		return b;
	}

    public String [] id2FQPN(byte []obj_id) {
		IntHolder ioffset = new IntHolder();
		IntHolder isize = new IntHolder();
		// Segment 2 is the slash-joined name that FQPN2id appends after the format id and domain
		// name.
		m_bindingManager.find_object_key_segment(obj_id, 2, ioffset, isize);
        ArrayList l = new ArrayList();
		LocalFQPN FQPN = new LocalFQPN(obj_id, ioffset.value, isize.value);
		String name = FQPN.next_adapter();
		// next_adapter returns null once the segment has no more names, which ends the loop.
		while (name != null) {
			l.add(name);
			name = FQPN.next_adapter();
		}
		String[] FQPN_array = new String [l.size()];
		for (int i = 0; i < FQPN_array.length; i++) 
			FQPN_array[i] = (String)l.get(i);
		return FQPN_array;
    }

    public byte [] FQPN2id(String[] FQPN, boolean persVolatile) {
        OctetSeqHolder key = new OctetSeqHolder(new byte[2]);
        m_bindingManager.begin_object_key(key);
        // persVolatile picks between the two format ids that isPersistent and isTransient test;
        // the direct persistent format is never written here.
        if (persVolatile)
		    m_bindingManager.append_object_key_segment(key, POAImpl.PERSISTENT_ENDPOINT_FORMAT_ID);
        else
		    m_bindingManager.append_object_key_segment(key, POAImpl.TRANSIENT_ENDPOINT_FORMAT_ID);
	    try {
		    // Domain and name are turned into bytes one per character with ISO 8859-1.
		    m_bindingManager.append_object_key_segment(key, m_domainName.getBytes("8859_1"));
		    m_bindingManager.append_object_key_segment(key, FQPN2name(FQPN).getBytes("8859_1"));
	    } catch (UnsupportedEncodingException e1) {
		    System.out.println("ERROR: cannot create id because of UnsupportedEncodingException : " + e1);
                    e1.printStackTrace();
	    }
	    return key.value;
    }
 
   /**
    * Create the fully qualified poa name.
    * @param fqpn java.lang.String
    * @return the name split at each "/"
    */
    public String[] name2FQPN(String fqpn) {
            ArrayList l = new ArrayList();
            // Empty parts are dropped: "a//b/" gives {"a","b"}, so a leading or trailing slash
            // does not survive a round trip through FQPN2name.
            StringTokenizer st = new StringTokenizer(fqpn, "/");
            String[] FQPN_array;
            if (st.hasMoreTokens()) {
                while(st.hasMoreTokens())
                    l.add(st.nextToken());
			    FQPN_array = new String[l.size()];
			    for (int i = 0;  i < l.size(); i++)
				    FQPN_array[i] = (String)l.get(i);
			    return FQPN_array;
            } else {
			    FQPN_array = new String[1];
			    FQPN_array[0] = fqpn;
                return FQPN_array;
            }
    }

    /**
     * Joins the parts back with "/": {"a","b","c"} gives "a/b/c". A null or empty array gives "",
     * and a single element is returned as is.
     */
    public String FQPN2name(String[] FQPN) {
	    String name = "";
	    if (FQPN == null || FQPN.length == 0)
            return name;
        else if (FQPN.length == 1)
            return FQPN[0];
        else {
		    StringBuffer sb = new StringBuffer();
		    for (int i = 0; i < FQPN.length; i++) {
			    if (i != 0) 
				    sb.append("/");
			    sb.append(FQPN[i]);
		    }
		    name = sb.toString();
        }
	    return name;
    }
}
