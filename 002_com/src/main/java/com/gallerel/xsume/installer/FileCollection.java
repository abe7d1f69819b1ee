/*
 * Keeps a set of file names relative to one base directory, each with a byte size, and hands them
 * out as File objects resolved against that directory. Entries can be added only through the
 * string, ArchiveInfo and FileCollection adders, because the plain add always throws.
 * FileUninstaller reads baseDir to skip files that lie outside it.
 */
package com.gallerel.xsume.installer;

import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class FileCollection extends HashSet {
    final File baseDir;

    public FileCollection(File bd) {
        baseDir = bd;
    }

    class FileCollectionEntry {
        String name;
        int size;
        FileCollectionEntry(String n, int s) {
            name = n;
            size = s;
        }

        String getFilename() {
            return name;
        }

        public int getSize() {
            return size;
        }

        /**
         * Equality and hash use the name only, so adding the same name again with another size
         * keeps the first entry and its size.
         */
        public int hashCode() {
            return name.hashCode();
        }
        public boolean equals(Object other) {
            if (other instanceof FileCollectionEntry) {
                FileCollectionEntry o = (FileCollectionEntry) other;
                return o.getFilename().equals(getFilename());
            } else {
                return false;
            }
        }
        public String toString() {
            return name;
        }
    }

    class FileIterator implements Iterator {
        Iterator it;

        FileIterator() {
            // Wraps the set's own entry iterator, so calling remove here removes the entry from
            // the collection.
            it = iterator();
        }

        public boolean hasNext() {
            return it.hasNext();
        }

        public Object next() {
            return new File(baseDir,
                ((FileCollectionEntry)it.next()).getFilename());
        }

        public Object size() {
            return FileCollection.this.size();
        }

        public void remove() {
            it.remove();
        }
    }

    public boolean addAll(Collection collection) {
        if (collection instanceof FileCollection) {
            Iterator it = ((FileCollection) collection).iterator();
            while (it.hasNext()) {
                // super.add bypasses the overridden add, which always throws; the method returns
                // true even when every entry was already present.
                super.add(it.next());
            }
            return true;
        }
        throw new IllegalArgumentException(
            "Cannot add objects other than a FileCollection directly to FileCollection");
    }

    public void add(ArchiveInfo archiveInfo, Map mutableSubs) {
        for (Iterator it = archiveInfo.getFiles(mutableSubs).iterator();
             it.hasNext();) {
            String filename = (String) it.next();
            // Names taken from the archive info get size 0, so they add nothing to
            // getTotalByteSize.
            this.add(filename, 0);
        }

    }
    public void add(String filename, int size) {
        super.add(new FileCollectionEntry(filename, size));
    }

    public boolean add(Object o) throws IllegalArgumentException {
        throw new IllegalArgumentException(
            "Cannot add objects directly to FileCollection");
    }

    public Iterator fileIterator() {
        return new FileIterator();
    }

    public boolean contains(File file) {
        // A linear scan that compares File objects by path, so a relative path and an absolute
        // path to the same file do not match.
        for (Iterator it = fileIterator(); it.hasNext();) {
            if (it.next().equals(file)) {
                return true;
            }
        }
        return false;
    }

    public int getTotalByteSize() {
        int totalByteSize = 0;
        for (Iterator it = iterator(); it.hasNext();) {
            totalByteSize += ((FileCollectionEntry) it.next()).getSize();
        }
        return totalByteSize;
    }
}
