/*
 * Holds a JDOM document parsed from a deployment descriptor and offers static and instance helpers
 * that walk it by element name. A constructor first builds a SAX builder with a validation flag
 * and an entity resolver. refresh then parses from a system ID string or a stream and stores both
 * the document and its root element, where the top-level and root lookups start. Elements travel
 * as Object and are cast to org.jdom.Element inside the helpers, so RarArchiveDD, for example,
 * chains getTopLevelElements, getSubTagChildren and the find methods without touching JDOM types.
 */
package com.gallerel.common.j2ee.dd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class BaseDD
{
        final String[] EMPTY_STRING_ARRAY = new String[0];
        private SAXBuilder sb;
        private Document doc;
        /**
         * Cached root of doc; refresh sets both together, while setDocument alone leaves this
         * pointing at the earlier root.
         */
        private Element root;

        protected BaseDD() throws ArchiveDDException
        {
                this(true);
        }

        /**
         * The entity resolver is installed before any parse, so DTD references in the descriptor
         * go through it.
         */
        protected BaseDD(boolean pValidating) throws ArchiveDDException
        {
                SAXBuilder newBuilder = XMLObjectFactory.getSAXBuilder(pValidating);
                newBuilder.setEntityResolver(EntityResolverFactory.getEntityResolver(1));
                this.setSAXBuilder(newBuilder);
        }

        public BaseDD(String pDescriptor, boolean pValidating)
                throws ArchiveDDException
        {
                this(pValidating);
                this.refresh(pDescriptor);
        }

        public BaseDD(InputStream pDescriptor, boolean pValidating)
                throws ArchiveDDException
        {
                this(pValidating);
                this.refresh(pDescriptor);
        }

        /**
         * Parses the stream, then replaces the stored document and root. If build throws, the
         * stack trace is printed and the message is rewrapped, and the previous document stays in
         * place because the fields are assigned only after a successful build.
         */
        public void refresh(InputStream pDescriptor)
                throws ArchiveDDException
        {
                Document d = null;
                try
                {
                        d = this.getSAXBuilder().build(pDescriptor);
                }
                catch (Exception ex)
                {
                        ex.printStackTrace();
                        throw new ArchiveDDException("\nProblem validating XML Document:\n" + "  " + ex.getMessage(),null);
                }
                this.setDocument(d);
                root = getDocument().getRootElement();
        }

        /**
         * pDescriptor is a system ID, such as a file name or URI, rather than XML content, and it
         * is passed into the exception to name the failing descriptor.
         */
        protected void refresh(String pDescriptor)
                throws ArchiveDDException
        {
                Document d = null;
                try
                {
                        d = this.getSAXBuilder().build(pDescriptor);
                }
                catch (Exception ex)
                {
                        throw new ArchiveDDException("\nProblem validating XML Document:\n" + "  " + ex.getMessage(), pDescriptor);
                }
                this.setDocument(d);
                root = getDocument().getRootElement();
        }

        public void output(OutputStream os)
                throws IOException, ArchiveDDException
        {
                // Writes the current document through an outputter from XMLObjectFactory with a
                // two-space indent string; a new outputter is made for each call.
                XMLOutputter op = XMLObjectFactory.getXMLOutputter("  ", true);
                op.output(this.getDocument(), os);
        }

        public void output(Writer wr)
                throws IOException, ArchiveDDException
        {
                XMLOutputter op = XMLObjectFactory.getXMLOutputter("  ", true);
                op.output(this.getDocument(), wr);
        }

        // getter and setter part

        protected SAXBuilder getSAXBuilder()
        {
                return sb;
        }

        private void setSAXBuilder(SAXBuilder pSb)
        {
                sb = pSb;
        }

        protected Document getDocument()
        {
                return doc;
        }

        protected void setDocument(Document pDocument)
        {
                doc = pDocument;
        }

        protected Object getRootElementAsElement()
        {
                return root;
        }

        protected List getTopLevelElements(String elementName)
        {
                return getChildren(getRootElementAsElement(), elementName);
        }

        protected Object getTopLevelElement(String elementName)
        {
                return getChild(getRootElementAsElement(), elementName);
        }

        protected String getTopLevelElementText(String elementName)
        {
                return getChildTextTrim(getRootElementAsElement(), elementName);
        }

        protected String getTopLevelElementTextNoTrim(String elementName)
        {
                return getChildText(getRootElementAsElement(), elementName);
        }

        /**
         * Returns the trimmed text of every childName child of e in document order; for example,
         * children holding " admin " and "user" give {"admin", "user"}.
         */
        protected static String[] getElementChildrenText(Object e, String childName)
        {
                return collectionToStringArray(getTextTrim(getChildren(e, childName)));
        }

        /**
         * Copies in iteration order and casts each entry to String, so null entries pass through
         * as null; an empty collection gives a zero-length array.
         */
        protected static String[] collectionToStringArray(Collection c)
        {
                String[] ar = new String[c.size()];
                Iterator it = c.iterator();
                int i = 0;
                while (it.hasNext())
                {
                        ar[i] = (String)it.next();
                        i++;
                }
                return ar;
        }

        protected String getRoot()
        {
                return ((Element)this.getRootElementAsElement()).getName();
        }

        /**
         * These static accessors cast their argument to Element, so null throws
         * NullPointerException and a non-Element throws ClassCastException, and callers catch the
         * former to detect missing elements. JDOM's getChild and getChildText return null when no
         * child has that name, and getChildren returns an empty list.
         */
        protected static String getText(Object e)
        {
                return ((Element)e).getText();
        }

        protected static String getTextTrim(Object e)
        {
                return ((Element)e).getTextTrim();
        }

        protected static Object getChild(Object e, String childName)
        {
                return ((Element)e).getChild(childName);
        }

        protected static List getChildren(Object e, String childName)
        {
                return ((Element)e).getChildren(childName);
        }

        protected static String getChildText(Object e, String childName)
        {
                return ((Element)e).getChildText(childName);
        }

        protected static String getChildTextTrim(Object e, String childName)
        {
                return ((Element)e).getChildTextTrim(childName);
        }

        /**
         * Yields one entry per element, with null where that element lacks childName, so the
         * result lines up index by index with the input.
         */
        protected static List getChildTextTrim(Collection convenient, String childName)
        {
                List result = new ArrayList();
                Iterator it = convenient.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        result.add(getChildTextTrim(e, childName));
                }
                return result;
        }

        protected static List getTextTrim(Collection convenient)
        {
                List result = new ArrayList();
                Iterator it = convenient.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        result.add(getTextTrim(e));
                }
                return result;
        }

        protected List getRootSubTagChildren(String pSubTagName, String elementName)
        {
                List topLevelElements = getTopLevelElements(pSubTagName);
                return getSubTagChildren(topLevelElements, elementName);
        }

        /**
         * Looks only at the first pSubTagName element under the root; if there is none, getChild
         * receives null and throws NullPointerException.
         */
        protected Object getRootSubTagChild(String pSubTagName, String elementName)
        {
                Object tag = getTopLevelElement(pSubTagName);
                return BaseDD.getChild(tag, elementName);
        }

        /**
         * Flattens the matching children of every element in order; for example, two
         * resourceadapter elements with two and one config-property give a list of three.
         */
        protected static List getSubTagChildren(Collection convenient, String elementName)
        {
                List result = new ArrayList();
                Iterator it = convenient.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        result.addAll(getChildren(e, elementName));
                }
                return result;
        }

        // lookup part

        protected Object findElement(List l, String subString)
        {
                // Returns the first element whose whole trimmed text equals subString exactly, or
                // null if none does.
                Iterator it = l.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        if (getTextTrim(e).equals(subString))
                        {
                                return e;
                        }
                }
                return null;
        }

        /**
         * Finds the first element whose keyElement child has trimmed text equal to subString and
         * returns all of that element's valueName children, which may be an empty list; null means
         * no element matched. Elements without keyElement are skipped because equals is called on
         * subString, so a null subString throws instead.
         */
        protected List findPairedElements(List l, String keyElement, String subString, String valueName)
        {
                Iterator it = l.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        if (subString.equals(getChildTextTrim(e, keyElement)))
                        {
                                return getChildren(e, valueName);
                        }
                }
                return null;
        }

        /**
         * Narrows the match to its first value element; both no match and a match without
         * valueName children give null.
         */
        protected Object findPairedElement(List l, String keyElement, String subString, String valueName)
        {
                List result = findPairedElements(l, keyElement, subString, valueName);
                if (result != null && result.size() > 0)
                {
                        return (Object)result.get(0);
                }
                return null;
        }

        /**
         * Returns the first element whose keyName child text equals pKey, or null. equals is
         * called on the child text, so an element without a keyName child throws
         * NullPointerException.
         */
        protected Object getElementForKey(Collection convenient, String keyName, String pKey)
        {
                Iterator it = convenient.iterator();
                while (it.hasNext())
                {
                        Object e = it.next();
                        if (getChildTextTrim(e, keyName).equals(pKey))
                        {
                                return e;
                        }
                }
                return null;
        }

        /**
         * Uses the same test as getElementForKey but collects every match in order; no match gives
         * an empty list, not null.
         */
        protected List getElementsForKey(Collection convenient, String keyName, String pKey)
        {
                List result = new ArrayList();
                Iterator it = convenient.iterator();
                Object e = null;
                while (it.hasNext())
                {
                        e = it.next();
                        if (getChildTextTrim(e, keyName).equals(pKey))
                        {
                                result.add(e);
                        }
                }
                return result;
        }
}
