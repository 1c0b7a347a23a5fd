/*
 * Holds an offer's id, nullable name and nullable price as Java fields.
 */
package core.app.base.common.data.remote.models.offers

class OfferItem(@JvmField val id: Int, @JvmField val name: String?, @JvmField val price: Long?)
