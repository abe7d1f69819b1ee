package com.gallerel.util;

/**
 * Sorts arrays in place, ascending, with the quicksort algorithm.
 */
public final class QuickSort {

    private QuickSort() {
    }

    /** Sorts strings by String.compareTo. */
    public static void sort(String[] items) {
        // An empty array gives hi = -1, so the loop never runs.
        sort(items, 0, items.length - 1);
    }

    /** Sorts by Sortable.compareTo, passing <code>rock</code> to every comparison. */
    public static void sort(Sortable[] items, Object rock) {
        sort(items, 0, items.length - 1, rock);
    }

    private static void sort(String[] a, int lo, int hi) {
        while (lo < hi) {
            // Using >>> 1 keeps the midpoint right even when lo + hi overflows int.
            String pivot = a[(lo + hi) >>> 1];
            int i = lo;
            int j = hi;
            while (i <= j) {
                // Both scans stop at elements equal to the pivot, so they cannot run past the
                // range without bound checks.
                while (a[i].compareTo(pivot) < 0) {
                    i++;
                }
                while (a[j].compareTo(pivot) > 0) {
                    j--;
                }
                // Elements equal to the pivot are swapped too, which keeps the parts balanced when
                // many keys are equal.
                if (i <= j) {
                    String t = a[i];
                    a[i++] = a[j];
                    a[j--] = t;
                }
            }
            // Recurses on lo..j and loops on i..hi. Anything between j and i equals the pivot and
            // is already in place.
            sort(a, lo, j);
            lo = i;
        }
    }

    /**
     * Same algorithm, comparing through Sortable with rock. The order of equal items is not kept.
     */
    private static void sort(Sortable[] a, int lo, int hi, Object rock) {
        while (lo < hi) {
            Sortable pivot = a[(lo + hi) >>> 1];
            int i = lo;
            int j = hi;
            while (i <= j) {
                while (a[i].compareTo(pivot, rock) < 0) {
                    i++;
                }
                while (a[j].compareTo(pivot, rock) > 0) {
                    j--;
                }
                if (i <= j) {
                    Sortable t = a[i];
                    a[i++] = a[j];
                    a[j--] = t;
                }
            }
            sort(a, lo, j, rock);
            lo = i;
        }
    }
}
