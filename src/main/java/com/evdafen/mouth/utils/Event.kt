/*
 * Mutable holder pairing an integer event code with an optional untyped payload.
 */
package com.evdafen.mouth.utils

class Event(var code: Int, var t: Any? = null)
