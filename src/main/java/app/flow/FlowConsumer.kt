/*
 * Collects the channel flow into the producer scope, so each upstream value is sent through that
 * scope's channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * 将通道流收集到生产者作用域
 */
internal suspend fun FlowConsumer(channelFlow: ChannelFlow<Any?>, scope: ProducerScope<Any?>) {
    channelFlow.collectTo(scope)
}
