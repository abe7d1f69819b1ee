/*
 * Resolves request paths to stored bindings through four tiers. These are exact paths, prefix
 * wildcards, extension patterns keyed by extension then directory, and a single default for "/".
 * store classifies each pattern and files it in the matching tier, rejecting duplicates. search
 * tries exact, then the longest wildcard prefix, then extension, then the default. Tables are
 * created lazily by new_map, and the recorded maximum pattern lengths let search skip needless
 * lookups. Every read and write synchronizes on the instance.
 */
package com.gallerel.common.map;

import com.gallerel.common.flyweight.StringFactory;

import java.util.HashMap;
import java.util.Map;

//
// Maps path patterns to bindings. Supported patterns are exact paths, prefix
// wildcards ending in "/*", extension patterns ("*.ext" or "dir*.ext") and
// the default path "/".
//
public class PathMap {
    
    /**
     * Keys are the full path; m_exact_max holds the longest key ever stored and is not lowered by
     * remove.
     */
    private Map m_exact;            // exacts - /main/2345
    /**
     * Maps an extension such as "java" to an inner HashMap from a directory prefix, or "*" for any
     * directory, to its binding.
     */
    private Map m_extension;        // extensions - *.java
    private Map m_wild;             // wilds - /book/free/*
    private boolean m_has_default_path = false;
    private Object m_default_binding;
    private int m_exact_max;
    private int m_wild_max;
    private int m_extension_max;
    private int m_mappings;
    private boolean m_mixed_mappings;
    
    /**
     * a_mappings sizes each lazily created table; with a_mixed_mappings each table starts at a
     * quarter of it.
     */
    public PathMap(int a_mappings, boolean a_mixed_mappings) {
        m_mappings = a_mappings;
        m_mixed_mappings = a_mixed_mappings;
    }
    
    public boolean store(String a_pattern, Object a_binding, StringFactory a_factory) {
        
        // Null patterns or bindings are refused with false and nothing is stored.
        if ((a_pattern == null) || (a_binding == null)) return false;
        
        if (a_pattern.equals("/")) return default_path(a_binding);

        int star = a_pattern.indexOf('*');
            
        // A pattern with no '*' or a trailing '*' not after '/' is stored verbatim as exact; for
        // example "/abc*" and "*" alone.
        if (isExact(a_pattern, star)) return exact(a_factory.get(a_pattern),a_binding);
        
        if (star == a_pattern.length()-1) return wild(a_factory.get(a_pattern.substring(0,star-1)),a_binding);
        try {
            if (a_pattern.charAt(star+1) != '.') return false;
            return extension(star == 0 ? "*" : a_factory.get(a_pattern.substring(0,star)),
                             a_factory.get(a_pattern.substring(star+2)), a_binding);
        }catch(IndexOutOfBoundsException x) {
            return false; 
        } 
    }
    
    /**
     * Whether store keeps the pattern as exact: it has no '*', or a trailing '*' not preceded by
     * '/', such as "/abc*", which is a literal. star is the index of the pattern's first '*'.
     */
    private static boolean isExact(String a_pattern, int star) {
        return star == -1 || (star == a_pattern.length()-1 && !a_pattern.endsWith("/*"));
    }

    public Object search(String a_pattern) {
        
        if (a_pattern == null) return null;
        
        synchronized(this) {
        
            Object o=null;

            // check exacts
            if ((m_exact != null) && (m_exact_max >= a_pattern.length()) && ((o=m_exact.get(a_pattern)) != null)) return o;

            // check wilds
            if (m_wild != null) {
                // Starts at the whole path when it fits within the longest wildcard key, else at
                // the last '/' inside that length. It then walks back '/' by '/', so
                // "/book/free/x.html" tries "/book/free", "/book" and "" in turn, and the longest
                // prefix wins.
                for (int i=(a_pattern.length() <= m_wild_max ? a_pattern.length() : a_pattern.lastIndexOf('/',m_wild_max)); i>=0; i = a_pattern.lastIndexOf('/',i-1)) {
                    String w = a_pattern.substring(0,i);
                    if (m_wild.containsKey(w)) return m_wild.get(w);
                }
            }

            // check extensions (everything after the first dot of the file name)
            if (m_extension != null) {
                // Everything after the first dot of the file name is used, so "a.tar.gz" is looked up as "tar.gz".
                int first_dot = a_pattern.indexOf('.', a_pattern.lastIndexOf('/')+1);
                // The extension must be non-empty; a path ending in a dot, or with no dot in its
                // last segment, skips this tier.
                if (first_dot != -1 && first_dot < a_pattern.length()-1 && ((o = m_extension.get(a_pattern.substring(first_dot+1))) != null)) {
                    
                    HashMap path2sel = (HashMap)o;
                    int last_slash = a_pattern.lastIndexOf('/');
                    // A binding for the path's own directory, including its trailing slash, beats
                    // the any-directory "*" binding for the same extension.
                    if (last_slash != -1 && ((o = path2sel.get(a_pattern.substring(0,last_slash+1))) != null)) return o;
                    if ((o = path2sel.get("*")) != null) return o;
                }
            }
            
            // finally check for default_path
            if (m_has_default_path) return m_default_binding;
            
            // done
            return null;
        }
    }
    
