package de.torviro;

import anywheresoftware.b4a.BA;

/**
 * A query on a reference (LimitToLast, orderByChild, equalTo, ...). Its listeners, inherited from
 * DatabaseReferenceWrapper, deliver the query's children, ordered and limited.
 */
@BA.ShortName("Query")
public class QueryWrapper extends DatabaseReferenceWrapper {
}
