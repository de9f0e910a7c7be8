// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the text and file
// parameters of a request.
package com.lzy.okgo.model

import java.io.File

class HttpParams {
    /** Text parameters, each key with its values in the order they were put. */
    val urlParamsMap = LinkedHashMap<String, MutableList<String>>()
    /** File parameters, each key (form field name) with its files. */
    val fileParamsMap = LinkedHashMap<String, MutableList<File>>()

    /** Replaces the key's values unless isReplace is given as false. */
    fun put(key: String, value: String, vararg isReplace: Boolean) {
        val replace = if (isReplace.isNotEmpty()) isReplace[0] else true
        val values = urlParamsMap.getOrPut(key) { ArrayList() }
        if (replace) values.clear()
        values.add(value)
    }

    fun put(key: String, file: File) {
        fileParamsMap.getOrPut(key) { ArrayList() }.add(file)
    }

    fun putFileParams(key: String, files: List<File>?) {
        if (files == null || files.isEmpty()) return
        fileParamsMap.getOrPut(key) { ArrayList() }.addAll(files)
    }

    fun put(params: HttpParams?) {
        if (params == null) return
        for ((k, v) in params.urlParamsMap) urlParamsMap[k] = ArrayList(v)
        for ((k, v) in params.fileParamsMap) fileParamsMap[k] = ArrayList(v)
    }
}
