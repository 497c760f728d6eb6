/*
 * Marks a letter's result, with priority rising from 0 to 3 in declaration order.
 */
package com.dorreno.harfavi

enum class LetterMark(
    val priority: Int) {
  EMPTY(0),
  ABSENT(1),
  PRESENT(2),
  CORRECT(3)}
