package common.base.app.domain.logic.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ua.com.wl.dlp.data.api.Api

class CartInteractor(private val api: Api) {
    /** The number of items in the consumer's cart, as the server counts it. */
    fun cartCounter(): Flow<Int> = flow { emit(api.getCart().count) }
}
