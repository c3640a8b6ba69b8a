/*
 * The arena profile the site session reports: name, level, experience points and wins.
 */
package app.arena.wallet

data class Profile(@JvmField val name: String, @JvmField val level: Int, @JvmField val xp: Int, @JvmField val wins: Int)
