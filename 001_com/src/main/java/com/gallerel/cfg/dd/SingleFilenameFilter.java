/*
 * FilenameFilter that accepts only an entry whose name exactly equals the target, whatever the
 * directory.
 */
package com.gallerel.cfg.dd;

class SingleFilenameFilter implements java.io.FilenameFilter {
    private String m_target_name;
    
    public SingleFilenameFilter(String target_name) {
        m_target_name = target_name;
    }
    
    public boolean accept(java.io.File pathname, String name) {
        return name.equals(m_target_name);
    }
}
