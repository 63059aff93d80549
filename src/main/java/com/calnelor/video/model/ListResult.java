/*
 * A generic page container holding items of type T, with hasMore, offset and total fields.
 */
package com.calnelor.video.model;

import java.util.List;

public class ListResult<T> {
    public List<T>    list;
    public boolean    hasMore;
    public int        offset;
    public int        total;
}
