/*
 * Reads an EJB jar deployment descriptor and, once an archive is attached, loads the Java classes
 * it names. Most accessors walk the parsed tree the same way. They take the enterprise-beans
 * elements, narrow them to entity, session or message-driven children, pick the one whose ejb-name
 * matches, and read a child's text; many turn a NullPointerException from that walk into null, an
 * empty string or a default. The combined accessors near the end try the bean kinds in a fixed
 * order and move on when they get a null, an empty array or a caught exception. Both refresh and
 * setArchive end in refreshClasses, which fills six name-keyed class maps. The maps must exist
 * before that, so every constructor calls initMaps, and a parsed document and an archive must both
 * be present before any class loads.
 */
package com.gallerel.common.j2ee.dd;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.Archive;
import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility to work on EJB Jar deployment descriptors.
 * Has helpers to access the Jar ejb classes.
 */
public final class EjbJarArchiveDD extends ModuleArchiveDD {

    /**
     * Maps ejb-name to the home Class loaded from the archive. refreshClasses writes it, and it
     * holds null for a name whose descriptor gives no home class name. Entries are overwritten on
     * the next refresh but never removed, so names dropped from the descriptor keep their old
     * classes.
     */
    private Map home;
    /**
     * Maps ejb-name to the local-home Class. It is filled in the same pass as the home map, and
     * either of the two may be left without a fresh entry when its class fails to load but the
     * other loads.
     */
    private Map localHome;
    /**
     * Maps ejb-name to the remote Class. It is filled for entity and session names only, next to
     * the local map, under the same tolerance rule as the home pair.
     */
    private Map remote;
    /**
     * Maps ejb-name to the local Class, paired with the remote map during
     * refreshEntityAndSessionBeanClasses.
     */
    private Map local;
    /**
     * Maps ejb-name to the bean implementation Class for entity, session and message-driven beans
     * alike. It is the only map that both refresh loops write.
     */
    private Map beanClass;
    /**
     * Maps ejb-name to the primary key Class. It is written only for names that isEntityBean
     * accepts.
     */
    private Map primaryKey; //applies to entity beans.

    /**
     * @throws ArchiveDDException if the descriptor cannot be created
     */
    protected EjbJarArchiveDD() throws ArchiveDDException {
        super();
        // initMaps must run in every constructor, because refreshClasses and the class getters and
        // setters dereference the maps with no null check.
        initMaps();
    }

    /**
     * @throws ArchiveDDException if the descriptor cannot be created
     */
    protected EjbJarArchiveDD(boolean validateSchema) throws ArchiveDDException {
        super(validateSchema);
        initMaps();
    }

    /**
     * @param inputStream file InputStream of the deployment descriptor
     * @throws ArchiveDDException if the descriptor cannot be created
     */
    public EjbJarArchiveDD(InputStream inputStream, boolean validateSchema) throws ArchiveDDException {
        // Delegates to the validating constructor, which already builds the maps through initMaps,
        // so the maps exist before refresh parses the stream.
        this(validateSchema);
        initMaps();
        // refresh parses first and then loads classes only if an archive is already set. Otherwise
        // loading waits for setArchive.
        refresh(inputStream);
    }

    /**
     * @param url the URL of the deployment descriptor
     * @throws ArchiveDDException if the descriptor cannot be created
     */
    public EjbJarArchiveDD(String url) throws ArchiveDDException {
        super(url);
        initMaps();
    }

    /**
     * @param inputStream file InputStream of the deployment descriptor
     * @throws ArchiveDDException if the descriptor cannot be created
     */
    public EjbJarArchiveDD(InputStream inputStream) throws ArchiveDDException {
        super(inputStream);
        initMaps();
    }

    /**
     * Private helpers that build the same lookup chain the public getEnterpriseBeans_* accessors
     * spell out inline: the top-level enterprise-beans elements, then their children with one bean
     * tag.
     */
    private List getEnterpriseBeansAsList() {
        return getTopLevelElements("enterprise-beans");
    }

    private List getEnterpriseBeansEntity() {
        // The cast assumes getSubTagChildren returns a List. The public accessors pass its result
        // on uncast.
        return (List)getSubTagChildren(getEnterpriseBeansAsList(), "entity");
    }

    private List getEnterpriseBeansSession() {
        return (List)getSubTagChildren(getEnterpriseBeansAsList(), "session");
    }

    private List getEnterpriseBeansMessageDriven() {
        return (List)getSubTagChildren(getEnterpriseBeansAsList(),
                                       "message-driven");
    }

    /**
     * Trimmed ejb-name of every entity element. It gives the same result as
     * getEnterpriseBeans_entity_ejbNames, which writes the chain out inline.
     */
    public String[] getEnterpriseBeansEntityEjbNames() {
        return (String[])collectionToStringArray(getChildTextTrim(getEnterpriseBeansEntity(),
                                                                  "ejb-name"));
    }

    public String[] getEnterpriseBeansSessionEjbNames() {
        return (String[])collectionToStringArray(getChildTextTrim(getEnterpriseBeansSession(),
                                                                  "ejb-name"));
    }

    public String[] getEnterpriseBeansMessageDrivenEjbNames() {
        return (String[])collectionToStringArray(getChildTextTrim(getEnterpriseBeansMessageDriven(),
                                                                  "ejb-name"));
    }

    public String[] getAllEnterpriseBeansEjbNames() {
        // ejb names must not include message driven beans
        Collection ejbNames = new ArrayList();
        // Entity names go in before session names, so refreshEntityAndSessionBeanClasses and
        // getAllEjbNames see entities first.
        ejbNames.addAll(getChildTextTrim(getEnterpriseBeansEntity(),
                                         "ejb-name"));
        ejbNames.addAll(getChildTextTrim(getEnterpriseBeansSession(),
                                         "ejb-name"));
        // Nothing here removes duplicates, so a name used by both an entity and a session element
        // appears twice and is loaded twice.
        return (String[])collectionToStringArray(ejbNames);
    }

    /**
     * Message-driven names are kept apart because refreshMessageDrivenBeanClasses loads only a
     * bean class for them, with no home, remote, local or key class.
     */
    public String[] getAllMessageDrivenEjbNames() {
        Collection ejbNames = new ArrayList();
        ejbNames.addAll(getChildTextTrim(getEnterpriseBeansMessageDriven(),
                                         "ejb-name"));
        return (String[])collectionToStringArray(ejbNames);
    }

