package com.gallerel.management.provider.logging;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class GenericProviderLoggerFormatterImpl implements
                ProviderLoggerFormatter {

    /**
     * A null array and an empty array produce different texts, so callers can tell them apart in
     * the log.
     */
    public String getStringFromPara(Object[] para) {
        StringBuffer returnString = new StringBuffer();
        
        if(para == null)
            return "  null";
        
        if (para.length == 0)
            return "No arguments available";
        
        for (int i = 0; i < para.length; i++) {
            returnString.append("  ");

            returnString.append("arg_");
            // Arguments are numbered from 1, e.g. "  arg_1: (class java.lang.String) abc".
            returnString.append(i+1);

            if (para[i] == null) {
                returnString.append(": ");
                returnString.append(para[i]);
                returnString.append("\n");
            } else {
                returnString.append(": (");
                // Each non-null argument is prefixed with its runtime class, so values that print
                // the same but differ in type can be told apart.
                returnString.append(para[i].getClass().toString());
                returnString.append(") ");
                // Uses the single-argument getString, which treats the argument itself as the root
                // for spotting self-reference.
                returnString.append(getString(para[i]));
                returnString.append("\n");
            }
        }
         return returnString.toString();
    }
    
    
    public String getStringFromPara(Object para) {
        StringBuffer returnString = new StringBuffer();
        
        if(para == null)
            return "  null";
        
        returnString.append("  ");
        
        // Null already returned above, so only the else branch runs.
        if (para == null) {
           returnString.append(para);
           returnString.append("\n");
        } else {
            returnString.append("(");
            returnString.append(para.getClass().toString());
            returnString.append(") ");
            returnString.append(getString(para));
            returnString.append("\n");
        }
        
         return returnString.toString();
    }
    
    
    /**
     * General getString method. This method decides which more specific method has to be called. 
     * This ensures that null values, Collections, Maps and MapEntries are correctly processed.
     * If you also want to put the expansion of the <code>toString()</code> method into the logfiles
     * you might further more specific methods in a subclass.
     * 
     * @param element the element to process
     * @return the expanded value of the element to process
     */
    protected String getString(Object element){
        // Collections, Maps and entries are checked in this order; an object that is both a
        // Collection and a Map is printed as a Collection.
        if (element == null)
            return "null";
        
        if (element instanceof Collection){
            // The element passes itself as the root, so any nested entry equal to it prints as a
            // recursive entry rather than recursing.
            return getCollectionString((Collection) element, element);
        } else if (element instanceof Map){
            return getMapString((Map)element, element);
        } else if (element instanceof Map.Entry){
            return getMapEntryString((Map.Entry)element, element);
        } else {
            return element.toString();
        }
    }

    /**
     * General getString method. This method decides which more specific method has to be called. 
     * This ensures that null values, Collections, Maps and MapEntries are correctly processed.
     * In comparison to the simple version of this method, here we can process recursive datastructures 
     * without infinite recursion.
     * 
     * If you also want to put the expansion of the <code>toString()</code> method into the logfiles
     * you might further more specific methods in a subclass.
     * 
     * @param element the element to process
     * @param original the original Object
     * @return the expanded value of the element to process
     */
    protected String getString(Object element, Object original){
        // Keeps the root given by the caller so deeper levels still compare against the outermost
        // object.
        if (element == null)
            return "null";
        
        if (element instanceof Collection){
            return getCollectionString((Collection) element, original);
        } else if (element instanceof Map){
            return getMapString((Map)element, original);
        } else if (element instanceof Map.Entry){
            return getMapEntryString((Map.Entry)element, original);
        } else {
            return element.toString();
        }
    }
    
    /**
     * Get the expanded representation of a Collection. All Collection entries are expanded iteratively.
     * 
     * @param col the Collection to expand
     * @param original the original Object
     * @return the expanded representation of the Collection
     */
    protected String getCollectionString(Collection col, Object original){
        // Output looks like "size: 2 entry_1:[(class X) a], entry_2:[(class Y) b]"; an empty
        // collection gives "size: 0 ".
        StringBuffer stb = new StringBuffer();
        Object element = null;
        int counter = 1;

        stb.append("size: ");
        stb.append(col.size());
        stb.append(" ");
        Iterator iter = col.iterator();

        // The first entry is handled apart so a comma is written only between entries.
        if (iter.hasNext()){
            element = iter.next();
            stb.append("entry_");
            stb.append(counter++);
            stb.append(":[");
            getStringForElement(stb, element, original);
            stb.append("]");
        }
            
        while (iter.hasNext()){
            element = iter.next();
            stb.append(", ");
            stb.append("entry_");
            stb.append(counter++);
            stb.append(":[");
            getStringForElement(stb, element, original);
            stb.append("]");
        }
        return stb.toString();
    }
    
    /**
     * Get the expanded representation of a Map. The Map is internally transformed into it's EntrySet representation, so
     * recursive datastructures can get expanded iteratively.
     * 
     * @param map the Map to expand
     * @param original the original Object
     * @return the expanded representation of the Map
     */
    protected String getMapString(Map map, Object original){
        // Printed through the entry set, so each pair appears as "KEY:... VALUE:...".
        return getCollectionString(map.entrySet(), original);
    }
    
    /**
     * Get the expanded representation of a MapEntry. All elements of the MapEntry are expanded iteratively.
     * 
     * @param mapEntry the MapEntry to expand
     * @param original the original Object
     * @return the expanded representation of the MapEntry
     */
    protected String getMapEntryString(Map.Entry mapEntry, Object original){
        StringBuffer stb = new StringBuffer();
        stb.append("KEY:");
        getStringForElement(stb, mapEntry.getKey(), original);
        stb.append(" VALUE:");
        getStringForElement(stb, mapEntry.getValue(), original);

        return stb.toString();
    }

    /**
     * Get the StringBuffer for an Element. This method directs the objects to the correct getString() method.
     * 
     * @param stb The current StringBuffer
     * @param element The element to expand
     * @param original The original Object
     */
    protected void getStringForElement(StringBuffer stb, Object element, Object original){
        // Only self-reference to the root is detected, by equals; a cycle through some other
        // object still recurses without bound.
        if (element == null){
            stb.append("null");
        } else if (element.equals(original)){ //to avoid infinite loops for recursive Structures
            stb.append("Recursive Entry: ");
            stb.append("(");
            stb.append(element.getClass());
            stb.append(")");
        } else if (element instanceof Map.Entry){
            stb.append(getString(element, original));
        } else {
            stb.append("(");
            stb.append(element.getClass());
            stb.append(") ");
            stb.append(getString(element, original));
        }
    }
    
    
}
