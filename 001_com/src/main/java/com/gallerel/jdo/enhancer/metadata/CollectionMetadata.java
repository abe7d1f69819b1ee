package com.gallerel.jdo.enhancer.metadata;

/**
	This interface represents collection metadata

*/
public interface CollectionMetadata extends Extensible
{
	/**
		Returns the metadata for the field that this collection originates from.

		@return the metadata for the field that this collection originates from.
	*/
	public FieldMetadata getFieldMetadata();

	/**
		Gets the element type

		@return the element type
	*/
	public String getElementType();

	/**
		Sets the element type

		@param elementType
			the element type
	*/
	public void setElementType(String elementType);

	/**
		Returns true if the field is an embedded element.
	*/
	boolean isEmbeddedElement();

	/**
		Determines if the field is an embedded element.
	*/
	void isEmbeddedElement(boolean embeddedElement);
}
