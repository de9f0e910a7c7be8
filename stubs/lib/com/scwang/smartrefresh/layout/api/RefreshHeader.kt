// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry here:
// marks a view as a refresh header.
package com.scwang.smartrefresh.layout.api

interface RefreshHeader
