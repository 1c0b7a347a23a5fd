package ua.com.wl.di.injection

/** Marks a fragment whose view model factory fields AppGraph fills before createViewModel runs. */
@Target(AnnotationTarget.CLASS)
annotation class Injectable
