/*
 * Provides static checks of OTS policy values against each other and against whether a request is
 * running inside a transaction. The compatibility table is read by the two compatibility methods.
 * The three check methods throw a CORBA system exception with a fixed minor code when the value
 * and the transaction state do not fit, and return normally otherwise.
 */
package com.gallerel.corba.ots;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INVALID_TRANSACTION;
import org.omg.CORBA.TRANSACTION_MODE;
import org.omg.CORBA.TRANSACTION_REQUIRED;

public class OTSPolicyUtils {
  // -1 marks an incompatible combination of policy values
  static final short[][] compatibility_matrix = {
    {-1, -1, -1},
    {6, 2, 5},
    {-1, 1, -1},
    {-1, 0, -1},
    {-1, 7, -1},
    {-1, 8, -1}
  };

  /**
   * Rows are indexed by the first value (0 to 5) and columns by the second (0 to 2). Other indexes
   * throw ArrayIndexOutOfBoundsException. For example, (1, 0) reads 6 and is compatible, while (0,
   * 1) reads -1 and is not.
   */
  public static boolean is_compatible(short p1, short p2) {
    boolean ok = false;

    if (-1 != compatibility_matrix[p1][p2])
      ok = true;

    return ok;
  }

  public static boolean is_tran_compatible(short val1, short val2, short tcomp) {
    boolean ok = false;

    // The pair must map to exactly the expected combined value. For example, (1, 2, 5) is true
    // because row 1, column 2 holds 5, while (1, 2, 6) is false.
    if (tcomp == compatibility_matrix[val1][val2])
      ok = true;

    return ok;
  }

  public static void invocation_policy_check(short ip, boolean in_tran)
    throws TRANSACTION_MODE
  {
    // Value 2 rejects a call made inside a transaction, and value 1 rejects one made outside.
    // Every other value passes.
    if (2 == ip && in_tran)
      throw new TRANSACTION_MODE(1230244099, CompletionStatus.COMPLETED_YES);

    if (1 == ip && !in_tran)
      throw new TRANSACTION_MODE(1230244100, CompletionStatus.COMPLETED_YES);
  }

  public static void ots_policy_check(boolean in_tran, short tpv)
    throws INVALID_TRANSACTION, TRANSACTION_REQUIRED, TRANSACTION_MODE
  {
    // Value 1 needs a transaction, value 2 must have none, values 3 to 5 pass in either state, and
    // any other value is rejected outright.
    if (1 == tpv) {
      if (! in_tran) {
        throw new TRANSACTION_REQUIRED(1230244101,
                                       CompletionStatus.COMPLETED_YES);
      }
    } else if (2 == tpv) {
      if (in_tran) {
        throw new INVALID_TRANSACTION(1230244097, CompletionStatus.COMPLETED_YES);
      }
    } else if ((3 != tpv) &&
               (4 != tpv) &&
               (5 != tpv)) {
      throw new TRANSACTION_MODE(1230244098, CompletionStatus.COMPLETED_YES);
    }
  }

  public static void transaction_policy_check(boolean in_tran, short tp)
    throws INVALID_TRANSACTION, TRANSACTION_REQUIRED, TRANSACTION_MODE
  {
    // Value 0 and the values with empty branches (4, 7 and 8) accept either state. Value 5 throws
    // in both states: TRANSACTION_REQUIRED without a transaction and TRANSACTION_MODE with one.
    if (0 != tp) {
      if (1 == tp) {
        if (in_tran) {
          throw new INVALID_TRANSACTION(1230244096, CompletionStatus.COMPLETED_YES);
        }
      } else if (2 == tp) {
        if (! in_tran) {
          throw new TRANSACTION_REQUIRED(1230244099, CompletionStatus.COMPLETED_YES);
        }
      } else if (3 == tp) {
        if (in_tran) {
          throw new TRANSACTION_MODE(1230244096, CompletionStatus.COMPLETED_YES);
        }
      } else if (4 == tp) {
      } else if (5 == tp) {
        if (! in_tran) {
          throw new TRANSACTION_REQUIRED(1230244098, CompletionStatus.COMPLETED_YES);
        } else {
          throw new TRANSACTION_MODE(1230244097, CompletionStatus.COMPLETED_YES);
        }
      } else if (6 == tp) {
        if (! in_tran) {
          throw new TRANSACTION_REQUIRED(1230244100, CompletionStatus.COMPLETED_YES);
        }
      } else if (7 == tp) {

      } else if (8 == tp) {
      } else {
        throw new TRANSACTION_MODE(1230244098, CompletionStatus.COMPLETED_YES);
      }
    }
  }
}
