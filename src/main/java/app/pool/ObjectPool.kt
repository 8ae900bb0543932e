/*
 * Fixed-capacity LIFO pool of reusable objects, with 256 slots unless a positive maxSize is given.
 * acquire pops the top and clears its slot. release scans by identity and throws on a duplicate,
 * then pushes the instance, or returns false when the pool is full.
 */
package app.pool

import text.ClickHandler

class ObjectPool : Pool {
    private val pool: Array<Any?>
    var size = 0
        private set

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    constructor() {
        pool = arrayOfNulls(256)
    }

    /**
     * Skips the duplicate scan and silently drops the instance when the pool is full.
     */
    fun pushUnchecked(instance: ClickHandler) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            size--
            val ret: Any? = pool[size]
            pool[size] = null
            ret
        } else null
    }

    override fun release(instance: Any): Boolean {
        val size: Int = size
        for (i in 0 until size) if (pool[i] === instance) throw IllegalStateException("Already in the pool!")
        return if (this.size < pool.size) {
            pool[this.size] = instance
            this.size++
            true
        } else {
            false
        }
    }
}
