// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the cache modes. Only
// NO_CACHE is used, and this stand-in keeps no cache.
package com.lzy.okgo.cache

enum class CacheMode {
    NO_CACHE
}
