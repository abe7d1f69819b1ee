/*
 * Collects several ProductException instances under one outer exception whose own message comes
 * from the MessageDef given to the constructor. Callers add entries, then iterate over them or
 * copy them out, and toString appends each entry's text after the outer one.
 */
package com.gallerel.common.i18n;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Can contain multiple ProductExceptions
 */
public class ProductExceptions extends ProductException {

    /**
     * Entries keep insertion order and duplicates, and nothing here synchronizes access.
     */
    protected List list = new LinkedList();

    public ProductExceptions(MessageDef messageDef){
        super(messageDef);
    }


    public ProductExceptions(MessageDef messageDef, Object arg){
        super(messageDef, arg);
    }

    public ProductExceptions(MessageDef messageDef, Object arg1, Object arg2){
        super(messageDef, arg1, arg2);
    }

    public ProductExceptions(MessageDef messageDef, Object[] args){
        super(messageDef, args);
    }

    public Iterator iterator() {
        return list.iterator();
    }

    public ProductException[] getExceptions() {
        ProductException[] exceptions = new ProductException[list.size()];
        return (ProductException[]) list.toArray(exceptions);
    }

    public void add(ProductException pe) {
        list.add(pe);
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public String toString() {
        StringBuffer sBuf =  new StringBuffer(super.toString());
        for (Iterator i=iterator(); i.hasNext(); ) {
            ProductException ex = (ProductException)i.next();
            // Entries are appended with no separator, so each one's text starts right after the
            // previous text.
            sBuf.append(ex.toString());
        }
        return sBuf.toString();
    }
}
