/*
 * Holds one nullable image string, exposed to Java as a plain field.
 */
package app.common.data.ui.list.image.header

class ImageHeaderItem(@JvmField val image: String?)
