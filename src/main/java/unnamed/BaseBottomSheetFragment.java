/*
 * Copies layoutId into the inherited childViewResId at the start of onViewCreated, so subclasses
 * set layoutId instead of childViewResId. The two underscore lookups only forward to the inherited
 * findCachedView and clearViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * A sheet whose content layout is layoutId (set before super.onViewCreated), with the view lookups
 * its subclasses override (_$_findCachedViewById / _$_clearFindViewByIdCache).
 */
public class BaseBottomSheetFragment extends BaseDialogFragment {

    public int layoutId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        childViewResId = layoutId;
        super.onViewCreated(view, savedInstanceState);
    }

    public View _$_findCachedViewById(int id) {
        return findCachedView(id);
    }

    public void _$_clearFindViewByIdCache() {
        clearViews();
    }
}
