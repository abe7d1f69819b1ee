/*
 * Holds a DOM tree of nested configScope and configData elements and writes it to a domain .cfg
 * file when flushed. The file goes in the install's domains config directory and is named from an
 * optional prefix plus the domain name. flush writes only when the tree is marked dirty. It uses
 * the built-in text writer when the parser has no transformer, and otherwise the parser's XML
 * transformer. The text writer recurses through scopes with writeScope and uses writeData for each
 * scope's entries, producing brace-delimited blocks of "id = value;" lines.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Configuration written out to a domain .cfg file.
 */
public class FileConfig extends Config implements DeployerConstants {

    private String m_prefix = null;

    /**
     * This is an instance field initializer, so it runs on every construction. The shared static
     * fileConfigClass caches the Class after the first lookup, and later instances reuse it.
     */
    private final Logger logger =
        Logger.getLogger((fileConfigClass != null ? fileConfigClass :
                         (fileConfigClass = classForName("com.gallerel.mgmt.configuration.newdeploy.FileConfig"))).getName());
    static Class fileConfigClass;

    /**
     * Constructor
     * @param driver the deployment driver
     */
    public FileConfig(Driver driver) {
        super(driver);
    }

    /**
     * @param prefix the prefix to add to the file name
     */
    public void setPrefix(String prefix) {
        // The prefix is placed directly before the domain name, with no separator. For example,
        // prefix "x_" and domain "d" give "x_d.cfg". Null means no prefix.
        m_prefix = prefix;
    }

    /**
     * @see Config#flush
     */
    public void flush() throws DeployerException {

        if (logger.isDebugEnabled()) {
            logger.debug("write internal...");
        }

        // The debug message above is logged on every call, but the file is written only when there
        // are changes since the last successful flush.
        if (m_dirty != true)
            return;

        // The config directory must exist before the output stream is opened, or opening the file
        // would fail.
        m_driver.getDeployer().getInstall().createConfigDir();
        String fileName = m_driver.getDeployer().getInstall().getConfigDomainsDir() + File.separator;
        if (m_prefix != null) {
            fileName = fileName + m_prefix;
        }
        fileName = fileName + m_driver.getDeployer().getDomainName() + ".cfg";

        // Without a transformer the text format is written by writeScope. With one, the raw DOM is
        // serialised by the transformer instead.
        if (m_driver.getDeployer().getParser().getTransformer() == null)
            writeInternal(fileName);
        else
            writeExternal(fileName);
        // If either writer throws, this line is never reached, so m_dirty stays set and the next
        // flush tries again.
        m_dirty = false;
    }

