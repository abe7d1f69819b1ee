package com.gallerel.management.service.security;

import java.util.HashMap;

/**
 * A HashMap which provides a thin level of security enforcement to protect user passwords 
 */

public class CryptoMap extends HashMap
{

    private static final String PASSWORDS_PASSWORD = "Default";

	/**
	 * Only this mangled copy is kept when the map is serialized; m_password is transient and is
	 * rebuilt from it by initAfterLoading().
	 */
	private int m_mangled_password[] = null;
	private transient String m_password = PASSWORDS_PASSWORD;

	/**
	 * Create an object that mangles the contents stored by the given password.
	 */
	public CryptoMap(String initialPassword)
	{
		super();
		
		// Initialise the password.
		m_password = initialPassword;
		
		// Mangle the internal password inside the map.
		m_mangled_password = Mangler.mangle(m_password, "IONA");
	}	
	
	/**
	 * Create an object that mangles the contents stored by the default password.
	 * After loading from a saved state, initAfterLoading() must be called.
	 */
	public CryptoMap()
	{
		super();
		
		// Field initialisers have already run here, so this mangles the default password; it is
		// always keyed with the fixed "IONA" string and never with the password itself.
		m_mangled_password = Mangler.mangle(m_password, "IONA");	
	}

		
	/**
	 * Get the password that is used to encrypt the map contents.
	 */
	public String getPassword()
	{
		return m_password;
	}
	
	/**
	 * To be called whenever this Map was instantiated from a saved state.
	 * This expands the mangled password and sets it back in place.
	 */
	public void initAfterLoading()
	{
		// Demangle the internal password inside the map.  Use a fixed key to do this so
		// that the password can be set again.
		m_password = Mangler.demangle(m_mangled_password, "IONA");
	}

	/**
	 * Intercept the get method to demangle the stored value
	 */
	public Object get(Object key)
	{
		Object retval = null;
    	retval = super.get(key);
    	
    	// Only int[] entries are demangled. Any stored int[] comes back as a String, even one that
    	// was put directly rather than through the String path.
    	if (retval instanceof int[])
    	{
    		retval = Mangler.demangle((int [])retval, m_password);
    	}
    	
		return retval;		
	}											 			   
	
	/**
	 * Intercept the put method to mangle String input and demangle the previous value
	 */
	public Object put(Object key, Object value)
	{
        Object retval = null;
    	if (value instanceof String)
    	{
    		// Each String is keyed by the hash of the password that is current at put time. get()
    		// must use the same password, or it returns garbled text.
    		int mangledValue[] = Mangler.mangle((String)value, m_password);	    	
	        retval = super.put(key, mangledValue);

    		if (retval != null && retval instanceof int[])
    		{
    			retval = Mangler.demangle((int[]) retval, m_password);
    		}
    	}
    	else
    	{
    		retval = super.put(key, value);
    	}

        return retval;
	}

}
