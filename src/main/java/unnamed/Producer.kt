package unnamed

/** A function of any arity that returns R: Kotlin's own function type. */
typealias Producer<R> = Function<R>