    /**
     * Membership depends on whether the session transaction-type lookup throws a
     * NullPointerException. A throw means false, and any returned value, null included, means
     * true. The accessor used has no catch of its own, and that lets the exception reach this
     * method; with a catch-to-null there, this test would return true for every name.
     */
    public boolean isSessionBean(String targetEjbName) {
        try {
            getEnterpriseBeans_session_transactionType(targetEjbName);
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * Same exception-driven test as isSessionBean, using the uncaught message-driven
     * transaction-type accessor.
     */
    public boolean isMessageDrivenBean(String targetEjbName) {
        try {
            getEnterpriseBeans_messageDriven_transactionType(targetEjbName);
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * Uses ejb-class rather than transaction-type. The entity ejbClass accessor is one of the few
     * entity getters without a catch, and this test needs its NullPointerException to escape.
     */
    public boolean isEntityBean(String targetEjbName) {
        try {
            getEnterpriseBeans_entity_ejbClass(targetEjbName);
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * True if either the entity or the session local-home lookup yields non-null text. Both
     * lookups turn a NullPointerException into null, so this returns a boolean instead of
     * throwing, and message-driven beans are never consulted.
     */
    public boolean hasLocalInterface(String targetEjbName) {
        return (getEnterpriseBeans_entity_localHome(targetEjbName) != null ||
                getEnterpriseBeans_session_localHome(targetEjbName) != null);
    }

    /**
     * Same shape as hasLocalInterface, using the entity and session home lookups, both of which
     * return null on a NullPointerException.
     */
    public boolean hasRemoteInterface(String targetEjbName) {
        return (getEnterpriseBeans_entity_home(targetEjbName) != null ||
                getEnterpriseBeans_session_home(targetEjbName) != null);
    }

    public boolean containerManagesPersistence(String targetEjbName) {
        // equalsIgnoreCase with a null argument returns false, so a name with no entity
        // persistence-type reads as not container-managed; the match also ignores case, so
        // "container" counts.
        return "Container".equalsIgnoreCase(getEnterpriseBeans_entity_persistenceType(targetEjbName));
    }

    public boolean beanManagesPersistence(String targetEjbName) {
        // Plain negation, so any name that is not a container-managed entity yields true, session
        // names and unknown names included.
        return !containerManagesPersistence(targetEjbName);
    }

    public boolean isStateless(String targetEjbName) {
        // Case-insensitive match on session-type. A NullPointerException from the uncaught session
        // lookup is not handled here, unlike in isSessionBean.
        return "Stateless".equalsIgnoreCase(getEnterpriseBeans_session_sessionType(targetEjbName));
    }

    public boolean isStateful(String targetEjbName) {
        return "Stateful".equalsIgnoreCase(getEnterpriseBeans_session_sessionType(targetEjbName));
    }

    /**
     * Only the session transaction-type is read. Entity or message-driven names reach the session
     * accessor, and nothing here catches what it throws.
     */
    public boolean containerDemarcatesTransactions(String targetEjbName) {
        return "Container".equalsIgnoreCase(getEnterpriseBeans_session_transactionType(targetEjbName));
    }

    public String[] getEnterpriseBeans_session_ejbNames() {
        // Same result as getEnterpriseBeansSessionEjbNames, with the lookup chain written out
        // inline.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"),
                                                                  "ejb-name"));
    }

    public String[] getEnterpriseBeans_entity_ejbNames() {
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"),
                                                                  "ejb-name"));
    }

    public String[] getEnterpriseBeans_messageDriven_ejbNames() {
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"),
                                                                  "ejb-name"));
    }

    public String[] getAssemblyDescriptor_securityRole_roleNames() {
        try {
            // Reads role-name from each security-role under assembly-descriptor. Any
            // NullPointerException in that chain becomes the shared empty array instead of null.
            return (String[])collectionToStringArray(getChildTextTrim(getRootSubTagChildren("assembly-descriptor", "security-role"),
                                                                      "role-name"));
        } catch (NullPointerException e) {
            return BaseDD.EMPTY_STRING_ARRAY;
        }
    }

