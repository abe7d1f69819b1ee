/*
 * Wraps a parsed J2EE deployment descriptor together with the archive it belongs to, and adds
 * readers for the display name, description and icon elements that sit directly under the root.
 * Parsing and element lookup come from BaseDD. The static factory picks a concrete descriptor
 * class from a type prefix such as "war:" and attaches the archive, cast to Module for the module
 * types.
 */
package com.gallerel.common.j2ee.dd;

import com.gallerel.common.j2ee.classloader.Archive;
import com.gallerel.common.j2ee.classloader.Module;

import java.io.InputStream;

public class ArchiveDD extends BaseDD
{
        /**
         * Holds the archive passed to setArchive; getArchive returns null until that call.
         */
        private Archive archive;

        protected ArchiveDD()
                throws ArchiveDDException
        {
                super();
        }

        protected ArchiveDD(boolean pValidating)
                throws ArchiveDDException
        {
                super(pValidating);
        }

        /**
         * Both public constructors parse immediately with validation on. The String reaches JDOM's
         * SAXBuilder.build(String), which reads it as a system ID such as a file path or URI, not
         * as XML text.
         */
        public ArchiveDD(String pDescriptor)
                throws ArchiveDDException
        {
                super(pDescriptor, true);
        }

        public ArchiveDD(InputStream sw)
                throws ArchiveDDException
        {
                super(sw, true);
        }

        public Archive getArchive()
        {
                return archive;
        }

        protected void setArchive(Archive archive)
                throws ArchiveDDException
        {
                this.archive = archive;
        }

        /**
         * Nine type strings map to six classes, and earscoejb:, earscowar: and earscoappclient:
         * share the class of their plain form. The ear types receive the archive through
         * setArchive, while the others cast it to Module, so a non-Module archive there throws
         * ClassCastException. A null or unrecognised type reaches the last branch and throws; for
         * example "jar:" gives "Unknown Deployment Descriptor Type: jar:".
         */
        public static ArchiveDD getDeploymentDescriptor(String pDDType, Archive archive)
                throws ArchiveDDException
        {
                ArchiveDD returnArchiveDD = null;
                if ("ear:".equals(pDDType))
                {
                        returnArchiveDD = new EarArchiveDD();
                        returnArchiveDD.setArchive(archive);
                }
                else if ("earsco:".equals(pDDType))
                {
                        returnArchiveDD = new EarscoArchiveDD();
                        returnArchiveDD.setArchive(archive);
                }
                else if ("ejbjar:".equals(pDDType) || "earscoejb:".equals(pDDType))
                {
                        returnArchiveDD = new EjbJarArchiveDD();
                        ((EjbJarArchiveDD)returnArchiveDD).setModule((Module) archive);
                }
                else if ("war:".equals(pDDType) || "earscowar:".equals(pDDType))
                {
                        returnArchiveDD = new WarArchiveDD();
                        ((ModuleArchiveDD)returnArchiveDD).setModule((Module) archive);
                }
                else if ("appclient:".equals(pDDType) || "earscoappclient:".equals(pDDType))
                {
                        returnArchiveDD = new AppclientArchiveDD();
                        ((ModuleArchiveDD)returnArchiveDD).setModule((Module) archive);
                }
                else if ("rar:".equals(pDDType))
                {
                        returnArchiveDD = new RarArchiveDD();
                        ((RarArchiveDD)returnArchiveDD).setModule((Module) archive);
                }
                else
                {
                        throw new ArchiveDDException("Unknown Deployment Descriptor Type: " + pDDType, "");
                }
                return returnArchiveDD;
        }

        public String getDisplayName()
        {

                return getTopLevelElementText("display-name");
        }

        /**
         * getChildText returns null for a missing element, so the catch covers the case where no
         * document has been parsed and the root is null. The text keeps its surrounding
         * whitespace.
         */
        public String getDescription()
        {
                try
                {
                        return getTopLevelElementTextNoTrim("description");
                }
                catch (NullPointerException ex)
                {
                        return null;
                }
        }
        /**
         * A missing icon element makes getTopLevelElement return null, and getChildTextTrim then
         * calls a method on that null, so the NullPointerException is mapped to null;
         * getIcon_smallIcon works the same way.
         */
        public String getIcon_largeIcon()
        {
                try
                {
                        return getChildTextTrim(getTopLevelElement("icon"), "large-icon");
                }
                catch (NullPointerException ex)
                {
                        return null;
                }
        }

        public String getIcon_smallIcon()
        {
                try
                {
                        return getChildTextTrim(getTopLevelElement("icon"), "small-icon");
                }
                catch (NullPointerException ex)
                {
                        return null;
                }
        }
}
