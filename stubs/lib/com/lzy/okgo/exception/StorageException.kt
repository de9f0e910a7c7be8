// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the error type for local
// storage faults (a file to upload that cannot be read).
package com.lzy.okgo.exception

class StorageException(message: String) : Exception(message)
