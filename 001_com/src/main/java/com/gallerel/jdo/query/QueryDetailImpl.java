/*
 * Holds a query's settings as plain fields. Every setter only stores its argument. Only
 * getParameters does work: on each read it splits the declared parameter string into type and name
 * pairs. Inactive query states write into it, and Compiled passes it to the state manager when
 * executing.
 */
package com.gallerel.jdo.query;

import java.util.Collection;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.jdo.Extent;
import javax.jdo.JDOUserException;

class QueryDetailImpl
implements Detail
{
    Class candidateClass;
    /**
     * Holds the Extent or Collection from whichever setCandidates overload ran last.
     */
    Object candidates;
    boolean ignoreCache;
    String filter;
    String imports;
    String parameters;
    String variables;
    String ordering;

    public void setCandidateClass(Class cl){
        candidateClass = cl;
    }

    public Class getCandidateClass(){
        return candidateClass;
    }

    public Object getCandidates(){
        return candidates;
    }
    public void setCandidates(Extent extent){
        candidates = extent;
    }
    public void setCandidates(Collection collection){
        candidates = collection;
    }

    public boolean getIgnoreCache(){
        return ignoreCache;
    }
    public void setIgnoreCache(boolean b){
        ignoreCache = b;
    }

    public void setFilter(String f){
        filter = f;
    }
    public String getFilter(){
        return filter;
    }

    public void setImports(String i){
        imports = i;
    }
    public String getImports(){
        return imports;
    }

    public void setParameters(String p){
        parameters = p;
    }
    public Collection getParameters(){
        // Requires setParameters to have been given a non-null string, since the tokenizer is
        // built straight from it. An empty string yields an empty list, and StringTokenizer skips
        // empty runs between commas, so "int a,,int b" gives two parameters.
        StringTokenizer tokens = new StringTokenizer(parameters, ",");
        Collection p = new LinkedList();
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken().trim();
            // Only the first space splits a piece. Surrounding spaces are trimmed first, so
            // "String a, int b" yields (int, b) for its second piece.
            int idx = token.indexOf(' ');
            // A piece with no space is rejected, including one left empty after trimming, as in
            // "int a, ,int b".
            if (idx == -1) {
                throw new JDOUserException("missing space in parameter");
            }
            p.add(new QueryParameterImpl(token.substring(0, idx), token.substring(idx + 1)));
        }
        return p;
    }

    public void setVariables(String v){
        variables = v;
    }
    public String getVariables(){
        return variables;
    }

    public void setOrdering(String o){
        ordering = o;
    }
    public String getOrdering(){
        return ordering;
    }
}
