/*
 * Collapses or dismisses the sheet with true, but only while the sheet is still added, so a run
 * posted after removal does nothing.
 */
package unnamed;

/** Closes a bottom sheet (the rating comment once the keyboard is hidden). */
public final class CloseRunnable implements Runnable {
    public final YandexLikeBottomSheetDialog sheet;

    public CloseRunnable(YandexLikeBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        if (sheet.isAdded()) {
            sheet.collapseOrDismiss(true);
        }
    }
}
