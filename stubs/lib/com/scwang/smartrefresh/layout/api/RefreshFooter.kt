// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry here:
// marks a view as a load-more footer.
package com.scwang.smartrefresh.layout.api

interface RefreshFooter
