// Stand-in for the double-click guard (com.liys.doubleclicklibrary, not served by any registry): in every activity window, a tap that ends within the interval after the last accepted tap is cancelled, so its click never fires.
package com.liys.doubleclicklibrary.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ViewDoubleHelper {
    private ViewDoubleHelper() {
    }

    public static void init(Application application, final long delayTime) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Window window = activity.getWindow();
                window.setCallback(guard(window.getCallback(),
                        ViewConfiguration.get(activity).getScaledTouchSlop(), delayTime));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static Window.Callback guard(final Window.Callback target, final int touchSlop, final long delayTime) {
        InvocationHandler handler = new InvocationHandler() {
            private float downX;
            private float downY;
            private long lastTapTime = Long.MIN_VALUE / 2;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if ("dispatchTouchEvent".equals(method.getName())) {
                    MotionEvent event = (MotionEvent) args[0];
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(event.getRawX() - downX) <= touchSlop
                            && Math.abs(event.getRawY() - downY) <= touchSlop) {
                        if (event.getEventTime() - lastTapTime < delayTime) {
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            boolean handled = target.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            return handled;
                        }
                        lastTapTime = event.getEventTime();
                    }
                }
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, handler);
    }
}
