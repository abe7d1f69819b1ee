/*
 * Holds the state for one script compilation and passes XPath work to an XPathCompiler that is
 * created on first use and given this compiler. Each compile call resets that XPathCompiler
 * afterwards, so no expression state carries over to the next call. The protected helpers track
 * declared source names, imports, and local and global variables. setSourceInfo must run before
 * srcNameIsDeclared, which reads the stored names. reset clears imports, variables and the helper
 * objects, but keeps the source names.
 */
package com.gallerel.document.script;

import com.gallerel.document.common.XdiSMTErrorHandler;
import com.gallerel.document.common.codebuilder.JMethod;
import com.gallerel.document.xpath.NamespaceResolver;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.QName;
import org.w3c.dom.Element;

public class ScriptCompiler
{
   /**
    * Created on first use by getErrorHandler, so setErrorHandler works before any compile call.
    */
   private ScriptCompileErrorHandler m_handler = null;

   // ****************************
   // Compile Process Vars
   // ****************************
   private String[] m_srcDocNames = null;
   private NamespaceResolver m_nsResolver = null;
   /**
    * A TreeSet keeps the import names sorted and without duplicates, so getImportClasses yields
    * each name once, in order.
    */
   private TreeSet m_importList = null;
   private XPathCompiler m_xpathCompiler = null;
   /**
    * Local and global variables are kept in separate lists and compared with QName.equals through
    * Vector.contains.
    */
   private Vector m_localXVars = null;
   private Vector m_globalXVars = null;


   public ScriptCompiler()
   {
      m_importList = new TreeSet();
      m_localXVars = new Vector();
      m_globalXVars = new Vector();
   }

   public void setErrorHandler(XdiSMTErrorHandler handler)
   {
      getErrorHandler().setErrorHandler(handler);
   }

   //
   // setSourceInfo:: records the declared source document names,
   // which are checked later by srcNameIsDeclared().
   //
   public void setSourceInfo(String[] srcDocNames)
   throws IllegalArgumentException
   {
      if(srcDocNames == null)
         getErrorHandler().illegalArgumentError(
            ScriptCompileError.NULL_SOURCE_DOCUMENT_NAMES_ERROR,null,null,null);

      int size = srcDocNames.length;

      // The names are copied into a new array and interned, so later changes to the caller's array
      // do not affect the declared names.
      m_srcDocNames = new String[size];
      for(int i=0;i<size;i++)
      {
         // interned so the names can be compared by identity
         m_srcDocNames[i] = srcDocNames[i].intern();
      }
   }

   /**
    * The same XPathCompiler instance is reused, and resetting it right after each call keeps one
    * expression's state from leaking into the next.
    */
   public void compileSelect(JMethod jmethod, String xpath, Element nsContext)
   throws TransformerException, IllegalArgumentException
   {
      XPathCompiler compiler = getXPathCompiler();
      compiler.compileSelect(jmethod, xpath, nsContext);
      compiler.reset();
   }

   public void compileMatch(JMethod jmethod, String xpath, Element nsContext)
   throws TransformerException, IllegalArgumentException
   {
      XPathCompiler compiler = getXPathCompiler();
      compiler.compileMatch(jmethod, xpath, nsContext);
      compiler.reset();
   }

   public void compileSetVar(JMethod jmethod, String varName, String xpath, Element nsContext)
   throws TransformerException, IllegalArgumentException
   {
      XPathCompiler compiler = getXPathCompiler();
      compiler.compileSetVar(jmethod, varName, xpath, nsContext);
      compiler.reset();
   }

   public void compileScript(JMethod jmethod, Element scriptNode)
   throws TransformerException
   {
      // Both arguments are checked before the method body is touched.
      if(jmethod == null)
         getErrorHandler().illegalArgumentError(
            ScriptCompileError.NULL_JMETHOD_ERROR,null,null,null);

      if(scriptNode == null)
         getErrorHandler().illegalArgumentError(
            ScriptCompileError.NULL_SCRIPT_NODE_ERROR,null,null,null);

      jmethod.getBody().add("return;");
   }

   public Iterator getImportClasses()
   {
      return m_importList.iterator();
   }

   /**
    * m_srcDocNames is left as it is, so the declared source names survive a reset.
    */
   public void reset()
   {
      m_importList.clear();
      m_localXVars.clear();
      m_globalXVars.clear();

      if(m_nsResolver!=null)
         m_nsResolver.reset();

      if(m_xpathCompiler!=null)
         m_xpathCompiler.reset();
   }

   protected ScriptCompileErrorHandler getErrorHandler()
   {
      if ( m_handler == null )
      {
         m_handler = new ScriptCompileErrorHandler();
      }

      return m_handler;
   }

   protected NamespaceResolver getNamespaceResolver()
   {
      if(m_nsResolver == null)
         m_nsResolver = new NamespaceResolver();

      return m_nsResolver;
   }

   protected XPathCompiler getXPathCompiler()
   {
      if(m_xpathCompiler == null)
         m_xpathCompiler = new XPathCompiler(this);

      return m_xpathCompiler;
   }

   protected boolean srcNameIsDeclared(String srcDocName)
   {
      // interned so it can be compared by identity
      srcDocName = srcDocName.intern();

      // Interning both sides makes identity the same as string equality; with {"a","b"} declared,
      // "b" matches at i = 1 on the first pass.
      for(int i = m_srcDocNames.length - 1;i >= 0;i--)
         if(srcDocName == m_srcDocNames[i])
            return true;

      return false;
   }

   protected void addImport(String className)
   {
      m_importList.add(className);
   }

   protected boolean varIsDeclared(QName varName)
   {
      if(m_localXVars.contains(varName))
         return true;

      if(m_globalXVars.contains(varName))
         return true;

      return false;
   }

   /**
    * Looks in one scope only, so the same name may be declared both locally and globally.
    */
   protected boolean varIsDeclared(QName varName, boolean isGlobal)
   {
      if(isGlobal && m_globalXVars.contains(varName))
         return true;

      if(!isGlobal && m_localXVars.contains(varName))
         return true;

      return false;
   }

   protected void addXVariable(QName varName, boolean isGlobal)
   throws TransformerException
   {
      // A name already declared in the same scope is reported and not added again, so each list
      // holds a name at most once.
      if(varIsDeclared(varName, isGlobal))
         getErrorHandler().error(ScriptCompileError.WRONG_NUMBER_ARGUMENTS_ERROR3,
            varName.toString(), null, null);
      else
      {
         if(isGlobal)
            m_globalXVars.addElement(varName);
         else
            m_localXVars.addElement(varName);
      }
   }

   protected void removeVariable(QName varName, boolean isGlobal)
   throws TransformerException
   {
      // A name not declared in the given scope is reported with code 1019 and nothing is removed.
      if(!varIsDeclared(varName, isGlobal))
         getErrorHandler().error(1019,
            varName.toString(), null, null);
      else
      {
         if(isGlobal)
            m_globalXVars.remove(varName);
         else
            m_localXVars.remove(varName);
      }
   }

}
