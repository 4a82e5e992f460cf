package com.example.data

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

// The statement work that the DAO implementations share, on Room's connection API.

/** Runs [sql] with [args] bound in order and maps every row through [read]. */
internal suspend fun <T> RoomDatabase.queryAll(sql: String, vararg args: Any, read: (SQLiteStatement) -> T): List<T> =
    performSuspending(this, true, false) { connection -> connection.readAll(sql, args, read) }

/** The rows of [sql] as a flow that runs the query again whenever [table] changes. */
internal fun <T> RoomDatabase.observeAll(table: String, sql: String, read: (SQLiteStatement) -> T): Flow<List<T>> =
    createFlow(this, false, arrayOf(table)) { connection -> connection.readAll(sql, emptyArray(), read) }

/** Runs a statement that changes rows, in a transaction. */
internal suspend fun RoomDatabase.execute(sql: String, vararg args: Any) {
    performSuspending(this, false, true) { connection ->
        connection.prepare(sql).use { statement ->
            statement.bindAll(args)
            statement.step()
        }
    }
}

private fun <T> SQLiteConnection.readAll(sql: String, args: Array<out Any>, read: (SQLiteStatement) -> T): List<T> =
    prepare(sql).use { statement ->
        statement.bindAll(args)
        val result = mutableListOf<T>()
        while (statement.step()) result.add(read(statement))
        result
    }

private fun SQLiteStatement.bindAll(args: Array<out Any>) = args.forEachIndexed { i, arg -> bindOrNull(i + 1, arg) }

internal fun SQLiteStatement.bindOrNull(index: Int, value: Any?) = when (value) {
    null -> bindNull(index)
    is String -> bindText(index, value)
    else -> bindLong(index, (value as Number).toLong())
}

internal fun SQLiteStatement.column(name: String): Int = getColumnIndexOrThrow(this, name)

internal fun SQLiteStatement.textOrNull(name: String): String? = column(name).let { if (isNull(it)) null else getText(it) }

internal fun SQLiteStatement.longOrNull(name: String): Long? = column(name).let { if (isNull(it)) null else getLong(it) }
