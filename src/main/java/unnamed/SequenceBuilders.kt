/*
 * Adds companion extensions that turn an iterator into a sequence and limit a sequence to a single
 * iteration.
 */
package unnamed

open class SequenceBuilders : SequenceBase() {

    companion object {
        @JvmStatic
        fun <T> Iterator<T>.asSequence(): Sequence<T> {
            return object : Sequence<T> {
                override fun iterator(): Iterator<T> = this@asSequence
            }.constrainOnce()
        }

        @JvmStatic
        fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
            // An already constrained sequence is returned as it is, so wrappers never nest.
            return if (this is ConstrainedOnceSequence<*>) this as Sequence<T> else ConstrainedOnceSequence(this)
        }
    }
}
