package com.gallerel.jdo.enhancer.metadata;

/**
	The extensible interface provides support for vendor-specific extensions
*/

public interface Extensible
{
	/**
		Set a vendor-specific extension

		@param vendor
			the name of the vendor

		@param key
			the name of the vendor extension

		@param value
			the value of the vendor extension
	*/
	public void setExtension(String vendor, String key, String value);

	/**
		Retrieves a vendor extension

		@return the value of the vendor extension

		@throws NoSuchExtensionException
			if the vendor extension does not exist
	*/
	public String getExtension(String vendor, String key) throws NoSuchExtensionException;
}
