/*
 * Identifies a product by its name plus an int id, and equality needs both to match. The
 * one-argument constructor takes ids from a static counter shared by every instance, so products
 * read with the same name still differ.
 */
package com.gallerel.xsume.inventory;

public class ProductId {

    /**
     * Starts at 0 and goes up by one with each use of the one-argument constructor.
     */
    static int count;
    String name;
    int id;

    public ProductId(String name) {
        this(name, count++);
    }

    public ProductId(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ProductId) {
            ProductId pid = (ProductId)obj;
            if (pid.getName().equals(getName()) && pid.getId()==getId())
                return true;
        }
        return false;
    }

    public int hashCode() {
        // Built only from name and id, the same fields equals compares, so equal ids give equal
        // hashes.
        return toString().hashCode() + id;
    }

    public String toString() {
        return "[ProductId: name="+name+", id="+id+"]";
    }

    public static String[] getNamesForProductIds(ProductId[] pids) {
        String[] names = new String[pids.length];
        for (int i=0; i<pids.length; i++)
            names[i] = pids[i].getName();
        return names;
    }
 
}
