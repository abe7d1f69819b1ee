/*
 * Holds the metadata for one collection field: its element type, whether elements are embedded,
 * and vendor extensions. It is built either from SAX attributes or from a DOM document. In the DOM
 * case it runs XSL stylesheets loaded beside this class, passes each the package, class and field
 * names as parameters, and reads the output back as text. Extensions are kept in a Properties map
 * keyed by vendor and key joined with a dot.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Properties;

import javax.jdo.JDOUserException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.AttributeList;

/**
	Implementation of collection metadata

*/
class CollectionMetadataImpl implements CollectionMetadata
{
	FieldMetadata fieldMetadata;
	String elementType;
	boolean embeddedElement;
	/**
	 * Keys are the composite vendor.key strings built by getComposite.
	 */
	Properties vendorExtensions = new Properties();

	/**
	 * Only the DOM constructor assigns this, and transform and findVendorExtensions depend on it,
	 * so they run only on that path.
	 */
	TransformerFactory tf;
	
	private void findVendorExtensions(Document jdoMetadata) throws TransformerException
	{
		Transformer transformer = tf.newTransformer(new StreamSource(getClass().getResourceAsStream("collectionExtensions.xsl")));
		transformer.setParameter("package", getFieldMetadata().getClassMetadata().getPackageMetadata().getName());
		transformer.setParameter("class", getFieldMetadata().getClassMetadata().getName());
		transformer.setParameter("field", getFieldMetadata().getName());
		StringWriter extensions = new StringWriter();
		transformer.transform(new DOMSource(jdoMetadata), new StreamResult(extensions));

		try
		{
			// The stylesheet output is parsed as properties text. An IOException is swallowed, so
			// the map may stay empty or be partly filled.
			vendorExtensions.load(new ByteArrayInputStream(extensions.toString().getBytes()));
		}
		catch(IOException ex)
		{
			// ignored
		}
	}

	/**
		Creates parsed collection metadata from attributes
	*/
	CollectionMetadataImpl(FieldMetadata fieldMetadata, AttributeList attributes)
	{
		this.fieldMetadata = fieldMetadata;
		elementType = AttributeListHelper.getAttribute(attributes, "element-type");
		// Boolean.valueOf is true only for "true" in any letter case, so a missing attribute gives
		// "" and therefore false.
		embeddedElement = Boolean.valueOf(AttributeListHelper.getAttribute(attributes, "embedded-element")).booleanValue();

		if(elementType == null)
		{
			throw new JDOUserException("element-type not supplied for collection " + fieldMetadata.getName() + " in class " + fieldMetadata.getClassMetadata().getFullyQualifiedName());
		}
	}

	/**
		Creates collection metadata from a DOM-based XML document.
	*/
	CollectionMetadataImpl(FieldMetadata fieldMetadata, Document jdoMetadata) throws TransformerException
	{
		// fieldMetadata and tf are assigned first because transform reads the package, class and
		// field names through getFieldMetadata and builds its transformers from tf.
		this.fieldMetadata = fieldMetadata;
		tf = TransformerFactory.newInstance();
		elementType = transform(jdoMetadata, getClass().getResourceAsStream("collectionElementType.xsl"));
		// The stylesheet result is taken as raw text, so only an exact "true" (in any case) marks
		// elements as embedded.
		embeddedElement = Boolean.valueOf(transform(jdoMetadata, getClass().getResourceAsStream("collectionEmbeddedElement.xsl"))).booleanValue();
		findVendorExtensions(jdoMetadata);
	}

	String transform(Document jdoMetadata, InputStream styleSheet) throws TransformerException
	{
		Transformer transformer = tf.newTransformer(new StreamSource(styleSheet));
		transformer.setParameter("package", getFieldMetadata().getClassMetadata().getPackageMetadata().getName());
		transformer.setParameter("class", getFieldMetadata().getClassMetadata().getName());
		// All three names are passed as parameters so that the stylesheet can pick out this one
		// field's collection element.
		transformer.setParameter("field", getFieldMetadata().getName());
		StringWriter result = new StringWriter();
		transformer.transform(new DOMSource(jdoMetadata), new StreamResult(result));
		return result.toString();
	}

	/**
		Returns the metadata for the field that this collection originates from.

		@return the metadata for the field that this collection originates from.
	*/
	public FieldMetadata getFieldMetadata()
	{
		return fieldMetadata;
	}

	String getComposite(String vendor, String key)
	{
		// For example, vendor "v" and key "k" give the key "v.k"; the buffer is sized for both
		// parts plus the dot.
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
		// A missing composite key raises NoSuchExtensionException rather than returning null.
		if(vendorExtensions.containsKey(composite))
		{
			return (String)vendorExtensions.get(composite);
		}
		else
		{
			throw new NoSuchExtensionException();
		}
	}

	/**
		Gets the element type

		@return the element type
	*/
	public String getElementType()
	{
		return elementType;
	}

	/**
		Sets the element type

		@param elementType
			the element type
	*/
	public void setElementType(String elementType)
	{
		this.elementType = elementType;
	}

	/**
		Returns true if the field is an embedded element.
	*/
	public boolean isEmbeddedElement()
	{
		return embeddedElement;
	}

	/**
		Determines if the field is an embedded element.
	*/
	public void isEmbeddedElement(boolean embeddedElement)
	{
		this.embeddedElement = embeddedElement;
	}
}
