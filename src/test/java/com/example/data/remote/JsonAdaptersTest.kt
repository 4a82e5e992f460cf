package com.example.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.jvmErasure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Every DTO of com.example.data.remote through its generated adapter: a full value and one of
 * defaults write and read back equal, under the keys of its properties; missing keys take the
 * defaults; a missing required key, or a null for a non-null property, fails.
 */
class JsonAdaptersTest {
    private val moshi = Moshi.Builder().build()

    private val dtos: List<KClass<*>> = File(TenantDto::class.java.protectionDomain.codeSource.location.toURI())
        .resolve("com/example/data/remote").list()!!
        .filter { it.endsWith("JsonAdapter.class") }
        .map { Class.forName("com.example.data.remote." + it.removeSuffix("JsonAdapter.class")).kotlin }

    /** A value for every property, each distinct and off its default, so a property read into another shows. */
    private fun full(type: KClass<*>): Any {
        val ctor = type.primaryConstructor!!
        val defaults = defaults(type)
        return ctor.callBy(ctor.parameters.associateWith { p ->
            if (p.type.jvmErasure == Boolean::class && p.isOptional) {
                type.members.first { it.name == p.name }.call(defaults) != true
            } else sample(p, type)
        })
    }

    private fun sample(p: KParameter, owner: KClass<*>): Any = when (val t = p.type.jvmErasure) {
        String::class -> "${owner.simpleName}.${p.name}"
        Double::class -> p.index + 0.5
        Int::class -> p.index + 10
        Long::class -> p.index + 1000L
        Boolean::class -> p.index % 2 == 0
        List::class -> listOf(full(p.type.arguments.single().type!!.jvmErasure))
        else -> full(t)
    }

    /** Only the required properties set; the others keep their defaults. */
    private fun defaults(type: KClass<*>): Any {
        val ctor = type.primaryConstructor!!
        return ctor.callBy(ctor.parameters.filter { !it.isOptional }.associateWith { sample(it, type) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapter(type: KClass<*>) = moshi.adapter(type.java) as JsonAdapter<Any>

    @Test
    fun everyDtoRoundTripsThroughItsGeneratedAdapter() {
        assertEquals(38, dtos.size)
        for (type in dtos) runCatching { check(type) }.onFailure { throw AssertionError(type.simpleName, it) }
    }

    private fun check(type: KClass<*>) {
        val adapter = adapter(type)
        assertEquals("GeneratedJsonAdapter(${type.simpleName}).nullSafe()", adapter.toString())
        val params = type.primaryConstructor!!.parameters
        for (value in listOf(full(type), defaults(type))) {
            assertEquals(type.simpleName, value, adapter.fromJson(adapter.toJson(value)))
        }
        // Written under the names of its properties (a full value has no null to leave out).
        val json = adapter.toJson(full(type))
        assertEquals(json, params.map { it.name }.toSet(), moshi.adapter(Map::class.java).fromJson(json)!!.keys)
        // Only the required keys: the rest take the class's defaults.
        @Suppress("UNCHECKED_CAST")
        val fullMap = adapter.toJsonValue(full(type)) as Map<String, Any?>
        val required = params.filter { !it.isOptional }.map { it.name }
        val requiredMap = fullMap.filterKeys { it in required }
        assertEquals(type.simpleName, defaults(type), adapter.fromJsonValue(requiredMap))
        for (name in required) {
            assertThrows("${type.simpleName}.$name missing", JsonDataException::class.java) { adapter.fromJsonValue(requiredMap - name) }
        }
        for (p in params.filter { !it.type.isMarkedNullable }) {
            assertThrows("${type.simpleName}.${p.name} null", JsonDataException::class.java) { adapter.fromJsonValue(fullMap + (p.name to null)) }
        }
    }
}
