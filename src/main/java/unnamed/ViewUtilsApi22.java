/*
 * Moves all four edges of a view in one call by invoking View's hidden setLeftTopRightBottom
 * through reflection. The Method is looked up once and cached in static fields shared by every
 * instance.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtilsApi22 extends ViewUtilsBase {

    public static Method setLeftTopRightBottomMethod;
    public static boolean setLeftTopRightBottomMethodFetched;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right,
                                      int bottom) {
        // The hidden method is looked up only once
        if (!setLeftTopRightBottomMethodFetched) {
            try {
                setLeftTopRightBottomMethod = View.class.getDeclaredMethod("setLeftTopRightBottom", int.class,
                        int.class, int.class, int.class);
                setLeftTopRightBottomMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", e);
            }
            // Set even when the lookup failed, so a missing method is never searched for again and
            // later calls do nothing.
            setLeftTopRightBottomMethodFetched = true;
        }
        Method method = setLeftTopRightBottomMethod;
        if (method != null) {
            try {
                // Access failures are dropped, while an exception thrown inside the method is
                // rethrown as the cause of a RuntimeException.
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException f) {
                // ignored
            } catch (InvocationTargetException f) {
                throw new RuntimeException(f.getCause());
            }
        }
    }
}
