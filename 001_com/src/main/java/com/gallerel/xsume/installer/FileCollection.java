package com.gallerel.xsume.installer;

import com.gallerel.xsume.dom.archiveinfo.ArchiveInfo;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Entries are unique by file name only; adding the same name again keeps the first entry and its
 * size.
 */
public class FileCollection extends HashSet{
  final File baseDir;

  public FileCollection(File baseDir) {
    this.baseDir = baseDir;
  }

  class FileCollectionEntry{
    String name;
    int size;

    FileCollectionEntry(String name, int size) {
      this.name = name;
      this.size = size;
    }

    String getFilename() {
      return name;
    }

    public int getSize() {
      return size;
    }

    public int hashCode() {
      return  name.hashCode();
    }

    public boolean equals(Object other) {
      if(other instanceof FileCollectionEntry) {
         FileCollectionEntry o =(FileCollectionEntry)other;
         return o.getFilename().equals(getFilename());
      }
      else
        return false;
    }
  }

  class FileIterator implements java.util.Iterator{
    Iterator it;

    FileIterator(){
      // Iterates over the underlying set, so remove() here removes the entry from this collection.
      it = iterator();
    }
    public boolean hasNext(){
      return it.hasNext();
    }

    public Object next(){
      // Returns paths resolved against baseDir, not the raw stored names.
      return new File(baseDir, ((FileCollectionEntry)it.next()).getFilename());
    }

    public Object size(){
      return Integer.valueOf(FileCollection.this.size());
    }

    public void remove(){
      it.remove();
    }
  }

  /**
   * only accept another FileCollection 
   */
  public boolean addAll(Collection collection){
    // Goes through super.add because this class's add(Object) always throws.
    if(collection instanceof FileCollection){
      FileCollection fc = (FileCollection)collection;
      Iterator it = fc.iterator();
       while(it.hasNext()){
         super.add(it.next());
       }
       return true;
    }
    else {
      throw new IllegalArgumentException("Cannot add objects other than a FileCollection directly to FileCollection");
    }
  }

  public void add(ArchiveInfo archiveInfo) {
    Iterator it = archiveInfo.getFiles().iterator();
    while(it.hasNext()){
      String filename = (String)it.next();
      // Size is recorded as 0, so files added this way contribute nothing to getTotalByteSize.
      add(filename,0); // we don't know the file size.
                       // if we want to add file size info we should traverse the archive here and find the file.
    }
  }

  public void add(String filename, int size) {
    super.add(new FileCollectionEntry(filename, size));
  }

  /** override this to disallow direct adds */
  public boolean add(Object o) throws IllegalArgumentException{
    throw new IllegalArgumentException("Cannot add objects directly to FileCollection");
  }

  public Iterator fileIterator(){
    return new FileIterator();
  }

  public boolean contains(File file){
    Iterator it = fileIterator();
    while(it.hasNext()){
      // A linear scan comparing File objects, so the match depends on the path form, not on the
      // canonical file.
      if(it.next().equals(file)){
        return true;
      }
    }
    return false;
  }

  /**
   * Get the total number of bytes all the files of this collection occupy on disk.
   * Note, this might not be the exact amount of bytes for the archives due to the file system cluster size or
   * due to archive meta data.
   */
  public int getTotalByteSize(){
    // An int total; sizes summing beyond Integer.MAX_VALUE overflow.
    int totalByteSize = 0;
    Iterator it = this.iterator();
    while(it.hasNext()){
      totalByteSize += ((FileCollectionEntry)it.next()).getSize();
    }
    return totalByteSize;
  }
}
