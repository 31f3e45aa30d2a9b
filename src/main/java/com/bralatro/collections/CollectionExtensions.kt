/*
 * Small collection helpers that build new lists or maps, or return null, instead of changing the
 * receiver.
 */
package com.bralatro.collections

import com.bralatro.INDEX_NOT_FOUND
import com.bralatro.common.pairOptional

/**
 * Turns indexOfFirst's not-found result into null.
 */
inline fun <T> Iterable<T>.indexOfOrNull(predicate: (T) -> Boolean): Int? =
        indexOfFirst(predicate).takeIf { it != INDEX_NOT_FOUND }

/**
 * Keeps first-seen key order and per-key value order: [(1,a),(2,b),(1,c)] gives {1=[a,c], 2=[b]}.
 */
fun <K, V> List<Pair<K, V>>.group(): Map<K, List<V>> = fold(mutableMapOf<K, MutableList<V>>()) { acc, (k, v) ->
    acc.getOrPut(k) { mutableListOf() } += v
    acc
}

fun <T : Any> List<T>.mutate(block: MutableList<T>.() -> Unit) = toMutableList().apply(block)

/**
 * Example: [a,b,c].moveElement(0, 2) removes a, leaving [b,c], then inserts at 2 to give [b,c,a],
 * so to indexes the shortened list.
 */
fun <T : Any> List<T>.moveElement(from: Int, to: Int) =
        mutate { add(to, removeAt(from)) }

fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = mapNotNull { (k, v) -> k pairOptional v }.toMap()
