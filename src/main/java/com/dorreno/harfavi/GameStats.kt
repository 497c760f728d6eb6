/*
 * Holds immutable game counters; defaults give zero counts and a dist of MAX_TRIES zeros.
 */
package com.dorreno.harfavi

data class GameStats(
    val played: Int = 0,
    val won: Int = 0,
    val streak: Int = 0,
    val bestStreak: Int = 0,
    val dist: List<Int> = List(MAX_TRIES){0}
)
