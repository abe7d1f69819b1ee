package com.gallerel.jdo.enhancer.metadata;

/**
	The extension interface enumerates the methods that all extensions must implement.
*/

public interface Extension
{
	/**
		Sets the name of the vendor

		@param vendor
			the name of the vendor
	*/
	public void setVendorName(String vendor);

	/**
		Returns the name of the vendor

		@return the name of the vendor
	*/
	public String getVendorName();

	/**
		Sets the key to the extension

		@param key
			the key
	*/
	public void setKey(String key);

	/**
		Retrieves the key to the extension

		@return the key
	*/
	public String getKey();

	/**
		Sets the value in an extension

		@param value
			the value
	*/
	public void setValue(String value);

	/**
		Retrieves the value of an extension

		@return the value
	*/
	public String getValue();
}