    /**
     * Mirrors how store classifies patterns. A pattern that store saved as exact because of a
     * trailing '*' is removed here as an exact pattern.
     */
    public void remove(String a_pattern) {
        if (a_pattern == null) return;
    
        synchronized(this) {       
            
            if (a_pattern.equals("/")) {
                m_has_default_path = false;
                m_default_binding = null;
                return;
            }

            int star = a_pattern.indexOf('*');
                
            // Uses the same classification as store, so a pattern is removed from the tier it was
            // filed in.
            if (isExact(a_pattern, star)) {
                if (m_exact == null) return;
                
                if (m_exact.containsKey(a_pattern)) {
                    m_exact.remove(a_pattern);
                    return;
                }
                return;
            }   
        
            if (star == a_pattern.length()-1) {
                
                if (m_wild == null) return;
                
                if (m_wild.containsKey(a_pattern.substring(0,star-1))) {
                    m_wild.remove(a_pattern.substring(0,star-1));
                    return;
                }
                return;
            }
            
            if (a_pattern.charAt(star+1) == '.') {
                
                if (m_extension == null) return;
                
                HashMap path2sel = (HashMap )m_extension.get(a_pattern.substring(star+2));
                if (path2sel != null) {
                    // Only the directory entry is removed; an inner map left empty stays
                    // registered under its extension.
                    String key = star == 0 ? "*" : a_pattern.substring(0,star);
                    if (path2sel.containsKey(key)) {
                        path2sel.remove(key);
                        return;
                    }
                }
                return;
            }
        }
    }

    private boolean default_path(Object a_binding) {
        synchronized(this) {
            
            // The first default binding stays; later attempts return false until remove("/")
            // clears it.
            if (m_has_default_path) return false;
            
            m_has_default_path = true;
            m_default_binding = a_binding;
            return true;
        }
    }
    
    private boolean exact(String a_pattern, Object a_binding) {
        synchronized(this) {

            if (m_exact == null) m_exact = new_map();
            else if (m_exact.containsKey(a_pattern)) return false;

            // Tracks the longest exact key so search can skip the hash lookup for longer paths.
            if (m_exact_max < a_pattern.length()) m_exact_max = a_pattern.length();

            m_exact.put(a_pattern,a_binding);

            return true;
        }
    }

    private boolean wild(String a_pattern, Object a_binding) {
        synchronized(this) {

            if (m_wild == null) m_wild = new_map();
            else if (m_wild.containsKey(a_pattern)) return false;

            if (m_wild_max < a_pattern.length()) m_wild_max = a_pattern.length();

            m_wild.put(a_pattern,a_binding);

            return true;
        }
    }

    private boolean extension(String a_dirs, String a_ext, Object a_binding) {

        synchronized(this) {

            if (m_extension == null) m_extension = new_map();
            else {
                // An extension seen before gets the new directory added to its existing inner map,
                // unless that directory is already bound.
                HashMap path2sel = (HashMap)m_extension.get(a_ext);
                if (path2sel != null) {
                    if (path2sel.containsKey(a_dirs)) return false;
                    path2sel.put(a_dirs,a_binding);
                    return true;
                }    
            }
        
            HashMap path2sel = new_map();
            path2sel.put(a_dirs,a_binding);
            m_extension.put(a_ext,path2sel);
            return true;
        }
    }
    
    private HashMap new_map() {
        // Load factor 1 lets a table hold its initial capacity before rehashing; for example, 40
        // mappings gives capacity 10 when mixed, else 40.
        if (m_mixed_mappings) return new HashMap(m_mappings/4,1f);
        else return new HashMap(m_mappings,1f);
    }
}
