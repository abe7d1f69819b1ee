/*
 * Holds the occurs field of an occurs control as either a script (language and text) or a list of
 * XdiOccursRules, with m_hasScript choosing which one is in force. setScriptText raises that flag
 * whenever it gets a non-null text, and print and callers of hasScript use the flag to pick a
 * branch. clone copies the script fields and the flag, and gives the copy its own list of cloned
 * rules.
 */
package com.gallerel.document.schema;

import java.io.PrintStream;
import java.util.ArrayList;

/** 
 * XdiOccurs represents the occurs field of an XDi occurs control: either
 * a script (language and text) or a list of occurs rules.
 *
 * @see XdiOccursRules
 */

final class XdiOccurs {
    
    private String            m_scriptLanguage = null;
    private String            m_scriptText     = null;
    /**
     * Starts as an empty list, so a control with no rules added prints no rule entries rather than
     * failing.
     */
    private ArrayList         m_occursRules    = new ArrayList();   // <XdiOccursRules>
    private boolean           m_hasScript      = false;
    
    XdiOccurs() {
    }
    
    
    public Object clone() {
        XdiOccurs neww = new XdiOccurs();
        neww.setScriptLanguage( m_scriptLanguage );
        neww.setScriptText( m_scriptText );
        // Must follow setScriptText: that call sets the flag to true for any non-null text, and
        // this line restores the source's own flag.
        neww.setHasScript( m_hasScript );
        
        ArrayList alist = new ArrayList();
        for (int j=0; j<m_occursRules.size(); j++) {
            XdiOccursRules r = (XdiOccursRules) m_occursRules.get( j );
            alist.add( r.clone());
        }
        neww.setOccursRules( alist );
        
        return neww;
    }

    void setScriptLanguage(String scriptLang) {
        m_scriptLanguage = scriptLang;
    }
    
    String getScriptLanguage() {
        return m_scriptLanguage;
    }
    
    /**
     * A null text is ignored and leaves both the text and the flag as they were, so the flag can
     * only be turned off through setHasScript.
     */
    void setScriptText(String scriptText) {
        if ( scriptText != null ) {
            m_scriptText = scriptText;
            m_hasScript  = true;
        }
    }

    String getScriptText() {
        return m_scriptText;
    }

    void addOccursRules(XdiOccursRules aOccursRule) {
        m_occursRules.add(aOccursRule);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    ArrayList getOccursRules() {
        return m_occursRules;
    }
    
    void setOccursRules( ArrayList aList) {
        m_occursRules = aList;
    }
    
    boolean hasScript() {
        return m_hasScript;
    }
    
    void setHasScript( boolean tf ) {
        m_hasScript = tf;
    }
    
    void print(PrintStream out) {
        out.println("== OCCURS ==");
        
        // The rule list is printed only when no script is set; with a script, only the language
        // and text are shown.
        if ( ! m_hasScript ) {
            int len = m_occursRules.size();
            for (int j=0; j<len; j++) {
                out.println( "occursRules " + j + ":");
                XdiOccursRules r = (XdiOccursRules) m_occursRules.get( j );
                r.print( out );
            }
        } else {
            out.println( "script language = " + m_scriptLanguage);
            out.println( "script text = <" + m_scriptText + ">");
        }

        out.println("== end of OCCURS ==");
    }

} // class XdiOccurs
