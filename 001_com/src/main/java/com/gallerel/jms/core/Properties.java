/*
 * Holds a message's named, typed property values in a TreeMap keyed by name, so every walk over
 * them runs in ascending name order. Each value is wrapped in a private Property subclass that
 * records a one-byte type code. The setters check the name and replace any earlier entry, and the
 * getters convert between types by switching on that code. parseProperties replays each entry into
 * a PropertyHandler, write emits a count followed by a name, type code and value for each entry,
 * and the static read rebuilds an instance from that same layout through Property.read. A static
 * table, filled when the class initialises, maps boxed value classes to type codes for setObject.
 */
package com.gallerel.jms.core;

import com.gallerel.jms.util.UnGuardedHashTable;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;

public
class Properties
{
    /**
     * Callback that parseProperties drives with one call per stored entry, through the setter that
     * matches the stored type; for BYTES it receives the stored array itself.
     */
    public
    interface PropertyHandler
    {
        public void setBoolean(String name, boolean value)
            throws JMSException;
        public void setByte(String name, byte value)
            throws JMSException;
        public void setBytes(String name, byte[] value)
            throws JMSException;
        public void setChar(String name, char value)
            throws JMSException;
        public void setShort(String name, short value)
            throws JMSException;
        public void setInt(String name, int value)
            throws JMSException;
        public void setLong(String name, long value)
            throws JMSException;
        public void setFloat(String name, float value)
            throws JMSException;
        public void setDouble(String name, double value)
            throws JMSException;
        public void setString(String name, String value)
            throws JMSException;
    }
    
    /**
     * Base of the value wrappers; parseProperties and the getters switch on the type code fixed in
     * this constructor before casting to the concrete subclass, so each subclass must pass the
     * code that matches its own class.
     */
    private
    abstract
    static
    class Property
    {
        Property(byte aTypeCode)
        {
            _typeCode = aTypeCode;
        }

	/**
	 * Writes the type code byte first and then the value, in the order Property.read expects them
	 * back.
	 */
	abstract
	void write(OutputStream os)
	    throws JMSException;

        /**
         * Returns the value boxed in its wrapper class; byte arrays and strings come back as the
         * stored reference.
         */
        abstract
        Object getObject();

	/**
	 * Reads one type code byte, then the value encoded for that code, mirroring each subclass's
	 * write; any other code, NULL (11) included, raises InternalJMSException.
	 */
	static
	Property read(InputStream is)
	    throws JMSException
	{
	    byte tc = is.read_octet();
	    switch(tc)
	    {
            case BOOLEAN:
                return new BooleanProperty(is.read_boolean());
            case BYTE:
                return new ByteProperty(is.read_octet());
            case BYTES:   
                return new BytesProperty(is.readBytes());
		    case CHAR:
			    return new CharProperty(is.read_wchar());
            case DOUBLE:
                return new DoubleProperty(is.read_double());
            case FLOAT:
                return new FloatProperty(is.read_float());
            case INTEGER:   
                // INTEGER values use read_long and LONG values use read_longlong, pairing with
                // write_long and write_longlong in the subclasses' write methods.
                return new IntegerProperty(is.read_long());
            case LONG:
                return new LongProperty(is.read_longlong());
            case SHORT:   
                return new ShortProperty(is.read_short());
            case STRING:  
                return new StringProperty(is.read_wstring());
		    default:
			    throw new InternalJMSException("unexpected property typecode - " + tc);
	    }
	}

        public abstract
        String toString();
        
        protected final byte _typeCode;
    }

    private
    static
    class BooleanProperty extends Property
    {
        BooleanProperty(boolean value)
        {
            super(BOOLEAN);
            _boolean = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);
            os.write_boolean(_boolean);
	}

        /**
         * Returns the shared Boolean constants instead of allocating a new object.
         */
        Object getObject()
        {
            return _boolean ? Boolean.TRUE : Boolean.FALSE;
        }

        public
        String toString()
        {
            return String.valueOf(_boolean);
        }
        
