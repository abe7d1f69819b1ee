package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class DomUtil
{
    static Element selectChildElement(Node configuration, String name)
    {
        return selectChildElement(configuration, name, null);
    }

    static Element selectChildElement(Node configuration, String name, String attributeName,
        String attributeValue)
    {
        final Map attributes = new HashMap(1);
        attributes.put(attributeName, attributeValue);

        return selectChildElement(configuration, name, attributes);
    }

    /**
     * Returns the first match in document order, or null when nothing matches.
     */
    static Element selectChildElement(Node configuration, String name, Map attributes)
    {
        Element elements[] = selectChildElements(configuration, name, attributes);
        if (elements.length > 0)
        {
            return elements[0];
        }
        return null;
    }

    static Element[] selectChildElements(Node configuration, String name)
    {
        return selectChildElements(configuration, name, null);
    }

    static Element[] selectChildElements(Node configuration, String name, String attributeName,
        String attributeValue)
    {
        Map attributes = new HashMap(1);
        attributes.put(attributeName, attributeValue);
        return selectChildElements(configuration, name, attributes);
    }

    /**
     * Only direct element children whose local name equals name are considered. A missing
     * attribute reads as an empty string, so an entry with a null value never matches.
     */
    static Element[] selectChildElements(Node configuration, String name, Map attributes)
    {
        List results = new LinkedList();

        NodeList nodes = configuration.getChildNodes();

        for(int i = 0; i < nodes.getLength(); ++i)
        {
            // getLocalName is null for nodes built without namespace support, so such elements
            // never match.
            if(!(nodes.item(i) instanceof Element) ||
               !name.equals(nodes.item(i).getLocalName()))
            {
                continue;
            }

            Element candidate = (Element)nodes.item(i);

            if(attributes != null)
            {
                boolean filterinOK = true;

                for(Iterator it = attributes.entrySet().iterator(); it.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    if(!candidate.getAttribute((String)entry.getKey()).equals(
                        entry.getValue()))
                    {
                        filterinOK = false;
                        break; //Breaks the inner for, not the outer for.
                    }
                }

                if(filterinOK)
                {
                    results.add(candidate);
                }
            }
            else
            {
                results.add(candidate);
            }
        }

        return (Element[])results.toArray(new Element[0]);
    }

    /**
     * Returns the trimmed value of the first text child of the node,
     * with system properties substituted.
     */
    static String getNodeTextValue(Node n)
    {
        NodeList paths = n.getChildNodes();

        for(int i = 0; i < paths.getLength(); ++i)
        {
            if(paths.item(i).getNodeType() == Node.TEXT_NODE)
            {
                // Only the first text child is used, so text split by comments or CDATA is cut off
                // at the first part.
                String tra = substituteSystemProps(paths.item(i).getNodeValue().trim());
                return tra;
            }
        }

        return null;
    }

    /**
     * Column wise return of the node values. i.e. if nl.count is n, n values is returned.
     * Applying to NodeList, as it skips the check for node type = element.
     */
    static String [] getNodeListTextValues(NodeList paths)
    {
        String values [] = new String[paths.getLength()];

        for(int i = 0; i < values.length; ++i)
        {
            NodeList subnodes =  paths.item(i).getChildNodes();

            for(int j = 0; j < subnodes.getLength(); ++j)
            {
                if(subnodes.item(j).getNodeType() == Node.TEXT_NODE)
                {
                    values[i] = subnodes.item(j).getNodeValue().trim();
                    break;
                }
            }
        }

        return values;
    }

    static String getNodeListTextValue(NodeList paths)
    {
        for(int i = 0; i < paths.getLength(); ++i)
        {
            NodeList subnodes =  paths.item(i).getChildNodes();

            for(int j = 0; j < subnodes.getLength(); ++j)
            {
                if(subnodes.item(j).getNodeType() == Node.TEXT_NODE)
                {
                    String tra = substituteSystemProps(subnodes.item(j).getNodeValue().trim());
                    return tra;
                }
            }
        }

        return null;
    }

    /**
     * Column wise return of the node values. i.e. if nl.count is n, n values is returned.
     * Applying to NodeList, as it skips the check for node type = element. For a given path
     * item having multiple values, only the first value returned.
     *
     * @param paths A NodeList of paths. These paths can be turned into URLs
     * after substituting system properties, if necessary.
     *
     * @return Array of URL. Each element in the array corresponds to a path element supplied.
     */
    static URL [] getNodeListURLValues(NodeList paths) throws ProductException
    {
        URL values [] = new URL[paths.getLength()];

        for(int i = 0; i < values.length; ++i)
        {
            NodeList subnodes =  paths.item(i).getChildNodes();

            for(int j = 0; j < subnodes.getLength(); ++j)
            {
                if(subnodes.item(j).getNodeType() == Node.TEXT_NODE)
                {
                    try
                    {
                        // A node with no text child leaves a null in its slot of the result.
                        values[i] = new URL(
                            substituteSystemProps(
                                subnodes.item(j).getNodeValue().trim()));
                    }
                    catch(MalformedURLException e)
                    {
                        throw new ProductException(ClassLoadingMessages.MALFORMED_URL_IN_CONFIGURATION,e);
                    }
                    break;
                }
            }
        }

        return values;
    }

    /**
     * After the elements are selected, this method can be called to check each
     * elements to check any more
     * conditions associated with each of them.
     *
     * <b> The supported conditions are all string compares against system properties. </b>
     */
    static Element [] applyConditions(Element [] candidates) throws ProductException
    {
        //this list might shrink.
        List rslt = new ArrayList(
        Arrays.asList(candidates));

        for(Iterator it = rslt.iterator(); it.hasNext(); )
        {
            Element el = (Element)it.next();

            // getAttribute returns an empty string when cond is absent, so elements without a
            // condition are always kept.
            String cond = el.getAttribute("cond");

            if(cond != null && cond.length() > 0)
            {
                if(!conditionApplies(cond))
                {
                    it.remove();

                    BytesProviderFactory.getLog().log(
                        ClassLoadingMessages.CONDITION_DOESNOT_HOLD,
                        (short)1,
                        new Object [] {cond, el});
                }
                else
                {
                    BytesProviderFactory.getLog().log(
                        ClassLoadingMessages.CONDITION_HOLDS,
                        (short)1,
                        new Object [] {cond, el});
                }
            }
        }

        return (Element [])rslt.toArray(new Element[]{});
    }

    /**
     * The cond is to be evaluated. Only supported format is of the following :
     * <br> A = B or A != B <br>
     * where A and B can be system property referenced variables like "${foo}" or
     * static path items.
     */
    static boolean conditionApplies(String cond)
    {
        //substitute system props.
        int indx = -1;

        // "!=" must be tested before "=", because "=" would also match inside "!=".
        if((indx = cond.indexOf("!=")) != -1)
        {
            return (!substituteSystemProps(cond.substring(0, indx)).trim().equals( substituteSystemProps(cond.substring(indx + 2)).trim()));
        }
        else if((indx = cond.indexOf("=")) != -1)
        {
            return (substituteSystemProps(cond.substring(0, indx)).trim().equals(
                substituteSystemProps(cond.substring(indx + 1)).trim()));
        }
        else
        {
            // A condition containing neither operator throws an unchecked exception rather than a
            // ProductException.
            throw new RuntimeException("booo");
        }
    }

    /**
     *
     * A single level nested substitution for ${<name>} format.
     */
    static String substituteSystemProps(String sp)
    {
        if(sp == null)
        {
            return sp;
        }
        else if(sp.length() <= 1)
        {
            return sp;
        }
        else
        {
            StringBuffer buffer = new StringBuffer(sp);

            int indx = -1;

            for(int i = 1; i < buffer.length(); ++i)
            {
                if(buffer.charAt(i - 1) == '$' && buffer.charAt(i) == '{')
                {
                    // A later "${" moves the start forward, so in "${a${b}" only b is resolved.
                    indx = i;
                }

                if(buffer.charAt(i) == '}' && indx != -1)
                {
                    //brace opening and closing found.
                    String propname = buffer.substring(indx + 1, i);

                    if(propname.length() > 0)
                    {
                        String val = System.getProperty(propname);

                        if(val != null)
                        {
                            //get from the open brace, until the closing brace. Index of ${ will be open brace
                            buffer.replace(
                                indx - 1,
                                i + 1,
                                val);

                            // Moves i to the last character of the inserted value; this works out
                            // to indx + len - 1. Example: for "${ab}" holding "xyz", indx=1 and
                            // i=4 become i=3, and the loop continues at index 4 of "xyz" plus the
                            // remainder.
                            i = i - (i - indx) + (val.length() - 1);
                        }
                    }

                    indx = -1;
                }
            }

            return buffer.toString();
        }
    }
}
