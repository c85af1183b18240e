// Stand-in: replaces AnnotationWrapper of the Permissions4M library (not served).
package com.joker.api.wrapper;

import android.content.Intent;

/**
 * 注解回调的包装, 各页面的 XXX$$PermissionsProxy 实现 PermissionsProxy
 */
public interface AnnotationWrapper {

    interface PermissionsProxy<T> {
        void granted(T object, int requestCode);

        void denied(T object, int requestCode);

        void rationale(T object, int requestCode);

        void intent(T object, int requestCode, Intent intent);

        boolean customRationale(T object, int requestCode);

        void startSyncRequestPermissionsMethod(T object);
    }
}
