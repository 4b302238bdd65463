package unnamed

class AttributeStore(
    source: AttributeBase = AttributeBase.EMPTY
) : AttributeBase() {

    init {
        // Copies the source's entries at construction.
        attributes.putAll(source.attributes)
    }

    override fun <T> getAttribute(key: AttributeKey<T>): T? {
        // Unchecked cast; only the key's type keeps stored values matching.
        return attributes[key] as T?
    }

    /**
     * Stores value associated with specified key for later retrieval.
     */
    fun <T> setAttribute(key: AttributeKey<T>, value: T) {
        attributes[key] = value
    }
}
