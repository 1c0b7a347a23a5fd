/*
 * Declares an empty class, with no fields, constructor parameters or methods.
 */
package app.base.core.ui.state.shop

class ShopData
