package com.gallerel.uddi.v2.adapter;

import com.gallerel.uddi.v2.infomodel.find_tModel;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.infomodel.name;
import com.gallerel.uddi.v2.service.UDDIFaultException;

/**
 * Builds the SQL for find_tModel from the name and the category and identifier bags. Only rows
 * with hidden = '0' are searched.
 */
public class TModelFindQualifier extends FindQualifier {

  public TModelFindQualifier(find_tModel findTModel) throws UDDIFaultException {
    // The single name is wrapped in a one-element array to fit the superclass constructor.
    super(new name[] { findTModel.getname()}, findTModel.getfindQualifiers());
    _findTModel = findTModel;
    init();

    StringBuffer sb = new StringBuffer("select t.tmodel_key_pk, ");
    sb.append(getNameColumn()).append(", t.modified from tmodel t ");
    // optional keyedReference(category bag) search
    if (_includeKeyedRefs) {
      sb.append(", keyed_ref kr ");
    }
    sb.append("where t.hidden = '0' ");
    // does the query has any condition
    if (_includeNames || _includeKeyedRefs) {
      // The connector is added only when a condition follows the hidden filter.
      sb.append(makeConnectorAlways());
    }

    if (_includeNames)
      sb.append(makeNamesExpression(new name[] { _findTModel.getname()}));

    // This section is for doing the keyedReference match.

    String join_clause = null;
    // Both bags are appended, category with type 1 and identifier with type 0, whenever either bag
    // is non-empty.
    if (_includeKeyedRefs) {
      // if names search is already in process, then we need to append a connector
      if (_includeNames) {
        sb.append(makeConnector());
      }

      // in the where clause, the parent_fk in keyed_ref table relates to
      // the pk in the parent table
      join_clause = " kr.parent_fk = t.tmodel_key_pk AND ( (";
      sb.append(makeKeyedReferenceClause(_findTModel.getcategoryBag(), join_clause,
          (short) 1, (short) 2));

      join_clause = " kr.parent_fk = t.tmodel_key_pk AND ( (";
      sb.append(makeKeyedReferenceClause(_findTModel.getidentifierBag(), join_clause,
          (short) 0, (short) 2));
    }
    getSortClause(sb);
    _sqlClause = sb.toString();
  } // ends ctor

  protected void init() throws UDDIFaultException {
    keyedReference[] catRefs = _findTModel.getcategoryBag();
    if (catRefs != null && catRefs.length > 0) {
      _includeKeyedRefs = true;
    }

    // The identifier bag is checked only when the category bag is empty; either one being
    // non-empty sets the flag.
    if (!_includeKeyedRefs) {
      catRefs = _findTModel.getidentifierBag();
      if (catRefs != null && catRefs.length > 0) {
        _includeKeyedRefs = true;
      }
    }

    if (isDefined("combineCategoryBags")
        || isDefined("serviceSubset")) {
      throw new UDDIFaultException(10210,
          "Illegal findQualifier passed to find_tModel. combineCategoryBags, serviceSubset are not allowed for tmodel queries.");
    }
    _tableAlias = "t";
  } // END init

  /**
   * Qualifies the name column with the "t" alias used in the select.
   */
  protected String getNameColumn() {
    return "t.name";
  }

  private find_tModel _findTModel = null;

}
