package app.ui

/** Base of the screens' input states. */
abstract class ScreenState
