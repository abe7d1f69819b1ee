/*
 * Parses an XML stream, applies an XSL stylesheet to it and writes the HTML to a servlet response.
 * If any step fails, it sends a plain-text message with status 500 instead.
 */
package com.gallerel.common.xmlutil;

import com.gallerel.common.util.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class XmlToHtmlTransformer {

    public static void xmlToHtml(InputStream xml, InputStream xsl, PrintWriter out, HttpServletResponse res) 
        throws IOException {

        // The HTML is buffered here, so the response is only touched after the transform succeeds,
        // and a failure can still set the error status.
        StringWriter htmlResult = new StringWriter();
 
        Document xmlSourceDocument;
 
        try {
            xmlSourceDocument = XmlHelper.parse(xml, false);
            if (xmlSourceDocument == null)
                throw new SAXException("XML source document could not be parsed into a DOM!");
            try {
                // The stylesheet bytes are decoded with the platform default charset.
                InputStreamReader xslStylesheet = new InputStreamReader(xsl);
                PrintWriter pw = new PrintWriter(htmlResult);

                XslUtil.transformByXSL(xmlSourceDocument, xslStylesheet, pw);
                                                                                                        
                res.setContentType("text/html");
                // The writer passed in is replaced by the response's own writer.
                out = res.getWriter();
                out.println(htmlResult.toString());
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            res.setContentType("text/plain");
            out = res.getWriter();
            out.println("XML to HTML transformation failed.");
        }
    }
}
