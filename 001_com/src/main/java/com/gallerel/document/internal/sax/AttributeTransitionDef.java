/*
 * Holds the schema definition of one attribute: its Name, built from the node's name and
 * namespace, and nth, its position among the attributes. It registers itself in the definition map
 * by node id, offers no trigger names, and creates no runtime states.
 */
package com.gallerel.document.internal.sax;

import com.gallerel.document.common.Name;
import com.gallerel.document.common.NameTable;
import com.gallerel.document.schema.XdiSchema;

import java.io.PrintStream;
import java.util.Stack;

import org.apache.xerces.validators.datatype.DatatypeValidatorFactory;

class AttributeTransitionDef extends TransitionDef {

    private final Name name;
	private final int nth;

	public AttributeTransitionDef(XdiSchema schema, int parId, int id, int nth, DefinitionMap map, NameTable nameTable) {
		super(schema,parId,id,map,nameTable);
		this.nth=nth;
		map.put(new Integer(id), this);

        String ns = schema.getNamespace(id);
        String nm = schema.getNodeName(id);
        if (ns != null) {
             name = nameTable.createName(nm, ns);
        }
        else {
             name = nameTable.createName(nm);
        }
	}

    final Name getName() {
        return name;
	}
	
	final int getNth() {
		return nth;
	}

    Name[] getTriggerNames() {
		return new Name[0];
	}

    /**
     * Attributes never get a state of their own; null is returned for both runtime and shadow
     * states.
     */
    SchemaState createState(Stack stack, SchemaState parent, int level, SchemaHandler sink, boolean isShortCut, DatatypeValidatorFactory dtValFactory) {
		return null;
	}

    SchemaState createShadowState(Stack stack, SchemaState parent, int level, SchemaHandler sink) {
		return null;
	}

    void printDefn(PrintStream ps) {
	}

    boolean isInstanceConstruct() {
		return true;
	}

}
