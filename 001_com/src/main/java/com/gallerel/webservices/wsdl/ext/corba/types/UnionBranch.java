package com.gallerel.webservices.wsdl.ext.corba.types;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.List;

/**
 * A model of a CORBA union branch type.  A branch can have one or more associated
 * case types, i.e. it is possible for more than one case statement to
 * resolve to the same type.
 */
public class UnionBranch extends CORBAType {
  private String       _name;
  private QName        _idltype;
  private boolean      _default;
  private List         _cases;
 

  /**
   * Construct a new instance
   */
  public UnionBranch( ) {
    // Both arguments to the superclass are null, so a branch starts with no name or type of its
    // own; set them through setName and setIdltype.
    super(null,null);
    // The list is created here, so getCases never returns null, though it may be empty.
    _cases = new ArrayList();
  }


  public short getCorbaType() {
    // The fixed code 3 is the type code reported for every union branch.
    return 3;
  }


  public String getName() {
    return _name;
  }

  public void setName(String name) {
    _name = name;
  }

  public QName getIdltype() {
    return _idltype;
  }

  public void setIdltype(QName idltype) {
    _idltype = idltype;
  }

  public boolean isDefault() {
    return _default;
  }

  public void setDefault(boolean Default) {
    _default = Default;
  }

  /**
   * Add a case to this union branch
   */
  public void addCase(CaseType type) {
    // Duplicates are not checked, so adding the same case twice stores it twice.
    _cases.add(type);
  }

  /**
   * Remove a case from this union branch
   */
  public void removeCase(CaseType type) {
    _cases.remove(type);
  }

  /**
   * Return the associated cases as a <code>List</code>.
   */
  public List getCases( ) {
    // The live list is returned, so changes made by callers change this branch.
    return _cases;
  }
 
}
