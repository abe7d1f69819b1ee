/*
 * Describes the settings a query collects before it runs: candidate class and candidates, cache
 * flag, filter, imports, parameters, variables and ordering, each with a setter and a getter.
 */
package com.gallerel.jdo.query;

import java.util.Collection;

import javax.jdo.Extent;

public interface Detail {
    public void setCandidateClass(Class cl);

    public Class getCandidateClass();

    /**
     * Typed Object because the two setters below accept either an Extent or a Collection.
     */
    public Object getCandidates();
    public void setCandidates(Extent extent);
    public void setCandidates(Collection collection);

    public boolean getIgnoreCache();
    public void setIgnoreCache(boolean ignoreCache);

    public void setFilter(String filter);
    public String getFilter();

    public void setImports(String imports);
    public String getImports();

    public void setParameters(String parameters);
    public Collection getParameters();

    public void setVariables(String variables);
    public String getVariables();

    public void setOrdering(String ordering);
    public String getOrdering();
}
