/*
 * Builds a ToolbarContent by running the block on a fresh Builder.
 */
package app.shared.core.common

import app.shared.core.presentation.ToolbarContent

fun toolbarContent(block: ToolbarContent.Builder.() -> Unit): ToolbarContent =
    ToolbarContent.Builder().apply(block).build()
