package com.gallerel.build.ant;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.util.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the test counts from a jmetric.xml data file so that they can be
 * submitted to the JMetric server.
 */
public class JMetricTestResultParser extends JMetricTask {

    /** Default name of the jmetric data file. */
    public static final String DEFAULT_JMETRIC_FILENAME = "jmetric.xml";

    /**
     * Handles the test data files.
     */
    protected void parseTestDataFile() {

        log("JMetricTestResultParser.parseTestDataFile()", Project.MSG_VERBOSE);
        // A builder failure surfaces as ExceptionInInitializerError, which is not caught here and
        // aborts the task.
        DocumentBuilder builder = getDocumentBuilder();
        String filename = JMetricTestResultParser.DEFAULT_JMETRIC_FILENAME;

        // Without a data directory the destination directory is used; toDir may itself be null
        // here, which yields "null" in the path.
        if (jmetricDataDir == null) {
            jmetricDataDir = toDir;
            log("Using toDir default as jmetricDataDir: '" + jmetricDataDir + "'", Project.MSG_VERBOSE);
        }

        try {
            //
            // Parse the test result file in.
            //
            log("Parsing file: '" + filename + "'", Project.MSG_VERBOSE);
            Document testsuiteDoc = null;


            // parse using builder to get DOM representation of the test details
            testsuiteDoc = builder.parse("file:///" + jmetricDataDir + "/" + filename);
            Element rootElem = testsuiteDoc.getDocumentElement();
            // Only a "jmetricdata" root is read; any other document leaves all totals unchanged.
            if (JMETRICDATA.equals(rootElem.getNodeName())) {
                NodeList nl = rootElem.getChildNodes();                

                for (int i = 0; i < nl.getLength();i++) {
                    Node node = nl.item(i);
                    if (node == null) {
                        continue;
                    }  
                    else if (node.getNodeType() == Node.TEXT_NODE ) {
                        continue;
                    }
                    else {
                        try {
                            Node firstChild = node.getFirstChild();
                            int value = 0;                                

                            // An element with no content counts as zero, and a non-numeric value
                            // logs a warning and leaves that total unchanged; a repeated element
                            // overwrites the earlier value.
                            if (firstChild != null)
                                value = (Integer.parseInt(firstChild.getNodeValue()));

                            if (node.getNodeName().equals(NUMTESTS))
                                addNumTests(value);

                            if (node.getNodeName().equals(NUMFAILURES))
                                addNumFailures(value);

                            if (node.getNodeName().equals(NUMERRORS))
                                addNumErrors(value);

                            if (node.getNodeName().equals(NUMSKIPPED))
                                addNumSkipped(value);

                            if (node.getNodeName().equals(NUMWARNINGS))
                                addNumWarnings(value);

                        } catch (NumberFormatException e) {
                            log("Number format exception parsing jmetric.xml", Project.MSG_WARN);                             
                        }
                    }                        
                }

            } else {
                // The file is not a valid JMetric data XML document - simply
                // log an error and ignore it
                StringBuffer output = new StringBuffer(128);
                output.append("The file ");
                output.append(jmetricDataDir);
                output.append("/");
                output.append(filename);
                output.append(" is not a valid jmetric data XML document");
                log(output.toString(), Project.MSG_WARN);                
            }
        } catch (SAXException e) {
            // the file is not a valid XML document, it is possibly corrupted
            // - simply log an error and ignore it
            StringBuffer output = new StringBuffer(128);
            output.append("The file ");
            output.append(jmetricDataDir);
            output.append("/");
            output.append(filename);
            output.append(" is not a valid XML document. It is possibly corrupted.");
            log(output.toString(), Project.MSG_WARN);
            log(StringUtils.getStackTrace(e), Project.MSG_DEBUG);
        } catch (IOException e) {
            // for some other reason, we were unable to read the file - log
            // an error but do not stop the task execution
            StringBuffer output = new StringBuffer(128);
            output.append("Error while accessing file ");
            output.append(jmetricDataDir);
            output.append("/");
            output.append(filename);
            output.append(": ");
            output.append(e.getMessage());
            log(output.toString(), Project.MSG_ERR);

        }
        builder = null;
    }

    /**
     * Create the <code>DocumentBuilder</code> instance used to parse
     * the test data XML files.
     *
     * @return the <code>DocumentBuilder</code> instance used to parse
     * the test data XML files
     */
    protected static DocumentBuilder getDocumentBuilder() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities or external DTDs
            disableFeature(factory, "http://xml.org/sax/features/external-general-entities");
            disableFeature(factory, "http://xml.org/sax/features/external-parameter-entities");
            disableFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
            return factory.newDocumentBuilder();
        } catch (Exception exc) {
            throw new ExceptionInInitializerError(exc);
        }
    }

    /**
     * Turns off a parser feature, ignoring parsers that do not support it.
     */
    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        try {
            // Unsupported features are ignored, so the builder is still created on parsers lacking
            // them, without that restriction.
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
    }

} // end JMetricTestResultParser class
