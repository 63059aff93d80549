/*
 * One page of FocusModel entries, with hasMore and offset paging fields.
 */
package com.calnelor.video.model;

import java.util.List;

public class FocusListModel {
    public List<FocusModel> list;

    public boolean hasMore;
    public int offset;
}
