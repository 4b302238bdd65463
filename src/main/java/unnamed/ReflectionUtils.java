package unnamed;

import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The type Reflection utils.
 */
public class ReflectionUtils {

	public static final String TAG = "ReflectionUtils";

    /**
     * Class for name class.
     *
     * @param className the class name
     * @return the class
     */
    public static Class<?> classForName(String className) {

		// A missing class returns null and is logged instead of throwing. Linkage or initializer
		// errors from Class.forName still propagate.
		try {

			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fpu")
				+ className);

		}

		return null;

    }

    /**
     * Class exists boolean.
     *
     * @param className the class name
     * @return the boolean
     */
    public static boolean classExists(String className) {

		// Every miss also writes an error log through classForName.
		return classForName(className) != null;

    }

    /**
     * Gets method.
     *
     * @param clazz      the clazz
     * @param methodName the method name
     * @param parameters the parameters
     * @return the method
     */
    public static Method getMethod(Class<?> clazz, String methodName, Class<?>... parameters) {

		// A null class or a null or empty name returns null without logging. getMethod finds only
		// public methods, inherited ones included.
		if(clazz == null || TextUtils.isEmpty(methodName)) {

			return null;

		}

		try {

			return clazz.getMethod(methodName, parameters);

		} catch (NoSuchMethodException e) {

			AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fq|"));

		}

		return null;

    }

    /**
     * Invoke method object.
     *
     * @param object     the object
     * @param method     the method
     * @param parameters the parameters
     * @return the object
     */
    public static Object invokeMethod(Object object, Method method, Object... parameters) {

		// A null method, as getMethod returns on failure, throws UnsupportedOperationException.
		if(method == null) {

			throw new UnsupportedOperationException();

		}

		try {

			return method.invoke(object, parameters);

		} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException e) {

			// The caught exception is not attached, so callers see only an
			// UnsupportedOperationException without a cause.
			AppLog.error(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fq}"));

			throw new UnsupportedOperationException();

		}

    }

}
