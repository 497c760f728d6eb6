/*
 * Loads five- and six-letter word lists lazily from app assets, checks guesses against allowed
 * sets, picks daily and random targets, and keeps settings, per-length statistics and daily
 * completion in a private SharedPreferences file. Target lists are merged into the allowed sets,
 * so every target word is also a valid guess. Statistics and daily flags are keyed by word length,
 * which keeps the two modes apart. evaluateGuess is a pure function that scores a guess in two
 * passes.
 */
package com.dorreno.harfavi

import android.content.Context
import java.util.Calendar
import kotlin.random.Random

/**
 * Asset'ten kelime listelerini yukler ve kaliciyi (SharedPreferences) yonetir.
 * 5 ve 6 harfli mod destegi vardir.
 */
class WordStore(context: Context) {
    private val appCtx = context.applicationContext
    private val prefs = appCtx.getSharedPreferences("harfavi_store", Context.MODE_PRIVATE)

    // ── Kelime Listeleri ─────────────────────────────────────────────────────

    /** Hedef kelime listesi (5 harf) – tamamen asset'ten */
    val words5: List<String> by lazy {
        loadAssetWords("words5.txt", 5)
    }

    val allowed5Set: HashSet<String> by lazy {
        // The union keeps every target word valid even when allowed5.txt lacks it; the same holds
        // for the six-letter set below.
        HashSet(loadAssetWords("allowed5.txt", 5) + words5)
    }

    val words6: List<String> by lazy { loadAssetWords("words6.txt", 6) }

    val allowed6Set: HashSet<String> by lazy {
        HashSet(loadAssetWords("allowed6.txt", 6) + words6)
    }

    // ── Temel listeyi asset'ten yukle ────────────────────────────────────────
    private fun loadAssetWords(filename: String, len: Int): List<String> =
        runCatching {
            // Any failure while opening or reading yields an empty list. Lines are trimmed,
            // wrong-length lines are dropped and duplicates removed, but case is left as is, so
            // isValidWord matches exact case only.
            appCtx.assets.open(filename).bufferedReader().useLines { lines ->
                lines.map { it.trim() }
                    .filter { it.length == len }
                    .distinct()
                    .toList()
            }
        }.getOrDefault(emptyList())

    // ── Yardimcilar ──────────────────────────────────────────────────────────
    fun getList(len: Int): List<String> = if (len == 6) words6 else words5
    /**
     * Any length other than 6, such as 7, falls back to the five-letter data.
     */
    fun getAllowedCount(len: Int): Int =
        if (len == 6) allowed6Set.size else allowed5Set.size

    fun isValidWord(word: String, len: Int): Boolean =
        if (len == 6) allowed6Set.contains(word) else allowed5Set.contains(word)

    fun todayKey(): String {
        val c = Calendar.getInstance()
        // Calendar months are zero-based, hence the +1. Zero padding gives one fixed string per
        // local day, which the daily-done check compares against.
        return "%04d-%02d-%02d".format(
            c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun dailyWord(len: Int): String {
        val list = getList(len)
        if (list.isEmpty()) return if (len == 6) "ANKARA" else "KALEM"
        val cal = Calendar.getInstance()
        // The seed changes each local day, and len * 97 shifts it so both modes get different
        // words on the same day.
        val seed = (cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR)) + (len * 97)
        // The product is taken in Long and masked to 31 bits, so the index is non-negative and
        // below list.size.
        val idx = (((seed * 2654435761L) and 0x7fffffffL).toInt()) % list.size
        return list[idx]
    }

    fun randomWord(len: Int, exclude: Set<String> = emptySet()): String {
        val list = getList(len)
        if (list.isEmpty()) return if (len == 6) "ANKARA" else "KALEM"
        // Up to 15 draws try to avoid excluded words; if all of them hit exclude, the final draw
        // may still return an excluded word.
        repeat(15) {
            val w = list[Random.nextInt(list.size)]
            if (w !in exclude) return w
        }
        return list[Random.nextInt(list.size)]
    }

    // ── Ayarlar ──────────────────────────────────────────────────────────────
    var themeId: String
        get() = prefs.getString("theme_id", "emerald-dark") ?: "emerald-dark"
        set(value) = prefs.edit().putString("theme_id", value).apply()

    /**
     * Setters use apply(), so the new value is readable at once while the disk write happens in
     * the background.
     */
    var hardMode: Boolean
        get() = prefs.getBoolean("hard_mode", false)
        set(value) = prefs.edit().putBoolean("hard_mode", value).apply()

    var highContrast: Boolean
        get() = prefs.getBoolean("high_contrast", false)
        set(value) = prefs.edit().putBoolean("high_contrast", value).apply()

    // ── Istatistik ───────────────────────────────────────────────────────────
    fun loadStats(len: Int): GameStats {
        val kp = "st_${len}_"
        return GameStats(
            played = prefs.getInt(kp + "played", 0),
            won = prefs.getInt(kp + "won", 0),
            streak = prefs.getInt(kp + "streak", 0),
            bestStreak = prefs.getInt(kp + "best", 0),
            dist = (0 until MAX_TRIES).map { prefs.getInt(kp + "d$it", 0) }
        )
    }

    /**
     * Every game raises played, and a loss resets the streak. The distribution only grows for wins
     * with attempts in 1..MAX_TRIES. The reread stats reflect the new values because apply()
     * updates memory first.
     */
    fun recordResult(len: Int, won: Boolean, attempts: Int): GameStats {
        val s = loadStats(len)
        val nStreak = if (won) s.streak + 1 else 0
        val nBest = maxOf(s.bestStreak, nStreak)
        val nDist = s.dist.toMutableList()
        if (won && attempts in 1..MAX_TRIES) nDist[attempts - 1]++
        val kp = "st_${len}_"
        prefs.edit().apply {
            putInt(kp + "played", s.played + 1)
            putInt(kp + "won", s.won + if (won) 1 else 0)
            putInt(kp + "streak", nStreak)
            putInt(kp + "best", nBest)
            nDist.forEachIndexed { i, v -> putInt(kp + "d$i", v) }
        }.apply()
        return loadStats(len)
    }

    /**
     * The stored key must equal today's key, so the flag clears itself when the day changes.
     */
    fun isDailyDoneToday(len: Int) = prefs.getString("daily_done_$len", "") == todayKey()
    fun markDailyDoneToday(len: Int) {
        prefs.edit().putString("daily_done_$len", todayKey()).apply()
    }

    companion object {
        /**
         * Exact matches are marked first and only unmatched target letters are counted; other
         * letters become PRESENT only while a count remains. Example: target KALEM, guess KAAAA
         * gives CORRECT, CORRECT, then ABSENT three times, since the single A is already used.
         * guess must be at least as long as target.
         */
        fun evaluateGuess(guess: String, target: String): List<LetterMark> {
            val n = target.length
            val res = MutableList(n) { LetterMark.ABSENT }
            val rem = HashMap<Char, Int>()
            for (i in 0 until n) {
                if (guess[i] == target[i]) {
                    res[i] = LetterMark.CORRECT
                } else {
                    rem[target[i]] = (rem[target[i]] ?: 0) + 1
                }
            }
            for (i in 0 until n) {
                if (res[i] == LetterMark.CORRECT) continue
                val ch = guess[i]
                val left = rem[ch] ?: 0
                if (left > 0) {
                    res[i] = LetterMark.PRESENT
                    rem[ch] = left - 1
                }
            }
            return res
        }
    }
}
