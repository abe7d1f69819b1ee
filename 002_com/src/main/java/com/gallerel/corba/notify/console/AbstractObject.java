/*
 * Base Swing tree node for console objects that mirror remote notification-service objects,
 * holding the node's ID, display name, icon file name and owning ObjectTree. Subclasses supply the
 * remote operations, while refreshChildren is the shared routine that brings a node's children of
 * one class in line with a list of IDs. It builds missing children by reflection through a
 * constructor taking (AbstractObject, Integer, Boolean). Remote failures travel as ObjectNotExist
 * carrying the node whose remote object vanished, which lets refreshChildren tell a dead child
 * from a dead parent.
 */
package com.gallerel.corba.notify.console;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractObject extends DefaultMutableTreeNode
{
   /**
    * Sentinel ID for nodes that track no channel or global ID.
    */
   protected static final int UNDEFINED = -999;
   protected int ID_;
   protected String name_;
   protected String icon_;
   protected ObjectTree tree_;

   public AbstractObject()
   {
      super();
   }

   public AbstractObject(String name, String icon, ObjectTree tree)
   {
      super();
      name_ = name;
      icon_ = icon;
      tree_ = tree;
   }

   // ---------------------------------------------------------------------
   // AbstractObject Abstract Methods
   // ---------------------------------------------------------------------

   public abstract void destroy() throws ObjectNotExist;

   public abstract void refresh() throws ObjectNotExist;

   public abstract int getMyChannelID();

   public abstract Object getMyObject();

   public abstract void showWizard(Wizard wizard);

   public abstract void createChild(WizardResults results)
            throws ObjectNotExist;

   public void removed()
   {

   }

   public void shutdown()
   {

   }

   // ---------------------------------------------------------------------
   // Functional Methods
   // ---------------------------------------------------------------------

   public int getMyID()
   {
      return ID_;
   }

   public ImageIcon getMyIcon()
   {
      // A null icon name is replaced by default.png in the field itself. The image is looked up as
      // images/<name> relative to the runtime class's package, and a missing resource gives null
      // rather than an error.
      if (icon_ == null)
      {
         icon_ = "default.png";
      }
      URL url = getClass().getResource(new StringBuffer().append("images/").append(icon_).toString());
      if (url == null)
         return null;

      return new ImageIcon(url);
   }

   public ObjectTree getMyTree()
   {
      return tree_;
   }

   public AbstractObject createChild(int ID, Class childClass, ObjectTree tree)
            throws ObjectNotExist
   {
      try
      {
         // Class objects for the constructor signature are loaded once and cached in the static
         // fields.
         Class[] classes = new Class[]
         { (abstractObjectClass == null) ? (abstractObjectClass = loadClass("com.gallerel.corba.notify.console.AbstractObject")) : abstractObjectClass, (integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass, (booleanClass == null) ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass };
         // childClass must declare a public constructor (AbstractObject, Integer, Boolean); it is
         // called with this node, the ID and false.
         Constructor c = childClass.getConstructor(classes);
         Object[] parameters = new Object[]
         { this, new Integer(ID), new Boolean(false) };
         return (AbstractObject) c.newInstance(parameters);
      } catch (NoSuchMethodException ex)
      {
         // Reflection failures print a short marker and fall through to return null.
         System.err.println("1");
      } catch (SecurityException ex)
      {
         System.err.println("2");
      } catch (InstantiationException ex)
      {
         System.err.println("3");
      } catch (IllegalAccessException ex)
      {
         System.err.println("4");
      } catch (IllegalArgumentException ex)
      {
         System.err.println("5");
      } catch (InvocationTargetException ex)
      {
         // An ObjectNotExist thrown inside the child's constructor is unwrapped and rethrown so
         // refreshChildren can handle it; other constructor exceptions are only printed.
         if (ex.getTargetException() instanceof ObjectNotExist)
            throw (ObjectNotExist) ex.getTargetException();
         System.err.println(ex.getTargetException());
         System.err.println("6");
      }
      return null;
   }

   /**
    * Merges childIDs, expected ascending, with this node's children of exactly childClass, also in
    * ascending ID order. A smaller ID is created, a larger ID means the existing child is gone,
    * and an equal ID is refreshed; children of other classes are stepped over. Example: children 2
    * and 5 with childIDs {5}: 5 > 2 removes child 2 and retries, then 5 matches and is refreshed,
    * leaving one child.
    */
   public void refreshChildren(int[] childIDs, Class childClass, ObjectTree tree)
            throws ObjectNotExist
   {
      AbstractObject child = null;
      int childCount = childIDs.length;
      int childIndex = 0;
      int currentID = 0;
      for (int i = 0; i < childCount; i++)
      {
         currentID = childIDs[i];
         if (childIndex >= getChildCount())
         {
            // End of the list -- add on the end
            try
            {
               child = null;
               child = createChild(currentID, childClass, tree);
               child.refresh();
            } catch (ObjectNotExist ex)
            {
               // Only an ObjectNotExist about the new child is absorbed, by removing that child.
               // One about this node or another object is rethrown, with a message when its source
               // is neither.
               if (ex.getObject() != child)
               {
                  if (ex.getObject() != this)
                     System.err.println(new StringBuffer().append("Unknown ObjectNotExist Exception Source: ").append(ex.getObject()).toString());
                  throw ex;
               }
               if (child != null)
                  tree.remove(child);
               childIndex--;
            }
         }
         else
         {
            // Iterate through existing children
            child = (AbstractObject) getChildAt(childIndex);
            // A child of another class is skipped for the same ID: i is stepped back while
            // childIndex still advances at the loop's end.
            if (!childClass.equals(child.getClass()))
            {
               // This isn't OUR object, redo this loop and we'll get to the next
               // object
               i--;
            }
            else if (currentID > child.getMyID())
            {
               // Object no longer exists in list
               tree.remove(child);
               // Both counters step back so the same ID is compared again with the child that
               // moves into this slot once the removed one is detached.
               childIndex--;
               i--;
            }
            else if (currentID < child.getMyID())
            {
               // Object not already in list
               try
               {
                  child = null;
                  child = createChild(currentID, childClass, tree);
                  child.refresh();
               } catch (ObjectNotExist ex)
               {
                  if (ex.getObject() != child)
                  {
                     if (ex.getObject() != this)
                        System.err.println(new StringBuffer().append("Unknown ObjectNotExist Exception Source: ").append(ex.getObject()).toString());
                     throw ex;
                  }
                  if (child != null)
                     tree.remove(child);
                  childIndex--;
               }
            }
            else
            {
               // Object already in list! Refresh and get out of here
               try
               {
                  child.refresh();
               } catch (ObjectNotExist ex)
               {
                  if (ex.getObject() != child)
                  {
                     if (ex.getObject() != this)
                        System.err.println(new StringBuffer().append("Unknown ObjectNotExist Exception Source: ").append(ex.getObject()).toString());
                     throw ex;
                  }
                  tree.remove(child);
                  childIndex--;
               }
            }
         }
         childIndex++;
      }

      // Children beyond the last merged position have IDs not in childIDs; those of childClass are
      // removed, others skipped.
      childCount = getChildCount();
      while (childIndex < childCount)
      {
         // we've got extra children not in the list
         child = (AbstractObject) getChildAt(childIndex);
         if (childClass.equals(child.getClass()))
         {
            tree.remove(child);
            // After a removal the next child shifts into childIndex, so only the count shrinks.
            childCount--;
         } else
            childIndex++;
      }
   }

   public String toString()
   {
      // Shown as the name, a space, then the ID, for example "Filter 3".
      return new StringBuffer().append(name_).append(" ").append(ID_).toString();
   }

   // ---------------------------------------------------------------------
   // Static Functional Methods
   // ---------------------------------------------------------------------

   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      } catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // ---------------------------------------------------------------------
   // Static Data Members
   // ---------------------------------------------------------------------

   static Class abstractObjectClass;
   static Class integerClass;
   static Class booleanClass;
}
