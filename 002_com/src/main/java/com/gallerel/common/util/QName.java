package com.gallerel.common.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * <p>
 *   The <code>QName</code> class is a simplistic implementation of
 *   the QName object.
 * </p>
 */
public class QName
	implements Serializable {
	
	/**
	 * Pool mapping each string to a weak reference to its canonical instance, so equal strings
	 * share one object and equals can compare parts by identity.
	 */
	private static final WeakHashMap map = new WeakHashMap(512);
	
	private String namespaceURI;
	private String localPart;
	// cached hashcode, recomputed whenever a part changes
	private int hashCode;

	private static synchronized String intern(String str) {
    	Reference ref = (Reference)map.get(str);
    	
    	if (ref == null) {
        	ref = new WeakReference(str);
        	map.put(str, ref);
    	}
    	
    	// The map key is that same string, so while a QName holds it, the referent stays reachable
    	// and get() does not return null here.
    	return (String)ref.get();
	}

	/**
	 * <p>
	 *   Initialize a new component associated with an XML element
	 *   having the given namespace URI and local part.
	 * </p>
	 *
	 * @param namespaceURI
	 *			  XML element's namespace URI
	 * @param localPart
	 *			  XML element's local part
	 */
	public QName(String namespaceURI, String localPart) {
		// Null parts are stored as "", so a null and an empty namespace give equal QNames.
		this.namespaceURI = intern(namespaceURI == null ? "" : namespaceURI);
		this.localPart = intern(localPart == null ? "" : localPart);
		computeHashCode();
	}
	
	/**
	 * set the namespace URI for this QName
	 * @param namespaceURI the namespace URI of the QName
	 */
	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = intern(namespaceURI == null ? "" : namespaceURI);
		computeHashCode();		
	}

	/**
	 * get the namespace URI for this QName
	 * @return the namespace URI
	 */
	public String getNamespaceURI() {
		return namespaceURI;
	}	

	/**
	 * set the local part for this QName
	 * @param localPart the local part
	 */
	public void setLocalPart(String localPart) {
		this.localPart = intern(localPart == null ? "" : localPart);
		computeHashCode();
	}

	/**
	 * get the local part of this QName
	 * @return the local part
	 */
	public String getLocalPart() {
		return localPart;
	}

	/**
	 * <p>
	 *   Return the hashCode.
	 * </p>
	 */
	public int hashCode() {
		return this.hashCode;
	}

	private void computeHashCode() {
		// An empty namespace contributes nothing, and the hash of "" is 0 anyway, so both branches
		// agree.
		if ( null != this.namespaceURI && !this.namespaceURI.equals("") ) {
			this.hashCode = this.namespaceURI.hashCode() + localPart.hashCode();
		} else {
			this.hashCode = localPart.hashCode();
		}
	}

	/**
	 * <p>
	 *   Checks the equality of two QName objects.
	 * </p>
	 *
	 * @param otherObj
	 *			  An object
	 */
	public boolean equals(Object otherObj) {
		if (otherObj == null) {
			return false;
		}
		// Identity comparison relies on both sides being interned through intern(). A non-QName
		// argument throws ClassCastException instead of returning false.
		return ((this.namespaceURI == ((QName) otherObj).getNamespaceURI())
			&& (this.localPart == ((QName) otherObj).getLocalPart()));
	}

	/**
	 * <p>
	 *   Return a string representation of the object.
	 * </p>
	 */
	public String toString() {
		if ( ( null != this.namespaceURI && !this.namespaceURI.equals("") ) ) {
		    return this.namespaceURI + ':' + this.localPart;
		} else {
			return this.localPart;
		}
	}
	
	/**
	 * Strings read by deserialization are new instances, so they must be re-interned and the hash
	 * recomputed, or equals would fail against live QNames.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		this.namespaceURI = intern(this.namespaceURI == null ? "" : this.namespaceURI);
		this.localPart = intern(this.localPart == null ? "" : this.localPart);
		computeHashCode();
    }
}
