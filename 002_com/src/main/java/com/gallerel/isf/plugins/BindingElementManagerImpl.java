/*
 * Keeps a name-to-element registry of binding elements, each of which must be an instance of the
 * type fixed at construction. Registration, lookup and removal each run while holding the map's
 * monitor, so concurrent callers see one consistent map. Failures are raised through the shared
 * error manager as BadParam, BindFailure or NotFound with an error code. The one-argument register
 * method keys an element by its own binding-element type, while the public methods take an
 * explicit name.
 */
package com.gallerel.isf.plugins;

import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isfx.common.BindingElement;
import com.gallerel.isfx.common.BindingElementManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class BindingElementManagerImpl
   implements BindingElementManager {
   private final Map m_binding_element_map = new HashMap();
   protected final ErrorManager m_error_mgr;
   /**
    * Every registered element must pass isInstance on this class, and the check runs before the
    * lock is taken.
    */
   private Class m_binding_element_type;

   BindingElementManagerImpl(ErrorManager em, Class binding_elem_type) {
      m_error_mgr = em;
      m_binding_element_type = binding_elem_type;
   }

   /**
    * Returns the replaced element when force_register overwrites an existing name, and null when
    * the name was free.
    */
   public final BindingElement registerBindingElement(String elem_name, BindingElement elem, boolean force_register) {
      if (elem == null)
         throw m_error_mgr.createException((badParamClass == null)?(badParamClass = loadClass("com.gallerel.isf.service.BadParam")):badParamClass,ErrorCodes.ERR_NULL_PARAMETER, new Object[]{"elem", "registerBindingElement", (bindingElementManagerClass == null)?(bindingElementManagerClass = loadClass("com.gallerel.isfx.common.BindingElementManager")):bindingElementManagerClass});

      // A mismatch is reported with placeholder arguments and the rejected element's class.
      if (!m_binding_element_type.isInstance(elem))
         throw m_error_mgr.createException((bindFailureClass == null)?(bindFailureClass = loadClass("com.gallerel.isf.binding.BindFailure")):bindFailureClass,ErrorCodes.ERR_BINDING_ELEMENT_TYPE_MISMATCH, new Object[]{"(not applicable)", "(not applicable)", elem.getClass()});

      synchronized(m_binding_element_map) {
         BindingElement prev_entry = (BindingElement) m_binding_element_map.get(elem_name);

         // Example: with "x" already mapped to A, registering B under "x" with force_register true
         // stores B and returns A; with false it throws BindFailure carrying "x" and A's type and
         // leaves A in place.
         if (prev_entry != null) {
            if (force_register) {
               m_binding_element_map.remove(elem_name);
               m_binding_element_map.put(elem_name, elem);
               return prev_entry;
            } else
               throw m_error_mgr.createException((bindFailureClass == null)?(bindFailureClass = loadClass("com.gallerel.isf.binding.BindFailure")):bindFailureClass,ErrorCodes.ERR_DUPLICATE_BINDING_ELEMENT_TYPE, new Object[]{elem_name, prev_entry.getBindingElementType()});
         } else
            m_binding_element_map.put(elem_name, elem);

         return null;
      }
   }

   public final BindingElement registerBindingElement(String elem_name, BindingElement elem) {
      return registerBindingElement(elem_name, elem, false);
   }

   public final BindingElement getBindingElement(String elem_name) {
      synchronized(m_binding_element_map) {
         BindingElement elem = (BindingElement) m_binding_element_map.get(elem_name);

         // Null elements are rejected at registration, so a null here means the name is absent.
         if (elem == null)
            throw m_error_mgr.createException((notFoundClass == null)?(notFoundClass = loadClass("com.gallerel.isf.types.NotFound")):notFoundClass,ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT, new Object[]{elem_name});

         return elem;
      }
   }

   public final BindingElement removeBindingElement(
      String elem_name,
      boolean throw_if_missing
   ) {
      synchronized(m_binding_element_map) {
         BindingElement be = (BindingElement) m_binding_element_map.get(elem_name);

         // With throw_if_missing false, an absent name yields null instead of NotFound.
         if (be == null)
            if (throw_if_missing)
               throw m_error_mgr.createException((notFoundClass == null)?(notFoundClass = loadClass("com.gallerel.isf.types.NotFound")):notFoundClass,ErrorCodes.ERR_NO_SUCH_BINDING_ELEMENT, new Object[]{elem_name});
            else
               return null;

         m_binding_element_map.remove(elem_name);

         return be;
      }
   }

   public final BindingElement removeBindingElement(String elem_name) {
      return removeBindingElement(elem_name, true);
   }

   /**
    * The null check must come first because the element's type is read to form the key;
    * registration here never forces, so a second element of the same type fails with BindFailure.
    */
   final void registerBindingElement(BindingElement elem) {
      if (elem == null)
         throw m_error_mgr.createException((badParamClass == null)?(badParamClass = loadClass("com.gallerel.isf.service.BadParam")):badParamClass,ErrorCodes.ERR_NULL_PARAMETER, new Object[]{"elem", "registerBindingElement", (bindingElementManagerClass == null)?(bindingElementManagerClass = loadClass("com.gallerel.isfx.common.BindingElementManager")):bindingElementManagerClass});

      registerBindingElement(elem.getBindingElementType(), elem);
   }

   public List getBindingElements() {
      synchronized(m_binding_element_map) {
         Collection map_set = m_binding_element_map.values();
         // A fresh list is filled under the lock so callers can iterate it after the lock is
         // released; its order follows HashMap iteration, not registration order.
         List retobj = new ArrayList();
         Iterator it = map_set.iterator();
         Object obj;

         while (it.hasNext()) {
            obj = it.next();

            if (obj instanceof BindingElement) retobj.add(obj);
         }

         return retobj;
      }
   }
   /**
    * Class objects cached lazily by the conditional expressions above.
    */
   static Class badParamClass;
   static Class bindingElementManagerClass;
   static Class bindFailureClass;
   static Class notFoundClass;
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
