/*
 * Unrelated static helpers with no shared state. Some resolve theme attributes through y6.b_2 and
 * blend colors through e0.a_2. Others walk a linked chain of z2 nodes and start each one, build
 * identity and continuation description strings, and size hash maps. The rest set a system
 * property reflectively and copy a map's first entry into a singleton map.
 */
package d0;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public class e_2 {
    public static int c(View view, int attr) {
        // The view's canonical class name goes along with the attribute to y6.b_2.c; for anonymous
        // or local classes that name is null.
        return y6.b_2.c(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    // Combines the overlay color, with its alpha scaled by the factor, with the base color
    public static int e(int base, int overlay, float alphaFactor) {
        // The overlay's alpha is scaled and rounded first: alpha 255 with factor 0.5 becomes 128.
        // The result is passed with the base to e0.a_2.b.
        return e0.a_2.b(e0.a_2.e(overlay, Math.round(Color.alpha(overlay) * alphaFactor)), base);
    }

    // Starts every startable node of the chain, descending into groups first
    public static <E> void h(z2.b_2<E> node) {
        // Follows the q link until null. The for update still runs after continue, so nodes that
        // are neither groups nor startable are passed over without stopping the walk.
        for (; node != null; node = (z2.b_2) node.q) {
            z2.c_2 startable;
            if (node instanceof z2.a_2) {
                z2.a_2 group = (z2.a_2) node;
                startable = group;
                // A group's inner chain v is started before the group itself.
                h(group.v);
            } else {
                if (!(node instanceof z2.c_2)) {
                    continue;
                }
                startable = (z2.c_2) node;
            }
            startable.start();
        }
    }

    public static final String a(Object obj) {
        return obj.getClass().getSimpleName();
    }

    public static int b(Context context, int attr, int defaultValue) {
        // Returns the raw data word of the resolved value, or the default when the attribute does
        // not resolve.
        TypedValue value = y6.b_2.a(context, attr);
        if (value != null) {
            return value.data;
        }
        return defaultValue;
    }

    public static final String d(Object obj) {
        // Identity hash in hex, independent of any overridden hashCode.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    // Hash map capacity that holds the given number of entries without resizing
    public static final int f(int expectedSize) {
        // Examples: 0 gives 1, 2 gives 3, 3 gives 5 and 12 gives 17 (12/0.75+1). Sizes of 2^30 or
        // more give Integer.MAX_VALUE, and negative input is returned unchanged.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static void g(String key, String value) {
        try {
            // The class is loaded reflectively and set is invoked with the class object as
            // receiver. Any failure, including a missing class or a rejected write, goes to
            // sa.a_2.c and is not rethrown.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            systemProperties.getMethod("set", String.class, String.class).invoke(systemProperties, key, value);
        } catch (Exception e) {
            sa.a_2.c(e);
        }
    }

    public static final String i(s8.d_2<?> continuation) {
        String description;
        // j9.d_2 instances use their own toString. Others get "toString@identityHash", built
        // inside a try because toString may throw.
        if (continuation instanceof j9.d_2) {
            description = continuation.toString();
        } else {
            Object result;
            try {
                result = continuation + "@" + d(continuation);
            } catch (Throwable e) {
                result = n.a_2.a(e);
            }
            // When p8.f_2.b(result) is non-null, the class name replaces toString in the
            // description, which does not call the continuation again.
            description = (String) (p8.f_2.b(result) != null
                    ? continuation.getClass().getName() + "@" + d(continuation) : result);
        }
        return description;
    }

    public static final <K, V> Map<K, V> j(Map<? extends K, ? extends V> map) {
        // Takes only the first entry; an empty map makes next() throw NoSuchElementException, so
        // callers must pass at least one entry.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        Map<K, V> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        b3.a_2.e(singletonMap, "with(entries.iterator().…ingletonMap(key, value) }");
        return singletonMap;
    }
}
