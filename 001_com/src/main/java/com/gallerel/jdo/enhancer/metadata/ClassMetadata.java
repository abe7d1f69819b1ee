package com.gallerel.jdo.enhancer.metadata;

import java.util.Collection;

/**
	This interface represents class metadata.
*/

public interface ClassMetadata extends Extensible
{
	/**
		Retrieves metadata for package that this class is within

		@return the metadata for package that this class is within
	*/
	public PackageMetadata getPackageMetadata();

	/**
		Retrieves the name of this class

		@return the name of this class
	*/
	public String getName();
	
	/**
		Retrieves the fully qualified class name

		@return
			the fully qualified class name
	*/
	public String getFullyQualifiedName();

	/**
		Retrieves the identity type

		@return the identity type
	*/
	public IdentityType getIdentityType();

	/**
		Retrieves the object id name

		@return the object id name
	*/
	public String getObjectIdClass();

	/**
		Retrieves the requires extent value

		@return the requires extent value
	*/
	public boolean getRequiresExtent();

	/**
		Retrieves the persistence capable superclass

		@return the persistence capable superclass or the empty string if one is not defined
	*/
	public String getPersistenceCapableSuperclass();

	/**
		Retrieves a collection of fields

		@return a collection of fields
	*/
	public Collection getFields();
	
	/**
		Retrieves a field

		@return the field

		@throws NoSuchFieldException
			if the field does not exist
	*/	
	public FieldMetadata getField(String name) throws NoSuchFieldException;
	
	/**
		Sets a field

		@param field
	*/	
	public void setField(FieldMetadata field);
}
