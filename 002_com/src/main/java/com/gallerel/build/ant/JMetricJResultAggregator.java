/*
 * Merges each testsuite XML result file into a single testsuites document, writes it as
 * TESTS-TestSuites.xml through the inherited writer, then parses that file again and hands it to
 * the inherited transformer. An existing aggregate file is reused rather than rebuilt. Parse, I/O
 * and report errors are logged rather than thrown, so reporting never fails the build.
 */
package com.gallerel.build.ant;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.optional.junit.DOMUtil;
import org.apache.tools.ant.util.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Extension to JMetricResultAggregator that aggregates the test results
 * into one file and transforms it.
 */
public class JMetricJResultAggregator extends JMetricResultAggregator {

    /**
     * Concatenates all test results into one xml file, unless that file
     * already exists, then parses it and runs the transformer on it.
     */
    protected void aggregateTestData() throws BuildException {
        log("JMetricJResultAggregator.aggregateTestData()", Project.MSG_VERBOSE);

        DocumentBuilder builder = getDocumentBuilder();
        // If a file with this fixed name is already in the destination, it is transformed just as
        // it is found, and no new results are merged in.
        File destFile = getDestinationFile("TESTS-TestSuites.xml");
        if (!destFile.exists()) {
            try {
                Element rootElement = createDocument(builder);
                writeDOMTree(rootElement.getOwnerDocument(), destFile);
            } catch (IOException e) {
                log("Unable to write test aggregate to '"
                        + destFile + "' " + e.getMessage(), Project.MSG_ERR);
                // When writing fails, the method returns without running the transformer.
                return;
            } catch (BuildException e) {
                log("Unable to create aggregate test data document: "
                        + e.getMessage() ,Project.MSG_ERR);
                return;
            }
        }
        try {
            log("Parsing file: '" + destFile + "'", Project.MSG_VERBOSE);
            Document testsuiteDoc = builder.parse("file:///" + destFile.getAbsolutePath());
            Element rootElement = testsuiteDoc.getDocumentElement();
            transformer.setXmlDocument(rootElement.getOwnerDocument());
            transformer.transform();

        } catch (SAXException e) {
            // a testcase might write malformed XML to stdout/stderr:
            log("The file " + destFile + " is not a valid XML document. It is possibly corrupted."
                , Project.MSG_WARN);
            log(StringUtils.getStackTrace(e), Project.MSG_DEBUG);
        } catch (IOException e) {
            log("Error while accessing " + destFile + ": " + e.getMessage() + "."
                , Project.MSG_ERR);
        } catch (Exception e) {
            log("Error generating jmetric report: " + e.getMessage(),
                    Project.MSG_ERR);
        }
        builder = null;
        destFile = null;
    }

    /**
     * Creates a document containing 'ALL' the test cases.
     *
     * @param  builder  jaxp parser
     * @return the document containing all test data
     */
    protected Element createDocument(DocumentBuilder builder) {
        Document doc = builder.newDocument();
        Element rootElement = doc.createElement("testsuites");
        doc.appendChild(rootElement);

        // Each result file is parsed on its own, so one bad file is logged and skipped while the
        // others are still merged.
        File[] files = getFiles();
        for (int i = 0; i < files.length; i++) {
            try {
                log("Parsing file: '" + files[i] + "'", Project.MSG_VERBOSE);
                Document testsuiteDoc = builder.parse("file:///" + files[i].getAbsolutePath());
                Element elem = testsuiteDoc.getDocumentElement();
                if ("testsuite".equals(elem.getNodeName())) {
                    // Copies the testsuite element into the new document and appends it under the
                    // root; a file whose root element has any other name is skipped with a
                    // warning.
                    Element copy = (Element) DOMUtil.importNode(rootElement, elem);
                } else {
                    log("the file " + files[i] + " is not a valid testsuite XML document",
                        Project.MSG_WARN);
                }
            } catch (SAXException e) {
                // a testcase might write malformed XML to stdout/stderr:
                log("The file " + files[i] + " is not a valid XML document. It is possibly corrupted."
                    , Project.MSG_WARN);
                log(StringUtils.getStackTrace(e), Project.MSG_DEBUG);
            } catch (IOException e) {
                log("Error while accessing file " + files[i] + ": " + e.getMessage()
                    , Project.MSG_ERR);
            }
        }
        return rootElement;
    }

}
