/* Stand-in for SmartRefreshLayout 1.1 (no registry here serves it): called members only, see SmartRefreshLayout. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
