package com.gallerel.document.schema;

import java.util.ArrayList;

/**
 * Sequence, Choice, or All statement. The method finish() must be called
 * before the model is fully built.
 */

class XdiRealGroup extends XdiParticle {

	private static final String POS_CHAR = "[";
	private static final String WILDCARD_CHAR = "*";

    protected String m_model;
    protected int    m_count;
	protected ArrayList m_list; 
	
	// Listeners that called finish() while this group was still being
	// finished; their counts are replaced once this group is done.
	private final ArrayList m_listenerGroups = new ArrayList();
	private final ArrayList m_listenerCTypes = new ArrayList();

	XdiRealGroup() {
		this((String) null);
	}
	
	XdiRealGroup(String model) {
		m_nodeType = 11;	// group
		m_list = new ArrayList(4);
		m_model = model;
	}
	protected XdiRealGroup(XdiRealGroup clone, NodeAssocList nalist) {
		super(clone, nalist);
		m_model = clone.m_model;
		m_count = clone.m_count;
		// Shallow list copy: the copy can be reordered on its own, but its members are the same
		// objects until finish() replaces reference entries.
		m_list = (ArrayList) clone.m_list.clone();
	}
	XdiNode cloneNode(NodeAssocList nalist) {
		return new XdiRealGroup(this, nalist);
	}
	
	String getModel() {
		return m_model;
	}
	
	void add(XdiComponent comp) {
		m_list.add(comp);
	}
	void add(int index, XdiComponent comp) {
		m_list.add(index, comp);
	}
	void replace(XdiComponent a, XdiComponent b) {
		int pos = m_list.indexOf(a);
		// Keeps b at a's position. If a is absent, indexOf gives -1 and remove throws.
		m_list.remove(pos);
		m_list.add(pos, b);
	}
		
	ArrayList getComponentList() {
		return m_list;
	}
	
	XdiComponent getComponent(int index) {
		return (XdiComponent) m_list.get(index);
	}
	
	/**
	 * Get the first element with the given name in the group
	 * 
	 * @param localName
	 * @return object of XdiNamedElement
	 */
	XdiNamedElement getElementByName(String localName) {
		for (int i = 0; i < m_list.size(); i++) {
			XdiComponent xe = (XdiComponent) m_list.get(i);
			if(xe.getNodeType() == 4) {	// element
				// Identity comparison relies on interned names; the argument must be interned as
				// well. getChildElementByName interns it before calling.
				if(xe.getName() == localName)
					return (XdiNamedElement) xe;
			} else if (xe.getNodeType() == 11) {	// group
				// recursively, treat choice as a sequence
				xe = ((XdiRealGroup) xe).getElementByName(localName);
				if (xe != null)
					return (XdiNamedElement) xe;
			}
		}
		return null;
	}
	
	/**
	 * Get the n_th appearing element in the group.
	 * 
	 * @param pos
	 * 
	 * @return ArrayList of objects
	 *           0. Class XdiNamedElement
	 *           1. Integer object of the Number of elements handled.
	 */
	ArrayList getElementByPosition(int pos) {
		
		ArrayList retArray = new ArrayList();
		XdiNamedElement nameEle = null;
		int i, ipos = 0;

		// Positions are 1-based; zero or a negative value returns a null element with count 0.
		if (pos > 0) {
			for (i = 0; i < m_list.size() && ipos < pos; i++) {
				XdiComponent xe = (XdiComponent) m_list.get(i);
				if (xe.getNodeType() == 4) {	// element
					++ipos;
					if(ipos == pos) {
						nameEle = (XdiNamedElement) xe;
						break;
					}
				} else if (xe.getNodeType() == 11) {	// group
					// recursively search content of the nested group
					ArrayList tmpary = ((XdiRealGroup) xe).getElementByPosition(pos - ipos);
					nameEle = (XdiNamedElement) tmpary.get(0);
					if (nameEle != null) 
						break;
					ipos += ((Integer) tmpary.get(1)).intValue();
				}
			}			
		}

		retArray.add(nameEle);
		retArray.add(new Integer(ipos));
		return retArray;
	}
	
