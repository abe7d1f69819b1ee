/*
 * Keeps a statement's parameters in the order they were added, addressed by 1-based position. add
 * records whether any long or normal parameter is present. Each filtered view is built on its
 * first request from isLong, isInput and isOutput, and the same vector is returned afterwards.
 */
package com.gallerel.jdbc.sequelink.parameters;

import com.gallerel.sequelink.util.UnSyncVector;

public class SequeLinkParameters
{
   private boolean containsLongParameters;
   private boolean containsNormalParameters;
   private UnSyncVector inputParams;
   private UnSyncVector longInputParams;
   private UnSyncVector normalInputParams;
   private UnSyncVector normalOutputParams;
   private UnSyncVector normalParams;
   private UnSyncVector outputParams;
   private UnSyncVector parameters = new UnSyncVector();


   /**
    * The flags are only ever set, never cleared.
    */
   public void add(SequeLinkParameter p)
   {
      if (p.isLong())
         containsLongParameters = true;
      else
         containsNormalParameters = true;

      parameters.addElement(p);
   }


   public SequeLinkParameter atPosition(int i)
   {
      // Positions are 1-based: position 1 maps to element 0.
      return (SequeLinkParameter)parameters.elementAt(i - 1);
   }


   public boolean containsLongParameters()
   {
      return containsLongParameters;
   }


   public boolean containsNormalParameters()
   {
      return containsNormalParameters;
   }

   
   public UnSyncVector getInputParams()
   {
      // A view built once is reused as is, so parameters added after the first call are missing
      // from the cached vector. Every other getter here works the same way.
      if (inputParams != null)
         return inputParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         inputParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            if (p.isInput())
               inputParams.addElement(p);
         }

         return inputParams;
      }
   }


   public UnSyncVector getLongInputParams()
   {
      if (longInputParams != null)
         return longInputParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         longInputParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            // Long parameters whose kind counts as input.
            if (p.isLong() && p.isInput())
               longInputParams.addElement(p);
         }

         return longInputParams;
      }
   }


   public UnSyncVector getNormalInputParams()
   {
      if (normalInputParams != null)
         return normalInputParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         normalInputParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            // Non-long parameters whose kind counts as input.
            if (!p.isLong() && p.isInput())
               normalInputParams.addElement(p);
         }

         return normalInputParams;
      }
   }


   public UnSyncVector getNormalOutputParams()
   {
      if (normalOutputParams != null)
         return normalOutputParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         normalOutputParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            // Non-long parameters whose kind counts as output.
            if (!p.isLong() && p.isOutput())
               normalOutputParams.addElement(p);
         }

         return normalOutputParams;
      }
   }


   public UnSyncVector getNormalParams()
   {
      if (normalParams != null)
         return normalParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         normalParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            // Every non-long parameter, whatever its kind.
            if (!p.isLong())
               normalParams.addElement(p);
         }

         return normalParams;
      }
   }


   public UnSyncVector getOutputParams()
   {
      if (outputParams != null)
         return outputParams;
      else
      {
         int size = parameters.size();
         SequeLinkParameter p;
      
         outputParams = new UnSyncVector();
   
         for (int i = 0; i < size; i++)
         {
            p = (SequeLinkParameter)parameters.elementAt(i);

            // Any parameter whose kind is 5 or 6, long or not.
            if (p.isOutput())
               outputParams.addElement(p);
         }

      return outputParams;
      }
   }
}
