package com.gallerel.document.schema;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.w3c.dom.Node;

/**
 * Schema complex type; finish() merges an extended base's attributes and content, flattens
 * attribute groups and builds the type group, and the result is cached once the build status is
 * 22.
 */
class XdiComplexType extends XdiAnyType {

	protected String m_content;
	protected XdiComponent m_child;
    protected ArrayList m_attrList;
	protected boolean m_mixed, m_empty;
	protected int m_count;
	protected XdiValidation m_validation;

	private static final String ATTR_INIT_CHAR = "@";
	private static final String WILDCARD_CHAR = "*";
	static final String ATTRIBUTE_GROUP_NAME = "#attrTag";

	private XdiRealGroup m_typeGroup;

	XdiComplexType () {
		// node type 1: complex type
		super( 1 );
		// initialize to undefined
		m_content = "#undef";
		m_derivedBy = "#undef";
		m_mixed = false;
		m_empty = false;
		m_validation = null;
	} // XdiComplexType()

	/**
	 * Copy constructor: the child, the attribute list and the type group are shared with the
	 * source, and only the validation is cloned against the new DOM nodes.
	 */
	protected XdiComplexType(XdiComplexType src, NodeAssocList newDomNodes) {
		super(src);
		m_content = src.m_content;
		m_mixed = src.m_mixed;
		m_empty = src.m_empty;
		m_count = src.m_count;
		m_child = src.m_child;
		m_attrList = src.m_attrList;
		m_typeGroup = src.m_typeGroup;
		if (src.m_validation != null)
			m_validation = (XdiValidation)src.m_validation.cloneNode(newDomNodes);
	}

	XdiNode cloneNode(NodeAssocList newDomNodes) {
		return new XdiComplexType(this, newDomNodes);
	}

	void setChildElement( XdiComponent comp ) {
		if ( m_child != null ) {
			System.out.println("Error!!! the complexType has more than one child" );
		}
		m_child = comp;
	} // setChildElement()

	XdiComponent getChildElement( ) {
		return m_child;
	} // getChildElement()

	// needs attribute group flattening
	void addAttr( XdiComponent comp ) {
		if ( m_attrList == null ) {
			m_attrList = new ArrayList(3);
		}
		m_attrList.add( comp );
	} // addAttr()

	ArrayList getAttrList( ) {
		return m_attrList;
	} // getAttrList()

	XdiNamedElement getElementByName( String name ) {
		name = name.intern();
		// node type 11: group
		if ( m_child != null && m_child.getNodeType( ) == 11 ) {
			XdiComponent comp = ((XdiRealGroup)m_child).getChildElementByName( name );
			if ( comp != null ) {
				return (XdiNamedElement)comp;
			} else {
				return null;
			}
		}
		return null;
	} // getElementByName()

	void setContent( String content ) {
		m_content = content;
		m_derivedBy = "extension";
	} // setContent()

	String getContent( ) {
		return m_content;
	} // getContent()

	void setMixed( String mixed ) {
		// Compared by reference, so only the interned literal "true" sets the flag; once set it is
		// never cleared here.
		m_mixed = mixed == "true" ? true : m_mixed; // default is false
	} // setMixed()

	boolean getMixed( ) {
		return m_mixed;
	} // getMixed()

	boolean getEmpty( ) {
		return m_empty;
	} // getEmpty()

	boolean isSimpleType( ) {
		return ( m_base == null ) ? false : m_base.isSimpleType( );
	}

	String getName( ) {
		if ( m_name != null ) {
			return m_name;
		}
		return ( m_base != null ) ? m_base.getName( ) : null;
	} // getName()

	void setValidation( XdiValidation validation ) {
		m_validation = validation;
	} // setValidation()

	XdiValidation getValidation( ) {
		return m_validation;
	} // getValidation()

