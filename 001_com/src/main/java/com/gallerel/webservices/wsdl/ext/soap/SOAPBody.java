package com.gallerel.webservices.wsdl.ext.soap;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.StringTokenizer;

/** 
 * This class represents a "SOAPBody" extensor.
 */
public class SOAPBody extends SOAPCommonExtensor {
	
 	public SOAPBody(QName qname) {
        super(qname);
    }

	public short getSOAPExtensorType() {
		return 3;
	}

    /**
     * The stored value is one space-separated string; "a b" gives {"a", "b"}. If parts was never
     * set, an empty array is returned.
     */
    public String[] getParts() {
		String parts = getProperty("parts");
		if (parts == null) {
			return new String[0];
		}
		StringTokenizer token = new StringTokenizer(parts);
		ArrayList newParts = new ArrayList();
		while (token.hasMoreElements()) {
			newParts.add(token.nextToken());
		}
		return (String[])newParts.toArray(new String[newParts.size()]);
    }

	/**
	 * An empty array leaves any earlier value in place; use clearParts to remove it. {"a", "b"} is
	 * stored as "a b".
	 */
	public void setParts(String[] parts) {
		if (parts.length>0) {
			String partsString = parts[0];
			for (int i=1; i<parts.length; i++) {
				partsString = partsString + " " + parts[i];
			}
			setProperty("parts", partsString);
		}
	}	
	
	public void clearParts() {
		removeProperty("parts");
	}
	
	public boolean isPartsSpecified() {
		return getProperty("parts") != null;
	}
}
