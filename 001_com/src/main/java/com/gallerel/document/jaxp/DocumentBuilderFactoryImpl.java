package com.gallerel.document.jaxp;

import com.gallerel.document.internal.sax.DefinitionMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * JAXP factory whose builders work in schema mode when a DefinitionMap is set and in plain SAX
 * parsing mode when it is null.
 */
public class DocumentBuilderFactoryImpl extends DocumentBuilderFactory {
	private DefinitionMap defMap = null;
	private boolean secureProcessing = false;
	/**
	 * Holds the current settings; each builder receives its own copy, so later setter calls never
	 * affect builders already created.
	 */
	private final PreDefinedAttrs preDefineds;
	
	public static final String NAME_SCHEMA_ATTRIBUTE
		= "http://www.w3.org/2001/XMLSchema";
	
	private static final boolean awareNamespaceDefault = true;
	private static final boolean validatingDefault = false;
	private static final boolean ignoreElementWhitespaceDefault = false;
	private static final boolean expandEntityRefDefault = true;
	private static final boolean ignoreCommentsDefault = true;
	/**
	 * Differs from the JAXP default of false, as does ignoreCommentsDefault; callers expecting
	 * stock JAXP behaviour must set them explicitly.
	 */
	private static final boolean coalescingDefault = true;
	
	public DocumentBuilderFactoryImpl() {
		preDefineds = new PreDefinedAttrs();
	}

	/**
	 * A null map is allowed and leaves the factory in plain parsing mode.
	 */
	public DocumentBuilderFactoryImpl(final DefinitionMap defMap) {
		this();
		this.defMap = defMap;
	}
	
	/**
	 * Mutable bag of parser settings; inner class so the constructor can read the outer defaults.
	 */
	class PreDefinedAttrs {
		boolean awareNamespace;
		boolean validating;
		boolean ignoreElementWhitespace;
		boolean expandEntityRef;
		boolean ignoreComments;
		boolean coalescing;

		PreDefinedAttrs() {
			this.awareNamespace = awareNamespaceDefault;
			this.validating = validatingDefault;
			this.ignoreElementWhitespace = ignoreElementWhitespaceDefault;
			this.expandEntityRef = expandEntityRefDefault;
			this.ignoreComments = ignoreCommentsDefault;
			this.coalescing = coalescingDefault;
		}

		/**
		 * Copy constructor used to snapshot the factory settings for one builder.
		 */
		PreDefinedAttrs(PreDefinedAttrs src) {
			this.awareNamespace = src.awareNamespace;
			this.validating = src.validating;
			this.ignoreElementWhitespace = src.ignoreElementWhitespace;
			this.expandEntityRef = src.expandEntityRef;
			this.ignoreComments = src.ignoreComments;
			this.coalescing = src.coalescing;
		}
	}

	public final DocumentBuilder newDocumentBuilder()
		throws ParserConfigurationException {		  
		// Copying here is what keeps builders independent of later factory changes.
		return new DocumentBuilderImpl(defMap, new PreDefinedAttrs(preDefineds));
	}
	
	public final void setNamespaceAware(boolean awareness) {
		preDefineds.awareNamespace = awareness;
	}

	public final void setValidating(boolean validating) {
		preDefineds.validating = validating;
	}

	public final void setIgnoringElementContentWhitespace(boolean whitespace) {
		preDefineds.ignoreElementWhitespace = whitespace;
	}

	public final void setExpandEntityReferences(boolean expandEntityRef) {
		preDefineds.expandEntityRef = expandEntityRef;
	}

	public final void setIgnoringComments(boolean ignoreComments) {
		preDefineds.ignoreComments = ignoreComments;
	}

	public final void setCoalescing(boolean coalescing) {
		preDefineds.coalescing = coalescing;
	}

	public final boolean isNamespaceAware() {
		return preDefineds.awareNamespace;
	}
	
	public final boolean isValidating() { 
		return preDefineds.validating;
	}

	public final boolean isIgnoringElementContentWhitespace() {
                return preDefineds.ignoreElementWhitespace;
	}

	public final boolean isExpandEntityReferences() {
		return preDefineds.expandEntityRef;
	}

	public final boolean isIgnoringComments() {
		return preDefineds.ignoreComments;
	}

	public final boolean isCoalescing() { 
		return preDefineds.coalescing;
	}

	/**
	 * This implementation supports an XML Schema definition map (null or
	 * DefinitionMap instance) as attribute value, accessible with name
	 * http://www.w3.org/2001/XMLSchema.  Null values are also accepted to
	 * re-establish "no XML Schema" mode.
	 *
	 * @param name The attribute of interest. Currently the only recognized
	 * attribute is the XML Schema definition map, with name
	 * http://www.w3.org/2001/XMLSchema.
	 * <p>
	 * @param value Expected types depend on the attribute name.
	 * For name http://www.w3.org/2001/XMLSchema,
	 * the expected type is DefinitionMap.
	 * 
	 * <p>
         * @exception IllegalArgumentException If the attribute name is not
	 * recognized.
	 * <p>
	 * @see #getAttribute
	 */
	public final void setAttribute(String name, Object value)
		throws IllegalArgumentException {
		this.checkAttributeName(name);
		// Any non-DefinitionMap value fails here with ClassCastException after the name check
		// passes; null switches back to plain mode.
		this.defMap = (DefinitionMap)value;
	}

	/**
	 * This implementation supports an XML Schema definition map (null or
	 * DefinitionMap instance) as attribute value, accessible with name
	 * http://www.w3.org/2001/XMLSchema.
	 * 
	 * @param name The name of the attribute being retrieved.
	 * <p>
	 * @return The value of the attribute being retrieved. Normally
	 * <tt>null</tt> or the corresponding XML Schema document definitions.
	 * <p>
	 * @exception IllegalArgumentException If the attribute name is not
	 * recognized.
	 * <p>
	 * @see #setAttribute
	 */

	public final Object getAttribute(String name)
		throws IllegalArgumentException {
		this.checkAttributeName(name);
		return this.defMap;
	}

	private void checkAttributeName(String name)
		throws IllegalArgumentException {
		// Exact, case-sensitive match; a null name is rejected too.
		if (!NAME_SCHEMA_ATTRIBUTE.equals(name)) {
			throw new IllegalArgumentException(
				new StringBuffer()
					.append("Specified attribute name \"")
					.append(name)
					.append("\" is not understood by the implementation.")
					.toString());
		}
	}
	/**
	 * JAXP 1.3 features: the only one known is secure processing
	 * (XMLConstants.FEATURE_SECURE_PROCESSING), which every factory must take; the builders
	 * never load external entities or DTDs either way.
	 */
	public final void setFeature(String name, boolean value)
		throws ParserConfigurationException {
		checkFeatureName(name);
		this.secureProcessing = value;
	}

	public final boolean getFeature(String name)
		throws ParserConfigurationException {
		checkFeatureName(name);
		return this.secureProcessing;
	}

	private void checkFeatureName(String name)
		throws ParserConfigurationException {
		if (name == null) {
			throw new NullPointerException("Feature name is null.");
		}
		if (!XMLConstants.FEATURE_SECURE_PROCESSING.equals(name)) {
			throw new ParserConfigurationException(
				"Feature \"" + name + "\" is not supported by the implementation.");
		}
	}

}
