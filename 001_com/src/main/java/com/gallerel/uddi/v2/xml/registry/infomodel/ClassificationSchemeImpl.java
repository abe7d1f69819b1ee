package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;
import javax.xml.registry.infomodel.Concept;

/**
 * Implementation class for the javax.xml.registry.infomodel.ClassificationScheme interface.
 */
public class ClassificationSchemeImpl
    extends RegistryEntryImpl
    implements ClassificationScheme {

    /**
     * A HashSet, so an equal Concept added twice is kept once, and iteration order is unspecified.
     */
    Collection children = new HashSet();
    boolean external;
    int valueType;

    /**
     * Add a child Concept.
     *
     * @param child to add
     */
    public void addChildConcept(Concept child)
        throws JAXRException {
        // Unlike ConceptImpl, children added here get no parent link.
        children.add(child);
    }

    /**
     * Add a collection of Concepts as children.
     *
     * @param newChildren to add
     */
    public void addChildConcepts(Collection newChildren)
        throws JAXRException {
        children.addAll(newChildren);
    }

    /**
     * Remove a child Concept.
     *
     * @param child to remove
     */
    public void removeChildConcept(Concept child)
        throws JAXRException {
        children.remove(child);
    }

    /**
     * Remove a collection of Concepts as children.
     *
     * @param childz to remove
     */
    public void removeChildConcepts(Collection childz)
        throws JAXRException {
        children.removeAll(childz);
    }

    /**
     * Get the Concept at index i.
     *
     * @param i index
     * @return Concept at index i
     * @throws JAXRException exception
     */
    public Concept getChildConceptAt(int i)
        throws JAXRException {
        // Index order follows the set's iteration order, which can shift as concepts are added or
        // removed. An index outside 0..count-1 throws ArrayIndexOutOfBoundsException, and each
        // call copies the whole set.
        return  (Concept) children.toArray()[i];
    }

    /**
     * Get the count of all children.
     *
     * @return count
     * @throws JAXRException exception
     */
    public int getChildConceptCount()
        throws JAXRException {
        return children.size();
    }

    /**
     * Get a collection of all the children of the ClassificationScheme.
     *
     * @return Collection of children
     * @throws JAXRException exception
     */
    public Collection getChildrenConcepts()
        throws JAXRException {
        // Returns the live set, so the caller's changes alter this scheme's children.
        return children;
    }

    /**
     * Get a collection of all children at all levels of the ClassificationScheme.
     *
     * @return Collection of descendants
     * @throws JAXRException exception
     */
    public Collection getDescendantConcepts()
        throws JAXRException {
        // Starts from the direct children and adds each child's own descendants. The set drops
        // duplicates, but a cycle among concepts would recurse without end.
        Collection descendants = new HashSet(children);
        Iterator grandchildren = children.iterator();
        while (grandchildren.hasNext()) {
            descendants.addAll(((Concept) grandchildren.next()).getDescendantConcepts());
                
        }
        return descendants;
    }

    /* ClassificationScheme methods */

    public boolean isExternal() throws JAXRException {
        return external;
    }

    public int getValueType() throws JAXRException {
        return valueType;
    }

    public void setValueType(int valueType) throws JAXRException {
        this.valueType = valueType;
    }

    public void setExternal(boolean b) throws JAXRException {
        this.external = b;
    }
    
}
