/*
 * The app's own art that code outside R's package reads by name: the one-click login page's close
 * image, login button, agreement check box and logo.
 */
package com.galdadex.app

object AppResources {
    object Drawable {
        val navClose: Int = R.drawable.login_nav_close
        val loginButton: Int = R.drawable.login_button
        val checkbox: Int = R.drawable.login_checkbox
    }

    object Mipmap {
        val logo: Int = R.mipmap.login_logo
    }
}
