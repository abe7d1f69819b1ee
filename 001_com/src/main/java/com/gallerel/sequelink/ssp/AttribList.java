package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.util.UnSyncVector;
import com.gallerel.slutil.UtilException;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Ordered list of key/type/value attributes; the same key may appear more than once, and lookups
 * return the first match.
 */
public class AttribList
{
	//	attribute types
	static final int kSWAN_ATTRIB_STRINGENCR = 0;
	static final int kSWAN_ATTRIB_INTEGER = 3;
	static final int kSWAN_ATTRIB_STRING = 4;
	static final int kSWAN_ATTRIB_BOOLEAN = 12;
	 
	UnSyncVector attributes = new UnSyncVector();

	//	AttribList
	public AttribList()
	{
	}

	//	addBoolean
	public void addBoolean(int key, boolean b)
	{
		// Type codes decide the wire format in Attribute.encode; a value whose class does not
		// match its type code fails with a ClassCastException there.
		Attribute a = new Attribute(key, kSWAN_ATTRIB_BOOLEAN, new Boolean(b));
		attributes.addElement(a);
	}

	//	addInteger
	public void addInteger(int key, int i)
	{
		Attribute a = new Attribute(key, kSWAN_ATTRIB_INTEGER, new Integer(i));
		attributes.addElement(a);
	}

	//	addString
	public void addString(int key, String s)
	{
		Attribute a = new Attribute(key, kSWAN_ATTRIB_STRING, s);
		attributes.addElement(a);
	}

	//	addStringEncrypted
	public void addStringEncrypted(int key, String s)
	{
		// Encrypted strings go out as plain string type 4 on the wire, so a decoded list never
		// holds type 0.
		Attribute a = new Attribute(key, kSWAN_ATTRIB_STRINGENCR, s);
		attributes.addElement(a);
	}

	//	checkPair
	public boolean checkPair(int key, Object value)
	{
		//	enumerate attributes
		for (Enumeration e = attributes.elements(); e.hasMoreElements();)
		{
			//	get next
			Attribute a = (Attribute)e.nextElement();

			//	if same key and value
			if (a.key == key && a.value.equals(value))
			{
				//	return true
				return true;
			}

		}

		//	else return false
		return false;
	}

	//	decode
	public void decode(SspInputStream sis) throws IOException, UtilException
	{
		//	read # of attributes
		int count = sis.readSSPFullInt32();

		//	clear attributes
		attributes.removeAllElements();

		//	for each attribute
		for (int i = 0; i < count; ++i)
		{
			//	create an attribute
			Attribute attrib = new Attribute();

			//  Decode the attribute (from the AttribList)
			attrib.decode(sis);

		//	add to attributes
		attributes.addElement(attrib);
		}
	}

	//	encode
	public void encode(SspOutputStream sos) throws IOException, UtilException
	{
		//	write # of attributes
		int count = attributes.size();
		// The count is written before the attributes, so a failing encode partway leaves a count
		// that does not match the data written.
		sos.writeSSPFullInt32(count);

		//	for each attribute
		for (int i = 0; i < count; ++i)
		{
			//	write attribute
			Attribute a = (Attribute)attributes.elementAt(i);
			a.encode(sos);
		}
	}

	//	getBooleanValue
	public Boolean getBooleanValue(int key)
	{
		//	enumerate attributes
		for (Enumeration e = attributes.elements(); e.hasMoreElements();)
		{
			//	get next
			Attribute attr =  (Attribute) e.nextElement();

			//	if same key
			if (attr.key == key)
			{
				//	return boolean
				return (Boolean)attr.value;
			}

		}

		//	else return null
		return null;
	}

	//	getIntegerValue
	public Integer getIntegerValue(int key)
	{
		//	enumerate attributes
		for (Enumeration e = attributes.elements(); e.hasMoreElements();)
		{
			//	get next
			Attribute attr = (Attribute)e.nextElement();

			//	if same key
			if (attr.key == key)
			{
				//	return integer
				return (Integer)attr.value;
			}

		}

		//	else return null
		return null;
	}

