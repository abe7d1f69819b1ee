/*
 * Wraps JAXP XSLT transformation in a set of transformByXSL overloads. They turn files, readers or
 * DOM Documents into Source and Result objects and funnel into the five-argument version. That
 * version builds a fresh Transformer from the shared factory on each call, applies any URI
 * resolver and output properties, and runs the transform once. The getSource helpers use DOMSource
 * for Documents and StreamSource for everything else.
 */
package com.gallerel.common.xmlutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Properties;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xalan.processor.TransformerFactoryImpl;
import org.w3c.dom.Document;

public class XslUtil {
  
    /**
     * A single Xalan factory held by the class and shared by every makeTransformer call.
     */
    static TransformerFactory _theFactory = new TransformerFactoryImpl();

    /**
     * The first reader is the stylesheet and the second is the XML input.
     */
    public static void transformByXSL(Reader inXsl, Reader inXml, PrintWriter outXml)
                                                      throws TransformerConfigurationException,
                                                             TransformerException
    {
         transformByXSL(getSource(inXsl),
                 getSource(inXml),
                 new StreamResult (outXml));
    }

    public static void transformByXSL(String fileXsl, String fileXml, String fileDest)
                                                      throws TransformerConfigurationException,
                                                             TransformerException,
                                                             IOException
    { File xslFile = new File(fileXsl);

      File sourceFile = new File (fileXml);

      // The output file is written as UTF-8 and is closed in the finally block even if the
      // transform throws; the stylesheet and input are read by path.
      OutputStreamWriter out =  new OutputStreamWriter(new FileOutputStream(fileDest), "UTF-8");

     try {
     transformByXSL(getSource(xslFile),
                    getSource(sourceFile),
                    new StreamResult (out));
     } finally {
         out.close();
     }
    }

    // this method converts an xml Document to a String output, based on the xml stylesheet
    public static String transformByXSL(Document doc, String fileXsl)
                                        throws TransformerConfigurationException,
                                               TransformerException
    {
        // The result is collected in memory and returned as one string.
        StringWriter sw = new StringWriter();

        File xslFile = new File(fileXsl);

        transformByXSL(getSource(xslFile),
              getSource(doc),
                new StreamResult (sw));
      return sw.toString();
    }

    public static void transformByXSL(Document doc, Reader xslReader, Writer writer)
                                        throws TransformerConfigurationException,
                                               TransformerException
    {
        transformByXSL(getSource(xslReader),
                       getSource(doc),
                       new StreamResult (writer));
    }

    public static void transformByXSL(Source xsl, Source sourceXml, Result resultXml)
                                         throws TransformerConfigurationException,
                                                TransformerException
    {
        // An empty Properties adds no output overrides, so the stylesheet's xsl:output settings
        // apply, and a null resolver keeps the default URI resolution.
        transformByXSL(xsl, sourceXml, resultXml, new Properties(), null);
    }

    public static void transformByXSL(Source xsl, Source sourceXml, Result resultXml, Properties outputProperties)
                                         throws TransformerConfigurationException,
                                                TransformerException
    {
        transformByXSL(xsl, sourceXml, resultXml, outputProperties, null);
    }

    public static void transformByXSL(Source xsl, Source sourceXml, Result resultXml,
                                      Properties outputProperties, URIResolver uriResolver)
                                         throws TransformerConfigurationException,
                                                TransformerException {

          // A new Transformer is built on every call, so the stylesheet is processed again each
          // time.
          Transformer tr = makeTransformer(xsl, outputProperties, uriResolver);
            tr.transform(sourceXml, resultXml);
    }
  
    public static Transformer makeTransformer(Source xsl)
                                         throws TransformerConfigurationException {
        // Unlike the three-argument version, this sets no resolver and no output properties.
        return _theFactory.newTransformer(xsl);
    }
  

    public static Transformer makeTransformer(Source xsl, Properties outputProperties, URIResolver uriResolver)
                                         throws TransformerConfigurationException {
        Transformer tr =  _theFactory.newTransformer(xsl);
            
            // The resolver is set first, then the output properties, which override the
            // stylesheet's matching xsl:output values.
            tr.setURIResolver(uriResolver);
            tr.setOutputProperties(outputProperties);
            return tr;
    }

    public static Source getSource(Document src)
    {
        return new DOMSource(src);
    }

    public static Source getSource(Reader src)
    {
        return new StreamSource(src);
    }

    /**
     * A byte stream lets the XML parser work out the character encoding itself.
     */
    public static Source getSource(InputStream src) {
        return new StreamSource(src);
    }

    public static Source getSource(File src)
    {
        return new StreamSource(src);
    }

    /**
     * Command-line use: the first argument is the XML file, loaded through XmlUtil.loadDocument,
     * and the second is the stylesheet; output goes to standard output.
     */
    public static void main(String args[])
    throws Exception
    {
        Document doc = XmlUtil.loadDocument(new File(args[0]));
        File xsl = new File(args[1]);
        Source source = getSource(doc);
        Source xslsrc = getSource(xsl);
        Result result = new StreamResult(System.out);
        Properties prop = new Properties();
        // Leaves the XML declaration out of the printed result.
        prop.setProperty("omit-xml-declaration", "yes");
        transformByXSL(xslsrc, source, result, prop, null);
    }
}
