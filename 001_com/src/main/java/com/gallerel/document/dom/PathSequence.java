package com.gallerel.document.dom;

import java.util.Vector;

/**
 * PathSequence is an immutable opaque vector that holds
 * a compressed designation of a path array.
 * All management, such as incrementing occurrences must be done
 * internally and comparisons provided externally. 
 * <br>
 * Instantiation Assumptions
 * <br>
 * Any correct sequence of occurrences and ids of zero and larger 
 * can be used to create this Object, but only really makes sense 
 * in a linear descent from a root node to a node in an instance
 * construct and is then suitable for converting into a 
 * DocumentFragment.
 */
class PathSequence implements Comparable
{
    //The upper 32 bits of each long hold the occurrence
    // and the lower 32 bits hold the id
    private final long opaqueData[];
    
// Constructors ---------------------------------------------------------------
    PathSequence(PathSequence refPS)
    {
        int length = refPS.getLength();
        opaqueData = new long[length];
        for(int i=0;i< length;i++)
            { opaqueData[i] = refPS.opaqueData[i];}
        return;
    }

    PathSequence(PathSequence refPS, int startStep, int length)
    {
        // Entries startStep to startStep+length-1 of refPS are copied, so that range must lie
        // inside refPS.
        opaqueData  = new long[length];
        for(int i=0; i< length; i++)
            { opaqueData[i]  = refPS.opaqueData[startStep + i];}
        return;
    }
    /**
     * Shortcut constructor
     * @param idSpec
     */
    PathSequence(long idSpec[])  {opaqueData  = idSpec;}
    
   /**
    * This creates an empty path, one that is suitable
    * for retrieving the top level node in model
    */
   public PathSequence()        {opaqueData  = new long[0];}

   public PathSequence(Vector pathTrace)
   {
        this(pathTrace, 0, pathTrace.size());
        return;
   }

   public PathSequence(Vector pathTrace, int startStep, int length)
   {
        opaqueData  = new long[length];
        for(int i=0; i <length;i++)
            {opaqueData[i] = ((Long)pathTrace.elementAt(startStep+i)).longValue();}
        return;
   }

   final PathSequence getSubtractedPath(PathSequence path)
   {
       // The common prefix is measured over the shorter path, and the steps of this path beyond it
       // are returned. For example, this [a,b,c] against [a,b] gives [c].
       PathSequence sPath  = (getLength() < path.getLength())?this:path;
       PathSequence lPath  = (sPath == this)?path:this;
       int          i      = 0;
       int          length = sPath.getLength();
       
       for(;i < length;i++)
           { if(sPath.opaqueData[i] != lPath.opaqueData[i]) {break;}}

       Vector pathTrace = new Vector();

       length = getLength();

       for(; i < length; i++)
       {
           pathTrace.add(new Long(computeOpaque(getNthOccurrencePart(i),
                                                     getNthIdPart(i))));
       }

       return new PathSequence(pathTrace);
   }
   
   final PathSequence getChildPath(int id)
   {
       int length = getLength();

       PathSequence newPS       = new PathSequence(new long[length +1]);
       for(int i=0;i <length ;i++)
           newPS.opaqueData[i]  = opaqueData[i];
       // The appended step starts with occurrence 0.
       newPS.opaqueData[length] = computeOpaque(0, id);

       return newPS;
   }


   final PathSequence incrOccurrence()
   {
       // Null is returned when the last step has occurrence 0.
       if(!isRepeatingItem()) return null;

       PathSequence newPS = new PathSequence(this);

       int length = getLength();
       
       int id    = newPS.getNthIdPart(length-1);
       int occurs = newPS.getNthOccurrencePart(length - 1);
       // For example, a last-step occurrence of 2 becomes 3 while the id stays the same.
       newPS.opaqueData[length-1] = computeOpaque(++occurs,id);

       return newPS;
  }


  final PathSequence getRepeatingItemPath(int nth)
  {
       PathSequence newPS     = new PathSequence(this);

       int          length    = getLength();
       int          id        = newPS.getNthIdPart(length-1);
       // The occurrence is replaced without checking isRepeatingItem.
       newPS.opaqueData[length-1] = computeOpaque(nth,id);

       return       newPS;
  }

