/*
 * Reads a resource adapter (rar) deployment descriptor: top-level values such as version and
 * vendor name, the license block, and the resourceadapter block with its authentication
 * mechanisms, config properties and security permissions. Single values come from one named child.
 * The list getters flatten the entries of every resourceadapter element with getSubTagChildren and
 * collect one key per entry. The keyed getters find the first entry whose key child matches and
 * return the trimmed text of its first value child. The getters for env entries and for EJB,
 * resource and resource-env references throw whatever their arguments.
 */
package com.gallerel.common.j2ee.dd;

import java.io.InputStream;

import org.omg.CORBA.NO_IMPLEMENT;

public final class RarArchiveDD extends ModuleArchiveDD
{
        private static final String NO_IMPLEMENT_MESSAGE = "This method should not be called for rar.";

        public RarArchiveDD()
                throws ArchiveDDException
        {
                this(true);
        }

        public RarArchiveDD(boolean pValidating)
                throws ArchiveDDException
        {
                super(pValidating);
        }

        public RarArchiveDD(String pDescriptor)
                throws ArchiveDDException
        {
                super(pDescriptor);
        }

        public RarArchiveDD(InputStream pDescriptor)
                throws ArchiveDDException
        {
                super(pDescriptor);
        }

        //////////////////////////  Conventinal Interface  //////////////////////////////////

        public String getVersion()
        {
                // Each of these four top-level getters returns the trimmed text of the named child
                // of the root, or null if that child is absent.
                return getTopLevelElementText("version");
        }

        public String getVendorName()
        {
                return getTopLevelElementText("vendor-name");
        }

        public String getSpecVersion()
        {
                return getTopLevelElementText("spec-version");
        }

        public String getEisType()
        {
                return getTopLevelElementText("eis-type");
        }

