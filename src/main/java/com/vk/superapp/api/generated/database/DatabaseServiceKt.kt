/*
 * Factory returning an instance built from DatabaseService's default methods.
 */
@file:JvmName("DatabaseServiceKt")

package com.vk.superapp.api.generated.database

fun DatabaseService(): DatabaseService = object : DatabaseService {}
