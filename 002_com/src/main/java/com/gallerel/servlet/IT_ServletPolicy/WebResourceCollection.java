package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Struct for a web resource: a name, the HTTP methods it covers, and the URL patterns it protects.
 */
public final class WebResourceCollection implements org.omg.CORBA.portable.IDLEntity
{

    // Name of the web resource
   public String web_resource_name;

  // HTTP method names of the collection
   public String[] method_names;

  // URL patterns of the protected resources
   public String[] protected_resources;

    /**
     * All fields are left null; write() needs each of them set.
     */
    public WebResourceCollection()
    {
    } // ctor

    public WebResourceCollection(String _web_resource_name, String[] _method_names, String[] _protected_resources)
    {
        web_resource_name = _web_resource_name;
        method_names = _method_names;
        protected_resources = _protected_resources;
    } // ctor
} // class WebResourceCollection
