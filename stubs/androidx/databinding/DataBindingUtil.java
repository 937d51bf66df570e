// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not
// served: sets an activity's layout and binds it with the layout's generated binding class.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ViewDataBinding.bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }
}
