/*
 * Static JSON helpers that forward each call to Gson, taking Class or Type targets and String,
 * JsonReader or Reader input. Each call builds a new default Gson through create, so no instance
 * or configuration is shared between calls.
 */
package com.evdafen.mouth.net

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.Reader
import java.lang.reflect.Type

class Convert {
    companion object {
        private fun create(): Gson {
            return Gson()
        }

        fun <T> fromJson(json: String, type: Class<T>): T {
            return create().fromJson(json, type)
        }

        fun toJson(src: Any): String {
            return create().toJson(src)
        }

        /**
         * Type overloads take parameterized types, such as a TypeToken's type, which a plain Class
         * cannot express for generics.
         */
        fun <T : Any> fromJson(json: String, type: Type): T {
            return create().fromJson(json, type)
        }

        fun toJson(src: Any, typeOfSrc: Type): String {
            return create().toJson(src, typeOfSrc)
        }

        fun <T> fromJson(reader: JsonReader, typeOfT: Type): T {
            return create().fromJson(reader, typeOfT)
        }

        fun <T> fromJson(json: Reader, classOfT: Class<T>): T {
            return create().fromJson(json, classOfT)
        }

        fun <T> fromJson(json: Reader, typeOfT: Type): T {
            return create().fromJson(json, typeOfT)
        }
    }
}
