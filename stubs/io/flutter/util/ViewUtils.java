// Stand-in for Flutter's embedding (the host, not available here): the view-visitor interface.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }
}
