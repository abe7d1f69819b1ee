/*
 * Exposes a BaseTypeInfos list as a read-only result set, one row per entry. The cursor is
 * 1-based: cursorPosition 0 is before the first row and maxCursorPosition equals the entry count,
 * so row n reads entry n-1. getData builds a BaseData for the requested column from the current
 * entry's fields. close releases nothing, because the rows stay in the list passed in.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public class
    BaseTypeInfoImplResultSet
        extends BaseImplResultSet
{

    private BaseTypeInfos typeInfos;

    /** BaseTypeInfoImplResultSet constructor                                */

    public
        BaseTypeInfoImplResultSet(
            BaseTypeInfos pTypeInfos)
    {
        super();
        typeInfos = pTypeInfos;
        cursorPosition = 0;
        maxCursorPosition = typeInfos.count();
    }

    /** Closes this ImplResultSet but does not release memory.                */

    public void
        close()
            throws SQLException
    {
    }

    /** Returns the access allowed for the columns.                            */

    public int
        getColumnAccess()
    {
        return 2;
    }

    /** Returns data for the specified cell.                                  */

    public BaseData
        getData(
            int pColumnIndex,
            int pDataType)
                throws SQLException
    {
        BaseData baseData;
        // The cursor must be on a row; at position 0 this would ask the list for index -1.
        BaseTypeInfo typeInfo = typeInfos.get(cursorPosition - 1);
        baseData = null;
        // Columns 1–18 follow the DatabaseMetaData.getTypeInfo column order, and each case pairs
        // the entry's field with the code BaseData is built with. An index outside 1–18 returns
        // null, and pDataType does not affect the result.
        switch (pColumnIndex)
        {
            case 1:
            {
                baseData = new BaseData(10, typeInfo.typeName);
                break;
            }
            case 2:
            {
                baseData = new BaseData(3, typeInfo.dataType);
                break;
            }
            case 3:
            {
                baseData = new BaseData(4, typeInfo.maxPrecision);
                break;
            }
            case 4:
            {
                baseData = new BaseData(10,
                    typeInfo.literalPrefix);
                break;
            }
            case 5:
            {
                baseData = new BaseData(10,
                    typeInfo.literalSuffix);
                break;
            }
            case 6:
            {
                baseData = new BaseData(10,
                    typeInfo.createParams);
                break;
            }
            case 7:
            {
                baseData = new BaseData(3, typeInfo.nullable);
                break;
            }
            case 8:
            {
                baseData = new BaseData(9,
                    typeInfo.caseSensitive);
                break;
            }
            case 9:
            {
                baseData = new BaseData(3, typeInfo.searchable);
                break;
            }
            case 10:
            {
                baseData = new BaseData(9,
                    typeInfo.unsignedAttribute);
                break;
            }
            case 11:
            {
                baseData = new BaseData(9,
                    typeInfo.fixedPrecScale);
                break;
            }
            case 12:
            {
                baseData = new BaseData(9,
                    typeInfo.autoIncrement);
                break;
            }
            case 13:
            {
                baseData = new BaseData(10,
                    typeInfo.localTypeName);
                break;
            }
            case 14:
            {
                baseData = new BaseData(3,
                    typeInfo.minimumScale);
                break;
            }
            case 15:
            {
                baseData = new BaseData(3,
                    typeInfo.maximumScale);
                break;
            }
            case 16:
            {
                // Columns 16 and 17 take nothing from the entry and are always null.
                baseData = new BaseData(4, null);
                break;
            }
            case 17:
            {
                baseData = new BaseData(4, null);
                break;
            }
            case 18:
            {
                baseData = new BaseData(4, typeInfo.numPrecRadix);
                break;
            }
        }
        return baseData;
    }
}
