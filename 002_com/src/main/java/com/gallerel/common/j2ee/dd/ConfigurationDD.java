package com.gallerel.common.j2ee.dd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for getting information from an XML configuration descriptor.
 * A configuration descriptor is an XML file that describes ejb, web, jca, and
 * application clients specific configuration information.
 * <p>
 * This class extends <code>BaseDD</code>. It provides the "get" methods to
 * obtain information from an XML configuration descriptor. For example, it has
 * one method for each element in an XML configuration, as well as a method to
 * return the parent element for elements that can be repeated. This paradigm
 * makes it very easy to iterate through an instance of this document.
 **/
public final class ConfigurationDD extends BaseDD {

    // ==========================================================================
    // P U B L I C C O N S T R U C T O R S
    // ==========================================================================
    public ConfigurationDD(String fileName) throws ArchiveDDException {
        // The base is built first with only the false flag, because Java requires the super call
        // to come first. The file is handed over afterwards through refresh. The two-argument
        // constructors below pass the source straight to the base constructor instead.
        super(false);
        // Any ArchiveDDException from refresh leaves this constructor, so the caller never gets a
        // reference to an instance whose document failed to load.
        refresh(fileName);
    }

    /**
     * Same two-step construction as the file-name constructor, with the stream given to refresh.
     * This constructor itself neither closes nor resets the stream, so closing it stays with the
     * caller.
     */
    public ConfigurationDD(InputStream inputStream) throws ArchiveDDException {
        super(false);
        // A failure while reading the stream surfaces here as ArchiveDDException and aborts
        // construction.
        refresh(inputStream);
    }

    /**
     * Creates a ConfigurationDD from a file name and optionally validates it.
     * <p>
     * Example use:
     * 
     * <pre>
     *     try
     *     {
     *       ConfigurationDD ejbDD = new ConfigurationDD("ejb-jar.xml");
     *       ...
     *     }
     *     catch(ArchiveDDException e)
     *     {
     *       ...
     *     }
     * </pre>
     * 
     * @param xmlFileName
     *            - the full filename of the XML deployment descriptor (e.g.
     *            "ejb-jar.xml").
     * @param validateContent
     *            - if true, the XML in the input stream will be validated
     *            against the DTD in the DOCTYPE declaration. If the XML is not
     *            valid, an ArchiveDDException is thrown.
     **/
    public ConfigurationDD(String xmlFileName, boolean validateContent) throws ArchiveDDException {
        // note: it's the superclass that refreshes
        super(xmlFileName, validateContent);
    }

    /**
     * Creates a ConfigurationDD from an input stream and optionally validates
     * it.
     * 
     * @param xmlInputStream
     *            - the input stream of XML to be parsed.
     * @param validateContent
     *            - if true, the XML in the input stream will be validated
     *            against the DTD in the DOCTYPE declaration. If the XML is not
     *            valid, an ArchiveDDException is thrown.
     **/
    public ConfigurationDD(InputStream xmlInputStream, boolean validateContent)
            throws ArchiveDDException {
        // note: it's the superclass that refreshes
        super(xmlInputStream, validateContent);
    }

    // ==========================================================================
    // P U B L I C "G E T" M E T H O D S
    // ==========================================================================
    // -----------------------
    // top-level configuration element
    // -----------------------
    /**
     * Returns the description string for this configuration document
     * 
     * @return a description string or null
     */
    public String getDescription() {
        // A NullPointerException raised while locating or reading the top-level description is
        // turned into null, so callers see null instead of the exception.
        try {
            // Description text goes through the NoTrim helper, while display-name and category
            // below go through getTopLevelElementText.
            return getTopLevelElementTextNoTrim("description");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Returns the display name string for this configuration document
     * 
     * @return a display name string or null
     */
    public String getDisplayName() {
        try {
            // Same null-on-NullPointerException rule as getDescription, but read through the other
            // top-level text helper.
            return getTopLevelElementText("display-name");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Returns the category for this configuration document
     * 
     * @return a category string or null
     */
    public String getCategory() {
        // Category follows the display-name pattern exactly and differs only in the tag.
        try {
            return getTopLevelElementText("category");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // enterprise-beans element
    // -----------------------
    public String[] getEnterpriseBeans_entity_ejbNames() {
        // Builds the entity name list from the inside out: top-level enterprise-beans elements,
        // then their entity children, then the trimmed ejb-name text of each, converted to an
        // array. These strings are the keys every entity getter below takes as ejbName. Any
        // NullPointerException from the chain is not caught here.
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(getTopLevelElements("enterprise-beans"),
                "entity"), "ejb-name"));
    }

    /**
     * The three defaultTimeouts getters read one shared enterprise-beans/defaultTimeouts element
     * through getRootSubTagChild and differ only in the child tag. Values come back as text;
     * turning them into numbers is left to the caller.
     */
    public String getEnterpriseBeans_defaultTimeouts_transactionTimeout() {
        try {
            return getChildTextTrim(getRootSubTagChild("enterprise-beans", "defaultTimeouts"),
                    "transaction-timeout");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * If the defaultTimeouts element is absent and the chain throws NullPointerException, the
     * result is null, the same as for the other two timeout getters.
     */
    public String getEnterpriseBeans_defaultTimeouts_passivationTimeout() {
        try {
            return getChildTextTrim(getRootSubTagChild("enterprise-beans", "defaultTimeouts"),
                    "passivation-timeout");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Session timeout default, read from the same shared element as its two neighbours.
     */
    public String getEnterpriseBeans_defaultTimeouts_sessionTimeout() {
        try {
            return getChildTextTrim(getRootSubTagChild("enterprise-beans", "defaultTimeouts"), "session-timeout");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Picks the entity whose ejb-name equals ejbName and returns its trimmed jndi-name.
     * findPairedElement takes its arguments in this order: the candidate list, the key tag, the
     * key value and the tag to return. No NullPointerException is caught, so a failure in the
     * lookup reaches the caller.
     */
    public String getEnterpriseBeans_entity_jndiName(String ejbName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                "ejb-name", ejbName, "jndi-name"));
    }

    /**
     * Same keyed lookup as jndiName, returning the jndi-source-name child of the matching entity
     * instead.
     */
    public String getEnterpriseBeans_entity_jndiSourceName(String ejbName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                "ejb-name", ejbName, "jndi-source-name"));
    }

    /**
     * Two-level lookup: getElementsForKey keeps the entity elements whose ejb-name matches,
     * getSubTagChildren collects their env-entry children, and the trimmed env-entry-name of each
     * becomes the array. Each returned name is a valid envEntryName for the value getter below.
     */
    public String[] getEnterpriseBeans_entity_envEntry_envEntryNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name",
                        ejbName), "env-entry"), "env-entry-name"));
    }

    /**
     * Pairs with the name list above: the entity is chosen by ejb-name, then the env-entry whose
     * env-entry-name equals envEntryName supplies env-entry-value. The value is read with getText
     * rather than getTextTrim, as in the session variant; the web-app and application-client
     * variants use getTextTrim.
     */
    public String getEnterpriseBeans_entity_envEntry_envEntryValue(String ejbName, String envEntryName) {
        return getText(findPairedElement(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName,
                "env-entry-value"));
    }

    /**
     * Lists the trimmed ejb-ref-name of every ejb-ref under the matching entity; each result is a
     * refName for the ejb-ref getters that follow.
     */
    public String[] getEnterpriseBeans_entity_ejbRef_ejbRefNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name"));
    }