	//	getStringValue
	public String getStringValue(int key)
	{
		//	enumerate attributes
		for (Enumeration e = attributes.elements(); e.hasMoreElements();)
		{
			//	get next
			Attribute a = (Attribute)e.nextElement();

			//	if same key
			if (a.key == key)
			{
				//	return string
				return (String)a.value;
			}

		}

		//	else return null
		return null;
	}

    /**
     * Collects every value with this key in list order; returns null rather than an empty array
     * when none match. A non-String value throws ArrayStoreException in copyInto.
     */
    public String[] getStringValues(int key) {
        UnSyncVector v = new UnSyncVector();
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            Attribute a = (Attribute) e.nextElement();
            if (a.key == key) {
                v.addElement(a.value);
            }
        }
        int size = v.size();
        if (size > 0) {
            String[] s = new String[size];
            v.copyInto(s);
            return s;
        }
        return null;
    }

    /**
     * Same as getStringValues but with no type restriction; null when the key is absent.
     */
    public Object[] getValues(int key) {
        UnSyncVector v = new UnSyncVector();
        for (Enumeration e = attributes.elements(); e.hasMoreElements(); ) {
            Attribute a = (Attribute) e.nextElement();
            if (a.key == key) {
                v.addElement(a.value);
            }
        }
        int size = v.size();
        if (size > 0) {
            Object[] s = new Object[size];
            v.copyInto(s);
            return s;
        }
        return null;
    }

	//	Attribute
	class Attribute
	{
		int key;
		int type;
		Object value;

		//	Attribute
		Attribute()
		{
		}

		//	Attribute
		Attribute(int key, int type, Object value)
		{
			this.key = key;
			this.type = type;
			this.value = value;
		}

		//	decode
		void decode(SspInputStream sis) throws IOException, UtilException
		{
			//	read any key
			key = sis.readSSPInt32();

			//	read any type
			type = sis.readSSPInt32();

			//	read any value
			switch (type)
			{
				//	integer
				case kSWAN_ATTRIB_INTEGER:
					// Integers use the full 32-bit form, while key and type use readSSPInt32.
					value = new Integer(sis.readSSPFullInt32());
					break;

				//	string
				case kSWAN_ATTRIB_STRING:
					value = sis.readSSPString();
					break;

				//	boolean
				case kSWAN_ATTRIB_BOOLEAN:
					//  Convert a non-zero value to TRUE
					if (sis.readSSPInt8() != 0)
						value = new Boolean(true);
					else
						value = new Boolean(false);
					
					break;

				//	default
				default:
					// Decoding accepts only types 3, 4 and 12; an unknown type ends the whole list
					// decode, since its value length is not known.
					throw new IOException(Message.Gen.getPrefixedMessage("msg.attrib.invalid"));
			}
		}

		//	encode
		void encode(SspOutputStream sos) throws IOException, UtilException
		{
			//	write any key
			sos.writeSSPInt32(key);

			//	write type and value
			switch (type)
			{
				//	string encrypted, sent as string type
				case kSWAN_ATTRIB_STRINGENCR:
					// The type is written as 4, not 0, so the receiver reads it with the normal
					// string case.
					sos.writeSSPInt32(kSWAN_ATTRIB_STRING);
					sos.writeSSPCipherString((String)value);
					break;

				//	integer
				case kSWAN_ATTRIB_INTEGER:
					sos.writeSSPInt32(type);
					sos.writeSSPFullInt32(((Integer)value).intValue());
					break;

				//	string
				case kSWAN_ATTRIB_STRING:
					sos.writeSSPInt32(type);
					sos.writeSSPString((String)value);
					break;

				//	boolean
				case kSWAN_ATTRIB_BOOLEAN:
					sos.writeSSPInt32(type);
					if (((Boolean)value).booleanValue())
						sos.writeSSPInt8(1);
					else
						sos.writeSSPInt8(0);
					break;

				//	default
				default:
					throw new IOException(Message.Gen.getPrefixedMessage("msg.attrib.invalid"));
			
			}
		}

	}

}