    /**
	 * Get the n_th appearing element in the group with the given name
	 * 
	 * @param pos
	 * 
	 * @return ArrayList of objects
	 *           0. Class XdiNamedElement
	 *           1. Integer object of the Number of elements handled.
	 */
	ArrayList getElementByNameAndPos(String localName, int pos) {
		
		// Interned so the == name test matches the interned element names.
		localName = localName.intern();
		ArrayList retArray = new ArrayList();
		XdiNamedElement nameEle = null;
		int i, ipos = 0;

		if (pos > 0) {
			for (i = 0; i < m_list.size() && ipos < pos; i++) {
				XdiComponent xe = (XdiComponent) m_list.get(i);
				if (xe.getNodeType() == 4) {	// element
					if(xe.getName() == localName) {
						++ipos;
						if(ipos == pos) {
							nameEle = (XdiNamedElement) xe;
							break;
						}
					}
				} else if (xe.getNodeType() == 11) {	// group
					// recursively search content of the nested group
					ArrayList tmpary = ((XdiRealGroup) xe).getElementByNameAndPos(localName, pos - ipos);
					nameEle = (XdiNamedElement) tmpary.get(0);
					if (nameEle != null) 
						break;
					ipos += ((Integer) tmpary.get(1)).intValue();
				}
			}			
		}

		retArray.add(nameEle);
		retArray.add(new Integer(ipos));
		return retArray;
	}	
	            
	XdiNamedElement getChildElementByName(String localName) {
		XdiNamedElement ele = null;
		ArrayList tmpary;
		if (localName.indexOf(POS_CHAR) == -1) {
			ele = getElementByName(localName.intern());
		} else {
		    String[] nmstrs = XdiUtil.parseElementName(localName);
			// An unparsable position stays -1, which the lookups treat as not found.
			int pos = -1;
			try {
				pos = Integer.parseInt(nmstrs[1]);					
			} catch (Exception ex) { }
			tmpary = null;
			if (WILDCARD_CHAR.equals(nmstrs[0])) {
				tmpary = getElementByPosition(pos);
			} else 
				tmpary = getElementByNameAndPos(nmstrs[0], pos);
			if (tmpary != null)
				ele = (XdiNamedElement) tmpary.get(0);
		}		
		return ele;
	}
	
	int count() {
		return m_list.size();
	}
	
	int finish(NodeAssocList nalist, XdiNode listener)
							throws XdiSchemaException {
		// Status 22 marks a fully built group, 21 a finish in progress; any other value starts the
		// build.
		if(m_buildStatus == 22)	// fully built
			return m_count;
		// Re-entry through a recursive reference returns 0 for now. The listener's count is
		// overwritten once the outer call completes, which breaks the cycle.
		if(m_buildStatus == 21)
			// finish() is not finished yet, save the listener
			// and deal with it later.
		{
			int nodeType = listener.getNodeType();
			switch(nodeType) {
			case 11:	// group
				m_listenerGroups.add(listener);
				break;
			case 1:		// complex type
				m_listenerCTypes.add(listener);
				break;
			default:
				break;
			}
			return 0;
		}

		// Marked in progress before the children are visited so a cycle back to this group is
		// caught above.
		m_buildStatus = 21;
		m_count = 0;
		
		for(int i=0; i<m_list.size(); i++) {
			XdiNode ith = (XdiNode) m_list.get(i);
			int nodeType = ith.getNodeType();

			// Reference-type entries (6 and 3) are swapped for clones finished under a new
			// association list that records the referenced DOM node.
			if(nodeType == 6 ||
				nodeType == 3) {
				// replace the reference by a finished clone
				XdiNode realOne = ith.cloneNode(nalist);
				m_list.remove(i);
				m_list.add(i, realOne);
				m_count += realOne.finish(new NodeAssocList(nalist, ith.m_domNode, ith), this);
			} else {
				XdiNode cl = ith;
				m_count += cl.finish(nalist, this);
			}
		}

		// Must come before the status becomes 22, while the final m_count is known; listeners
		// saved during the loop get that total.
		replaceListenersCount();
		m_buildStatus = 22;
		return m_count;
	}

	/**
	 * To be called during finish().
	 */
	private void replaceListenersCount() {
		int i;
		// replace the counts
		for(i=0; i<m_listenerGroups.size(); i++)
			((XdiRealGroup) m_listenerGroups.get(i)).m_count = m_count;

		// replace the counts
		for(i=0; i<m_listenerCTypes.size(); i++)
			((XdiComplexType) m_listenerCTypes.get(i)).setCount(m_count);
	}
}
