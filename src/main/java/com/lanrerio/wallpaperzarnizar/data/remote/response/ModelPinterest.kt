/*
 * Models a response envelope (code, message, status) that wraps one board, its list of pins and a
 * user, as nested immutable data classes whose property names match the payload keys.
 */
package com.lanrerio.wallpaperzarnizar.data.remote.response

data class ModelPinterest(
    val code: Int,
    val `data`: Data,
    val endpoint_name: String,
    val message: String,
    val status: String
) {
    data class Data(
        val board: Board,
        val pins: List<Pin>,
        val user: User
    ) {
        data class Board(
            val description: String,
            val follower_count: Int,
            val id: String,
            val image_thumbnail_url: String,
            val name: String,
            val pin_count: Int,
            val url: String
        )

        /**
         * Each pin keeps its creation time and image URLs as raw strings, with no parsing.
         */
        data class Pin(
            val id: String,
            val created_at: String,
            val image_thumbnail_url: String,
            val image_url: String
        )

    /**
     * Although indented like a sibling of Data, it sits inside Data's braces, so its full name is
     * ModelPinterest.Data.User.
     */
    data class User(
        val about: String,
        val follower_count: Int,
        val full_name: String,
        val id: String,
        val image_small_url: String,
        val pin_count: Int,
        val profile_url: String
    )
}

}