        private boolean _boolean;
    }

    private
    static
    class ByteProperty extends Property
    {
        ByteProperty(byte value)
        {
            super(BYTE);
            _byte = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);            
            os.write_octet(_byte);
	}

        Object getObject()
        {
            return new Byte(_byte);
        }

        public
        String toString()
        {
            return String.valueOf(_byte);
        }
        
        private byte _byte;
    }

    private
    static
    class BytesProperty extends Property
    {
        BytesProperty(byte[] value)
        {
            super(BYTES);
            // Keeps the caller's array itself, so later changes to it show up in this property and
            // in what getBytes, getObject and parseProperties hand out.
            _bytes = value;
        }

	void write(OutputStream os)
	{
        os.write_octet(_typeCode);
		os.writeBytes(_bytes);
	}

        Object getObject()
        {
            return _bytes;
        }

        public
        String toString()
        {
            // Decodes the bytes with the platform default charset; this text is what getString and
            // the set's toString show.
            return new String(_bytes);
        }
        
        private byte[] _bytes;
    }

    private
    static
    class CharProperty extends Property
    {
        CharProperty(char value)
        {
            super(CHAR);
            _char = value;
        }

	void write(OutputStream os)
	{
        os.write_octet(_typeCode);
		os.write_wchar(_char);
	}

        Object getObject()
        {
            return new Character(_char);
        }

        public
        String toString()
        {
            return String.valueOf(_char);
        }
        
        private char _char;
    }

    private
    static
    class DoubleProperty extends Property
    {
        DoubleProperty(double value)
        {
            super(DOUBLE);
            _double = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);            
            os.write_double(_double);
	}

        Object getObject()
        {
            return new Double(_double);
        }

        public
        String toString()
        {
            return String.valueOf(_double);
        }
        
        private double _double;
    }

    private
    static
    class FloatProperty extends Property
    {
        FloatProperty(float value)
        {
            super(FLOAT);
            _float = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);
		os.write_float(_float);
	}

        Object getObject()
        {
            return new Float(_float);
        }

        public
        String toString()
        {
            return String.valueOf(_float);
        }
        
        private float _float;
    }

    private
    static
    class IntegerProperty extends Property
    {
        IntegerProperty(int value)
        {
            super(INTEGER);
            _integer = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);
		os.write_long(_integer);
	}

        Object getObject()
        {
            return new Integer(_integer);
        }

        public
        String toString()
        {
            return String.valueOf(_integer);
        }
        
        private int _integer;
    }

    private
    static
    class LongProperty extends Property
    {
        LongProperty(long value)
        {
            super(LONG);
            _long = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);
		os.write_longlong(_long);
	}

        Object getObject()
        {
            return new Long(_long);
        }

        public
        String toString()
        {
            return String.valueOf(_long);
        }
        
        private long _long;
    }

    private
    static
    class ShortProperty extends Property
    {
        ShortProperty(short value)
        {
            super(SHORT);
            _short = value;
        }

	void write(OutputStream os)
	{
            os.write_octet(_typeCode);
		os.write_short(_short);
	}

        Object getObject()
        {
            return new Short(_short);
        }

        public
        String toString()
        {
            return String.valueOf(_short);
        }
        
        private short _short;
    }

    private
    static
    class StringProperty extends Property
    {
        StringProperty(String value)
        {
            super(STRING);
            _string = value;
        }

	void write(OutputStream os)
        throws JMSException
	{
	    os.write_octet(_typeCode);
	    os.write_wstring(_string);
	}

        Object getObject()
        {
            return _string;
        }

        public
        String toString()
        {
            return _string;
        }
        
        private String _string;
    }

    /**
     * Map from name to Property; because it is a TreeMap, write, parseProperties, getPropertyNames
     * and toString all see the entries in ascending String order, e.g. "a" before "b".
     */
    private
    final
    TreeMap _properties = new TreeMap();

    public
    void parseProperties(PropertyHandler handler)
	throws JMSException
    {
	if(_properties.size() == 0) return;
      
        for(Iterator iter = _properties.entrySet().iterator(); iter.hasNext();)
	{
	    Map.Entry entry = (Map.Entry)iter.next();
	    Property property = (Property)entry.getValue();

            // Each branch casts to the subclass for the code and passes the raw field, so the
            // handler gets the type that was stored, with no conversion.
            switch(property._typeCode)
	    {
            case BOOLEAN:
                handler.setBoolean((String)entry.getKey(),
                                   ((BooleanProperty)property)._boolean);
                break;
            case BYTE:
                handler.setByte((String)entry.getKey(),
                                ((ByteProperty)property)._byte);
                break;
            case BYTES:   
                handler.setBytes((String)entry.getKey(),
                                 ((BytesProperty)property)._bytes);
                break;
	    case CHAR:
		handler.setChar((String)entry.getKey(),
				((CharProperty)property)._char);
                break;
            case DOUBLE:
                handler.setDouble((String)entry.getKey(),
                                  ((DoubleProperty)property)._double);
                break;
            case FLOAT:
                handler.setFloat((String)entry.getKey(),
                                 ((FloatProperty)property)._float);
                break;
            case INTEGER:   
                handler.setInt((String)entry.getKey(),
                               ((IntegerProperty)property)._integer);
                break;
            case LONG:
                handler.setLong((String)entry.getKey(),
                                ((LongProperty)property)._long);
                break;
            case SHORT:   
                handler.setShort((String)entry.getKey(),
                                 ((ShortProperty)property)._short);
                break;
            case STRING:  
                handler.setString((String)entry.getKey(),
                                  ((StringProperty)property)._string);
                break;
	    }
	}
    }

    public
    int size()
    {
	return _properties.size();
    }

    public
    void clearProperties()
    {
	_properties.clear();
    }

    public
    boolean propertyExists(String name)
    {
	// Every stored value is a Property object, so this is true for any name that was set,
	// including a string property that holds null.
	return _properties.get(name) != null;
    }

    /**
     * Walks a fixed array of names; calling nextElement after hasMoreElements returns false
     * indexes past the end and throws ArrayIndexOutOfBoundsException.
     */
    public
    static
    class NameEnumeration implements Enumeration 
    {
        private int index = 0;
        Object[] objs;
        
        NameEnumeration(Object[] a)
        {
            objs = a;
        }

        public
        boolean hasMoreElements()
        {
            return index < objs.length;
        }
            
        public
        Object nextElement()
        {
            return objs[index++];
        }
    }

    public
    Enumeration getPropertyNames()
    {
        // The keys are copied into an array, so the enumeration is a snapshot: properties set or
        // cleared later do not change what it returns.
        Object[] keys = _properties.keySet().toArray();
        return new NameEnumeration(keys);
    }

    /**
     * Rejects null and empty names, names whose first character cannot start a Java identifier,
     * and the three reserved JMSX names; only the first character is tested, so "1abc" fails while
     * "a-b" passes.
     */
    void checkPropertyName(String name)
	throws JMSException
    {
	if((name == null) || (name.length() == 0) ||
           !Character.isJavaIdentifierStart(name.charAt(0)))
	    throw new JMSException("illegal property name");

	if("JMSXProducerTXID".equals(name))
	    throw new JMSException("property name reserved");

	if("JMSXConsumerTXID".equals(name))
	    throw new JMSException("property name reserved");

	if("JMSXDeliveryCount".equals(name))
	    throw new JMSException("property name reserved");
    }

    public
    void setBoolean(String name, boolean value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new BooleanProperty(value));         
    }

    public
    void setByte(String name, byte value)
	throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new ByteProperty(value));         
    }

    public
    void setBytes(String name, byte[] value)
        throws JMSException
    {
	// Stores the given array without copying it, unlike the four-argument overload below.
	checkPropertyName(name);
	_properties.put(name, new BytesProperty(value));          
    }

    public
    void setBytes(String name, byte[] value, int off, int len)
	throws JMSException
    {
	checkPropertyName(name);

        // Copies len bytes from off into a fresh array, so the stored value does not change when
        // the caller's buffer does; e.g. off 2 and len 3 on a 5-byte array store elements 2, 3 and
        // 4. A negative len or a range past the end of value throws before anything is stored.
        byte[] bytes = new byte[len];
        System.arraycopy(value, off, bytes, 0, len);
            
	_properties.put(name, new BytesProperty(bytes));          
    }

    public
    void setChar(String name, char value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new CharProperty(value));          
    }

    public
    void setShort(String name, short value)
	throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new ShortProperty(value));          
    }

    public
    void setInt(String name, int value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new IntegerProperty(value));          
    }

    // Sets the reserved delivery count directly, bypassing the name check.
    final
    void setDeliveryCount(int value)
    {
	_properties.put("JMSXDeliveryCount", new IntegerProperty(value));          
    }

    public
    void setLong(String name, long value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new LongProperty(value));           
    }

    public
    void setFloat(String name, float value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new FloatProperty(value));           
    }

    public
    void setDouble(String name, double value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new DoubleProperty(value));           
    }

    public
    void setString(String name, String value)
        throws JMSException
    {
	checkPropertyName(name);
	_properties.put(name, new StringProperty(value));
    }

    /**
     * Picks the typed setter from the exact runtime class of value through getTypeCode; a null
     * value throws NullPointerException at getClass, and a class missing from the type table, such
     * as Object or int[], maps to UNKNOWN and reaches the default branch.
     */
    public
    void setObject(String name, Object value)
	throws JMSException
    {
	// The name is checked here before the type, and checked again by whichever typed setter is
	// chosen.
	checkPropertyName(name);

	switch(getTypeCode(value.getClass()))
	{
        case BOOLEAN:
            setBoolean(name, ((Boolean)value).booleanValue());
            break;
        case BYTE:
            setByte(name, ((Byte)value).byteValue());
            break;
        case BYTES:   
            setBytes(name, (byte[])value);
            break;
	case CHAR:
	    setChar(name, ((Character)value).charValue());
            break;
        case DOUBLE:
            setDouble(name, ((Double)value).doubleValue());
            break;
        case FLOAT:
            setFloat(name, ((Float)value).floatValue());
            break;
        case INTEGER:   
            setInt(name, ((Integer)value).intValue());
            break;
        case LONG:
            setLong(name, ((Long)value).longValue());
            break;
        case SHORT:   
            setShort(name, ((Short)value).shortValue());
            break;
        case STRING:  
            setString(name, (String)value);
            break;
        default:
	    throw _notPrimitive;
	}
    }
        

    /**
     * Each of these exception objects is created once and thrown as it is by every failing call,
     * so its stack trace comes from class initialisation, not from the call that failed.
     */
    private static final MessageFormatException _notPrimitive = new MessageFormatException("value not primitive or string");
    private static final MessageFormatException _invalidTypeConversion = new MessageFormatException("this type conversion is invalid");
    private static final NullPointerException _noSuchProperty = new NullPointerException("no such property");

    /**
     * Accepts a stored boolean or a string; Boolean.valueOf gives true only for "true" in any
     * letter case, so "yes" gives false, and a missing name also gives false because
     * Boolean.valueOf(null) is false.
     */
    public
    boolean getBoolean(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
	    return Boolean.valueOf(null).booleanValue();

	if(property._typeCode == BOOLEAN)
	    return ((BooleanProperty)property)._boolean;

	if(property._typeCode == STRING)
	    return Boolean.valueOf(((StringProperty)property)._string).
		booleanValue();
	    
	throw _invalidTypeConversion;
    }

    /**
     * Accepts BYTE or a string parsed by Byte.valueOf; a missing name reaches Byte.valueOf(null),
     * which throws NumberFormatException, and so does text outside -128..127 such as "200".
     */
    public
    byte getByte(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
            return Byte.valueOf(null).byteValue();

	if(property._typeCode == BYTE)
	    return ((ByteProperty)property)._byte;

	if(property._typeCode == STRING)
	    return Byte.valueOf(((StringProperty)property)._string).byteValue();
	    
	throw _invalidTypeConversion;
    }

    /**
     * Returns the stored array itself, not a copy; a missing name throws the shared
     * NullPointerException instead of returning null.
     */
    public
    byte[] getBytes(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
	    throw _noSuchProperty;

        if(property._typeCode == BYTES)
            return ((BytesProperty)property)._bytes;

        throw _invalidTypeConversion;
    }

    /**
     * Only a stored char converts; a string property throws the shared NullPointerException when
     * its value is null and the invalid conversion exception otherwise, so even a one-character
     * string such as "x" gives no char.
     */
    public
    char getChar(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
	    throw _noSuchProperty;

        if(property._typeCode == CHAR)
            return ((CharProperty)property)._char;

	if(property._typeCode == STRING)
	{
	    if(((StringProperty)property)._string == null)
		throw _noSuchProperty;
	}
        throw _invalidTypeConversion;
    }

    /**
     * Widens a stored byte, so byte -5 reads back as short -5, and parses strings with
     * Short.valueOf, so "300" gives 300 while "70000" throws NumberFormatException; a missing name
     * throws NumberFormatException from Short.valueOf(null).
     */
    public
    short getShort(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
            return Short.valueOf(null).shortValue();

	if(property._typeCode == SHORT)
	    return ((ShortProperty)property)._short;

	if(property._typeCode == BYTE)
	    return ((ByteProperty)property)._byte;

	if(property._typeCode == STRING)
	    return Short.valueOf(((StringProperty)property)._string).
		shortValue();
	    
	throw _invalidTypeConversion;
    }

    /**
     * Widens short and byte values and parses strings with Integer.valueOf; long, float, double,
     * char, boolean and bytes are refused, and a missing name throws NumberFormatException from
     * Integer.valueOf(null).
     */
    public
    int getInt(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);      
	if(null == property)
            return Integer.valueOf(null).intValue();

	if(property._typeCode == INTEGER)
	    return ((IntegerProperty)property)._integer;

	if(property._typeCode == SHORT)
	    return ((ShortProperty)property)._short;

	if(property._typeCode == BYTE)
	    return ((ByteProperty)property)._byte;

	if(property._typeCode == STRING)
	    return Integer.valueOf(((StringProperty)property)._string).
		intValue();
	    
	throw _invalidTypeConversion;
    }

    /**
     * Accepts every integral type by widening, plus strings through Long.valueOf, so an int 7
     * stored with setInt reads back as 7L; a missing name throws NumberFormatException.
     */
    public
    long getLong(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
            return Long.valueOf(null).longValue();

	if(property._typeCode == LONG)
	    return ((LongProperty)property)._long;

	if(property._typeCode == INTEGER)
	    return ((IntegerProperty)property)._integer;

	if(property._typeCode == SHORT)
	    return ((ShortProperty)property)._short;

	if(property._typeCode == BYTE)
	    return ((ByteProperty)property)._byte;

	if(property._typeCode == STRING)
	    return Long.valueOf(((StringProperty)property)._string).
		longValue();
	    
	throw _invalidTypeConversion;
    }

    /**
     * Accepts only a float or a parsed string; a missing name reaches Float.valueOf(null), which
     * throws NullPointerException rather than NumberFormatException.
     */
    public
    float getFloat(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
            return Float.valueOf(null).floatValue();

	if(property._typeCode == FLOAT)
	    return ((FloatProperty)property)._float;

	if(property._typeCode == STRING)
	    return Float.valueOf(((StringProperty)property)._string).
		floatValue();

	throw _invalidTypeConversion;
    }

    /**
     * Widens a stored float, so 0.1f reads back as about 0.10000000149, and parses strings with
     * Double.valueOf; a missing name throws NullPointerException from Double.valueOf(null).
     */
    public
    double getDouble(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);
	if(null == property)
            return Double.valueOf(null).doubleValue();

	if(property._typeCode == DOUBLE)
	    return ((DoubleProperty)property)._double;

	if(property._typeCode == FLOAT)
	    return ((FloatProperty)property)._float;

	if(property._typeCode == STRING)
	    return Double.valueOf(((StringProperty)property)._string).
		doubleValue();

	throw _invalidTypeConversion;
    }

    /**
     * Converts every type except BYTES through the property's toString, e.g. an int 42 gives "42"
     * and a boolean gives "true"; a missing name returns null.
     */
    public
    String getString(String name)
        throws JMSException
    {
        Property property = (Property)_properties.get(name);       
        if(null == property) return null;

        if(property._typeCode == BYTES)
            throw _invalidTypeConversion;
        
        return property.toString();
    }

    /**
     * Returns null for a missing name, otherwise the boxed value, with byte arrays and strings
     * returned as the stored references.
     */
    public
    Object getObject(String name)
        throws JMSException
    {
	Property property = (Property)_properties.get(name);
	return (null == property) ? null : property.getObject();
    }

    /**
     * Valid codes run from BOOLEAN (1) to NULL (11) inclusive, so UNKNOWN (-1) and 0 are invalid,
     * while NULL passes even though no Property subclass stores it.
     */
    public
    final
    static boolean invalidTC(byte typeCode)
    {        
	return (typeCode < TC_MIN) || (typeCode > TC_MAX);
    }

    /**
     * Looks up the exact class, so only the classes registered in the static block have codes;
     * e.g. Integer.class gives 7 and any other class gives UNKNOWN.
     */
    public
    static
    byte getTypeCode(Class aClass)
    {
        Byte typeCode = (Byte)_typeCodes.get(aClass);
        return (null == typeCode) ? UNKNOWN : typeCode.byteValue();
    }

    /**
     * Writes the entry count, then for each entry the name followed by the property's own type
     * code and value; read below consumes exactly this sequence, so the two must change together.
     */
    public
    void write(OutputStream os)
        throws JMSException
    {
	int size = _properties.size();
        os.write_long(size);

	if(size == 0) return;

        for(Iterator iter = _properties.entrySet().iterator(); iter.hasNext();)
	{
	    Map.Entry entry = (Map.Entry)iter.next();
	    os.write_wstring((String)entry.getKey());
	    ((Property)entry.getValue()).write(os);
	}
    }

    /**
     * Reads the count, then that many name and property pairs, and puts each pair straight into
     * the new map. This skips checkPropertyName, so reserved names such as JMSXDeliveryCount come
     * through; a repeated name keeps the last value read, and a count of zero or less gives an
     * empty set.
     */
    public
    static
    Properties read(InputStream is)
        throws JMSException
    {
        Properties result = new Properties();
        TreeMap properties = result._properties;

	int size = is.read_long();

	for(int i = 0; i < size; i++)
	{
	    String key = is.read_wstring();
	    properties.put(key, Property.read(is));
	}
	
	return result;
    }

    /**
     * Joins the entries as name=value, separated by commas and wrapped in braces, in name order,
     * using each Property's toString; e.g. {count=3,flag=true}.
     */
    public
    String toString()
    {
	if(_properties == null) return "{}";
	
        String result = "{";            
	Iterator iter = _properties.entrySet().iterator();

	while(iter.hasNext())
	{
	    Map.Entry entry = (Map.Entry)iter.next();
	    result += entry.getKey() + "=" + entry.getValue();
            if(iter.hasNext()) result += ",";
	}

	return result + "}";            
    }
    
    /**
     * Maps each supported value class to its boxed type code; the static block fills it once and
     * getTypeCode reads it.
     */
    private
    static UnGuardedHashTable _typeCodes;

    /**
     * The byte[] class, registered under BYTES.
     */
    private
    static final Class _byteArrCl = (new byte[0]).getClass();

    /**
     * Each property is written to the stream with one of these codes as its first byte, and
     * Property.read dispatches on it, so writers and readers must use the same values.
     */
    public static final byte UNKNOWN           = -1;
    public static final byte BOOLEAN           = 1;
    public static final byte BYTE              = 2;
    public static final byte BYTES             = 3;          
    public static final byte CHAR              = 4;
    public static final byte DOUBLE            = 5;
    public static final byte FLOAT             = 6;
    public static final byte INTEGER           = 7;
    public static final byte LONG              = 8;
    public static final byte SHORT             = 9;
    public static final byte STRING            = 10;
    public static final byte NULL              = 11;

    public static final byte TC_MIN = BOOLEAN;
    public static final byte TC_MAX = NULL;    

    /**
     * Class handles for the boxed types and String; the static block fills each one through
     * loadClass while it is still null.
     */
    static Class booleanClass, byteClass, characterClass,
	doubleClass, floatClass, integerClass, longClass,
	shortClass, stringClass;

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the static
     * initialiser can call this without a try block.
     */
    static Class loadClass(String name)
    {
	try
	{
	    return Class.forName(name);
	}
	catch(ClassNotFoundException ex)
	{
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    /**
     * Registers ten classes: the eight boxed primitive types, byte[] and String; NULL has no class
     * entry, so setObject can never select it.
     */
    static
    {
        _typeCodes = new UnGuardedHashTable(13, 1.0F);
        _typeCodes.put((booleanClass == null) ?(booleanClass = loadClass("java.lang.Boolean")) : booleanClass,
                       new Byte(BOOLEAN));
        _typeCodes.put((byteClass == null) ? (byteClass = loadClass("java.lang.Byte")) : byteClass,
                       new Byte(BYTE));
        _typeCodes.put(_byteArrCl,
                       new Byte(BYTES));
        _typeCodes.put((characterClass == null) ? (characterClass = loadClass("java.lang.Character")) : characterClass,
                       new Byte(CHAR));
        _typeCodes.put((doubleClass == null) ? (doubleClass = loadClass("java.lang.Double")) : doubleClass,
                       new Byte(DOUBLE));
        _typeCodes.put((floatClass == null) ? (floatClass = loadClass("java.lang.Float")) : floatClass,
                       new Byte(FLOAT));
        _typeCodes.put((integerClass == null) ?(integerClass = loadClass("java.lang.Integer")) : integerClass,
                       new Byte(INTEGER));
        _typeCodes.put((longClass == null) ? (longClass = loadClass("java.lang.Long")) : longClass,
                       new Byte(LONG));
        _typeCodes.put((shortClass == null) ? (shortClass = loadClass("java.lang.Short")) : shortClass,
                       new Byte(SHORT));
        _typeCodes.put((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
                       new Byte(STRING));
    }
}