  final PathSequence getZeroOccurrence()
  {
      if(!isRepeatingItem()) return null;

      PathSequence newPS = new PathSequence(this);

      int length = getLength();

      int id     = newPS.getNthIdPart(length-1);
      int occurs = newPS.getNthOccurrencePart(length - 1);
      newPS.opaqueData[length-1] = computeOpaque(0,id);

      return newPS;
  }
   /**
    * This finds if the incumbent is a Descendant of the 
    * presented path.
    * <br>
    * Assume the native document view is all zero based ie;
    * the occurrences, I, are counted from zero to the 
    * number of occurrences, -1. The idxth part is occurs
    * plus one. The root can be in one of two forms 1) empty
    * meaning 0 length and 2) with occurrences 0 ie; [n-1]
    */
   final boolean isDescendantOf(PathSequence path)
   {
        if(path.getLength() > getLength()) return false;
        int  length = path.getLength();
        if(length == 0) return (getLength() > 0);

        // Every step except the last must match exactly, occurrence included.
        for(int i=0; i < length - 1; i++)
            {if(opaqueData[i] != path.opaqueData[i]) return false;}

        //Do the fuzzy test on the last one ONLY
        boolean isDescendantOf = false;
        int thatOccurs = path.getNthOccurrencePart(path.getLength()-1);
        int thatId     = path.getNthIdPart(path.getLength()-1);
        int thisOccurs = getNthOccurrencePart(path.getLength()-1);
        int thisId     = getNthIdPart(path.getLength()-1);
        if(thisId == thatId)
        {
            // An occurrence of 0 in the given path covers any occurrence of the same id, or the
            // same step with more steps after it. A nonzero occurrence requires an equal
            // occurrence and a strictly longer path.
            if(thatOccurs == 0)
               isDescendantOf = ((thisOccurs > 0) || (getLength() > path.getLength()));
            else
               isDescendantOf = ((thatOccurs == thisOccurs)  && (getLength() > path.getLength()));
        }
        return isDescendantOf;
   }

   final int getNthOccurrencePart(int nth)
   {
       return getOccurrencePart(opaqueData[nth]);
   }

   final int getNthIdPart(int nth)
   {
       return getIdPart(opaqueData[nth]);
   }
   final int getLastOccurrencePart()
   {
       return getOccurrencePart(opaqueData[opaqueData.length-1]);
   }

   final int getLastIdPart()
   {
       return getIdPart(opaqueData[opaqueData.length-1]);
   }

   final int getLength()
   {
       return opaqueData.length;
   }

   static int getOccurrencePart(long opaque)
   {
       // The arithmetic shift returns the upper 32 bits as the occurrence.
       return (int)(opaque >> 32);
   }

   static int getIdPart(long opaque)
   {
       return (int)(opaque & 0xffffffff);
   }

   static long computeOpaque(int occur,int id)
   {
        // For example, occurrence 3 and id 7 give 3 * 4294967296 + 7 = 12884901895.
        return  (((long)occur) << 32) + id;
   }

    public final boolean equals(Object o)
    {
        if ( o == null || !(o instanceof PathSequence)) { return false; }
        else
        {
            PathSequence that = (PathSequence)o;
            if (this == that) return true;
            if (getLength() != that.getLength()) return false;
            for (int i = 0, len = getLength(); i < len; i++)
            {
                if (opaqueData[i] != that.opaqueData[i]) return false;
            }
            return true;
        }
    }
    
    public final int hashCode()
    {
        // Only the last step is hashed. Equal paths share that step, so the hash stays consistent
        // with equals.
        if (opaqueData.length == 0) return 0;
        else return (int)opaqueData[opaqueData.length-1];
    }

    public final String toString()
    {
        StringBuffer buf = new StringBuffer();

        for(int i=0,len = getLength();i < len; i++)
        {
            int nodeid = getNthIdPart(i);
            if(buf.length() != 0)
                buf.append('/');
            buf.append(nodeid);

            int occurs;
            // Occurrences are stored one-based and printed zero-based; 0 prints no index. For
            // example, id 5 with occurrence 3 prints "5[2]".
            if((occurs = getNthOccurrencePart(i)) > 0)
            {
                buf.append('[');
                buf.append(occurs -1);
                buf.append(']');
            }
        }
        return buf.toString();
    }

     public int compareTo(Object o)
     {
        PathSequence that = (PathSequence)o;
        int thisLength    = this.getLength();
        int thatLength    = that.getLength();
        int minLength     = (thisLength < thatLength)?thisLength:thatLength;

        for(int i=0;i < minLength; i++)
        {
            int thisId = this.getNthIdPart(i);
            int thatId = that.getNthIdPart(i);

            // Ids are compared before occurrences, step by step. When one path is a prefix of the
            // other, the shorter path sorts first.
            if(thisId != thatId)
                return thisId - thatId;
            
            int thisOccurs = this.getNthOccurrencePart(i);
            int thatOccurs = that.getNthOccurrencePart(i);
            if(thisOccurs != thatOccurs)
                return thisOccurs - thatOccurs;
        }
        return thisLength - thatLength;
     }

    /**
     * @return true if the last step has a nonzero occurrence
     */
    private boolean isRepeatingItem()
    {
        int length = getLength();
        // An empty path has no last step, so the array access throws here.
        int occurs = getNthOccurrencePart(length-1);
        return (occurs > 0);
    }
}
