package app.sequence

import J4.s_2
import L.D_2
import androidx.activity.u_2

/**
 * 把「两种来源」unify 成同一个 [Iterator]：
 *   - 来源 A：[GeneratorState] 逐步生成的值
 *   - 来源 B：[s_2] 持有的 [GeneratorState]，经 [D_2] 迭代并跳过 null
 */
internal class SequenceIterator : Iterator<Any?> {

    // ═══ Mode A：generator 自家 step ══════════════════════════════
    /**
     * mode A 下的 generator，mode B 下为 null。
     *
     * 状态编码：
     *   -2 → generator 尚未取初值，首次 step 时取 store 的初值
     *   -1 → 来源 B 还没 prefetch；或 generator 未 step
     *   0  → 终局（已耗尽）
     *   1  → 有 nextValue 待 [next] 取走
     */
    val steps: GeneratorState?

    /**
     * 来源 B 的 iterator，代理 [hasNext] / [next]。
     * mode A 下为 null,mode B 下持有来源 B iterator实例。
     */
    val iterator: D_2?

    var state: Int = 0
    /**
     * In mode A this is kept after next() hands it out, because the following step takes it as
     * input.
     */
    var nextValue: Any? = null

    @Suppress("UNCHECKED_CAST")
    /** Mode B：从来源 B sequence 借 iterator */
    constructor(other: s_2) {
        this.steps = null
        this.iterator = D_2(other.b as GeneratorState)
        state = -1
    }

    /** Mode A：generator 自家 step */
    constructor(generatorState: GeneratorState) {
        this.steps = generatorState
        this.iterator = null
        state = -2
    }

    // ── Mode B 辅助 ────────────────────────────────────────────────
    private fun computeNext() {
        // Advances to the next non-null element. State becomes 1 with that value, or 0 once the
        // iterator runs dry, so [null, 5] yields only 5.
        val it = iterator!!
        while (it.hasNext()) {
            val v = it.next()
            // null 元素被跳过
            if (v != null) {
                this.nextValue = v
                this.state = 1
                return
            }
        }
        this.state = 0
    }

    // ── Mode A 辅助 ────────────────────────────────────────────────
    private fun stepGenerator() {
        val gs = steps!!
        // The first step (state -2) takes the store's initial value, and later steps feed the
        // previous value to step. A null result ends the sequence for good, since state 0 is never
        // stepped again.
        val v: Any? = if (state == -2) {
            (gs.store as u_2).b
        } else {
            // nextValue is non-null here: mode A reaches state -1 only after next() returned a
            // value that had set state 1.
            gs.step!!.invoke(nextValue!!)
        }
        nextValue = v
        this.state = if (v == null) 0 else 1
    }

    // ── Iterator 接口 ─────────────────────────────────────────────
    override fun hasNext(): Boolean = when (mode()) {
        0 -> {
            if (state == -1) computeNext()
            this.state == 1
        }
        else -> {
            if (state < 0) stepGenerator()
            this.state == 1
        }
    }

    override fun next(): Any? = when (mode()) {
        0 -> {
            if (state == -1) computeNext()
            if (this.state == 0) throw NoSuchElementException()
            val r = nextValue
            // Mode B drops the handed-out value, and state -1 makes the next call prefetch again.
            nextValue = null
            this.state = -1
            r
        }
        else -> {
            if (state < 0) stepGenerator()
            if (this.state == 0) throw NoSuchElementException()
            val r = nextValue
            this.state = -1
            r
        }
    }

    /**
     * 0 is the iterator-backed mode (source B), 1 the generator mode (source A).
     */
    private fun mode(): Int = if (iterator != null) 0 else 1
}