	int finish( NodeAssocList domNodes, XdiNode cause ) throws XdiSchemaException {
		// build status 22: finished
		if ( m_buildStatus == 22 ) {
			// multiple inheritance .. don't concatenate the attrList.. the simpleType might have been derived from this...
			return m_count;
		}
		// build status 21: finishing
		m_buildStatus = 21;
		// The == tests rely on m_derivedBy and m_content holding interned literals.
		if ( m_derivedBy == "extension" && m_content == "complexContent" && m_base != null ) {
			// A redefined base is replaced by its redefiner, unless that redefiner is this type
			// itself.
			if ( this != m_base.getRedefiner( ) && m_base.getRedefiner( ) != null ) {
				m_base = (XdiAnyType)m_base.getRedefiner( );
			}
			// The base is finished first, so that its attribute list and child are already
			// flattened before they are merged in.
			m_base.finish( domNodes, this );
			if ( m_base.getNodeType( ) == 1 ) {
				ArrayList balist = ((XdiComplexType)m_base).getAttrList( );
				if ( balist != null ) {
					if ( m_attrList == null ) {
						// clone the base attribute list
						m_attrList = (ArrayList)balist.clone( );
					} else {
						// Base attributes go in front, so they keep their order ahead of the ones
						// this type adds.
						m_attrList.addAll( 0, balist );
					}
				}
				XdiComponent bchild = ((XdiComplexType)m_base).getChildElement( );
				if ( bchild != null ) {
					if ( m_child != null ) {
						// Base particles are inserted at indexes 0..n-1, ahead of this type's own
						// particles; with a base of [a,b] and own [c], the result is [a,b,c].
						for ( int i = 0; i < ((XdiRealGroup)bchild).count( ); i++ ) {
							((XdiRealGroup)m_child).add( i, ((XdiRealGroup)bchild).getComponent( i ) );
						}
					} else {
						m_child = bchild;
					}
				}
				// When this type redefines its base, it skips past it to the next base, so that
				// finish does not loop back into itself.
				if ( this == m_base.getRedefiner( ) ) {
					// avoid recursion ..
					m_base = m_base.getBase( );
				}
			}
		} else if ( m_derivedBy == "restriction" ) {
		}

		if ( m_attrList != null ) {
			ArrayList newList = new ArrayList( m_attrList.size( ) );
			for ( int i = 0; i < m_attrList.size( ); i++ ) {
				XdiComponent comp = (XdiComponent)m_attrList.get( i );
				// node type 5: attribute
				if ( comp.getNodeType( ) == 5 ) {
					// no attribute group .. just finish the attribute
					comp.finish( domNodes, this );
					newList.add( comp );
				} else {
					// A reference is first followed to the group it points to, and then to that
					// group's redefiner, before the group is flattened.
					if ( comp.getRef( ) != null ) {
						comp = (XdiAttrGroup)comp.getRef( );	// get the original attribute group
					}
					if ( comp.getRedefiner( ) != null ) {
						comp = (XdiComponent)comp.getRedefiner( );	// get the redefining attribute group
					}
					((XdiAttrGroup)comp).finish( domNodes, this );
					ArrayList list = ((XdiAttrGroup)comp).getAttributeList( );	// get the flattened attribute list
					newList.addAll( list );
				}
			}
			m_attrList = newList;
		}

		m_count = 0;

		if ( m_child != null ) {
			// node type 6: group reference
			if ( m_child.getNodeType( ) == 6 ) {
				XdiGroupReference refGroup = (XdiGroupReference)m_child;
				// This association list is built from the original domNodes, before the group
				// reference is cloned, and then replaces domNodes for the child's finish.
				NodeAssocList accruedAssocList = new NodeAssocList(domNodes, m_child.m_domNode, m_child);
				// work on a cloned copy and not the actual group
				m_child = (XdiComponent)refGroup.cloneNode(domNodes);
				domNodes = accruedAssocList;
			}
			m_count += m_child.finish( domNodes, this );
		}
		// A count of zero marks the type as empty; finish returns that same count.
		if ( m_count == 0 ) {
			m_empty = true;
		}
		setTypeGroup( );
		if ( m_validation != null ) {
			resolveValidation( );
		}
		m_buildStatus = 22;
		return m_count;
	} // finish()

	/**
	 * Binds each occurs rule path, and each prerequisite path, to the schema node it names; it
	 * throws if a path does not resolve.
	 */
	void resolveValidation() throws XdiSchemaException {
		XdiOccurs occurs = m_validation.getOccurs();
		//
		// If we have a Script, then we don't try to resolve the node references.
		//
		if (occurs.hasScript())
			return;

		//
		// Currently, we resolve the references on intra-model element names only.
		//
		ArrayList occursRules = occurs.getOccursRules();
		int size = occursRules.size();
		for (int i = 0; i < size; i++) {
			XdiOccursRules occursRule = (XdiOccursRules)occursRules.get(i);
			if (occursRule == null)
				continue;
			XdiOccursRules.Prerequisite prerequisite = occursRule.getPrerequisite();
			if (prerequisite != null) {
				resolveNodeList(prerequisite.getDomNode(), prerequisite.getNodeList());
			}
			resolveNodeList(occursRule.getDomNode(), occursRule.getNodeList());
		}
	}

	private void resolveNodeList(Node domNode, ArrayList nodelist) throws XdiSchemaException {
		int nnodes = nodelist.size();
		for (int j = 0; j < nnodes; j++) {
			XdiOccursRules.Node node = (XdiOccursRules.Node)nodelist.get(j);
			XdiNode rnode = resolveNode(node.getPath());
			if (rnode == null) {
				// Error 1355 carries the path that could not be resolved, and the DOM node of the
				// rule is attached to it.
				XdiSchemaException se = new XdiSchemaException(1355, null, new String[] {node.getPath()});
				se.setDomNode(domNode);
				throw se;
			}
			node.setNode(rnode);
			if (rnode instanceof XdiNamedElement) {
				((XdiNamedElement)rnode).addValidationRef(this);
			} else if (rnode instanceof XdiAttribute) {
				((XdiAttribute)rnode).addValidationRef(this);
			}
		}		
	}

