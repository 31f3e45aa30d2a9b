/*
 * An Error subclass whose message is null unless one is passed.
 */
package com.bralatro.types

class NotSupportedError(override val message: String? = null) : Error()
