// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: a request with a body,
// sent as a JSON string (upJson), as multipart (isMultipart or files) or as a form.
package com.lzy.okgo.request.base

import com.lzy.okgo.exception.StorageException
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.net.URLConnection

abstract class BodyRequest<T, R>(url: String) : Request<T, R>(url) {
    private var multipart = false
    private var json: String? = null

    fun isMultipart(isMultipart: Boolean): R {
        multipart = isMultipart
        return self()
    }

    /** Each file becomes a part under the same field name; a null list adds nothing. */
    fun addFileParams(key: String, files: List<File>?): R {
        params.putFileParams(key, files)
        return self()
    }

    fun upJson(json: String): R {
        this.json = json
        return self()
    }

    protected fun generateRequestBody(): RequestBody {
        json?.let { return RequestBody.create(MediaType.get("application/json;charset=utf-8"), it) }
        val hasFiles = params.fileParamsMap.values.any { it.isNotEmpty() }
        if (multipart || hasFiles) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            var parts = 0
            for ((key, values) in params.urlParamsMap) {
                for (value in values) {
                    builder.addFormDataPart(key, value)
                    parts++
                }
            }
            for ((key, files) in params.fileParamsMap) {
                for (file in files) {
                    if (!file.isFile || !file.canRead()) throw StorageException("cannot read file: ${file.path}")
                    val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                    builder.addFormDataPart(key, file.name, RequestBody.create(MediaType.parse(type), file))
                    parts++
                }
            }
            if (parts > 0) return builder.build()
        }
        val form = FormBody.Builder()
        for ((key, values) in params.urlParamsMap) {
            for (value in values) form.add(key, value)
        }
        return form.build()
    }
}