	private XdiNode resolveNode(String nodepath) {
		XdiNode node = null;
		StringTokenizer tokens = new StringTokenizer(nodepath, "/");
		int ntokens = tokens.countTokens();
		int count = 0;
		XdiComplexType complexType = this;

		while (tokens.hasMoreTokens()) {
			++count;
			String name = tokens.nextToken();
			node = complexType.getNodeByName(name);
			if (node == null)
				break;
			if (node instanceof XdiNamedElement) {
				XdiAnyType type = ((XdiNamedElement)node).getType();
				if (type instanceof XdiComplexType) {
					complexType = (XdiComplexType)type;
				}
			}
		}
		return ((node != null) && (count == ntokens)) ? node : null;
	}

	private XdiNode getNodeByName(String ndname) {
		// Interned, so the name comparisons below can use ==.
		ndname = ndname.trim().intern();
		XdiNode node = null;

		if (ndname == null)
			return node;

		if (ndname.startsWith("@")) {
			// Looking for an attribute
			if (ndname.length() <= 1 || m_attrList == null || m_attrList.size() <= 0)
				return node;
			String attrname = ndname.substring(1).intern();
			for (int i = 0, nattr = m_attrList.size(); i < nattr; i++) {
				if (((XdiNode)m_attrList.get(i)).getName() == attrname) {
					node = (XdiNode)m_attrList.get(i);
					break;
				}
			}
		} else {
			node = getElementByName(ndname);
		}
		return node;
	}

	/**
	 * Replaces each nested ArrayList with its entries, recursively and in order; nested lists are
	 * cloned, and the top list is cloned only when in_place is false.
	 */
	private ArrayList finishAttrList( ArrayList attrList, boolean in_place ) {
		ArrayList retList= attrList;
		if ( !in_place ) {
			retList = (ArrayList)attrList.clone( );
		}
		for ( int i = 0; i < retList.size( ); i++ ) {
			if ( retList.get( i ) instanceof ArrayList ) {
				ArrayList nestedList = (ArrayList)retList.get( i );
				nestedList = finishAttrList( nestedList, false);
				retList.remove( i );
				for ( int j = nestedList.size( ) - 1; j >= 0; j-- ) {
					retList.add( i, nestedList.get( j ));
				}
				// continue right after the inserted entries
				i += nestedList.size( ) - 1;
			}
		}

		return retList;
	}

	// Builds a sequence of the attribute group (if any) followed by the child model
	void setTypeGroup() {
		// The type group is a sequence: an "all" group of attributes named ATTRIBUTE_GROUP_NAME
		// comes first, if there is one, and then the child model.
		m_typeGroup = new XdiRealGroup("sequence");

		// create an artificial group out of Attribute list and .. add as the first entry
		if (m_attrList != null) {
			finishAttrList(m_attrList, true);
			XdiRealGroup attrGroup = new XdiRealGroup("all");
			attrGroup.setName(ATTRIBUTE_GROUP_NAME);
			for (int i = 0; i < m_attrList.size(); i++) {
				attrGroup.add((XdiComponent)m_attrList.get(i));
			}
			m_typeGroup.add(attrGroup);
		}
		if (m_child != null) {
			m_typeGroup.add(m_child);
		}
	}

	/**
	 * Inverse of setTypeGroup(): it restores the attributes and the child from a group that has
	 * the same layout.
	 */
	void setTypeGroup(XdiRealGroup typeGroup) {
		boolean childGroup = true;
		if (typeGroup.count() > 0) {
			// Check if the first thing is an artificial group for Attributes.
			XdiRealGroup first = (XdiRealGroup)typeGroup.getComponent(0);
			if (ATTRIBUTE_GROUP_NAME.equals(first.getName())) {
				m_attrList = new ArrayList(first.count()); // First component is an artificial group with attributes as components
				for (int i = 0; i < first.count(); ++i) {
					m_attrList.add(first.getComponent(i));
				}
				childGroup = typeGroup.count() > 1;
			} else {
				m_attrList = null;
			}
			if (childGroup) {
				// Still have a child group for elements
				m_child = typeGroup.getComponent(typeGroup.count()-1);
			}
		}
		m_typeGroup = typeGroup;
	}

	XdiRealGroup getTypeGroup( ) {
		return m_typeGroup;
	}

	void replaceChild( XdiComponent sentinel, XdiComponent real ) {
		if ( m_child == sentinel )
			m_child = real;
		// The type group is rebuilt even when the sentinel did not match.
		setTypeGroup( );
	}

	// Mainly for restriction where you have a child node but all you need to do is simpleType restrictions.
	void setCount(int count) {
		m_count = count;
		m_empty = (m_count == 0);
	}
} // XdiComplexType()