    public String getAssemblyDescriptor_securityRole_description(String roleName) {
        try {
            // findPairedElement selects the security-role whose role-name equals roleName and
            // returns its description child. That child is read with getText, not getTextTrim,
            // which is what most accessors here use.
            return getText(findPairedElement(getRootSubTagChildren("assembly-descriptor", "security-role"), "role-name", roleName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public List getAssemblyDescriptor_methodPermissions() {
        // Returns the raw method-permission objects. Callers pass each one back into the
        // getAssemblyDescriptor_methodPermission_* accessors, which take Object and cast
        // internally.
        return getRootSubTagChildren("assembly-descriptor", "method-permission");
    }

    public String getAssemblyDescriptor_methodPermission_description(Object methodPermission) {
        try {
            // A non-element argument, shown by a ClassCastException, and any NullPointerException
            // both give null.
            return getChildText(methodPermission, "description");
        } catch (ClassCastException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public boolean getAssemblyDescriptor_methodPermission_unchecked(Object methodPermission) {
        try {
            // Tests only whether an unchecked child exists, since the element carries no text. A
            // bad or null argument reads as false.
            return getChild(methodPermission, "unchecked") != null; // return true if present
        } catch (ClassCastException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    public String[] getAssemblyDescriptor_methodPermission_roleNames(Object methodPermission) {
        try {
            // Only ClassCastException is caught. A NullPointerException is not turned into the
            // empty array and reaches the caller.
            return (String[])collectionToStringArray(getTextTrim(getChildren(methodPermission, "role-name")));
        } catch (ClassCastException e) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public List getAssemblyDescriptor_excludeList_methods() {
        try {
            // The exclude-list element is optional. The catch below covers every Exception, so its
            // absence and any failure alike give a new, modifiable empty list.
            Object excludeList = getRootSubTagChild("assembly-descriptor", "exclude-list");
            if (excludeList != null)
                return ((Element)excludeList).getChildren("method");

            return new ArrayList();
        } catch (Exception e) { return new ArrayList(); }
  }


    public List getAssemblyDescriptor_methodPermission_methods(Object methodPermission) {
        try {
            // The method objects returned here are meant for the method_* accessors below. A cast
            // failure gives a new empty list.
            return getChildren(methodPermission, "method");
        } catch (ClassCastException e) {
            return new ArrayList();
        }
    }

    public String getAssemblyDescriptor_methodPermission_method_methodIntf(Object method) {
        try {
            // method-intf is optional in a method element, so both a cast failure and a
            // NullPointerException map to null.
            return getChildTextTrim(method, "method-intf");
        } catch (ClassCastException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getAssemblyDescriptor_methodPermission_method_ejbName(Object method) {
        try {
            // ejb-name and method-name catch only ClassCastException, unlike method-intf, so a
            // NullPointerException passes through to the caller.
            return getChildTextTrim(method, "ejb-name");
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String getAssemblyDescriptor_methodPermission_method_methodName(Object method) {
        try {
            return getChildTextTrim(method, "method-name");
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String[] getAssemblyDescriptor_methodPermission_method_methodParam_methodParams(Object method) {
        try {
            // There are three outcomes: the trimmed method-param texts when method-params exists,
            // null when the method has no method-params child, and an empty array after a cast or
            // null-pointer failure. Callers must tell null apart from empty, because in EJB
            // descriptors a missing method-params covers every overload of the named method.
            Object methodParams = getChild(method, "method-params");
            if (methodParams != null) {
                return (String[])collectionToStringArray(getTextTrim(getChildren(methodParams, "method-param")));
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            return EMPTY_STRING_ARRAY;
        } catch (NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public List getAssemblyDescriptor_containerTransactions() {
        // Raw container-transaction objects. Each one is passed back into the
        // containerTransaction_* accessors, which cast it internally.
        return getRootSubTagChildren("assembly-descriptor",
                                     "container-transaction");
    }

    public String getAssemblyDescriptor_containerTransaction_description(Object containerTransaction) {
        try {
            // Same null-on-failure handling as the method-permission description.
            return getChildText(containerTransaction, "description");
        } catch (ClassCastException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getAssemblyDescriptor_containerTransaction_transAttribute(Object containerTransaction) {
        try {
            // Only cast failures are absorbed, so a NullPointerException while reading
            // trans-attribute reaches the caller.
            return getChildTextTrim(containerTransaction, "trans-attribute");
        } catch (ClassCastException e) {
            return null;
        }
    }

    public List getAssemblyDescriptor_containerTransaction_methods(Object containerTransaction) {
        try {
            // The method objects go to the containerTransaction_method_* accessors. A cast failure
            // gives an empty list.
            return getChildren(containerTransaction, "method");
        } catch (ClassCastException e) {
            return new ArrayList();
        }
    }

    public String getAssemblyDescriptor_containerTransaction_method_ejbName(Object method) {
        try {
            // Catches only ClassCastException, the same as the method-permission ejb-name
            // accessor.
            return getChildTextTrim(method, "ejb-name");
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String getAssemblyDescriptor_containerTransaction_method_methodIntf(Object method) {
        try {
            // Optional element, so a NullPointerException is mapped to null along with cast
            // failures.
            return getChildTextTrim(method, "method-intf");
        } catch (ClassCastException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getAssemblyDescriptor_containerTransaction_method_methodName(Object method) {
        try {
            return getChildTextTrim(method, "method-name");
        } catch (ClassCastException e) {
            return null;
        }
    }

    public String[] getAssemblyDescriptor_containerTransaction_method_methodParam_methodParams(Object method) {
        try {
            // Same three outcomes as the method-permission variant: a list of param texts, null
            // when there is no method-params child, and an empty array on failure.
            Object methodParams = getChild(method, "method-params");
            if (methodParams != null) {
                return (String[])collectionToStringArray(getTextTrim(getChildren(methodParams, "method-param")));
            } else {
                return null;
            }
        } catch (ClassCastException e) {
            return EMPTY_STRING_ARRAY;
        } catch (NullPointerException e) {
            return EMPTY_STRING_ARRAY;
        }
    }

    public String getAssemblyDescriptor_containerTransaction_method_description(Object method) {
        try {
            // Reads the description of a single method inside a container-transaction with
            // getText. Failures become null.
            return getChildText(method, "description");
        } catch (ClassCastException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    /****************************************   Top Level Elements   ****************************************/

    /**
     * Action: Returns the value of the content of the ejb-client-jar.
     */
    public String getEjbClientJar() {
        // Null when the top-level lookup throws a NullPointerException; otherwise whatever
        // getTopLevelElementText returns.
        try {
            return getTopLevelElementText("ejb-client-jar");
        } catch (NullPointerException e) {
            return null;
        }
    }

    /****************************************   Enterprise Beans   ****************************************/

    // Entity -------------------------------------------->
    public String getEnterpriseBeans_entity_description(String ejbName) {
        try {
            // This is the pattern most per-bean accessors share. The enterprise-beans elements are
            // narrowed to entity children, findPairedElement picks the entity whose ejb-name text
            // equals ejbName and yields its description child, and getText reads it. Any
            // NullPointerException becomes null, which the combined section reads as a signal to
            // try the next bean kind.
            return getText(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_displayName(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "display-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_smallIcon(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "small-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_largeIcon(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "large-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_home(String ejbName) {
        try {
            // The entity home is read by hasRemoteInterface and, after the session lookup, by
            // getEnterpriseBeans_home, whose result getHomeClassFromArchive loads into the home
            // map.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_remote(String ejbName) {
        try {
            // Caught, so getEnterpriseBeans_remote gets null rather than an exception when it
            // falls back here.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "remote"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_localHome(String ejbName) {
        try {
            // Read by hasLocalInterface, and as the second choice by getEnterpriseBeans_localHome.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "local-home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_local(String ejbName) {
        try {
            // Second choice in getEnterpriseBeans_local after the session local.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "local"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_ejbClass(String ejbName) {
        // No catch here. isEntityBean and getEnterpriseBeans_ejbClass both need a
        // NullPointerException to escape this method before they move on.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "ejb-class"));
    }

    public String getEnterpriseBeans_entity_persistenceType(String ejbName) {
        try {
            // Feeds containerManagesPersistence. A null here makes that test false.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "persistence-type"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_primKeyClass(String ejbName) {
        try {
            // Loaded into the primaryKey map for names that isEntityBean accepts. When this
            // returns null, loadClassFromArchive stores null without raising an error.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "prim-key-class"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_reentrant(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "reentrant"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_primkeyField(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName, "primkey-field"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_entity_cmpField_fieldNames(String ejbName) {
        // Two-level lookup: getElementsForKey keeps the entity elements whose ejb-name equals
        // ejbName, and the field-name text is then read from their cmp-field children. No catch,
        // so a NullPointerException escapes.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "cmp-field"), "field-name"));
    }

    public String getEnterpriseBeans_entity_cmpField_description(String ejbName, String fieldName) {
        try {
            // Finds the cmp-field whose field-name equals fieldName within the chosen entity and
            // reads its description with getText.
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "cmp-field"), "field-name", fieldName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_entity_envEntry_envEntryNames(String ejbName) {
        // getEnvEntry_envEntryNames reads .length on this result, so it must return an array, and
        // only an empty one makes that method move on to session beans.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "env-entry"), "env-entry-name"));
    }

    public String getEnterpriseBeans_entity_envEntry_description(String ejbName, String envEntryName) {
        // Caught, so getEnvEntry_description falls through to session when this returns null.
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_envEntry_envEntryValue(String ejbName, String envEntryName) {
        // Caught in the same way, so getEnvEntry_envEntryValue relies on the null here to fall
        // through.
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_envEntry_envEntryType(String ejbName, String envEntryName) {
        // The uncaught NullPointerException here is what sends getEnvEntry_envEntryType on to the
        // session lookup. Catching it would end that fallback at entity beans.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
    }

    public String[] getEnterpriseBeans_entity_ejbRef_ejbRefNames(String ejbName) {
        // Entity ejb-ref names. These are consulted first by getEjbRef_ejbRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name"));
    }

    public String getEnterpriseBeans_entity_ejbRef_description(String ejbName, String ejbRefName) {
        // Returns null on a NullPointerException, which drives the null-based fallback in
        // getEjbRef_description.
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
        // This accessor, and the home and remote accessors after it, has no catch.
        // getEjbRef_ejbRefType, getEjbRef_home and getEjbRef_remote move on to session beans only
        // when it throws.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_entity_ejbRef_home(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
    }

    public String getEnterpriseBeans_entity_ejbRef_remote(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
    }

    public String getEnterpriseBeans_entity_ejbRef_ejbLink(String ejbName, String ejbRefName) {
        // Caught, so getEjbRef_link moves on to session when this returns null.
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_session_ejbLocalRef_ejbRefNames(String ejbName) {
        // Session ejb-local-ref names. They are the second choice in getEjbLocalRef_ejbRefNames
        // after the entity names.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name"));
    }

    public String getEnterpriseBeans_session_ejbLocalRef_description(String ejbName, String ejbRefName) {
        try {
            // Reads the description with getTextTrim, whereas the entity local-ref description
            // uses getText, so getEjbLocalRef_description may return trimmed or untrimmed text
            // depending on which bean kind answers.
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
        // Uncaught, together with the session local-home and local accessors below, so the
        // combined local-ref getters fall through to message-driven only when this throws.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_session_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
    }

    public String getEnterpriseBeans_session_ejbLocalRef_local(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
    }

    public String getEnterpriseBeans_session_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
        try {
            // Caught, returning null, which the null-based getEjbLocalRef_link relies on.
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_entity_ejbLocalRef_ejbRefNames(String ejbName) {
        // Entity local-ref names, tried first by getEjbLocalRef_ejbRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name"));
    }

    public String getEnterpriseBeans_entity_ejbLocalRef_description(String ejbName, String ejbRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
        // Entity local-ref type, local-home and local have no catch, so the combined getters use
        // the exception to move on to session.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_entity_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
    }

    public String getEnterpriseBeans_entity_ejbLocalRef_local(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
    }

    public String getEnterpriseBeans_entity_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_entity_securityRoleRef_roleNames(String ejbName) {
        // Role names from the entity's security-role-ref elements. getSecurityRoleRef_roleNames
        // consults these first.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "security-role-ref"), "role-name"));
    }

    public String getEnterpriseBeans_entity_securityRoleRef_description(String ejbName, String roleName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_securityRoleRef_roleLink(String ejbName, String roleName) {
        // Caught, so getSecurityRoleRef_roleLink falls back to session when this returns null.
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "role-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_entity_resourceRef_resRefNames(String ejbName) {
        // Entity resource-ref names. getResourceRef_resRefNames falls through to session only if
        // this array is empty.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-ref"), "res-ref-name"));
    }

    public String getEnterpriseBeans_entity_resourceRef_description(String ejbName, String resRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_resourceRef_resType(String ejbName, String resRefName) {
        // res-type and res-auth are uncaught here, so getResourceRef_resType and
        // getResourceRef_resAuth move on through the exception.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-type"));
    }

    public String getEnterpriseBeans_entity_resourceRef_resAuth(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-auth"));
    }

    public String[] getEnterpriseBeans_entity_resourceEnvRef_resEnvRefNames(String ejbName) {
        // Entity resource-env-ref names, tried first by getResourceEnvRef_resourceEnvRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name"));
    }

    public String getEnterpriseBeans_entity_resourceEnvRef_description(String ejbName, String resEnvRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_entity_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
        // Uncaught. getResourceEnvRef_resourceEnvRefType relies on the exception to try session
        // next.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "entity"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
    }

    // -- session
    public String getEnterpriseBeans_session_description(String ejbName) {
        try {
            // The session accessors follow the same chain as the entity ones with the session tag.
            // Whether each one catches NullPointerException determines whether the combined
            // getters see a null or an exception.
            return getText(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_displayName(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "display-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_smallIcon(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "small-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_largeIcon(String ejbName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "large-icon"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_home(String ejbName) {
        try {
            // Tried before the entity home in getEnterpriseBeans_home. It returns null on a
            // NullPointerException, so that fallback is driven by null.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_localHome(String ejbName) {
        try {
            // First choice in getEnterpriseBeans_localHome and part of hasLocalInterface.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "local-home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_local(String ejbName) {
        try {
            // First choice in getEnterpriseBeans_local.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "local"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_remote(String ejbName) {
        // Uncaught, unlike the session home. getEnterpriseBeans_remote uses the exception to fall
        // back to the entity remote.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "remote"));
    }

    public String getEnterpriseBeans_session_ejbClass(String ejbName) {
        // Uncaught. It is the first step of getEnterpriseBeans_ejbClass, which needs its
        // NullPointerException to reach the entity and message-driven steps.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "ejb-class"));
    }

    public String getEnterpriseBeans_session_sessionType(String ejbName) {
        // Read by isStateless and isStateful. Nothing here catches a NullPointerException.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "session-type"));
    }

    public String getEnterpriseBeans_session_transactionType(String ejbName) {
        // Uncaught. isSessionBean turns its exception into false, and
        // containerDemarcatesTransactions compares its text.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName, "transaction-type"));
    }

    public String[] getEnterpriseBeans_session_envEntry_envEntryNames(String ejbName) {
        // Second choice in getEnvEntry_envEntryNames after an empty entity result.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "env-entry"), "env-entry-name"));
    }

    public String getEnterpriseBeans_session_envEntry_description(String ejbName, String envEntryName) {
        try {
            // Trimmed with getTextTrim, while the entity env-entry description uses getText.
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_envEntry_envEntryValue(String ejbName, String envEntryName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_envEntry_envEntryType(String ejbName, String envEntryName) {
        // Uncaught, so a NullPointerException here moves getEnvEntry_envEntryType on to
        // message-driven.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
    }

    public String[] getEnterpriseBeans_session_ejbRef_ejbRefNames(String ejbName) {
        // Second choice in getEjbRef_ejbRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name"));
    }

    public String getEnterpriseBeans_session_ejbRef_description(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
        // The session ejb-ref type, home and remote lookups are uncaught, which lets the combined
        // getters reach message-driven beans.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_session_ejbRef_home(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
    }

    public String getEnterpriseBeans_session_ejbRef_remote(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
    }

    public String getEnterpriseBeans_session_ejbRef_ejbLink(String ejbName, String ejbRefName) {
        // Caught, giving getEjbRef_link a null to move on with.
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_session_securityRoleRef_roleNames(String ejbName) {
        // Second and last choice in getSecurityRoleRef_roleNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "security-role-ref"), "role-name"));
    }

    public String getEnterpriseBeans_session_securityRoleRef_description(String ejbName, String roleName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_securityRoleRef_roleLink(String ejbName, String roleName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "role-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_session_resourceRef_resRefNames(String ejbName) {
        // Second choice in getResourceRef_resRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-ref"), "res-ref-name"));
    }

    public String getEnterpriseBeans_session_resourceRef_description(String ejbName, String resRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_resourceRef_resType(String ejbName, String resRefName) {
        // Uncaught, and so is res-auth below. The combined resource-ref getters move on to
        // message-driven beans through the exception.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-type"));
    }

    public String getEnterpriseBeans_session_resourceRef_resAuth(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-auth"));
    }

    public String[] getEnterpriseBeans_session_resourceEnvRef_resEnvRefNames(String ejbName) {
        // Second choice in getResourceEnvRef_resourceEnvRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name"));
    }

    public String getEnterpriseBeans_session_resourceEnvRef_description(String ejbName, String resEnvRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_session_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "session"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
    }

    // -- message driven
    public String getEnterpriseBeans_messageDriven_beanClass(String ejbName) {
        try {
            // Reads ejb-class for a message-driven bean and catches NullPointerException. As the
            // last step of getEnterpriseBeans_ejbClass, it ends that chain with null rather than
            // an exception.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "ejb-class"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_messageDriven_transactionType(String ejbName) {
        // Uncaught, so isMessageDrivenBean can turn its exception into false.
        return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "transaction-type"));
    }

    public String getEnterpriseBeans_messageDriven_acknowlegeMode(String ejbName) {
        try {
            // Falls back to the literal Auto-acknowledge only when the lookup throws. A null
            // returned without an exception is passed on as null.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "acknowledge-mode"));
        } catch (NullPointerException e) {
            return "Auto-acknowledge";
        }
    }

    public String getEnterpriseBeans_messageDriven_destination_type(String ejbName) {
        try {
            // Uses a different route. getRootSubTagChildren and getElementForKey pick one
            // message-driven element, then its message-driven-destination child, then
            // destination-type. A NullPointerException gives an empty string, not null.
            return getChildTextTrim(getChild(getElementForKey(getRootSubTagChildren("enterprise-beans", "message-driven"), "ejb-name", ejbName), "message-driven-destination"), "destination-type");
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getEnterpriseBeans_messageDriven_destination_subscriptionDurability(String ejbName) {
        try {
            // Same route as destination-type, reading subscription-durability. Failure gives an
            // empty string.
            return getChildTextTrim(getChild(getElementForKey(getRootSubTagChildren("enterprise-beans", "message-driven"), "ejb-name", ejbName), "message-driven-destination"), "subscription-durability");
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String getEnterpriseBeans_messageDriven_messageSelector(String ejbName) {
        try {
            // message-selector failure also gives an empty string, so callers cannot tell a
            // missing selector from an empty one.
            return getTextTrim(findPairedElement(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName, "message-selector"));
        } catch (NullPointerException e) {
            return "";
        }
    }

    public String[] getEnterpriseBeans_message_driven_envEntry_envEntryNames(String ejbName) {
        // Last choice in getEnvEntry_envEntryNames. Its result is returned as is, even when empty.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "env-entry"), "env-entry-name"));
    }

    public String getEnterpriseBeans_message_driven_envEntry_description(String ejbName, String envEntryName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_envEntry_envEntryValue(String ejbName, String envEntryName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-value"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_envEntry_envEntryType(String ejbName, String envEntryName) {
        // Uncaught. As the final step of getEnvEntry_envEntryType, its exception reaches that
        // method's caller.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "env-entry"), "env-entry-name", envEntryName, "env-entry-type"));
    }

    public String[] getEnterpriseBeans_message_driven_ejbRef_ejbRefNames(String ejbName) {
        // Last choice in getEjbRef_ejbRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name"));
    }

    public String getEnterpriseBeans_message_driven_ejbRef_description(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_ejbRef_ejbRefType(String ejbName, String ejbRefName) {
        // The final steps of getEjbRef_ejbRefType, getEjbRef_home and getEjbRef_remote. All three
        // are uncaught, so an exception here reaches the caller.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_message_driven_ejbRef_home(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "home"));
    }

    public String getEnterpriseBeans_message_driven_ejbRef_remote(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "remote"));
    }

    public String getEnterpriseBeans_message_driven_ejbRef_ejbLink(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefNames(String ejbName) {
        try {
            // Unlike the other name-list accessors, this one catches NullPointerException and
            // returns null. getEjbLocalRef_ejbRefNames can therefore return null as well as an
            // empty array.
            return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_messageDriven_ejbLocalRef_description(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-ref-type"));
    }

    public String getEnterpriseBeans_messageDriven_ejbLocalRef_localHome(String ejbName, String ejbRefName) {
        try {
            // Caught, so getEjbLocalRef_localHome ends with null instead of an exception when all
            // three kinds fail.
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local-home"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_messageDriven_ejbLocalRef_local(String ejbName, String ejbRefName) {
        // Uncaught, so getEjbLocalRef_local can pass an exception through to its caller.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "local"));
    }

    public String getEnterpriseBeans_messageDriven_ejbLocalRef_ejbLink(String ejbName, String ejbRefName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "ejb-local-ref"), "ejb-ref-name", ejbRefName, "ejb-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_message_driven_securityRoleRef_roleNames(String ejbName) {
        // Defined for message-driven beans but not used by getSecurityRoleRef_roleNames, which
        // stops after session.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "security-role-ref"), "role-name"));
    }

    public String getEnterpriseBeans_message_driven_securityRoleRef_description(String ejbName, String roleName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_securityRoleRef_roleLink(String ejbName, String roleName) {
        try {
            return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "security-role-ref"), "role-name", roleName, "role-link"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String[] getEnterpriseBeans_message_driven_resourceRef_resRefNames(String ejbName) {
        // Last choice in getResourceRef_resRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-ref"), "res-ref-name"));
    }

    public String getEnterpriseBeans_message_driven_resourceRef_description(String ejbName, String resRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_resourceRef_resType(String ejbName, String resRefName) {
        // Final steps of getResourceRef_resType and getResourceRef_resAuth. Both are uncaught.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-type"));
    }

    public String getEnterpriseBeans_message_driven_resourceRef_resAuth(String ejbName, String resRefName) {
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-ref"), "res-ref-name", resRefName, "res-auth"));
    }

    public String[] getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefNames(String ejbName) {
        // Last choice in getResourceEnvRef_resourceEnvRefNames.
        return (String[])collectionToStringArray(getChildTextTrim(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name"));
    }

    public String getEnterpriseBeans_message_driven_resourceEnvRef_description(String ejbName, String resEnvRefName) {
        try {
            return getText(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "description"));
        } catch (NullPointerException e) {
            return null;
        }
    }

    public String getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefType(String ejbName, String resEnvRefName) {
        // Final step of getResourceEnvRef_resourceEnvRefType. It is uncaught.
        return getTextTrim(findPairedElement(getSubTagChildren(getElementsForKey(getSubTagChildren(getTopLevelElements("enterprise-beans"), "message-driven"), "ejb-name", ejbName), "resource-env-ref"), "resource-env-ref-name", resEnvRefName, "resource-env-ref-type"));
    }

    // COMBINED
    public String[] getEnvEntry_envEntryNames(String ejbName) {
        String[] result;
        // Tries entity, then session, then message-driven, and moves on only while the array has
        // length 0. For example, if the entity lookup returns two names, those two are returned
        // and the session and message-driven lookups never run. If all three are empty, the
        // message-driven result is returned.
        result = getEnterpriseBeans_entity_envEntry_envEntryNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_session_envEntry_envEntryNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_message_driven_envEntry_envEntryNames(ejbName);
        return result;
    }

    public String getEnvEntry_description(String ejbName, String envEntryName) {
        String result;
        // Null-driven fallback: the first non-null description wins. Because the entity lookup
        // uses getText and the session one getTextTrim, whitespace handling depends on which kind
        // answers.
        result = getEnterpriseBeans_entity_envEntry_description(ejbName, envEntryName);
        if (result == null) result = getEnterpriseBeans_session_envEntry_description(ejbName, envEntryName);
        if (result == null) result = getEnterpriseBeans_message_driven_envEntry_description(ejbName, envEntryName);
        return result;
    }

    public String getEnvEntry_envEntryType(String ejbName, String envEntryName) {
        // Exception-driven fallback. The entity and session type accessors have no catch, so a
        // NullPointerException from one moves on to the next, and one from the message-driven step
        // reaches the caller. A null returned without an exception ends the chain at once.
        try {
            return getEnterpriseBeans_entity_envEntry_envEntryType(ejbName, envEntryName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_envEntry_envEntryType(ejbName, envEntryName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_message_driven_envEntry_envEntryType(ejbName, envEntryName);
            }
        }
    }

    public String getEnvEntry_envEntryValue(String ejbName, String envEntryName) {
        String result;
        // Null-driven, like getEnvEntry_description. Each of the three value lookups turns a
        // NullPointerException into null.
        result = getEnterpriseBeans_entity_envEntry_envEntryValue(ejbName, envEntryName);
        if (result == null) result = getEnterpriseBeans_session_envEntry_envEntryValue(ejbName, envEntryName);
        if (result == null) result = getEnterpriseBeans_message_driven_envEntry_envEntryValue(ejbName, envEntryName);
        return result;
    }

    public String[] getEjbRef_ejbRefNames(String ejbName) {
        String[] result;
        // Same empty-array fallback as getEnvEntry_envEntryNames, over ejb-ref names.
        result = getEnterpriseBeans_entity_ejbRef_ejbRefNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_session_ejbRef_ejbRefNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_message_driven_ejbRef_ejbRefNames(ejbName);
        return result;
    }

    public String getEjbRef_description(String ejbName, String ejbRefName) {
        String result;
        // Null-driven. The session description is read with getTextTrim, the entity one with
        // getText.
        result = getEnterpriseBeans_entity_ejbRef_description(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_session_ejbRef_description(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_message_driven_ejbRef_description(ejbName, ejbRefName);
        return result;
    }

    public String getEjbRef_ejbRefType(String ejbName, String ejbRefName) {
        // Exception-driven, in the same shape as getEnvEntry_envEntryType. A null from entity is
        // returned without trying session.
        try {
            return getEnterpriseBeans_entity_ejbRef_ejbRefType(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbRef_ejbRefType(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_message_driven_ejbRef_ejbRefType(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbRef_home(String ejbName, String ejbRefName) {
        // Exception-driven over the uncaught home accessors.
        try {
            return getEnterpriseBeans_entity_ejbRef_home(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbRef_home(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_message_driven_ejbRef_home(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbRef_remote(String ejbName, String ejbRefName) {
        // Exception-driven over the uncaught remote accessors.
        try {
            return getEnterpriseBeans_entity_ejbRef_remote(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbRef_remote(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_message_driven_ejbRef_remote(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbRef_link(String ejbName, String ejbRefName) {
        String result;
        // Null-driven, because all three ejbLink accessors catch and return null.
        result = getEnterpriseBeans_entity_ejbRef_ejbLink(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_session_ejbRef_ejbLink(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_message_driven_ejbRef_ejbLink(ejbName, ejbRefName);
        return result;
    }

    public String[] getEjbRef_links(String ejbName) {
        return EMPTY_STRING_ARRAY;
    }

    public String[] getEjbLocalRef_ejbRefNames(String ejbName) {
        String[] result;
        // Empty-array fallback. The message-driven step can return null, so callers must check for
        // null as well as length.
        result = getEnterpriseBeans_entity_ejbLocalRef_ejbRefNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_session_ejbLocalRef_ejbRefNames(ejbName);
        if (result.length == 0) result = getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefNames(ejbName);
        return result;
    }

    public String getEjbLocalRef_description(String ejbName, String ejbRefName) {
        String result;
        // Null-driven. The entity step uses getText, the session and message-driven steps use
        // getTextTrim.
        result = getEnterpriseBeans_entity_ejbLocalRef_description(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_session_ejbLocalRef_description(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_messageDriven_ejbLocalRef_description(ejbName, ejbRefName);
        return result;
    }

    public String getEjbLocalRef_ejbRefType(String ejbName, String ejbRefName) {
        // Exception-driven. All three ejb-ref-type accessors are uncaught, so a failure at every
        // step reaches the caller.
        try {
            return getEnterpriseBeans_entity_ejbLocalRef_ejbRefType(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbLocalRef_ejbRefType(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_messageDriven_ejbLocalRef_ejbRefType(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbLocalRef_localHome(String ejbName, String ejbRefName) {
        // Exception-driven through entity and session. The message-driven step catches and returns
        // null, so this method never throws from that last step.
        try {
            return getEnterpriseBeans_entity_ejbLocalRef_localHome(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbLocalRef_localHome(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_messageDriven_ejbLocalRef_localHome(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbLocalRef_local(String ejbName, String ejbRefName) {
        // Exception-driven. None of the three local accessors catches, so an exception from
        // message-driven reaches the caller.
        try {
            return getEnterpriseBeans_entity_ejbLocalRef_local(ejbName, ejbRefName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_session_ejbLocalRef_local(ejbName, ejbRefName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_messageDriven_ejbLocalRef_local(ejbName, ejbRefName);
            }
        }
    }

    public String getEjbLocalRef_link(String ejbName, String ejbRefName) {
        String result;
        // Null-driven over the three caught ejbLink accessors.
        result = getEnterpriseBeans_entity_ejbLocalRef_ejbLink(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_session_ejbLocalRef_ejbLink(ejbName, ejbRefName);
        if (result == null) result = getEnterpriseBeans_messageDriven_ejbLocalRef_ejbLink(ejbName, ejbRefName);
        return result;
    }

    public String[] getEjbLocalRef_links(String ejbName) {
        return EMPTY_STRING_ARRAY;
	}

	public String[] getResourceRef_resRefNames ( String ejbName )
	{
		String[]  result;

		// Entity, then session, then message-driven, moving on only on an empty array.
		result = getEnterpriseBeans_entity_resourceRef_resRefNames(ejbName);
		if (result.length == 0) result = getEnterpriseBeans_session_resourceRef_resRefNames(ejbName);
		if (result.length == 0) result = getEnterpriseBeans_message_driven_resourceRef_resRefNames(ejbName);
		return result;
	}

	public String getResourceRef_description ( String ejbName, String resRefName )
	{
		String  result;

		// Null-driven over three caught description lookups.
		result = getEnterpriseBeans_entity_resourceRef_description(ejbName, resRefName);
		if (result == null) result = getEnterpriseBeans_session_resourceRef_description(ejbName, resRefName);
		if (result == null) result = getEnterpriseBeans_message_driven_resourceRef_description(ejbName, resRefName);
		return result;
	}

	public String getResourceRef_resType ( String ejbName, String resRefName )
	{
		try
		{
			return getEnterpriseBeans_entity_resourceRef_resType(ejbName, resRefName);
		} catch (NullPointerException e) {
			try
			{
				return getEnterpriseBeans_session_resourceRef_resType(ejbName, resRefName);
			} catch (NullPointerException ee) {
				return getEnterpriseBeans_message_driven_resourceRef_resType(ejbName, resRefName);
			}
		}
	}

	public String getResourceRef_resAuth ( String ejbName, String resRefName )
	{
		try
		{
			return getEnterpriseBeans_entity_resourceRef_resAuth(ejbName, resRefName);
		} catch (NullPointerException e) {
			try
			{
				return getEnterpriseBeans_session_resourceRef_resAuth(ejbName, resRefName);
			} catch (NullPointerException ee) {
				return getEnterpriseBeans_message_driven_resourceRef_resAuth(ejbName, resRefName);
			}
		}
	}

	public String getResourceRef_resSharingScope ( String ejbName, String resRefName )
	{
        return null;
	}

	public String[] getResourceEnvRef_resourceEnvRefNames ( String ejbName )
	{
		String[]  result;

		// Empty-array fallback over resource-env-ref names.
		result = getEnterpriseBeans_entity_resourceEnvRef_resEnvRefNames(ejbName);
		if (result.length == 0) result = getEnterpriseBeans_session_resourceEnvRef_resEnvRefNames(ejbName);
		if (result.length == 0) result = getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefNames(ejbName);
		return result;
	}

	public String getResourceEnvRef_description ( String ejbName, String resourceEnvRefName )
	{
		String  result;

		// Null-driven over three caught description lookups.
		result = getEnterpriseBeans_entity_resourceEnvRef_description(ejbName, resourceEnvRefName);
		if (result == null) result = getEnterpriseBeans_session_resourceEnvRef_description(ejbName, resourceEnvRefName);
		if (result == null) result = getEnterpriseBeans_message_driven_resourceEnvRef_description(ejbName, resourceEnvRefName);
		return result;
	}

	public String getResourceEnvRef_resourceEnvRefType ( String ejbName, String resourceEnvRefName )
	{
		try
		{
			return getEnterpriseBeans_entity_resourceEnvRef_resEnvRefType(ejbName, resourceEnvRefName);
		} catch (NullPointerException e) {
			try
			{
				return getEnterpriseBeans_session_resourceEnvRef_resEnvRefType(ejbName, resourceEnvRefName);
			} catch (NullPointerException ee) {
				return getEnterpriseBeans_message_driven_resourceEnvRef_resEnvRefType(ejbName, resourceEnvRefName);
			}
		}
	}

    public String[] getSecurityRoleRef_roleNames(String ejbName) {
        String[] result;
        // Consults entity and then session only. Message-driven security-role-refs are reachable
        // only through the message_driven accessors.
        result = getEnterpriseBeans_entity_securityRoleRef_roleNames(ejbName);
        if (result.length == 0) {
            result = getEnterpriseBeans_session_securityRoleRef_roleNames(ejbName);
        }

        return result;
    }

    public String getSecurityRoleRef_roleLink(String ejbName, String roleName) {
        String result;
        // Null-driven over entity and then session role-link. Message-driven beans are not
        // searched.
        result = getEnterpriseBeans_entity_securityRoleRef_roleLink(ejbName, roleName);
        if (result == null) {
            result = getEnterpriseBeans_session_securityRoleRef_roleLink(ejbName, roleName);
        }

        return result;
    }

	public String getEnterpriseBeans_home ( String ejbName )
	{
        String result;

        // Session first, then entity; message-driven beans are not searched. Both lookups return
        // null on a NullPointerException, so the fallback runs on null, and the result feeds
        // getHomeClassFromArchive.
        result = getEnterpriseBeans_session_home(ejbName);
        if (result == null) result = getEnterpriseBeans_entity_home(ejbName);
        return result;
    }

    public String getEnterpriseBeans_remote(String ejbName) {
        try {
            // Falls back to the entity remote only when the uncaught session lookup throws. A
            // session lookup that returns null without throwing gives null, and the entity value
            // is never read.
            return getEnterpriseBeans_session_remote(ejbName);
        } catch (NullPointerException e) {
            return getEnterpriseBeans_entity_remote(ejbName);
        }
    }

    public String getEnterpriseBeans_localHome(String ejbName) {
        String result;

        // Session local-home first, then entity, written with an early return but equivalent to
        // the null fallback in getEnterpriseBeans_home.
        result = getEnterpriseBeans_session_localHome(ejbName);
        if (result != null) return result;

        return getEnterpriseBeans_entity_localHome(ejbName);
    }

    public String getEnterpriseBeans_local(String ejbName) {
        String result;

        // Same early-return fallback over the session and entity local lookups.
        result = getEnterpriseBeans_session_local(ejbName);
        if (result != null) return result;

        return getEnterpriseBeans_entity_local(ejbName);
    }

    public String getEnterpriseBeans_ejbClass(String ejbName) {
        // Three-step chain driven by exceptions: session ejb-class, then entity ejb-class, then
        // the caught message-driven ejb-class. Both refresh loops load bean classes through it, so
        // a message-driven bean reaches its class only after the two uncaught lookups have thrown.
        try {
            return getEnterpriseBeans_session_ejbClass(ejbName);
        } catch (NullPointerException e) {
            try {
                return getEnterpriseBeans_entity_ejbClass(ejbName);
            } catch (NullPointerException ee) {
                return getEnterpriseBeans_messageDriven_beanClass(ejbName);
            }
        }
    }

    public Object createAssemblyDescriptor() throws ArchiveDDException {
        // Appends a new assembly-descriptor element from XMLObjectFactory to the root element and
        // returns the value of the root's addContent call.
        return ((Element)(getRootElementAsElement())).addContent(XMLObjectFactory.getElement("assembly-descriptor"));
    }

    public Object createEnterpriseBeans() throws ArchiveDDException {
        // Same as createAssemblyDescriptor for enterprise-beans. createEnterpriseBeans_session and
        // createEnterpriseBeans_entity attach to the element it adds.
        return ((Element)(getRootElementAsElement())).addContent(XMLObjectFactory.getElement("enterprise-beans"));
    }

    public Object createEnterpriseBeans_session() throws ArchiveDDException {
        // Needs a top-level enterprise-beans element to attach to, so on a document without one
        // createEnterpriseBeans has to run first. Returns the new session element so callers can
        // add children with createSubElement.
        Element e = XMLObjectFactory.getElement("session");
        ((Element)(getTopLevelElement("enterprise-beans"))).addContent(e);
        return e;
    }

    public Object createEnterpriseBeans_entity() throws ArchiveDDException {
        // Same precondition as createEnterpriseBeans_session. Returns the new entity element.
        Element e = XMLObjectFactory.getElement("entity");
        ((Element)(getTopLevelElement("enterprise-beans"))).addContent(e);
        return e;
    }

    public Object createSubElement(Object parent, String tag, String text) throws ArchiveDDException {
        // parent must be an Element, such as one returned by the create methods; any other object
        // makes the cast throw ClassCastException after the child has been built.
        Element e = XMLObjectFactory.getElement(tag).setText(text);
        ((Element)(parent)).addContent(e);
        return e;
    }

    public Object createSubElement(Object parent, String tag) throws ArchiveDDException {
        // Same as the three-argument form but leaves the new element without text.
        Element e = XMLObjectFactory.getElement(tag);
        ((Element)(parent)).addContent(e);
        return e;
    }

    /**
     * Refresh the DD from the given inputStream and, if an archive is set, load
     * the classes for the beans defined in the archive.
     *
     * @param inputStream file InputStream of the deployment descriptor
     * @throws ArchiveDDException if the descriptor cannot be refreshed
     */
    public void refresh(InputStream inputStream) throws ArchiveDDException {
        // The superclass reparses first, so the class refresh below reads the new document.
        // Without an archive the maps keep whatever they held.
        super.refresh(inputStream);
        if(getArchive() != null) {
            refreshClasses();
        }
    }

    /**
     * Set the archive and load all bean classes.
     *
     * @param archive Archive associated with this DeploymentDescriptor
     * @throws ArchiveDDException if the archive cannot be set or the classes cannot be loaded
     */
    protected void setArchive(Archive archive) throws ArchiveDDException {
        super.setArchive(archive);

        // Classes load only when both an archive and a parsed document exist, so attaching an
        // archive before parsing defers loading to the next refresh.
        if(archive!=null && this.getDocument()!=null ) {
            refreshClasses();
        }
    }

    /**
     * Load the classes for the beans defined in the archive.
     *
     * @throws ArchiveDDException a bean class could not be loaded
     */
    public void refreshClasses() throws ArchiveDDException {
        try {
            // Entity and session beans load before message-driven beans, and a ProductException in
            // the first loop skips message-driven loading entirely.
            refreshEntityAndSessionBeanClasses();
            refreshMessageDrivenBeanClasses();
        } catch (ProductException pe) {
            pe.printStackTrace();
            // Prints the trace, then wraps the ProductException text with the archive URL. On the
            // refresh and setArchive paths the archive is known to be non-null here.
            throw new ArchiveDDException(pe.toString(), getArchive().getURL());
        }
    }

    private void refreshEntityAndSessionBeanClasses() throws ProductException {
        String[] names = getAllEnterpriseBeansEjbNames();
        // names comes from an ArrayList conversion; the null check guards the loop regardless.
        if(names!=null) {
            for(int i=0; i<names.length; i++) {

                // a home (remote) class that cannot be loaded is only an error
                // when the local home (local) class cannot be loaded either
                ProductException homeError = null;
                try {
                    // loadClassFromArchive returns null when no home class name is found, so a
                    // bean with only a local home stores null here without error.
                    setHomeClass(names[i], getHomeClassFromArchive(names[i]));
                } catch(ProductException homeException) {
                    // The error is kept rather than thrown so the local-home attempt still runs.
                    homeError = homeException;
                }
                try {
                    setLocalHomeClass(names[i], getLocalHomeClassFromArchive(names[i]));
                } catch(ProductException localException) {
                    // For example, if the home class is missing from the jar and the local home
                    // loads, homeError is kept, nothing is thrown, and the home map gets no fresh
                    // entry for this name. If both are missing, the home error is thrown, not the
                    // local one.
                    if (homeError != null) {
                        throw homeError;
                    }
                }

                // Same tolerance for remote versus local: a remote failure is thrown only when the
                // local class also fails to load.
                ProductException remoteError = null;
                try {
                    setRemoteClass(names[i], getRemoteClassFromArchive(names[i]));
                } catch(ProductException remoteException) {
                    remoteError = remoteException;
                }
                try {
                    setLocalClass(names[i], getLocalClassFromArchive(names[i]));
                } catch(ProductException localException) {
                    if (remoteError != null) {
                        throw remoteError;
                    }
                }

                // A bean class failure is never tolerated. A ProductException here ends the whole
                // refresh and leaves later names unloaded.
                setBeanClass(names[i], getBeanClassFromArchive(names[i]));

                // isEntityBean relies on the uncaught entity ejb-class lookup. Only the names it
                // accepts get a primary key class.
                if(isEntityBean(names[i])) {
                    setPrimaryKeyClass(names[i], getPrimaryKeyClassFromArchive(names[i]));
                }
            }
        }
    }

    private void refreshMessageDrivenBeanClasses() throws ProductException {
        String[] names = getAllMessageDrivenEjbNames();
        if(names!=null) {
            for(int i=0; i<names.length; i++) {
                // Message-driven beans get only a bean class. Their home, remote, local and key
                // maps are not written.
                setBeanClass(names[i],getBeanClassFromArchive(names[i]));
            }
        }
    }

    // *********************************************************************** //
    // Class getters and setters
    // *********************************************************************** //

    public void setHomeClass(String name, Class clz) {
        // Stores the class under the ejb-name. The HashMap behind it accepts null values, so a
        // null class replaces an earlier entry.
        home.put(name, clz);
    }

    public Class getHomeClass(String name) {
        // Null both when the name was never loaded and when null was stored for it. Callers cannot
        // tell the two apart.
        return (Class)home.get(name);
    }

    public void setLocalHomeClass(String name, Class clz) {
        localHome.put(name, clz);
    }

    public Class getLocalHomeClass(String name) {
        return (Class)localHome.get(name);
    }

    public void setRemoteClass(String name, Class clz) {
        remote.put(name, clz);
    }

    public Class getRemoteClass(String name) {
        return (Class)remote.get(name);
    }

    public void setLocalClass(String name, Class clz) {
        local.put(name, clz);
    }

    public Class getLocalClass(String name) {
        return (Class)local.get(name);
    }

    public void setBeanClass(String name, Class clz) {
        beanClass.put(name, clz);
    }

    public Class getBeanClass(String name) {
        return (Class)beanClass.get(name);
    }

    public void setPrimaryKeyClass(String name, Class clz) {
        // Written only for entity names during refreshEntityAndSessionBeanClasses. Other kinds
        // read back null.
        primaryKey.put(name, clz);
    }

    public Class getPrimaryKeyClass(String name) {
        return (Class)primaryKey.get(name);
    }

    public String[] getAllEjbNames() {
        String[] entityAndSessionEjbNames = getAllEnterpriseBeansEjbNames();
        String[] messageDrivenEjbNames = getAllMessageDrivenEjbNames();

        // A null part counts as length 0 when sizing. For example, 3 entity/session names and 2
        // message-driven names give an array of 5.
        String[] ejbNames = new String[(entityAndSessionEjbNames==null?0:entityAndSessionEjbNames.length) + (messageDrivenEjbNames==null?0:messageDrivenEjbNames.length)];

        if(entityAndSessionEjbNames!=null && entityAndSessionEjbNames.length>0) {
            System.arraycopy(entityAndSessionEjbNames,
                             0,
                             ejbNames,
                             0,
                             entityAndSessionEjbNames.length);
        }

        // The message-driven names are copied in at the offset given by the first array's length,
        // so in the example above they land at positions 3 and 4.
        if(messageDrivenEjbNames!=null && messageDrivenEjbNames.length>0) {
            System.arraycopy(messageDrivenEjbNames,
                             0,
                             ejbNames,
                             entityAndSessionEjbNames.length,
                             messageDrivenEjbNames.length);
        }

        return ejbNames;
    }

    /**
     * Each *FromArchive helper resolves a class name through one of the combined getters and then
     * loads it. A null name gives a null class.
     */
    private Class getHomeClassFromArchive(String ejbName) throws ProductException {
        return loadClassFromArchive(getEnterpriseBeans_home(ejbName));
    }

    private Class getLocalHomeClassFromArchive(String ejbName) throws ProductException {
        return loadClassFromArchive(getEnterpriseBeans_localHome(ejbName));
    }

    /**
     * Goes through getEnterpriseBeans_remote, whose fallback is driven by an exception rather than
     * by null.
     */
    private Class getRemoteClassFromArchive(String ejbName) throws ProductException {
        return loadClassFromArchive(getEnterpriseBeans_remote(ejbName));
    }

    private Class getLocalClassFromArchive(String ejbName) throws ProductException {
        return loadClassFromArchive(getEnterpriseBeans_local(ejbName));
    }

    /**
     * Goes through getEnterpriseBeans_ejbClass, so it covers session, entity and message-driven
     * beans.
     */
    private Class getBeanClassFromArchive(String ejbName) throws ProductException {
        return loadClassFromArchive(getEnterpriseBeans_ejbClass(ejbName));
    }

    private Class getPrimaryKeyClassFromArchive(String ejbName) throws ProductException {
        // Uses the entity prim-key-class only; called just for names that isEntityBean accepts.
        return loadClassFromArchive(getEnterpriseBeans_entity_primKeyClass(ejbName));
    }

    private Class loadClassFromArchive(String className) throws ProductException {
        if(className!=null) {
            try {
                // Casts the archive to Module to load the class. Only ClassNotFoundException is
                // translated, into a ProductException carrying the class name, which the home and
                // remote steps may tolerate.
                return ((Module)getArchive()).getClass(className);
            } catch(ClassNotFoundException e) {
                throw new ProductException(DDMessages.CANNOT_FIND_CLASS_IN_JAR, className, e);
            }
        }

        // A null class name loads nothing and returns null, which the setters store as is.
        return null;
    }

    private void initMaps() {
        // Each map is wrapped with Collections.synchronizedMap, so each single get or put is
        // synchronized. A refresh writes entries one at a time, so another thread can read a mix
        // of old and new classes while it runs.
        home = Collections.synchronizedMap(new HashMap());
        remote = Collections.synchronizedMap(new HashMap());
        localHome = Collections.synchronizedMap(new HashMap());
        local = Collections.synchronizedMap(new HashMap());
        beanClass = Collections.synchronizedMap(new HashMap());
        primaryKey = Collections.synchronizedMap(new HashMap());
    }
}
