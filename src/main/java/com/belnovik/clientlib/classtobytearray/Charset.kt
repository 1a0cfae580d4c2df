/*
 * Runtime-retained field annotation naming a charset, defaulting to UTF-8.
 */
package com.belnovik.clientlib.classtobytearray

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Charset(val charset: String = "UTF-8")
