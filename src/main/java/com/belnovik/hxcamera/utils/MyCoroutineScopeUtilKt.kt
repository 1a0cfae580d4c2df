/*
 * Shared coroutine scopes for the main, IO and default dispatchers; nothing here cancels them, so
 * their jobs are not tied to any screen.
 */
@file:JvmName("MyCoroutineScopeUtilKt")

package com.belnovik.hxcamera.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

/**
 * 创建主线程协程作用域
 */
@JvmField
val mainScope = MainScope()

fun getMainScope() = mainScope

/**
 * 创建IO线程协程作用域
 */
val ioScope = CoroutineScope(Dispatchers.IO)

/**
 * 创建通用线程协程作用域
 */
val defaultScope = CoroutineScope(Dispatchers.Default)
