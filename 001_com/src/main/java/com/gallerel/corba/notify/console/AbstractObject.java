/*
 * Base for every node in the console's Swing tree. Each node holds a name, an icon file name, a
 * numeric ID and its owning ObjectTree, while subclasses supply the remote object and the refresh,
 * destroy and wizard behaviour. Proxy nodes refresh by fetching the remote list of IDs and passing
 * it to refreshChildren. That method reconciles the existing children and uses the reflective
 * createChild to build missing ones. An ObjectNotExist names the node whose remote object
 * vanished, which lets refreshChildren drop just that child or pass the error upward.
 */
package com.gallerel.corba.notify.console;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

// base class of all objects shown as nodes in the notification service GUI tree
public abstract class AbstractObject extends DefaultMutableTreeNode {

   // attributes
   protected static final int UNDEFINED = -999;
   protected int ID_;
   protected String name_;
   protected String icon_;
   protected ObjectTree tree_; 
                            
   public AbstractObject() {}
   
   public AbstractObject(String name, String iconName, ObjectTree tree) {
      name_ = name;
      icon_ = iconName;
      tree_ = tree;
   }
   
   /**
    * Builds a child of childClass through its public (AbstractObject, Integer, Boolean)
    * constructor, passing this node, newID and false. An ObjectNotExist thrown inside that
    * constructor is rethrown; any other reflective failure prints a short diagnostic and yields
    * null.
    */
   public AbstractObject createChild(int newID, Class childClass, 
                                     ObjectTree tree) throws ObjectNotExist {
      try {
         Class[] constructorParameters = { 
                    abstractObjectClass != null ? abstractObjectClass : (abstractObjectClass = class$("com.gallerel.corba.notify.console.AbstractObject")), 
                    integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")), 
                    booleanClass != null ? booleanClass : (booleanClass = class$("java.lang.Boolean"))};
         Constructor constructor = childClass.getConstructor(constructorParameters);
         Object[] params = new Object[] { this, new Integer(newID), new Boolean(false) };
         return (AbstractObject) constructor.newInstance(params);
      } catch (InvocationTargetException ex) {
         if (ex.getTargetException() instanceof ObjectNotExist) {
            throw (ObjectNotExist) ex.getTargetException();
         } else {
            System.err.println(ex.getTargetException());
            System.err.println("6");
         }
      } catch (NoSuchMethodException unused) {
         System.err.println("1");
      } catch (SecurityException unused) {
         System.err.println("2");
      } catch (InstantiationException unused) {
         System.err.println("3");
      } catch (IllegalAccessException unused) {
         System.err.println("4");
      } catch (IllegalArgumentException unused) {
         System.err.println("5");
      }
      return null;
   }
      
   public abstract void createChild(WizardResults results) 
      throws ObjectNotExist;
   
   public abstract void destroy() throws ObjectNotExist;

   public abstract int getMyChannelID();
   
   public int getMyID() {
      return ID_;
   }
   
   public ImageIcon getMyIcon() {
      // Falls back to default.png and stores it in icon_, then looks up images/<name> relative to
      // the concrete class's package; returns null if no such resource exists.
      if (icon_ == null) icon_ = "default.png";
      URL imageURL = this.getClass().getResource("images/" + icon_);
      if (imageURL == null) {
         return null;
      }
      return new ImageIcon(imageURL);
   }
   
   public abstract Object getMyObject();
   
   public ObjectTree getMyTree() { 
      return tree_;
   }
   
   public abstract void refresh() throws ObjectNotExist; 
   
   // brings the children of type childClass in line with the given
   // ascending list of IDs, creating, refreshing or removing nodes
   public void refreshChildren(int[] childIDs, Class childClass, 
                               ObjectTree tree) 
      throws ObjectNotExist {
   
      AbstractObject child = null;

      int cChildren = childIDs.length;
      int childIndex = 0,
          currentID = 0; 

      // This walks two ascending sequences together. Example: children with IDs 2 and 5 against
      // childIDs {2, 3}. ID 2 matches, so that child is refreshed. ID 3 is below 5, so a node for
      // 3 is created and counted as taking the current index, which pushes the node for 5 past the
      // end, where the final loop removes it.
      for (int j = 0; j < cChildren; j++) {
         currentID = childIDs[j];
         if (childIndex >= getChildCount()) {
            try {
               // The reset means that, if creation throws, the source check compares against null
               // rather than the previous iteration's child.
               child = null;
               child = createChild(currentID, childClass, tree);
               child.refresh();
            } catch (ObjectNotExist ex) {
               // Only an exception about the child itself is absorbed: the child is removed and
               // childIndex steps back, so the later increment stays in place. Any other source is
               // rethrown, with a message printed if it is not this node either.
               if (ex.getObject() != child) {
                  if (ex.getObject() != this) {
                     System.err.println("Unknown ObjectNotExist Exception Source: "+ex.getObject());
                  }
                  throw ex;
               }
               if (child != null) tree.remove(child);
               --childIndex;
            }
         } else {
            child = (AbstractObject) getChildAt(childIndex);
            // A node of another class is skipped without using up the current ID.
            if (!childClass.equals(child.getClass())) {
               j--;
            } else if (currentID > child.getMyID()) {
               tree.remove(child);
               --childIndex;
               --j;
            } else if (currentID < child.getMyID()) {
               try {
                  child = null;
                  child = createChild(currentID, childClass, tree);
                  child.refresh();
               } catch (ObjectNotExist ex) {
                  if (ex.getObject() != child) {
                     if (ex.getObject() != this) {
                        System.err.println("Unknown ObjectNotExist Exception Source: "+ex.getObject());
                     }
                     throw ex;
                  }
                  if (child != null) tree.remove(child);
                  --childIndex;
               }
            } else {
               try {
                  child.refresh();
               } catch (ObjectNotExist ex) {
                  if (ex.getObject() != child) {
                     if (ex.getObject() != this) {
                        System.err.println("Unknown ObjectNotExist Exception Source: "+ex.getObject());
                     }
                     throw ex;
                  }
                  tree.remove(child);
                  --childIndex;
               }
            }
         }
         childIndex++;
      }
      // Nodes of childClass left after the last listed ID are stale. A removal shifts the next
      // node into childIndex, so the index only advances past nodes of other classes.
      cChildren = getChildCount();
      while (childIndex < cChildren) {
         child = (AbstractObject) getChildAt(childIndex);
         if (childClass.equals(child.getClass())) {
            tree.remove(child);
            --cChildren;
            continue;
         }
         childIndex++;
      }
   }
   
   public void removed() {}

   public abstract void showWizard(Wizard parent);  
   
   public void shutdown() {}

   public String toString() {
      return new StringBuffer(String.valueOf(name_)).append(" ").append(ID_).toString();
   }

   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static Class abstractObjectClass;
   static Class integerClass;
   static Class booleanClass;
}
