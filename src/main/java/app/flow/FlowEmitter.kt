/*
 * Emits one value into the given collector, suspending while emit does.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowEmitter(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
