package com.gallerel.common.j2ee.dd;

/**
 * One filter-mapping of a web deployment descriptor: the filter name and
 * either the servlet name or the URL pattern it is mapped to.
 */
public class FilterMapping
{
    private String filterName;
    private String servletName;
    private String urlPattern;

    /**
     * Nothing here enforces that only one of servletName and urlPattern is set. Both are stored as
     * given.
     */
    public FilterMapping(String filterName, String servletName, String urlPattern)
    {
        this.filterName = filterName;
        this.servletName = servletName;
        this.urlPattern = urlPattern;
    }

    public String getFilterName()
    {
        return filterName;
    }

    /** The servlet name, or null for a mapping by URL pattern. */
    public String getServletName()
    {
        return servletName;
    }

    /** The URL pattern, or null for a mapping by servlet name. */
    public String getURLPattern()
    {
        return urlPattern;
    }
}
