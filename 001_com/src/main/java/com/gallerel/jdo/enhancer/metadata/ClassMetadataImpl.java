package com.gallerel.jdo.enhancer.metadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.AttributeList;

/**
	Implementation of class metadata.
*/

class ClassMetadataImpl implements ClassMetadata, Comparable
{
	PackageMetadata owner;
	String name;
	Properties vendorExtensions = new Properties();

	TransformerFactory tf;

	IdentityType identityType;
	boolean requiresExtent;
	String objectIdClass;
	String persistenceCapableSuperclass;
	
	Map fields = new HashMap();
	
	/**
	 * The stylesheet output is split on commas, and each token becomes a field name. Empty output
	 * gives no fields, and a repeated name keeps only the last metadata created for it.
	 */
	private void findFields(Document jdoMetadata) throws TransformerException
	{
		// The stylesheets are loaded as resources next to this class.
		Transformer transformer = tf.newTransformer(new StreamSource(getClass().getResourceAsStream("fieldNames.xsl")));
		transformer.setParameter("package", owner.getName());
		transformer.setParameter("class", name);
		StringWriter fieldNames = new StringWriter();
		transformer.transform(new DOMSource(jdoMetadata), new StreamResult(fieldNames));
		StringTokenizer tokenizer = new StringTokenizer(fieldNames.toString(), ",");
		while(tokenizer.hasMoreTokens())
		{
			String fieldName = tokenizer.nextToken();
			fields.put(fieldName, new FieldMetadataImpl(this, jdoMetadata, fieldName));
		}
	}
	
	/**
	 * The stylesheet output is read in properties format into vendorExtensions. An IOException is
	 * ignored and leaves whatever was loaded.
	 */
	private void findVendorExtensions(Document jdoMetadata) throws TransformerException
	{
		Transformer transformer = tf.newTransformer(new StreamSource(getClass().getResourceAsStream("classExtensions.xsl")));
		transformer.setParameter("package", owner.getName());
		transformer.setParameter("class", name);
		StringWriter extensions = new StringWriter();
		transformer.transform(new DOMSource(jdoMetadata), new StreamResult(extensions));

		try
		{
			// getBytes uses the platform charset, while Properties.load reads ISO 8859-1.
			vendorExtensions.load(new ByteArrayInputStream(extensions.toString().getBytes()));
		}
		catch(IOException ex)
		{
			// ignored
		}
	}

	/**
		Creates parsed class metadata from attributes
	*/
	ClassMetadataImpl(PackageMetadata owner, AttributeList attributes)
	{
		this.owner = owner;
		name = AttributeListHelper.getAttribute(attributes, "name");
		identityType = IdentityTypeHelper.fromAttributeList(attributes);
		requiresExtent = RequiresExtentHelper.fromAttributeList(attributes);
		objectIdClass = AttributeListHelper.getAttribute(attributes, "objectid-class");
		persistenceCapableSuperclass = AttributeListHelper.getAttribute(attributes, "persistence-capable-superclass");
	}

	/**
		Creates class metadata from a DOM-based XML document and the name of the class.
	*/
	ClassMetadataImpl(PackageMetadata owner, Document jdoMetadata, String name) throws TransformerException
	{
		this.owner = owner;
		this.name = name;

		tf = TransformerFactory.newInstance();
		// tf must be assigned before these transform calls, and owner and name before them too,
		// because each call passes both as stylesheet parameters.
		identityType = IdentityTypeHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("identityType.xsl")));
		requiresExtent = RequiresExtentHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("requiresExtent.xsl")));
		objectIdClass = transform(jdoMetadata, getClass().getResourceAsStream("objectIdClass.xsl"));
		persistenceCapableSuperclass = transform(jdoMetadata, getClass().getResourceAsStream("persistenceCapableSuperclass.xsl"));
		findFields(jdoMetadata);
		findVendorExtensions(jdoMetadata);
	}

	String transform(Document jdoMetadata, InputStream styleSheet) throws TransformerException
	{
		Transformer transformer = tf.newTransformer(new StreamSource(styleSheet));
		transformer.setParameter("package", owner.getName());
		transformer.setParameter("class", name);
		StringWriter result = new StringWriter();
		transformer.transform(new DOMSource(jdoMetadata), new StreamResult(result));
		return result.toString();
	}
	
	/**
		Retrieves metadata for package that this class is within

		@return the metadata for package that this class is within
	*/
	public PackageMetadata getPackageMetadata()
	{
		return owner;
	}
	
	/**
		Retrieves the name of this class

		@return the name of this class
	*/
	public String getName()
	{
		return name;
	}

	/**
		Retrieves the fully qualified class name

		@return
			the fully qualified class name
	*/
	public String getFullyQualifiedName()
	{
		// An empty package name gives the bare class name, so no leading dot appears.
		if(getPackageMetadata().getName().equals(""))
		{
			return getName();
		}
		else
		{
			return getPackageMetadata().getName() + '.' + getName();
		}
	}

	/**
		Retrieves the identity type

		@return the identity type
	*/
	public IdentityType getIdentityType()
	{
		return identityType;
	}

	/**
		Retrieves the object id name

		@return the object id name
	*/
	public String getObjectIdClass()
	{
		return objectIdClass;
	}

	/**
		Retrieves the requires extent value

		@return the requires extent value
	*/
	public boolean getRequiresExtent()
	{
		return requiresExtent;
	}

	/**
		Retrieves the persistence capable superclass

		@return the persistence capable superclass or the empty string if one is not defined
	*/
	public String getPersistenceCapableSuperclass()
	{
		return persistenceCapableSuperclass;
	}

	/**
		Retrieves a collection of fields

		@return a collection of fields
	*/
	public Collection getFields()
	{
		return fields.values();
	}
	
	/**
		Sets a field

		@param fieldMetadata
	*/	
	public void setField(FieldMetadata fieldMetadata)
	{
		fields.put(fieldMetadata.getName(), fieldMetadata);
	}

	/**
		Retrieves a field

		@return the field

		@throws NoSuchFieldException
			if the field does not exist
	*/	
	public FieldMetadata getField(String name) throws NoSuchFieldException
	{
		if(fields.containsKey(name))
		{
			return (FieldMetadata)fields.get(name);
		}
		else
		{
			throw new NoSuchFieldException(name);
		}
	}

	/**
	 * Ordering is by the class name only, without the package. Casting to anything but
	 * ClassMetadataImpl throws ClassCastException.
	 */
	public int compareTo(Object o)
	{
		return this.name.compareTo(((ClassMetadataImpl)o).getName());
	}

	/**
	 * Builds the extension key as vendor + "." + key, so vendor "a.b" with key "c" and vendor "a"
	 * with key "b.c" share one entry.
	 */
	String getComposite(String vendor, String key)
	{
		StringBuffer b = new StringBuffer(vendor.length()+key.length()+1);
		b.append(vendor);
		b.append('.');
		b.append(key);
		return b.toString();
	}
	
	public void setExtension(String vendor, String key, String value)
	{
		vendorExtensions.put(getComposite(vendor, key), value);
	}
	
	public String getExtension(String vendor, String key) throws NoSuchExtensionException
	{
		String composite = getComposite(vendor, key);
		if(vendorExtensions.containsKey(composite))
		{
			return (String)vendorExtensions.get(composite);
		}
		else
		{
			throw new NoSuchExtensionException();
		}
	}
}
