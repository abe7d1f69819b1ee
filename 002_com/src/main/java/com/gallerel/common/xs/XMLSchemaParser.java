/*
 * Compiles schemas from a URI, passing each compile a resource resolver and an error handler. When
 * the caller has set neither, they are created the first time a getter runs and then cached in the
 * instance. A setter therefore affects only compiles that start after it is called. The locale
 * getter follows the same lazy pattern, falling back to the LocaleManager system locale and
 * initializing LocaleManager from system properties when that locale is missing.
 */
package com.gallerel.common.xs;

public class XMLSchemaParser
{
    
    private org.xml.sax.ErrorHandler m_errorHandler = null;
    private com.gallerel.common.transform.ResourceResolver m_resolver = null;
    private java.util.Locale m_locale = null;

    /**
     * Constructor.
     */
    public XMLSchemaParser()
    {
    }
  
    public XMLSchema compileSchema(String schemaUri)
                                  throws Exception
    {
        // Each call builds a new XMLSchemaImpl, and any exception from compiling reaches the
        // caller.
        return new com.gallerel.common.xs.impl.XMLSchemaImpl(
            schemaUri,
            this.getResourceResolver(),
            this.getErrorHandler());
    }
    
    public void setErrorHandler(org.xml.sax.ErrorHandler errorHandler)
    {
        this.m_errorHandler = errorHandler;
    }
    
    public org.xml.sax.ErrorHandler getErrorHandler()
    {
        if (this.m_errorHandler == null)
        {
            // The default handler is cached, so later calls and compiles share the same instance.
            this.m_errorHandler =
                new com.gallerel.common.transform.DefaultErrorHandler();
        }
        return this.m_errorHandler;
    }
    
    public void setLocale(java.util.Locale locale)
    {
        this.m_locale = locale;
    }
    
    public java.util.Locale getLocale()
    {
        if (this.m_locale == null)
        {
            // The default is computed only once per instance and reused afterwards.
            this.m_locale = getDefaultLocale();
        }
        return this.m_locale;
    }
    
    public void setResourceResolver(com.gallerel.common.transform.ResourceResolver resolver)
    {
        this.m_resolver = resolver;
    }

    public com.gallerel.common.transform.ResourceResolver getResourceResolver()
    {
        if (m_resolver == null)
        {
            try
            {
                m_resolver = new com.gallerel.common.transform.ResourceResolver();
                // The XMLSchema Class is looked up once and kept in a static field shared by all
                // instances.
                m_resolver.setClass(xmlSchemaClass == null ? (xmlSchemaClass = classForName("com.gallerel.common.xs.XMLSchema"))
                                                              : xmlSchemaClass);
            }
            catch (Exception e)
            {
                // If the constructor throws, m_resolver stays null and the next call tries again;
                // if setClass throws, the resolver is kept without its class set.
                e.printStackTrace();
            }
        }

        return m_resolver;
    }
    
    
    private java.util.Locale getDefaultLocale()
    {
        java.util.Locale locale = null;

        try
        {
            // Any exception from LocaleManager is ignored and the property-based fallback below is
            // used instead.
            java.util.Locale systemLocale = com.gallerel.common.i18n.LocaleManager.getSystemLocale();
            if (systemLocale != null)
            {
                locale = systemLocale;
            }
        }
        catch (Exception ie)
        {} // do nothing.

        if (locale == null)
        {
            // Each setting can be overridden with a system property; for example
            // -Dlocale.language=fr gives language fr while country stays US and the time zone
            // stays PST.
            String language = System.getProperty("locale.language", "en");
            String country = System.getProperty("locale.country", "US");

            String variant = System.getProperty("locale.variant", null);

            String encoding = System.getProperty("locale.encoding", "UTF-8");
            String tz = System.getProperty("locale.time.zone", "PST");

            java.util.Properties props = new java.util.Properties();
            props.setProperty("com.gallerel.common.i18n.language", language);
            props.setProperty("com.gallerel.common.i18n.country", country);
            props.setProperty("com.gallerel.common.i18n.encoding", encoding);
            props.setProperty("com.gallerel.common.i18n.time_zone", tz);
            // LocaleManager is initialized with these values and the system locale is then read
            // again; that result is returned even if it is null.
            com.gallerel.common.i18n.LocaleManager.init(props);

            locale = com.gallerel.common.i18n.LocaleManager.getSystemLocale();
        }
        return locale;
    }

    static Class xmlSchemaClass;   

    /**
     * A missing class surfaces as NoClassDefFoundError, which is an Error, so the catch of
     * Exception in getResourceResolver does not catch it.
     */
    static Class classForName(String s)
    {
            try
            {
                return Class.forName(s);

            }
            catch(ClassNotFoundException ex)
            {
                NoClassDefFoundError ncd =  new NoClassDefFoundError(ex.getMessage());
                throw ncd;
            }
    }               
}