    /**
     * Description of one ejb-ref, found by ejb-name and then by ejb-ref-name. It is read
     * untrimmed, and a NullPointerException becomes null, so an absent optional description does
     * not throw.
     */
    public String getEnterpriseBeans_entity_ejbRef_description(String ejbName, String refName) {
        try {
            return getText(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads ejb-ref-type through the same path as the description but with no NullPointerException
     * handling, so a failed lookup reaches the caller instead of returning null.
     */
    public String getEnterpriseBeans_entity_ejbRef_ejbRefType(String ejbName, String refName) {
        return getTextTrim(findPairedElement(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "ejb-ref-type"));
    }

    /**
     * Home, remote and ejb-link share one keyed path and differ only in the final tag; all three
     * map a NullPointerException to null.
     */
    public String getEnterpriseBeans_entity_ejbRef_home(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "home"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_ejbRef_remote(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "remote"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * The ejb-link text is returned as written in the descriptor; nothing here checks that it
     * names a bean in getEnterpriseBeans_ejbNames.
     */
    public String getEnterpriseBeans_entity_ejbRef_ejbLink(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "ejb-link"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Role names of the security-role-ref children of the matching entity; each one keys the
     * description and role-link getters below.
     */
    public String[] getEnterpriseBeans_entity_securityRoleRef_roleNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                "ejb-name", ejbName), "security-role-ref"), "role-name"));
    }

    /**
     * Description is read untrimmed and turns a NullPointerException into null, while role-link
     * below is trimmed.
     */
    public String getEnterpriseBeans_entity_securityRoleRef_description(String ejbName, String roleName) {
        try {
            return getText(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "security-role-ref"), "role-name", roleName,
                    "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads role-link for the ref whose role-name equals roleName; a NullPointerException becomes
     * null.
     */
    public String getEnterpriseBeans_entity_securityRoleRef_roleLink(String ejbName, String roleName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                    "ejb-name", ejbName), "security-role-ref"), "role-name", roleName,
                    "role-link"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Names of resource-ref entries under the matching entity, used as resRefName for the link
     * getter below.
     */
    public String[] getEnterpriseBeans_entity_resourceRef_resRefNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name",
                        ejbName), "resource-ref"), "res-ref-name"));
    }

    /**
     * Returns res-ref-link for the chosen resource-ref, with no NullPointerException handling.
     */
    public String getEnterpriseBeans_entity_resourceRef_resRefLink(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(
                getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                        "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-ref-link"));
    }

    /**
     * cmp-datasource entries use the same res-ref-name key tag as resource-ref, but they are
     * collected from the cmp-datasource children, so the two name lists are separate.
     */
    public String[] getEnterpriseBeans_entity_cmpDatasource_resRefNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(
                getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName),
                "cmp-datasource"), "res-ref-name"));
    }

    /**
     * Reads res-ref-link for the cmp-datasource whose res-ref-name equals resRefName, along the
     * same keyed path as the name list above.
     */
    public String getEnterpriseBeans_entity_cmpDatasource_refRefLink(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(
                getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                        "ejb-name", ejbName), "cmp-datasource"), "res-ref-name", resRefName, "res-ref-link"));
    }

    /**
     * Uses single-element navigation instead of list chaining: getElementForKey picks one entity
     * by ejb-name from getRootSubTagChildren, and two getChild steps descend through cmp-config
     * and use-ipas-implementation before table-name is read.
     */
    public String getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_tableName(String ejbName) {
        return getChildTextTrim(
                getChild(
                        getChild(
                                getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name",
                                        ejbName), "cmp-config"), "use-ipas-implementation"), "table-name");
    }

    /**
     * Collects every cmp-field-mapping under entity/cmp-config/use-ipas-implementation and returns
     * the trimmed field-name of each. These names are the keys for the column-name getter below.
     */
    public String[] getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_cmpFieldMapping_fieldNames(
            String ejbName) {
        return collectionToStringArray(getChildTextTrim(getChildren(getChild(getChild(
                getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                "cmp-config"), "use-ipas-implementation"), "cmp-field-mapping"), "field-name"));
    }

    public String getEnterpriseBeans_entity_cmpConfig_useIpasImplementation_cmpFieldMapping_columnName(
            String ejbName, String fieldName) {
        // Maps a field to its column: among the cmp-field-mapping children, the one whose
        // field-name equals fieldName supplies column-name, read untrimmed with getText.
        return getText(findPairedElement(getChildren(
                getChild(getChild(
                        getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                        "cmp-config"), "use-ipas-implementation"), "cmp-field-mapping"), "field-name", fieldName,
                "column-name"));
    }

    /**
     * Reads cmp-implementation-link from cmp-config. The text can be matched against the names
     * listed by getCmpImplementations_cmpImplementation_cmpImplementationNames.
     */
    public String getEnterpriseBeans_entity_cmpConfig_cmpImplementationLink(String ejbName) {
        return getChildTextTrim(getChild(
                getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                "cmp-config"), "cmp-implementation-link");
    }

    /**
     * The tag is matched as written, in mixed case. XML element names are case-sensitive, so a
     * descriptor spelling it in lower case would not be found.
     */
    public String getEnterpriseBeans_entity_ejbStoreControl(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                    "ejb-name", ejbName, "ejbStore-control"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads the per-entity transaction-timeout child, which is separate from the
     * enterprise-beans/defaultTimeouts value above. Choosing between them is left to the caller.
     */
    public String getEnterpriseBeans_entity_transactionTimeout(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                    "ejb-name", ejbName, "transaction-timeout"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads bean-map-class from the bean-map child of the entity chosen by ejb-name; a
     * NullPointerException is not caught here.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapClass(String ejbName) {
        return getChildTextTrim(getChild(
                getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName), "bean-map"),
                "bean-map-class");
    }

    /**
     * Returns the raw bean-map-argument elements rather than their text, so the caller can pass
     * each item to the two Object-taking accessors below. A NullPointerException anywhere along
     * entity, bean-map and bean-map-constructor yields a new empty ArrayList, so a loop over the
     * result needs no null check in that case.
     */
    public List getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArguments(String ejbName) {
        try {
            return getChildren(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-constructor"), "bean-map-argument");
        } catch (NullPointerException npe) {
            // no elements
            return new ArrayList();
        }
    }

    /**
     * element is meant to be one item of the list above. A non-Element argument throws
     * ClassCastException, which maps to null, and a NullPointerException maps to null as well. The
     * text is read with getChildText, not the trimming variant.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArgument_beanMapArgType(Object element) {
        try {
            return getChildText((Element) element, "bean-map-arg-type");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Like the arg-type reader, but only ClassCastException is caught, so a NullPointerException
     * raised for the argument reaches the caller.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapConstructor_beanMapArgument_beanMapArgValue(Object element) {
        try {
            return getChildText((Element) element, "bean-map-arg-value");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    /**
     * Reads a bean-map-argument that sits directly under bean-map, not under bean-map-constructor.
     * Only a single argument is read this way: getChild returns one element.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapArgument_beanMapArgType(String ejbName) {
        try {
            return getChildTextTrim(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-argument"), "bean-map-arg-type");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Value side of the direct bean-map-argument, read trimmed; a NullPointerException from a
     * missing step gives null.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapArgument_beanMapArgValue(String ejbName) {
        try {
            return getChildTextTrim(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-argument"), "bean-map-arg-value");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads bean-map-arg-type placed directly under bean-map, a third location besides the
     * constructor list and the direct bean-map-argument element.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapArgType(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-arg-type");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Direct bean-map-arg-value under bean-map, with the same null-on-NullPointerException rule.
     */
    public String getEnterpriseBeans_entity_beanMap_beanMapArgValue(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-arg-value");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * The five bean-pool getters share the path entity (by ejb-name), then bean-pool, and differ
     * only in the last tag. Watermarks and sizes are returned as text, and comparisons such as low
     * against high are left to callers.
     */
    public String getEnterpriseBeans_entity_beanPool_beanPoolLowWatermark(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-low-watermark");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_beanPool_beanPoolHighWatermark(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-high-watermark");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_beanPool_beanPoolPreferredReady(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-preferred-ready");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * bean-pool-restricted is returned as raw trimmed text; no boolean parsing happens here.
     */
    public String getEnterpriseBeans_entity_beanPool_beanPoolRestricted(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-restricted");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Reads ready-map-max-size from the same bean-pool element; null if the chain throws
     * NullPointerException.
     */
    public String getEnterpriseBeans_entity_beanPool_readyMapMaxSize(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "entity"), "ejb-name", ejbName),
                    "bean-pool"), "ready-map-max-size");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Session counterpart of the entity name list; the same string keys every session getter
     * below. getEnterpriseBeans_ejbNames joins this list with the entity list.
     */
    public String[] getEnterpriseBeans_session_ejbNames() {
        return collectionToStringArray(getChildTextTrim(
                getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name"));
    }

    /**
     * Keyed lookup of jndi-name among session elements, the same chain as the entity version with
     * only the sub-tag changed.
     */
    public String getEnterpriseBeans_session_jndiName(String ejbName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                "ejb-name", ejbName, "jndi-name"));
    }

    public String getEnterpriseBeans_session_jndiSourceName(String ejbName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                "ejb-name", ejbName, "jndi-source-name"));
    }

    public String[] getEnterpriseBeans_session_envEntry_envEntryNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name",
                        ejbName), "env-entry"), "env-entry-name"));
    }

    /**
     * As with entities, the env-entry value is read untrimmed with getText; no
     * NullPointerException is caught.
     */
    public String getEnterpriseBeans_session_envEntry_envEntryValue(String ejbName, String envEntryName) {
        return getText(findPairedElement(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
    }

    public String[] getEnterpriseBeans_session_ejbRef_ejbRefNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name",
                        ejbName), "ejb-ref"), "ejb-ref-name"));
    }

    /**
     * Each session ejb-ref getter repeats the entity chain with "session" in place of "entity"; an
     * edit to one section usually needs the same edit in the other.
     */
    public String getEnterpriseBeans_session_ejbRef_description(String ejbName, String refName) {
        try {
            return getText(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * ejb-ref-type lookup without NullPointerException handling, unlike the description, home,
     * remote and ejb-link getters around it.
     */
    public String getEnterpriseBeans_session_ejbRef_ejbRefType(String ejbName, String refName) {
        return getTextTrim(findPairedElement(
                getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                        "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_session_ejbRef_home(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "home"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_ejbRef_remote(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "remote"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_ejbRef_ejbLink(String ejbName, String refName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                    "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", refName, "ejb-link"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_session_securityRoleRef_roleNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name",
                        ejbName), "security-role-ref"), "role-name"));
    }

    /**
     * Untrimmed description of the security-role-ref whose role-name equals roleName; a
     * NullPointerException becomes null.
     */
    public String getEnterpriseBeans_session_securityRoleRef_description(String ejbName, String roleName) {
        try {
            return getText(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                    "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_securityRoleRef_roleLink(String ejbName, String roleName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(getElementsForKey(
                            getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName),
                            "security-role-ref"), "role-name", roleName, "role-link"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_session_resourceRef_resRefNames(String ejbName) {
        return collectionToStringArray(getChildTextTrim(
                getSubTagChildren(
                        getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                "ejb-name", ejbName), "resource-ref"), "res-ref-name"));
    }

    /**
     * res-ref-link for the session resource-ref named resRefName; a NullPointerException is not
     * caught here.
     */
    public String getEnterpriseBeans_session_resourceRef_resRefLink(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(
                getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                        "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-ref-link"));
    }

    /**
     * Per-bean transaction-timeout for a session; entity beans read theirs through
     * getEnterpriseBeans_entity_transactionTimeout.
     */
    public String getEnterpriseBeans_session_transactionTimeout(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                    "ejb-name", ejbName, "transaction-timeout"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Session beans carry their own passivation-timeout and session-timeout children, as well as
     * the shared defaults under defaultTimeouts.
     */
    public String getEnterpriseBeans_session_passivationTimeout(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                    "ejb-name", ejbName, "passivation-timeout"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_sessionTimeout(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                    "ejb-name", ejbName, "session-timeout"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * The returned name can be looked up among the passivator-name values listed under the
     * top-level passivators element, for example with getPassivators_passivator_passivatorClass.
     */
    public String getEnterpriseBeans_session_passivatorName(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                    "ejb-name", ejbName, "passivator-name"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_beanMap_beanMapClass(String ejbName) {
        return getChildTextTrim(getChild(
                getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName), "bean-map"),
                "bean-map-class");
    }

    /**
     * Returns the session bean's bean-map-argument elements for the Object-taking accessors below,
     * or a new empty list when the chain throws NullPointerException.
     */
    public List getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArguments(String ejbName) {
        try {
            return getChildren(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-constructor"), "bean-map-argument");
        } catch (NullPointerException npe) {
            // no elements
            return new ArrayList();
        }
    }

    /**
     * A non-Element argument or a NullPointerException both give null.
     */
    public String getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArgument_beanMapArgType(Object element) {
        try {
            return getChildText((Element) element, "bean-map-arg-type");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Only ClassCastException is handled, matching the entity version of this accessor.
     */
    public String getEnterpriseBeans_session_beanMap_beanMapConstructor_beanMapArgument_beanMapArgValue(
            Object element) {
        try {
            return getChildText((Element) element, "bean-map-arg-value");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    /**
     * Direct bean-map-argument under the session bean-map, read trimmed.
     */
    public String getEnterpriseBeans_session_beanMap_beanMapArgument_beanMapArgType(String ejbName) {
        try {
            return getChildTextTrim(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-argument"), "bean-map-arg-type");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_beanMap_beanMapArgument_beanMapArgValue(String ejbName) {
        try {
            return getChildTextTrim(getChild(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-argument"), "bean-map-arg-value");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_beanMap_beanMapArgType(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-arg-type");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_beanMap_beanMapArgValue(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "session"), "ejb-name", ejbName),
                    "bean-map"), "bean-map-arg-value");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * The ready branch is a third kind of child under enterprise-beans, keyed by ejb-name like
     * session and entity. Only its bean-pool settings are readable here.
     */
    public String getEnterpriseBeans_ready_beanPool_beanPoolLowWatermark(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "ready"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-low-watermark");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_ready_beanPool_beanPoolHighWatermark(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "ready"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-high-watermark");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_ready_beanPool_beanPoolPreferredReady(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "ready"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-preferred-ready");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getEnterpriseBeans_ready_beanPool_beanPoolRestricted(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "ready"), "ejb-name", ejbName),
                    "bean-pool"), "bean-pool-restricted");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * ready-map-max-size for a ready element; it uses the same tag as the entity bean-pool getter
     * but is looked up among ready elements.
     */
    public String getEnterpriseBeans_ready_beanPool_readyMapMaxSize(String ejbName) {
        try {
            return getChildTextTrim(getChild(
                    getElementForKey(getRootSubTagChildren("enterprise-beans", "ready"), "ejb-name", ejbName),
                    "bean-pool"), "ready-map-max-size");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // resources element
    // -----------------------
    public String[] getResources_resource_resourceNames() {
        // Names of resource elements under the root resources element; each one keys the jndi-name
        // and property getters below.
        return collectionToStringArray(getChildTextTrim(getRootSubTagChildren("resources", "resource"), "resource-name"));
    }

    public String getResources_resource_jndiName(String resourceName) {
        // Trimmed jndi-name of the resource whose resource-name equals resourceName; a failing
        // lookup is not caught.
        return getTextTrim(findPairedElement(getRootSubTagChildren("resources", "resource"), "resource-name",
                resourceName, "jndi-name"));
    }

    /**
     * Property names of the matching resource; each name keys
     * getResources_resource_property_propValue.
     */
    public String[] getResources_resource_property_propNames(String resourceName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getRootSubTagChildren("resources", "resource"), "resource-name", resourceName),
                "property"), "prop-name"));
    }

    public String getResources_resource_property_propValue(String resourceName, String propName) {
        // Property values are read untrimmed with getText, while the names are trimmed.
        return getText(findPairedElement(
                getSubTagChildren(
                        getElementsForKey(getRootSubTagChildren("resources", "resource"), "resource-name", resourceName),
                        "property"), "prop-name", propName, "prop-value"));
    }

    /**
     * mail-resource entries are collected separately from resource entries, so the same
     * resource-name can appear in both lists.
     */
    public String[] getResources_mailResource_resourceNames() {
        return collectionToStringArray(getChildTextTrim(getRootSubTagChildren("resources", "mail-resource"),
                "resource-name"));
    }

    public String[] getResources_mailResource_property_propNames(String resourceName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(
                getRootSubTagChildren("resources", "mail-resource"), "resource-name", resourceName), "property"),
                "prop-name"));
    }

    /**
     * Untrimmed prop-value of the named property of the named mail-resource.
     */
    public String getResources_mailResource_property_propValue(String resourceName, String propName) {
        return getText(findPairedElement(getSubTagChildren(getElementsForKey(
                getRootSubTagChildren("resources", "mail-resource"), "resource-name", resourceName), "property"),
                "prop-name", propName, "prop-value"));
    }

    public String getResources_mailResource_mailAuthenticator_mailAuthenticatorFactoryClassname(
            String resourceName) {
        // Single-element path: getElementForKey picks the mail-resource, getChild takes
        // mail-authenticator, then the factory class name is read trimmed.
        return getChildTextTrim(getChild(getElementForKey(getRootSubTagChildren("resources", "mail-resource"),
                "resource-name", resourceName), "mail-authenticator"), "mail-authenticator-factory-classname");
    }

    public String[] getResources_mailResource_mailAuthenticator_property_propNames(String resourceName) {
        // Built differently from the other property-name lists: getChildren gathers the property
        // elements of the single mail-authenticator, getSubTagChildren takes their prop-name
        // children, and getTextTrim reads those elements directly instead of going through
        // getChildTextTrim.
        return collectionToStringArray(getTextTrim(getSubTagChildren(getChildren(getChild(getElementForKey(
                getRootSubTagChildren("resources", "mail-resource"), "resource-name", resourceName),
                "mail-authenticator"), "property"), "prop-name")));
    }

    public String getResources_mailResource_mailAuthenticator_property_propValue(String resourceName,
            String propName) {
        // The inner getElementForKey selects the property whose prop-name equals propName, and
        // getChildTextTrim reads its prop-value trimmed, unlike the untrimmed mail-resource
        // property values above.
        return getChildTextTrim(
                getElementForKey(getChildren(getChild(getElementForKey(
                        getRootSubTagChildren("resources", "mail-resource"), "resource-name", resourceName),
                        "mail-authenticator"), "property"), "prop-name", propName), "prop-value");
    }

    // -----------------------
    // web-app element
    // -----------------------
    public String[] getWebApp_displayNames() {
        // The trimmed display-name of each web-app is also the key of every other web-app getter,
        // so one of these strings is what callers pass back as displayName.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("web-app", "display-name")));
    }

    public String getWebApp_contextRoot(String displayName) {
        // Selects the web-app whose display-name equals displayName and returns context-root
        // untrimmed. No NullPointerException is caught here, while the jsp getters below return
        // null on one.
        return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "context-root"));
    }

    /**
     * The directory-index and jsp getters share one pattern: keyed lookup on display-name,
     * untrimmed text, and null when the chain throws NullPointerException.
     */
    public String getWebApp_directoryIndex(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "directory-index"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_jspSourceDir(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "jsp-source-dir"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_jspOutputDir(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "jsp-output-dir"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_jspEarscoDir(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "jsp-earsco-dir"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * jsp-compile-mode is returned as raw text; no set of allowed values is checked here.
     */
    public String getWebApp_jspCompileMode(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "jsp-compile-mode"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_jspBuilder(String displayName) {
        try {
            return getText(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "jsp-builder"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Names of env-entry children of the matching web-app; each keys
     * getWebApp_envEntry_envEntryValue.
     */
    public String[] getWebApp_envEntry_envEntryNames(String displayName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "env-entry"),
                "env-entry-name"));
    }

    public String getWebApp_envEntry_envEntryValue(String displayName, String envEntryName) {
        // Unlike the enterprise-beans variants, the web-app env-entry value is read trimmed.
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "env-entry"),
                "env-entry-name", envEntryName, "env-entry-value"));
    }

    public String[] getWebApp_servlet_servletNames(String displayName) {
        // findPairedElements (plural) returns every servlet element of the matching web-app rather
        // than one, and the trimmed servlet-name of each becomes the array.
        return collectionToStringArray(getChildTextTrim(
                findPairedElements(getTopLevelElements("web-app"), "display-name", displayName, "servlet"),
                "servlet-name"));
    }

    /**
     * The session-config getters find the single session-config of the matching web-app and read
     * one child each; a NullPointerException, such as from an absent session-config, gives null.
     */
    public String getWebApp_sessionConfig_defaultSessionReplication(String displayName) {
        try {
            return getChildTextTrim(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "session-config"),
                    "default-session-replication");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_sessionConfig_sessionReplicationClass(String displayName) {
        try {
            return getChildTextTrim(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "session-config"),
                    "session-replication-class");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_sessionConfig_resRefLink(String displayName) {
        try {
            return getChildTextTrim(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "session-config"),
                    "res-ref-link");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * tx-isolation-level is returned as raw trimmed text; mapping it to an isolation constant is
     * left to the caller.
     */
    public String getWebApp_sessionConfig_txIsolationLevel(String displayName) {
        try {
            return getChildTextTrim(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "session-config"),
                    "tx-isolation-level");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_sessionConfig_scrubTimeout(String displayName) {
        try {
            return getChildTextTrim(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "session-config"),
                    "scrub-timeout");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Role names of security-role-ref children under the matching web-app.
     */
    public String[] getWebApp_securityRoleRef_roleNames(String displayName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "security-role-ref"),
                "role-name"));
    }

    public String getWebApp_securityRoleRef_description(String displayName, String roleName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "security-role-ref"),
                    "role-name", roleName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getWebApp_securityRoleRef_roleLink(String displayName, String roleName) {
        // role-link for the web-app security-role-ref whose role-name equals roleName; failures
        // are not caught here.
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "security-role-ref"),
                "role-name", roleName, "role-link"));
    }

    public String[] getWebApp_resourceRef_resRefNames(String displayName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "resource-ref"),
                "res-ref-name"));
    }

    /**
     * res-ref-link for the web-app resource-ref named resRefName.
     */
    public String getWebApp_resourceRef_resRefLink(String displayName, String resRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "resource-ref"),
                "res-ref-name", resRefName, "res-ref-link"));
    }

    /**
     * security-role children are separate from security-role-ref children; these names key the
     * description, principals and principal-groups getters below.
     */
    public String[] getWebApp_securityRole_roleNames(String displayName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName), "security-role"),
                "role-name"));
    }

    public String getWebApp_securityRole_description(String displayName, String roleName) {
        try {
            return getTextTrim(findPairedElement(
                    getSubTagChildren(getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName),
                            "security-role"), "role-name", roleName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getWebApp_securityRole_principals(String displayName, String roleName) {
        try {
            // findPairedElements returns every principal element of the matching security-role,
            // and getTextTrim reads each element's own text. On NullPointerException the shared
            // EMPTY_STRING_ARRAY is returned, so callers get no null.
            return collectionToStringArray(getTextTrim(findPairedElements(
                    getSubTagChildren(getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName),
                            "security-role"), "role-name", roleName,
                    "principal")));
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public String[] getWebApp_securityRole_principalGroups(String displayName, String roleName) {
        try {
            // Same as the principals getter, collecting the principal-group elements instead.
            return collectionToStringArray(getTextTrim(findPairedElements(
                    getSubTagChildren(getElementsForKey(getTopLevelElements("web-app"), "display-name", displayName),
                            "security-role"), "role-name", roleName,
                    "principal-group")));
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Reads authenticator-factory-classname from the login-authenticator of the matching web-app;
     * null on NullPointerException.
     */
    public String getWebApp_loginAuthenticator_authenticatorFactoryClassName(String displayName) {
        try {
            return getChildTextTrim(findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                    "login-authenticator"), "authenticator-factory-classname");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getWebApp_loginAuthenticator_property_propNames(String displayName) {
        try {
            // getChildren collects the property elements of the single login-authenticator, and
            // the prop-name of each is read trimmed; a failure gives EMPTY_STRING_ARRAY.
            return collectionToStringArray(getChildTextTrim(getChildren(
                    findPairedElement(getTopLevelElements("web-app"), "display-name", displayName, "login-authenticator"),
                    "property"), "prop-name"));
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public String getWebApp_loginAuthenticator_property_propValue(String displayName, String propName) {
        // Nested findPairedElement calls: the outer picks the property by prop-name among that
        // login-authenticator's properties, the inner picks the login-authenticator by
        // display-name. No NullPointerException is caught here.
        return getTextTrim(findPairedElement(
                getChildren(
                        findPairedElement(getTopLevelElements("web-app"), "display-name", displayName,
                                "login-authenticator"), "property"), "prop-name", propName, "prop-value"));
    }

    // -----------------------
    // application-client element
    // -----------------------
    public String[] getApplicationClient_applicationClientNames() {
        // application-client-name plays the role that display-name plays for web-app: every
        // application-client getter below takes one of these strings as its key.
        return collectionToStringArray(getTextTrim(getRootSubTagChildren("application-client", "application-client-name")));
    }

    public String[] getApplicationClient_envEntry_envEntryNames(String applicationClientName) {
        // env-entry names under the application-client whose application-client-name matches.
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "env-entry"), "env-entry-name"));
    }

    public String getApplicationClient_envEntry_envEntryValue(String applicationClientName, String envEntryName) {
        // The application-client env-entry value is read trimmed, as in web-app.
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
    }

    public String[] getApplicationClient_ejbRef_ejbRefNames(String applicationClientName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "ejb-ref"), "ejb-ref-name"));
    }

    /**
     * The ejb-ref getters mirror the session and entity ones, but the description here is trimmed.
     */
    public String getApplicationClient_ejbRef_description(String applicationClientName, String refName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                            applicationClientName), "ejb-ref"), "ejb-ref-name", refName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getApplicationClient_ejbRef_ejbRefType(String applicationClientName, String refName) {
        // ejb-ref-type with no NullPointerException handling, like the other ejbRefType getters.
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "ejb-ref"), "ejb-ref-name", refName, "ejb-ref-type"));
    }

    public String getApplicationClient_ejbRef_home(String applicationClientName, String refName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                            applicationClientName), "ejb-ref"), "ejb-ref-name", refName, "home"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getApplicationClient_ejbRef_remote(String applicationClientName, String refName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                            applicationClientName), "ejb-ref"), "ejb-ref-name", refName, "remote"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getApplicationClient_ejbRef_ejbLink(String applicationClientName, String refName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                            applicationClientName), "ejb-ref"), "ejb-ref-name", refName, "ejb-link"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getApplicationClient_securityRoleRef_roleNames(String applicationClientName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "security-role-ref"), "role-name"));
    }

    public String getApplicationClient_securityRoleRef_description(String applicationClientName, String roleName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(
                    getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                            applicationClientName),
                    "security-role-ref"), "role-name", roleName, "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * role-link lookup for the application-client security-role-ref; failures reach the caller.
     */
    public String getApplicationClient_securityRoleRef_roleLink(String applicationClientName, String roleName) {
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "security-role-ref"), "role-name", roleName, "role-link"));
    }

    public String[] getApplicationClient_resourceRef_resRefNames(String applicationClientName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "resource-ref"), "res-ref-name"));
    }

    /**
     * res-ref-link for the application-client resource-ref named resRefName.
     */
    public String getApplicationClient_resourceRef_resRefLink(String applicationClientName, String resRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(
                getElementsForKey(getTopLevelElements("application-client"), "application-client-name",
                        applicationClientName), "resource-ref"), "res-ref-name", resRefName, "res-ref-link"));
    }

    // -----------------------
    // assembly-descriptor element
    // -----------------------
    public String getAssemblyDescriptor_securityControl_accessControl() {
        try {
            // The three security-control getters read one shared
            // assembly-descriptor/security-control element and differ only in the child tag.
            return getChildTextTrim(getRootSubTagChild("assembly-descriptor", "security-control"), "access-control");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getAssemblyDescriptor_securityControl_roleMapping() {
        try {
            return getChildTextTrim(getRootSubTagChild("assembly-descriptor", "security-control"), "role-mapping");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String getAssemblyDescriptor_securityControl_securityViewFrom() {
        try {
            return getChildTextTrim(getRootSubTagChild("assembly-descriptor", "security-control"), "security-view-from");
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Names of assembly-descriptor security-role entries; each keys the description, principals
     * and principal-groups getters below.
     */
    public String[] getAssemblyDescriptor_securityRole_roleNames() {
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name"));
    }

    public String getAssemblyDescriptor_securityRole_description(String roleName) {
        try {
            return getTextTrim(
                    findPairedElement(getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name", roleName,
                            "description"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    public String[] getAssemblyDescriptor_securityRole_principals(String roleName) {
        try {
            // Collects every principal element of the matching security-role and returns their
            // trimmed texts, or EMPTY_STRING_ARRAY on NullPointerException.
            return collectionToStringArray(getTextTrim(findPairedElements(
                    getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name", roleName, "principal")));
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public String[] getAssemblyDescriptor_securityRole_principalGroups(String roleName) {
        try {
            return collectionToStringArray(getTextTrim(findPairedElements(
                    getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name", roleName,
                    "principal-group")));
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    // note: all of these return duplicate arrays, but order is preserved.
    public String[] getAssemblyDescriptor_methodPermission_roleNames() {
        // Flattens role-name children across every method-permission, so which role belongs to
        // which permission is lost. Use getAssemblyDescriptor_methodPermissions with the
        // Object-taking overloads to keep that link.
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("assembly-descriptor", "method-permission"), "role-name"));
    }

    public String[] getAssemblyDescriptor_methodPermission_principals() {
        // Collects principal children across all method-permission elements.
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("assembly-descriptor", "method-permission"), "principal"));
    }

    public String[] getAssemblyDescriptor_methodPermission_principalGroups() {
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("assembly-descriptor", "method-permission"), "principal-group"));
    }

    /**
     * Returns the method-permission elements themselves; each item is meant to be passed as the
     * element argument of the accessors below.
     */
    public List getAssemblyDescriptor_methodPermissions() {
        return getRootSubTagChildren("assembly-descriptor", "method-permission");
    }

    // note: "methodPermission" object must be an Element
    public String getAssemblyDescriptor_methodPermission_description(Object element) {
        try {
            // A non-Element argument or a NullPointerException gives null.
            return getChildText((Element) element, "description");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Overload of the flattened roleNames getter: with an element it returns only that
     * permission's role-name texts. A non-Element yields EMPTY_STRING_ARRAY; a
     * NullPointerException is not caught.
     */
    public String[] getAssemblyDescriptor_methodPermission_roleNames(Object element) {
        try {
            return collectionToStringArray(getTextTrim(getChildren((Element) element, "role-name")));
        } catch (ClassCastException cce) {
            return EMPTY_STRING_ARRAY;
        }
    }

    // note: "methodPermission" object must be an Element
    public List getAssemblyDescriptor_methodPermission_methods(Object element) {
        // Returns the method elements of one permission, each meant for the method accessors
        // below; a non-Element argument yields a new empty list.
        try {
            return getChildren((Element) element, "method");
        } catch (ClassCastException cce) {
            return new ArrayList();
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_methodPermission_method_methodIntf(Object element) {
        try {
            // A non-Element argument or a NullPointerException gives null.
            return getChildTextTrim((Element) element, "method-intf");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_methodPermission_method_ejbName(Object element) {
        try {
            // ejb-name of one method element, which can be matched against
            // getEnterpriseBeans_ejbNames; only ClassCastException is handled.
            return getChildTextTrim((Element) element, "ejb-name");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_methodPermission_method_methodName(Object element) {
        try {
            return getChildTextTrim((Element) element, "method-name");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String[] getAssemblyDescriptor_methodPermission_method_methodParam_methodParams(Object element) {
        try {
            // getChild finds method-params and getChildren collects its method-param entries, each
            // read trimmed. Both a non-Element argument and a NullPointerException give
            // EMPTY_STRING_ARRAY.
            return collectionToStringArray(getTextTrim(
                    getChildren(getChild((Element) element, "method-params"), "method-param")));

        } catch (ClassCastException cce) {
            return EMPTY_STRING_ARRAY;
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    /**
     * Returns the container-transaction elements; each item is meant for the Object-taking
     * accessors that follow.
     */
    public List getAssemblyDescriptor_containerTransactions() {
        return getRootSubTagChildren("assembly-descriptor", "container-transaction");
    }

    // note: the "containerTransaction" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_method_description(Object element) {
        try {
            // Reads the same description child of the container-transaction as
            // getAssemblyDescriptor_containerTransaction_description further down.
            return getChildText((Element) element, "description");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // note: the "containerTransaction" object must be an Element
    public List getAssemblyDescriptor_containerTransaction_methods(Object element) {
        try {
            // method elements of one container-transaction, or a new empty list for a non-Element
            // argument.
            return getChildren((Element) element, "method");
        } catch (ClassCastException cce) {
            return new ArrayList();
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_method_ejbName(Object element) {
        try {
            // ejb-name of one container-transaction method, trimmed; only ClassCastException is
            // handled.
            return getChildTextTrim((Element) element, "ejb-name");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_method_methodIntf(Object element) {
        try {
            // method-intf here handles only ClassCastException, while the method-permission
            // version also maps NullPointerException to null.
            return getChildTextTrim((Element) element, "method-intf");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_method_methodName(Object element) {
        try {
            return getChildTextTrim((Element) element, "method-name");
        } catch (ClassCastException cce) {
            return null;
        }
    }

    // note: the "method" object must be an Element
    public String[] getAssemblyDescriptor_containerTransaction_method_methodParams_methodParam(Object element) {
        try {
            // Unlike the method-permission counterpart, a non-Element argument returns null here
            // while a NullPointerException returns EMPTY_STRING_ARRAY, so callers must handle
            // both.
            return collectionToStringArray(getTextTrim(
                    getChildren(getChild((Element) element, "method-params"), "method-param")));
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return EMPTY_STRING_ARRAY;
        }
    }

    // note: the "containerTransaction" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_description(Object element) {
        try {
            return getChildText((Element) element, "description");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // note: the "containerTransaction" object must be an Element
    public String getAssemblyDescriptor_containerTransaction_transAttribute(Object element) {
        try {
            // trans-attribute is read untrimmed with getChildText; no allowed values are checked
            // here.
            return getChildText((Element) element, "trans-attribute");
        } catch (ClassCastException cce) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // jndi-sources element
    // -----------------------
    public String[] getJndiSources_jndiSource_jndiSourceNames() {
        // Names of jndi-source entries; each keys the property getters below and can be matched
        // with the jndi-source-name read from beans.
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("jndi-sources", "jndi-source"), "jndi-source-name"));
    }

    public String[] getJndiSources_jndiSource_property_propNames(String jndiSourceName) {
        // Property names of the jndi-source whose jndi-source-name matches.
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getRootSubTagChildren("jndi-sources", "jndi-source"), "jndi-source-name", jndiSourceName),
                "property"), "prop-name"));
    }

    public String getJndiSources_jndiSource_property_propValue(String jndiSourceName, String propName) {
        try {
            // Untrimmed prop-value of the named property, or null on NullPointerException.
            return getText(findPairedElement(getSubTagChildren(
                    getElementsForKey(getRootSubTagChildren("jndi-sources", "jndi-source"), "jndi-source-name",
                            jndiSourceName), "property"), "prop-name", propName, "prop-value"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // passivators element
    // -----------------------
    public String[] getPassivators_passivator_passivatorNames() {
        // Names under passivators/passivator, matching the passivator-name that sessions return
        // from getEnterpriseBeans_session_passivatorName.
        return collectionToStringArray(
                getChildTextTrim(getRootSubTagChildren("passivators", "passivator"), "passivator-name"));
    }

    public String getPassivators_passivator_passivatorClass(String passivatorName) {
        // passivator-class of the passivator whose passivator-name equals passivatorName, with no
        // NullPointerException handling.
        return getTextTrim(findPairedElement(getRootSubTagChildren("passivators", "passivator"), "passivator-name",
                passivatorName, "passivator-class"));
    }

    public String[] getPassivators_passivator_property_propNames(String passivatorName) {
        return collectionToStringArray(getChildTextTrim(
                getSubTagChildren(
                        getElementsForKey(getRootSubTagChildren("passivators", "passivator"), "passivator-name",
                                passivatorName), "property"), "prop-name"));
    }

    /**
     * Untrimmed value of one passivator property; null on NullPointerException.
     */
    public String getPassivators_passivator_property_propValue(String passivatorName, String propName) {
        try {
            return getText(findPairedElement(
                    getSubTagChildren(
                            getElementsForKey(getRootSubTagChildren("passivators", "passivator"), "passivator-name",
                                    passivatorName), "property"), "prop-name", propName, "prop-value"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // cmp-implementations element
    // -----------------------
    public String[] getCmpImplementations_cmpImplementation_cmpImplementationNames() {
        // Names of cmp-implementation entries, which an entity's cmp-implementation-link can refer
        // to.
        return collectionToStringArray(getChildTextTrim(
                getRootSubTagChildren("cmp-implementations", "cmp-implementation"), "cmp-implementation-name"));
    }

    public String getCmpImplementations_cmpImplementation_cmpImplementationFactoryClassname(
            String cmpImplementationName) {
        // factory class name of the cmp-implementation whose cmp-implementation-name matches,
        // trimmed, with no NullPointerException handling.
        return getTextTrim(
                findPairedElement(
                        getRootSubTagChildren("cmp-implementations", "cmp-implementation"), "cmp-implementation-name",
                        cmpImplementationName, "cmp-implementation-factory-classname"));
    }

    /**
     * Property names of the matching cmp-implementation, keys for the value getter below.
     */
    public String[] getCmpImplementations_cmpImplementation_property_propNames(String cmpImplementationName) {
        return collectionToStringArray(getChildTextTrim(getSubTagChildren(
                getElementsForKey(getRootSubTagChildren("cmp-implementations", "cmp-implementation"),
                        "cmp-implementation-name", cmpImplementationName),
                "property"), "prop-name"));
    }

    public String getCmpImplementations_cmpImplementation_property_propValue(String cmpImplementationName,
            String propName) {
        try {
            // Untrimmed prop-value for the named property of the named cmp-implementation, or null
            // on NullPointerException.
            return getText(findPairedElement(getSubTagChildren(
                    getElementsForKey(getRootSubTagChildren("cmp-implementations", "cmp-implementation"),
                            "cmp-implementation-name", cmpImplementationName),
                    "property"), "prop-name", propName, "prop-value"));
        } catch (NullPointerException npe) {
            return null;
        }
    }

    // -----------------------
    // convenience methods
    // -----------------------

    public String[] getEnterpriseBeans_ejbNames() {
        // concatenate the two arrays
        String[] s1 = getEnterpriseBeans_session_ejbNames();
        // Session names come first in the result and entity names follow. Both calls must return
        // non-null arrays, because their lengths are read next.
        String[] s2 = getEnterpriseBeans_entity_ejbNames();
        // For example, two sessions {"A","B"} and three entities {"C","D","E"} give a length of 5
        // and the result {"A","B","C","D","E"}. No duplicates are removed, so a name present in
        // both lists appears twice.
        String[] result = new String[s1.length + s2.length];
        int i;
        for (i = 0; i < s1.length; i++)
            result[i] = s1[i];
        // Each entity name is shifted by s1.length: in the example, s2[0] = "C" goes to index 0 +
        // 2 = 2.
        for (i = 0; i < s2.length; i++)
            result[i + s1.length] = s2[i];
        // With no session or entity names the result is a new zero-length array, never null.
        return result;
    }
}
