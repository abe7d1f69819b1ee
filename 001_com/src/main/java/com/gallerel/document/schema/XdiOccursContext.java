package com.gallerel.document.schema;

/**
 * The occurs context contains the verb and the nodes it operates on.
 *
 **/

public class XdiOccursContext {

    private String    m_verb;
    private final int m_startIndex;         // starting index in the node list
    /**
     * Segment layout from m_startIndex: first the operand count, then that many indexes into
     * m_nodeVals and m_nodePaths.
     */
    private final int[]      m_nodeList;           // per segment's operand node list
    private final String[]   m_nodeVals;           // per segment's node values, if node is located
    private final String[]   m_nodePaths;          // per segment's node paths, if node is located
    private final String     m_basePath;           // base path in xpath form for base node of validation

    public XdiOccursContext(String verb,
                            int[]  nodeList,
                            int    startIndex,
                            String[] nodeVals,
                            String[] nodePaths,
                            String   basePath) {
        m_verb       = verb;
        m_startIndex = startIndex;
        m_nodeList   = nodeList;
        m_nodeVals   = nodeVals;
        m_nodePaths  = nodePaths;
        m_basePath   = basePath;
    }

    /** 
     * Retrieve the verb for this context.
     *
     */
    public String getVerb() {
        return m_verb;
    }

    /** 
     * Retrieve number of nodes for this segment
     *
     */
    public int getNodeCount() {
        // The count is the first slot of the segment, not the array length.
        return m_nodeList[ m_startIndex ];
    }

    /** 
     * Retrieve a node value in the segment, in textual form.
     *
     * @param nth nth argument, starting from 0
     *
     */
    public String getValue(int nth) {
        // Example: startIndex 4 and nth 0 read m_nodeList[5], which is then used as the index into
        // m_nodeVals.
        return m_nodeVals[ m_nodeList[ m_startIndex+1+nth]];
    }

    /** 
     * Retrieve a node xpath in the segment
     *
     * @param nth nth argument, starting from 0
     *
     */
    public String getXPath(int nth) {
        String path = m_nodePaths[ m_nodeList[ m_startIndex+1+nth ]];
        // if a basePath is given, return xpath rooted at the basePath
        if ( path != null &&
             m_basePath != null &&
             m_basePath.length() < path.length()) {
            // Example: base "/a/b" and path "/a/b/c" give "c".
            path = path.substring( m_basePath.length() + 1 );	// +1 is to skip '/'
        }
        return path;
    }

} // class XdiOccursContext
