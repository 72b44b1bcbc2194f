package com.lanrerio.wallpaperzarnizar.config

/**
 * Album names, one tab each. Every album is a series of boards named album + page number
 * (nature1, nature2, ...); names are lowercase, as the update service asks for them.
 */
val ALBUM = listOf("nature", "city", "space")

/** The board owner whose boards are the albums. */
const val USERNAME = "wallpaperzarnizar"

/** Photos on one board, that is one page of an album. */
const val JUMLAH_PHOTO_PER_ALBUM = 4
