package com.gallerel.jdo.enhancer.metadata;

/**
	This interface represents array metadata

*/
public interface ArrayMetadata
{
	/**
		Returns the metadata for the field that this array originates from.

		@return the metadata for the field that this array originates from.
	*/
	public FieldMetadata getFieldMetadata();
	
	/**
		Retrieves a vendor extension

		@return the value of the vendor extension

		@throws NoSuchExtensionException
			if the vendor extension does not exist
	*/
	public String getExtension(String vendor, String key) throws NoSuchExtensionException;

	/**
		Returns true if the field is an embedded element.
	*/
	boolean isEmbeddedElement();
}