        /**
         * getRootSubTagChild throws NullPointerException when the license element is missing, and
         * getTextTrim throws it when license has no description child; both cases end here as
         * null.
         */
        public String getLicense_description()
        {
                try
                {
                        return getTextTrim(getRootSubTagChild("license", "description"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        public String getLicense_licenseRequired()
        {
                try
                {
                        return getTextTrim(getRootSubTagChild("license", "license-required"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        //  <resourceadapter>

        public String getResourceadapter_managedconnectionfactoryClass()
        {
                // There is no catch here, so a missing resourceadapter element or a missing child
                // reaches the caller as NullPointerException. The same holds for the other
                // single-value resourceadapter getters, down to reauthentication-support.
                return getTextTrim(getRootSubTagChild("resourceadapter", "managedconnectionfactory-class"));
        }

        public String getResourceadapter_connectionfactoryInterface()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "connectionfactory-interface"));
        }

        public String getResourceadapter_connectionfactoryImplClass()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "connectionfactory-impl-class"));
        }

        public String getResourceadapter_connectionInterface()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "connection-interface"));
        }

        public String getResourceadapter_connectionImplClass()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "connection-impl-class"));
        }

        public String getResourceadapter_transactionSupport()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "transaction-support"));
        }

        public String getResourceadapter_reauthenticationSupport()
        {
                return getTextTrim(getRootSubTagChild("resourceadapter", "reauthentication-support"));
        }

        /**
         * For example, a resourceadapter with two authentication-mechanism entries typed
         * BasicPassword and Kerbv5 gives {"BasicPassword", "Kerbv5"}. An entry without the type
         * element contributes null at its position, and a descriptor with no resourceadapter gives
         * an empty array.
         */
        public String[] getResourceadapter_authenticationMechanismTypes()
        {
                return collectionToStringArray(
                        getChildTextTrim(
                                getSubTagChildren(getTopLevelElements("resourceadapter"), "authentication-mechanism"),
                                "authentication-mechanism-type"));
        }

        /**
         * Takes the first authentication-mechanism whose trimmed type equals the argument and
         * returns its first description. No such mechanism, a mechanism without a description, or
         * a null argument each cause a NullPointerException inside the chain, which is returned as
         * null.
         */
        public String getResourceadapter_authenticationMechanism_description(String pAuthenticationMechanismType)
        {
                try
                {
                        return getTextTrim(
                                        findPairedElement(
                                                        getSubTagChildren(
                                                                getTopLevelElements("resourceadapter"),
                                                                "authentication-mechanism"),
                                                        "authentication-mechanism-type",
                                                        pAuthenticationMechanismType,
                                                        "description"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        /**
         * Uses the same lookup as the description getter but has no catch, so an unknown type or a
         * mechanism with no credential-interface throws NullPointerException instead of returning
         * null.
         */
        public String getResourceadapter_authenticationMechanism_credentialInterface(String pAuthenticationMechanismType)
        {
                return getTextTrim(
                                findPairedElement(
                                                getSubTagChildren(
                                                        getTopLevelElements("resourceadapter"),
                                                        "authentication-mechanism"),
                                                "authentication-mechanism-type",
                                                pAuthenticationMechanismType,
                                                "credential-interface"));
        }

        /**
         * Names are collected in document order across all resourceadapter elements. A duplicated
         * name appears twice here, but the keyed getters below resolve it to its first entry.
         */
        public String[] getResourceadapter_configPropertyNames()
        {
                return collectionToStringArray(
                        getChildTextTrim(
                                getSubTagChildren(getTopLevelElements("resourceadapter"), "config-property"),
                                "config-property-name"));
        }

        /**
         * Returns the description of the first config-property with this name, or null when the
         * property, its description or the argument is missing.
         */
        public String getResourceadapter_configProperty_description(String pPropertyName)
        {
                try
                {
                        return getTextTrim(
                                        findPairedElement(
                                                        getSubTagChildren(
                                                                getTopLevelElements("resourceadapter"),
                                                                "config-property"),
                                                        "config-property-name",
                                                        pPropertyName,
                                                        "description"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        /**
         * With no catch, an unknown name or a property without config-property-type throws
         * NullPointerException.
         */
        public String getResourceadapter_configProperty_configPropertyType(String pPropertyName)
        {
                return getTextTrim(
                                findPairedElement(
                                                getSubTagChildren(
                                                        getTopLevelElements("resourceadapter"),
                                                        "config-property"),
                                                "config-property-name",
                                                pPropertyName,
                                                "config-property-type"));

        }

        /**
         * An absent value element comes back as null, while an empty one gives an empty string,
         * since JDOM's getTextTrim returns "" for an element with no text.
         */
        public String getResourceadapter_configProperty_configPropertyValue(String pPropertyName)
        {
                try
                {
                        return getTextTrim(
                                        findPairedElement(
                                                        getSubTagChildren(
                                                                getTopLevelElements("resourceadapter"),
                                                                "config-property"),
                                                        "config-property-name",
                                                        pPropertyName,
                                                        "config-property-value"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        /**
         * Collects one trimmed security-permission-spec per security-permission entry. The keyed
         * lookup compares against the trimmed spec, so callers must pass the text in that form.
         */
        public String[] getResourceadapter_securityPermissionSpecs()
        {
                return collectionToStringArray(
                        getChildTextTrim(
                                getSubTagChildren(getTopLevelElements("resourceadapter"), "security-permission"),
                                "security-permission-spec"));
        }

        /**
         * Matches the permission by its trimmed spec text exactly and returns the first
         * description, or null on any miss.
         */
        public String getResourceadapter_securityPermission_description(String pSecurityPermissionSpec)
        {
                try
                {
                        return getTextTrim(
                                        findPairedElement(
                                                        getSubTagChildren(
                                                                getTopLevelElements("resourceadapter"),
                                                                "security-permission"),
                                                        "security-permission-spec",
                                                        pSecurityPermissionSpec,
                                                        "description"));
                }
                catch (NullPointerException e)
                {
                        return null;
                }
        }

        //  </resourceadapter>


        //////////////////////////  Unsupported Interface  //////////////////////////////////

        public String[] getEnvEntry_envEntryNames(String pEjbName)
        {
                // NO_IMPLEMENT is an unchecked CORBA SystemException, so these getters need no
                // throws clause and fail at run time for any arguments, which they never examine.
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEnvEntry_description(String pEjbName, String pEnvEntryName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEnvEntry_envEntryType(String pEjbName, String pEnvEntryName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }


        public String getEnvEntry_envEntryValue(String pEjbName, String pEnvEntryName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String[] getEjbRef_ejbRefNames(String pEjbName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEjbRef_description(String pEjbName, String pEjbRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEjbRef_ejbRefType(String pEjbName, String pEjbRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEjbRef_home(String pEjbName, String pEjbRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEjbRef_remote(String pEjbName, String pEjbRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getEjbRef_link(String pEjbName, String pEjbRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String[] getEjbRef_links(String pEjbName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        /**
         * The resource-ref and resource-env-ref getters below follow the same pattern and throw
         * with the shared message before touching their arguments.
         */
        public String[] getResourceRef_resRefNames(String pEjbName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceRef_description(String pEjbName, String pResRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceRef_resType(String pEjbName, String pResRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceRef_resAuth(String pEjbName, String pResRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceRef_resSharingScope(String pEjbName, String pResRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String[] getResourceEnvRef_resourceEnvRefNames(String pEjbName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceEnvRef_description(String pEjbName, String pResourceEnvRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }

        public String getResourceEnvRef_resourceEnvRefType(String pEjbName, String pResourceEnvRefName)
        {
                throw new NO_IMPLEMENT(NO_IMPLEMENT_MESSAGE);
        }
}
