/*
 * Supplies the home toolbar builder block, which sets the app logo drawable and the main menu.
 */
package ua.com.wl.presentation.screens.home

import app.shared.core.presentation.ToolbarContent
import ua.com.wl.bigfamily.R

fun homeToolbarContent(): ToolbarContent.Builder.() -> Unit = {
    logo { R.drawable.ic_app_logo_toolbar }
    menu { R.menu.menu_main }
}
