/*
 * Holds the settings of one XDI mapping template and renders them as a mapping specification
 * document. The source and destination transaction paths set here feed both the <mapping> element
 * that getMappingSpec writes and the log file names. The single destination DOM built in the
 * constructor is returned for every document name. getMappingHandler ties a new XDIMapHandler to
 * this template.
 */
package com.gallerel.document.transform.xml;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;

class XDIMapTemplate
    extends MappingTemplate
{

/*
* public method.
*/
    public String getMappingSpec ()
    {
        // An unset source or destination path is written by StringBuffer as the text null inside
        // its attribute.
        StringBuffer              mapSpec = new StringBuffer();

        // append <mapping> element
        mapSpec.append("<mapping").append("\n  mappingSpecURI=\"")
               .append(m_mappingSpecURI).append('"')
               .append("\n  source_tx_path=\"").append(m_srcTransPath)
               .append('"').append("\n  dest_tx_path=\"")
               .append(m_destTransPath).append('"').append("\n  ").append("xmlns")
               .append("=\"").append("http://www.gallerel.com/xmlns/2001/MappingTemplate")
               .append('"').append("\n  xmlns:nf=\"")
               .append("http://www.gallerel.com/xmlns/2001/mapping/XSLTExtensions").append('"').append("\n  xmlns:xsl=\"")
               .append("http://www.w3.org/1999/XSL/Transform").append("\">");
        
        // append contents of <mapping> element.
        Iterator                  bindings = m_mapRules.values().iterator();
        
        // Rules are written in the iteration order of m_mapRules, each one through its own
        // toString, so that order and each rule's toString decide the body of the spec.
        while (bindings.hasNext())
        {
            mapSpec.append(bindings.next().toString());
        }
        
        mapSpec.append("\n</mapping>");
        
        return mapSpec.toString();
    }

    /**
     * Each call builds a new handler bound to the given transformer and to this template.
     */
    protected MappingHandler getMappingHandler (XMLTransformer transformer)
    {
        return new XDIMapHandler(transformer, this);
    }


/*
* package methods.
*/
    XDIMapTemplate ()
    {
        m_templateDOM = XMLTransformerUtil.createDocument();
    }

    /**
     * The document name is ignored, so every caller gets the one DOM created in the constructor.
     */
    protected Document getDestTemplateDOM (String docname)
    {
        return m_templateDOM;
    }

    void setTargetFormat (boolean isXDITarget)
    {
        m_isXDITarget = isXDITarget;
    }

    boolean isXDITarget ()
    {
        return m_isXDITarget;
    }

    /**
     * A null or empty list leaves the array stored earlier in place. Otherwise every item must be
     * a SourcePath, or toArray throws ArrayStoreException.
     */
    protected void setMappedSourcePaths (String docname, List mappedPaths)
    {
        int                       size = (mappedPaths == null) ? 0 : mappedPaths.size();
        
        if (size > 0)
        {
            m_mappedPaths = new SourcePath[size];
            
            mappedPaths.toArray(m_mappedPaths);
        }
    }
    
    protected SourcePath [] getMappedSourcePaths (String docname)
    {
        return m_mappedPaths;
    }

    protected void setSourceTransPath (String srcTransPath)
    {
        m_srcTransPath = srcTransPath;
    }


    protected String getSourceTransPath ()
    {
        return m_srcTransPath;
    }

    protected void setDestTransPath (String destTransPath)
    {
        m_destTransPath = destTransPath;
    }

    protected String getDestTransPath ()
    {
        return m_destTransPath;
    }

    /**
     * Slashes and colons in the source path become underscores, then the current time in
     * milliseconds and .xml are appended. For example, source path a/b:c gives
     * pre_transformation_source_a_b_c, then the millisecond count, then .xml. The source path must
     * be set first, since replace is called on it.
     */
    protected String getSourceLogFname (String docname)
    {
        String  fname = "pre_transformation_source_" +
                            m_srcTransPath.replace('/', '_').replace(':', '_') +
                            String.valueOf(System.currentTimeMillis()) +
                            ".xml";

        return fname;
    }

    protected String getTransformedSourceLogFname (String docname)
    {
        String     fname = m_srcTransPath.replace('/', '_').replace(':', '_') +
                           String.valueOf(System.currentTimeMillis()) + 
                            "_xdi_source.xml";

        return fname;
    }

    /**
     * This name is built from the mapping spec URI rather than the source path and gets no file
     * extension.
     */
    protected String getTransformedResultLogFname (String docname)
    {
        String     fname = "target_" +
                            m_mappingSpecURI.replace('/', '_').replace(':', '_') +
                            String.valueOf(System.currentTimeMillis());

        return fname;
    }


/*
* private data.
*/
    private Document          m_templateDOM = null;
    private SourcePath        m_mappedPaths [] = null;
    private String            m_srcTransPath = null;
    private String            m_destTransPath = null;
    private boolean           m_isXDITarget = false;
}
