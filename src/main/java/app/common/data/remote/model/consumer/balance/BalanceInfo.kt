package app.common.data.remote.model.consumer.balance

/** The consumer's rank: its title and the progress (0..100) towards the next one. */
class BalanceInfo(@JvmField val title: String?, val progress: Float)
