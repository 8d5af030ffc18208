// Stand-in for Flutter's embedding (the host, not available here): the visitor interface that its
// view helpers call for each view of a hierarchy; only the member the app implements.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }
}
