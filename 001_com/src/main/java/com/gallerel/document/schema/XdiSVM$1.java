package com.gallerel.document.schema;

/*package*/ class  XdiSVM$1
{
}
