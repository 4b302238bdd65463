/*
 * Resolves three methods by reflection, keeps them in a shared cache and chains their calls to
 * read a String from a target. A failed resolution caches an empty lookup, so later reads return
 * null without trying again.
 */
package unnamed

import com.telnenor.security.mijh16181e9goeccb45h20nc7s
import java.lang.reflect.Method

/**
 * Reads a String from an instance through a chain of three reflectively resolved methods,
 * caching the resolved methods after the first lookup.
 */
object ReflectiveLookup {
    /**
     * Null until resolveLookup first runs; after that it holds either the resolved methods or
     * EMPTY_LOOKUP.
     */
    @JvmField
    var cachedLookup: Lookup? = null

    class Lookup(
        @JvmField val getterMethod: Method?,
        @JvmField val loaderMethod: Method?,
        @JvmField val valueMethod: Method?
    )

    /**
     * Sentinel that readPropertyString compares by identity to detect a failed resolution.
     */
    @JvmField
    val EMPTY_LOOKUP = Lookup(null, null, null)

    fun resolveLookup(instance: LookupTarget): Lookup {
        val classClass: Class<Class<*>> = Class::class.java
        try {
            val getter = classClass.getDeclaredMethod(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{{~")
            )

            // Both classes load through the target's class loader. A null loader makes !! throw,
            // and the catch turns that into EMPTY_LOOKUP.
            val bundleClass: Class<*> = instance.javaClass.classLoader?.loadClass(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{{\u007f")
            )!!

            val getValueMethod = bundleClass.getDeclaredMethod(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{{x")
            )

            val iInterfaceClass: Class<*> = instance.javaClass.classLoader?.loadClass(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{{y")
            )!!

            val asBinderMethod = iInterfaceClass.getDeclaredMethod(
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007ft")
            )

            return Lookup(getter, getValueMethod, asBinderMethod).also { cachedLookup = it }
        } catch (e: Exception) {
            cachedLookup = EMPTY_LOOKUP
            return EMPTY_LOOKUP
        }
    }

    /**
     * Returns the String produced by invoking the resolved methods in turn, or null if any step yields nothing.
     */
    fun readPropertyString(instance: LookupTarget): String? {
        val lookup = cachedLookup ?: resolveLookup(instance)
        if (lookup === EMPTY_LOOKUP) {
            return null
        }
        // The first method runs on the target's Class object, the second on that result, and the
        // third on the second's result. A null at any step gives null, and so does a final value
        // that is not a String.
        val bundle = lookup.getterMethod?.invoke(instance.javaClass)
        if (bundle != null) {
            val value = lookup.loaderMethod?.invoke(bundle)
            if (value != null) {
                return lookup.valueMethod?.invoke(value) as? String
            }
        }
        return null
    }
}