    /**
     * Write the file using the built-in writer.
     */
    protected void writeInternal(String fileName) throws DeployerException {
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            PrintWriter pw = new PrintWriter(fos);
            // The root is passed with an empty indent. writeScope recognises m_config and writes
            // its entries at top level, with no header or braces.
            writeScope(m_config, pw, "");
            pw.close();
            fos.close();
        } catch (IOException ex) {
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, fileName, ex.getMessage());
        }
    }

    /**
     * Write a group of entries into the file.
     */
    protected void writeScope (Node node, PrintWriter pw, String indent)
        throws IOException {

            // buffer always begins with the current indent. n1 is that indent's length, and n2 is
            // the five-space step added for each nesting level.
            StringBuffer buffer = new StringBuffer(indent);
            int n1 = indent.length();
            int n2 = "     ".length();

            // Each nested scope writes its full name, then "{" at the outer indent. Its contents
            // are then indented five more spaces.
            if (node != m_config) {
                buffer.append(Scope.fullName(node));
                pw.println(buffer.toString());
                buffer.setLength(0);
                buffer.append(indent);
                buffer.append("{");
                pw.println(buffer.toString());
                buffer.setLength(n1);
                buffer.append("     ");
                n1 += n2;
            }

            // A scope's own entries are written before any of its nested scopes.
            writeData (node, pw, buffer.toString());

            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                // Only configScope children recurse here. configData children are handled by
                // writeData, and other element names are skipped.
                if (child.getNodeName().equals("configScope"))
                    writeScope(child, pw, buffer.toString());
            }
            if (node != m_config) {
                // Cutting the buffer back to n1 - n2 restores the outer indent for the closing
                // "};". For example, a first-level scope puts its name and braces at column 0 and
                // its entries at column 5.
                buffer.setLength(n1 - n2);
                buffer.append("}");
                buffer.append(";");
                pw.println(buffer.toString());
                pw.println();
            }
        }

    /**
     * Write a individual entries into the file.
     */
    private void writeData (Node node, PrintWriter pw, String indent)
        throws IOException {

            if (node == m_config) {
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(indent);
            int i1 = indent.length();
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                // Each configData element becomes one "dataId = ...;" line, followed by a blank
                // line.
                if (child.getNodeName().equals("configData")) {
                    String dataId = Parser.getNamedChildText(child, "dataId");
                    String dataType = Parser.getNamedChildText(child, "dataType");
                    buffer.setLength(i1);
                    buffer.append(dataId);
                    buffer.append(" = ");
                    // For list and csv_list, each dataValue child is quoted and the items are
                    // comma separated inside brackets. Any other type writes the first dataValue
                    // in quotes, or "" when there is none.
                    if (dataType.equals("list") || dataType.equals("csv_list")) {
                        buffer.append("[");
                        int i2 = 0;
                        for (Node child2 = child.getFirstChild(); child2 != null; child2 = child2.getNextSibling()) {
                            if (child2.getNodeType() != Node.ELEMENT_NODE)
                                continue;
                            if (child2.getNodeName().equals("dataValue")) {
                                if (i2 > 0)
                                    buffer.append(", ");
                                buffer.append("\"");
                                String dataValue = Parser.getNodeText(child2);
                                if (dataValue != null) {
                                    // A csv_list value is split on commas, and each token normally
                                    // starts a new quoted item. A token beginning with
                                    // it_iiops:1.2@ or iiop:1.2@ instead stays in the previous
                                    // item's quotes, joined by ", ". For example, "a,b,iiop:1.2@h"
                                    // yields "a", "b, iiop:1.2@h".
                                    if (dataType.equals("csv_list")) {
                                        StringTokenizer st = new StringTokenizer(dataValue, ",");
                                        if (st.hasMoreTokens()) {
                                            buffer.append(st.nextToken());
                                        }
                                        while (st.hasMoreTokens()) {
                                            // i2 serves only as a nonzero marker, so that the next
                                            // dataValue element gets a leading ", ".
                                            i2++;
                                            if(st.hasMoreTokens()) {
                                                String token = st.nextToken();
                                                if (token.startsWith("it_iiops:1.2@") || token.startsWith("iiop:1.2@")) {
                                                    buffer.append(", ");
                                                } else {
                                                    buffer.append("\"");
                                                    buffer.append(", ");
                                                    buffer.append("\"");
                                                }
                                                buffer.append(token);
                                            }
                                        }
                                    } else
                                        buffer.append(dataValue);
                                }
                                buffer.append("\"");
                                i2++;
                            }
                        }
                        buffer.append("]");
                    } else {
                        buffer.append("\"");
                        // When no dataValue child is present, the quotes stay empty, giving id =
                        // "";
                        if (Parser.getNamedChildText(child, "dataValue") != null)
                            buffer.append(Parser.getNamedChildText(child, "dataValue"));
                        buffer.append("\"");
                    }
                    buffer.append(";");
                    pw.println(buffer.toString());
                    pw.println();
                }
            }
        }

    /**
     * Write the file using the external Xml transformer.
     */
    protected void writeExternal(String fileName) throws DeployerException {
        if (logger.isDebugEnabled()) {
            logger.debug("write external...");
        }
        try {
            FileOutputStream fos = new FileOutputStream(fileName);
            // "config.xml" is given as the source's system id for the transformer.
            DOMSource ds = new DOMSource(m_config, "config.xml");
            Document	d = m_driver.getDeployer().getParser().getFragmentFactory();
            d.createDocumentFragment();
            StreamResult sr = new StreamResult(fos);
            // The transformer writes its output straight into the .cfg file stream.
            m_driver.getDeployer().getParser().getTransformer().transform(ds, sr);
            fos.close();
        } catch (TransformerException ex) {
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, fileName, ex.getMessage());
        } catch (IOException ex) {
            throw new CoreDeployerException(CoreDeployerException.CFG_FILE_WRITE, fileName, ex.getMessage());
        }
    }

    /**
     * @param className the name of the desired class
     * @return the class
     */
    static Class classForName(String className) {
        // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so the
        // logger field initializer can call this without a try block.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
