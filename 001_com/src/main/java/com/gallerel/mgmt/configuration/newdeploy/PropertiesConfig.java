/*
 * Collects property fragments for a domain as DOM nodes and writes them out as a name=value
 * properties file. addData imports each fragment into the parser's fragment factory document,
 * appends it under the shared m_config node and sets m_dirty. getProperty scans the same children
 * to look a value up. flush writes the file only while m_dirty is set and clears the flag after a
 * successful write. Only element children named property are read; other nodes stay in the tree
 * but are ignored.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Configuration whose property elements are written to the domain
 * properties file.
 *
 */

public class PropertiesConfig extends Config implements DeployerConstants
{
    public PropertiesConfig (Driver driver)
    {
        super (driver);
    }

    public void addData (Node fragment,
                         ConfigurationAdvice advice,
                         @SuppressWarnings("unused") int mode)
    {
        // The fragment belongs to another document, so it is imported with its whole subtree into
        // the factory's document before it can be appended to m_config.
        Node node =
            m_driver.getDeployer ()
            .getParser ().getFragmentFactory ()
            .importNode (fragment, true);

        m_config.appendChild (node);
        // Setting the flag is what makes the next flush rewrite the file.
        m_dirty = true;
    }

    /**
     * Returns the value attribute of the first property element whose name attribute matches
     * exactly, so later duplicates are never reached; it returns null when nothing matches, and a
     * matching element with no value attribute yields the DOM empty string rather than null.
     */
    String getProperty (String name)
    {
        Node child = m_config.getFirstChild ();
        for (; child != null; child = child.getNextSibling ())
        {
            // Text, comment and other non-element children are skipped, as are elements with any
            // other tag name.
            if (child.getNodeType () != Node.ELEMENT_NODE)
                continue;

            if (!child.getNodeName ().equals ("property"))
                continue;
            Element property = (Element) child;
            if (property.getAttribute ("name").equals(name))
                return property.getAttribute ("value");
        }

        return null;
    }

    public void flush () throws DeployerException
    {
        // A clean configuration leaves the file untouched, so repeated flushes with no new data do
        // no I/O.
        if (!m_dirty)
            return;

        // Ensures the install's config directory exists before the properties file is opened.
        m_driver.getDeployer ().getInstall ().createConfigDir ();

        File file =
            m_driver.getDeployer ().getInstall ()
            .getDomainPropertiesFile ();
        try
        {
            // The file is truncated and rewritten from scratch on each flush, in the order the
            // property elements appear under m_config.
            FileOutputStream fos = new FileOutputStream (file);
            PrintWriter pw = new PrintWriter (fos);

            Node child = m_config.getFirstChild ();
            for (; child != null; child = child.getNextSibling ())
            {
                if (child.getNodeType () != Node.ELEMENT_NODE)
                    continue;

                if (!child.getNodeName ().equals ("property"))
                    continue;
                Element property = (Element) child;
                String name = property.getAttribute ("name");
                String value = property.getAttribute ("value");
                // Only a path attribute equal to true, ignoring case, turns on separator escaping;
                // an absent attribute reads as empty and counts as false.
                boolean isPath =
                    "true"
                    .equalsIgnoreCase (property.getAttribute ("path"));

                // Properties whose value is empty or absent are not written at all, so no bare
                // name= lines appear.
                if (value != null && value.length () > 0)
                {
                    if (isPath)
                    {
                        if (System.getProperty ("os.name")
                            .startsWith ("Windows"))
                        {
                            //...........................................
                            // Escape file separator chars in a pathname.
                            // Single file separator chars become double
                            // occurrences.  Runs of several separators
                            // are kept as they are.
                            //
                            // First check for file separator char
                            // occurrences in the string.
                            //...........................................
                            int nSepars = 0;
                            int idx = 0;
                            int nChars = value.length ();
                            // Counts every separator in the value; idx is moved one past each hit
                            // so indexOf does not find the same separator again.
                            while ((idx = value.indexOf (File.separatorChar,
                                                         idx)) >= 0)
                            {
                                ++nSepars;
                                if (idx++ >= nChars)
                                    break;
                            }
                            //...........................................
                            // Make a copy of the file path and double any
                            // dir separators not followed by another dir
                            // separator.
                            //...........................................
                            if (nSepars > 0)
                            {
                                // Each separator adds at most one extra char, so nChars + nSepars
                                // is always enough room, and tIdx records how much of it is
                                // actually filled.
                                char[] chars =
                                    new char [nChars + nSepars];
                                int sIdx = 0;
                                int tIdx = 0;
                                while (sIdx < nChars)
                                {
                                    // Copies the run of ordinary chars up to the next separator or
                                    // the end of the value.
                                    for (;
                                         sIdx < nChars &&
                                             value.charAt (sIdx) !=
                                             File.separatorChar;
                                         ++tIdx, ++sIdx)
                                    {
                                        chars [tIdx] =
                                            value.charAt (sIdx);
                                    }
                                    if (sIdx >= nChars)
                                        break;
                                    // Copies the separator itself, then checks the next char: if
                                    // it is another separator the whole run is kept as is,
                                    // otherwise a second separator is appended to double the lone
                                    // one, including a separator at the very end.
                                    chars [tIdx++] = value.charAt (sIdx++);
                                    if (sIdx < nChars &&
                                        value.charAt (sIdx) ==
                                        File.separatorChar)
                                    {
                                        // A run of two or more separators is copied unchanged.
                                        for (; sIdx < nChars &&
                                                 value.charAt (sIdx) ==
                                                 File.separatorChar;
                                             ++tIdx, ++sIdx)
                                        {
                                            chars [tIdx] =
                                                value.charAt (sIdx);
                                        }
                                    }
                                    else
                                        chars [tIdx++] =
                                            File.separatorChar;
                                }

                                // Worked example: C:\a\\b has three separators and gets a 10-char
                                // buffer; the lone separator after the colon is doubled and the
                                // pair before b is kept, giving C:\\a\\b in 8 chars, which is why
                                // only tIdx chars are used.
                                value = new String (chars, 0, tIdx);
                            }
                        }
                    }
                    // Each line is the name, an equals sign and the possibly escaped value, with
                    // no further quoting of either.
                    pw.println (name + "=" + value);
                }
            }
            pw.close ();
            fos.close ();
            // PrintWriter swallows write failures, so its error flag is checked after closing and
            // turned into an IOException to share the handling below.
            if (pw.checkError ())
                throw new IOException ("write error");
        } catch (IOException e)
        {
            // Any I/O failure is reported with the file path and message; m_dirty stays set, so a
            // later flush will try the write again.
            throw new CoreDeployerException (5,
                                             file.getPath (),
                                             e.getMessage ());
                                             
        }

        // The flag is cleared only after the whole file was written and closed without error.
        m_dirty = false;
    }
}
