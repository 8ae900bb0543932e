/*
 * Collects the upstream flow held by a channel flow operator directly into the given collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal suspend fun FlowEmitCollector(operator: ChannelFlowOperator<Any?, Any?>, collector: FlowCollector<Any?>) {
    operator.flow.collect(collector)
}
