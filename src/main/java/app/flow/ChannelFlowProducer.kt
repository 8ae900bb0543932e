/*
 * Collects a channel-backed flow by running its upstream in a separate producer coroutine and
 * replaying what it sends into the given collector. It first picks a channel that matches the
 * flow's capacity and overflow settings, then merges the caller's context with the flow's context
 * and makes sure a dispatcher is present. Next it starts a producer coroutine that runs
 * FlowConsumer to fill the channel. Finally emitAll drains that producer into the collector,
 * suspending until the channel closes. The suppression lets the file use kotlinx.coroutines
 * internals such as BufferedChannel, ProducerCoroutine and foldCopies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.foldCopies

/**
 * 协程块收集器
 */
internal suspend fun CoroutineScope.ChannelFlowProducer(collector: FlowCollector<Any?>, channelFlow: ChannelFlow<Any?>) {
    //处理通道
    val capacity = if (channelFlow.capacity == Channel.OPTIONAL_CHANNEL) Channel.BUFFERED else channelFlow.capacity
    val onBufferOverflow = channelFlow.onBufferOverflow
    // Any overflow strategy other than SUSPEND uses a conflated buffered channel. For example,
    // RENDEZVOUS with DROP_LATEST becomes a one-slot channel, and a capacity of 64 with
    // DROP_OLDEST becomes ConflatedBufferedChannel(64, DROP_OLDEST).
    val channel: BufferedChannel<Any?> = when (capacity) {
        Channel.RENDEZVOUS ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.RENDEZVOUS) else ConflatedBufferedChannel(1, onBufferOverflow)
        Channel.CONFLATED -> {
            // CONFLATED already means keeping only the newest value, so it is modelled as one slot
            // with DROP_OLDEST, and any other requested strategy fails with
            // IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
            ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
        }
        Channel.BUFFERED ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY) else ConflatedBufferedChannel(1, onBufferOverflow)
        Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)
        else ->
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                BufferedChannel(capacity) else ConflatedBufferedChannel(capacity, onBufferOverflow)
    }

    val foldedContext = foldCopies(this.coroutineContext, channelFlow.context, true)
    // If the merged context has no interceptor, Dispatchers.Default is added so the producer
    // always has a dispatcher to run on.
    val coroutineContext =
        if (foldedContext !== Dispatchers.Default && foldedContext[ContinuationInterceptor] == null)
            foldedContext + Dispatchers.Default else foldedContext
    // The producer owns the channel, and its coroutine is started ATOMIC so its body begins even
    // if it is cancelled before it is dispatched.
    val producer = ProducerCoroutine(coroutineContext, channel)
    //协程启动
    producer.start(CoroutineStart.ATOMIC, producer) { FlowConsumer(channelFlow, this) }
    //通道流收集
    collector.emitAll(producer)
}
