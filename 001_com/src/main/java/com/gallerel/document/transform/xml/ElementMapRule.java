/*
 * A map rule whose destination is an element. It keeps the destination element and a loop instance
 * count, and builds an ElementMapState seeded with the nodes the MappingHandler matched for the
 * rule's source path. toString renders the rule as mapRule markup with srcnode and optional XSLT
 * script children.
 */
package com.gallerel.document.transform.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Encapsulates the details of both a source and destination path.
 */

class ElementMapRule extends MapRule {

	///////////////////////////////////////////////////////////////////////////
	// Members
	///////////////////////////////////////////////////////////////////////////

	protected Element m_destElem = null;
	/**
	 * -1 means no count has been set; toString writes the instances attribute only for values of 0
	 * or more.
	 */
	protected int m_instances = -1;

	///////////////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////////////

	protected void setDestNode (Node destNode) {
		// The cast throws ClassCastException for any non-Element node, such as an attribute.
		m_destElem = (Element)destNode;
	}

	protected Node getDestNode () {
		return m_destElem;
	}

	protected void setLoopInstances (int instances) {
		m_instances = instances;
	}

	protected int getLoopInstances () {
		return m_instances;
	}

	protected boolean isAnyType () {
		return false;
	}

	/**
	 * Returns false here, so toString omits copySrcSubtree unless a subclass overrides this.
	 */
	protected boolean doCopySubtree () {
		return false;
	}

	/**
	 * Each call builds a new state whose matched nodes are looked up from mapHandler by m_srcPath
	 * at that moment.
	 */
	protected MapState newMapState (MappingHandler mapHandler) {
		ElementMapState mapState = new ElementMapState(this);
		mapState.setMatchedNodes(mapHandler.getMatchedNodes(m_srcPath));
		return mapState;
	}

	public String toString () {
		StringBuffer buf = new StringBuffer();
		buf.append("\n  <mapRule");
		if (m_destDocName != null) buf.append(" docName=\"").append(m_destDocName).append('"');
		buf.append(" destPath=\"").append(getDestPath()).append('"');
		if (m_defaultValue != null) buf.append(" default=\"").append(m_defaultValue).append('"');
		if (m_instances > -1) buf.append(" instances=\"").append(m_instances).append('"');
		if (m_isMandatory) buf.append(' ').append("mandatory").append("=\"true\"");
		if (doCopySubtree()) buf.append(" copySrcSubtree=\"true\"");
		buf.append('>');
		SourcePath srcPath = getSourcePath();
		if (srcPath != null) {
			buf.append("\n    <srcnode ").append(srcPath.toString()).append("/>");
		}
		if (m_xsltScript != null) {
			buf.append("\n    <script language=\"XSLT\">")
				.append("\n      <!CDATA[<\n").append(m_xsltScript)
				.append("\n      ]]>\n    </script>");
		}
		buf.append("\n  </mapRule>");
		return buf.toString();
	}
}
