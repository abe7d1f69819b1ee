package com.elvinex.util.collection;

/**
 * Two values compared together, for use as a map key.
 */
public class Pair {

    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    private static boolean eq(Object a, Object b) {
        // Two nulls count as equal, so a pair with a null part still works as a key.
        return a == null ? b == null : a.equals(b);
    }

    public boolean equals(Object o) {
        return (o instanceof Pair) && eq(first, ((Pair) o).first) && eq(second, ((Pair) o).second);
    }

    public int hashCode() {
        // Order matters: (a, b) and (b, a) usually differ in hash and equality. Null parts count
        // as 0.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
